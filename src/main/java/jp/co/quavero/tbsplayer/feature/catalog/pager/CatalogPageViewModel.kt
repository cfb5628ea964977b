/*
 * Base for a catalog page's state: subclasses supply the content list, the init and reload
 * progress flags, the error LiveData and loadData. The fragment's reload path reaches loadData
 * only through a 10-second throttle. noContents is derived from data on first access, and playlist
 * is a plain field that the fragment reads for its header.
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist
import jp.co.quavero.tbsplayer.model.error.TFError

/**
 * カタログページ用ViewModel ベースクラス
 */
abstract class CatalogPageViewModel : ViewModel() {

    /** LiveData*/
    abstract val data: LiveData<List<CatalogsContentData>>
    /** LiveData Progress(Init)*/
    abstract val progressI: LiveData<Boolean>
    /** LiveData Progress(Reload) */
    abstract val progressR: LiveData<Boolean>
    /** LiveData Error*/
    abstract val error: MutableLiveData<TFError>
    /** プレイリスト情報 */
    var playlist: CatalogsPlaylist? = null

    /** コンテンツが無いときtrue */
    val noContents: LiveData<Boolean> by lazy {
        // True only for a non-null empty list; a null value yields false.
        LiveDataMap.map1Always(data) { it?.isEmpty() == true }
    }

    /** リロードの流量調整 */
    private val reloadThrottle = ConditionalActionThrottle<Boolean>(
        10,
        TimeUnit.SECONDS,
        { it },
        { loadData(true) }
    )

    /**
     * データ取得 実装
     *
     * @param reload リロード
     */
    protected abstract fun loadData(reload: Boolean)

    /**
     * 再読み込み
     */
    fun reload(forced: Boolean) {
        // Every reload passes through the throttle. Its action always calls loadData with true,
        // whatever the forced value, and that value serves only as the throttle's condition.
        reloadThrottle.emit(forced)
    }
}
