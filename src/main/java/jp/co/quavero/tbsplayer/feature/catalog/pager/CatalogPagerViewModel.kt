/*
 * Abstract base view model for the pager that exposes an error LiveData. Reload requests pass
 * through a 10-second throttle, which calls loadData(true).
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.error.TFError

abstract class CatalogPagerViewModel : ViewModel() {

    abstract val error: MutableLiveData<TFError>

    /**
     * The forced flag goes to the condition lambda unchanged, and the action always reloads with
     * true, whatever the flag was.
     */
    private val reloadThrottle = ConditionalActionThrottle<Boolean>(
        10L, TimeUnit.SECONDS, { it }, { loadData(true) }
    )

    /**
     * 再読み込み
     */
    fun reload( forced: Boolean) = reloadThrottle.emit(forced)

    /**
     * データを読み込み
     */
    protected abstract fun loadData(reload: Boolean)
}
