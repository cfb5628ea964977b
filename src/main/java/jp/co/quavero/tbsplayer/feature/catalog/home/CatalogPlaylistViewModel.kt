/*
 * Loads the catalog entries of one playlist tab from CatalogsRepository and publishes them through
 * LiveData for a catalog page. Reading data starts the first load. loadData skips overlapping
 * requests by checking two progress flags, sets one flag for an initial load or the other for a
 * reload, and clears both on the ui scheduler when the request succeeds or fails. Errors are
 * logged and turned into a TFError by TFErrorHandler. Each request's subscription sits in a
 * CompositeDisposable that onCleared clears.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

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
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber

class CatalogPlaylistViewModel constructor(
    private val tab: CatalogsTopicTab.Playlist,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataSink: MutableLiveData<List<CatalogsContentData>>,
    private val errorSink: MutableLiveData<TFError>,
    private val progressISink: MutableLiveData<Boolean>,
    private val progressRSink: MutableLiveData<Boolean>,
    private val disposables: CompositeDisposable
) : CatalogPageViewModel() {

    /**
     * The sinks are created here with both progress flags at false, so the first loadData call
     * passes its guard.
     */
    @Inject
    constructor(
        tab: CatalogsTopicTab.Playlist,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        tab,
        catalogsRepository,
        schedulerProvider,
        MutableLiveData<List<CatalogsContentData>>(),
        MutableLiveData<TFError>(),
        MutableLiveData<Boolean>(false),
        MutableLiveData<Boolean>(false),
        CompositeDisposable()
    )

    // Loading starts on first access to the data
    override val data: LiveData<List<CatalogsContentData>> by lazy {
        // The lazy block runs loadData only once; later reads return the same dataSink.
        loadData(false)
        dataSink
    }

    override fun onCleared() {
        // Clearing disposes a pending request, so its callbacks cannot write to the sinks
        // afterwards.
        disposables.clear()
        super.onCleared()
    }

    /* ---- Outputs ---- */

    override val error: MutableLiveData<TFError> get() = errorSink

    override val progressI: LiveData<Boolean> get() = progressISink

    override val progressR: LiveData<Boolean> get() = progressRSink

    override fun loadData(reload: Boolean) {
        // If either flag is true the call does nothing, so only one request runs at a time; for
        // example, a reload asked for during the initial load is dropped.
        if (progressISink.value != true && progressRSink.value != true) {
            if (!reload) {
                progressISink.value = true
            } else {
                progressRSink.value = true
            }
            // A null playlist list becomes empty, and only the first playlist is used: with none,
            // playlist is set to null and data to an empty list.
            catalogsRepository.getCatalogsPlaylistData(tab.playlistId)
                    .map { it.playlist ?: emptyList() }
                    .observeOn(schedulerProvider.ui)
                    .subscribeBy(
                            onError = {
                                progressISink.value = false
                                progressRSink.value = false
                                Timber.e(it)
                                errorSink.value = TFErrorHandler.handle(it)
                            },
                            onSuccess = {
                                progressISink.value = false
                                progressRSink.value = false
                                playlist = it.firstOrNull()
                                dataSink.value =  it.firstOrNull()?.catalogs ?: emptyList()
                            }
                    ).addTo(disposables)
        }
    }

}
