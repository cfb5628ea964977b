/*
 * Loads the catalog content for one day of the week and exposes it to a catalog page as LiveData,
 * together with errors and two loading flags. The day number is matched against the weeks in the
 * repository's local config to find a playlist ID. That playlist is fetched and its result is
 * delivered on the UI scheduler. The first read of data starts the initial load, and
 * loadData(true) refreshes under the separate progressR flag. Every subscription goes into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.DayOfWeek
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber

class CatalogDayViewModel(
    context: Context,
    private val day: Int,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataSink: MutableLiveData<List<CatalogsContentData>>,
    private val errorSink: MutableLiveData<TFError>,
    private val progressISink: MutableLiveData<Boolean>,
    private val progressRSink: MutableLiveData<Boolean>,
    private val disposables: CompositeDisposable
) : CatalogPageViewModel() {

    /**
     * Creates empty data and error sinks and two progress sinks that start at false, so the
     * duplicate-run guard in loadData lets the first call through.
     */
    @Inject constructor(
        @Named("appContext") appContext: Context,
        @Named("day") day: Int,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        day,
        catalogsRepository,
        schedulerProvider,
        MutableLiveData(),
        MutableLiveData(),
        MutableLiveData(false),
        MutableLiveData(false),
        CompositeDisposable()
    )

    override fun onCleared() {
        // Disposing drops any pending playlist request, so its callbacks stop writing to the sinks
        // after clearing.
        disposables.dispose()

        super.onCleared()
    }

    /**
     * The first access starts a non-reload load and returns the sink; later accesses return the
     * same sink without loading again.
     */
    override val data: LiveData<List<CatalogsContentData>> by lazy {
        loadData(false)
        dataSink
    }

    override val error: MutableLiveData<TFError>
        get() = errorSink

    override val progressI: LiveData<Boolean>
        get() = progressISink

    override val progressR: LiveData<Boolean>
        get() = progressRSink

    /**
     * 曜日データの取得
     */
    fun getDayOfWeek(): DayOfWeek?{
        // Returns the first week whose id equals day, or null when the config, its weeks or a
        // match is missing; for example, day 3 selects the week with id 3.
        catalogsRepository.localCatalogsConfig?.weeks?.find {
            it.id == day
        }?.let {
            return it
        }

        return null
    }

    /**
     * コンテンツデータ取得
     */
    override fun loadData(reload: Boolean) {
        // 多重実行防止
        if (progressI.value == true || progressR.value == true) {
            // While either flag is true, the call is dropped, not queued.
            return
        }

        // プログレス
        if (!reload) {
            // The initial load sets progressI and a reload sets progressR, and both callbacks
            // clear both flags.
            progressISink.value = true
        } else {
            progressRSink.value = true
        }

        // 曜日データを取得
        getDayOfWeek()?.play_list_id?.let {
            // プレイリストIDからコンテンツデータ取得
            catalogsRepository.getCatalogsPlaylistData(it)
                .map {
                    // A null playlist becomes an empty list, so onSuccess sets playlist to null
                    // and data to an empty list.
                    it.playlist ?: emptyList<CatalogsPlaylist>()
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                    onError = {
                        // プログレス
                        progressISink.value = false
                        progressRSink.value = false

                        // エラー
                        Timber.e(it)
                        errorSink.value = TFErrorHandler.handle(it)
                    },
                    onSuccess = {
                        // プログレス
                        progressISink.value = false
                        progressRSink.value = false

                        // データの反映
                        playlist = it.firstOrNull()
                        dataSink.value = it.firstOrNull()?.catalogs ?: emptyList()
                    }
                )
                .addTo(disposables)
        } ?: run {
            // プログレス
            progressISink.value = false
            // When no day matches or the day has no play_list_id, no request is made and the data
            // is reset.
            progressRSink.value = false

            // データの初期化
            dataSink.value = emptyList()
        }
    }
}
