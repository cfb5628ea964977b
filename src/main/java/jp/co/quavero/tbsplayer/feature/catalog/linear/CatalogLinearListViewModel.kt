/*
 * Loads one catalog playlist for a linear list page through the repository and exposes the result,
 * errors and two progress flags as LiveData. Reading data for the first time starts the initial
 * load, and loadData(true) is a reload that sets progressR instead of progressI. Results are
 * handled on the UI scheduler, where both flags are cleared before the data or error is published.
 * Subscriptions are held in a disposable set that is cleared in onCleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.linear

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber

/**
 * Catalogs配下のLinearList画面用のViewModel
 *
 * @property schedulerProvider スケジューラプロバイダ
 */
class CatalogLinearListViewModel(
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataSink: MutableLiveData<List<CatalogsContentData>>,
    private val errorSink: MutableLiveData<TFError>,
    private val progressISink: MutableLiveData<Boolean>,
    private val progressRSink: MutableLiveData<Boolean>,
    private val disposables: CompositeDisposable
) : CatalogPageViewModel() {

    /**
     * Injected constructor that creates fresh sinks with both progress flags set to false, so the
     * first loadData call is never blocked. The primary constructor lets every sink be supplied
     * directly.
     */
    @Inject
    constructor(
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        catalogsRepository = catalogsRepository,
        schedulerProvider = schedulerProvider,
        dataSink = MutableLiveData(),
        errorSink = MutableLiveData(),
        progressISink = MutableLiveData(false),
        progressRSink = MutableLiveData(false),
        disposables = CompositeDisposable()
    )

    companion object {
        // Every request uses this fixed playlist ID.
        const val playlistId = "ref:simul"
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from writing to the sinks after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    override fun loadData(reload: Boolean) {
        // 同時実行をさせない
        if (progressISink.value == true || progressRSink.value == true) return
        // Each call sets only one flag, and either flag blocks later calls. For example, a reload
        // requested during the initial load returns at once.
        if (!reload) {
            progressISink.value = true
        } else {
            progressRSink.value = true
        }

        // A null playlist becomes an empty list, so firstOrNull then stores a null playlist in the
        // inherited property and publishes an empty data list. On failure, the data is left as it
        // was and the converted error is posted instead.
        catalogsRepository.getCatalogsPlaylistData(playlistId)
            .map { res -> res.playlist ?: emptyList() }
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onSuccess = { catalogs ->
                    progressISink.value = false
                    progressRSink.value = false
                    playlist = catalogs.firstOrNull()
                    dataSink.value = catalogs.firstOrNull()?.catalogs ?: emptyList()
                },
                onError = { t ->
                    progressISink.value = false
                    progressRSink.value = false
                    Timber.e(t)
                    val error = TFErrorHandler.handle(t)
                    errorSink.value = error
                }
            )
            .addTo(disposables)
    }

    /**
     * データ（初回参照時に読み込みを開始する）
     */
    override val data: LiveData<List<CatalogsContentData>> by lazy {
        // Because of lazy, this runs only on the first access, and later reads return the same
        // sink.
        loadData(false)
        dataSink
    }

    override val error: MutableLiveData<TFError>
        get() = errorSink

    override val progressI: LiveData<Boolean>
        get() = progressISink

    override val progressR: LiveData<Boolean>
        get() = progressRSink
}
