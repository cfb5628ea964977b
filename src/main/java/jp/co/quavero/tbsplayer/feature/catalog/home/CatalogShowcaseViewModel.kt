/*
 * Loads one showcase's catalog data for a topic tab and publishes it through LiveData, together
 * with errors and two loading flags. The first read of data starts the initial load, while reload
 * goes through a ten-second throttle before loading again. loadData fills a view-data builder from
 * the repository's Single and switches to the UI scheduler. On either outcome it clears both
 * progress flags before posting the data or a mapped error. Subscriptions are held in one
 * CompositeDisposable, which is cleared when the ViewModel is.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler

import timber.log.Timber

class CatalogShowcaseViewModel internal constructor(
        private val tab: CatalogsTopicTab.Showcase,
        private val catalogsRepository: CatalogsRepository,
        private val schedulerProvider: SchedulerProvider,
        private val dataSink: MutableLiveData<CatalogShowcaseViewData>,
        private val errorSink: MutableLiveData<TFError>,
        private val progressISink: MutableLiveData<Boolean>, // initialization
        private val progressRSink: MutableLiveData<Boolean>, // reloading
        private val disposables: CompositeDisposable
) : ViewModel() {

    /**
     * On the injection path each sink is a fresh LiveData and both progress flags start at false,
     * so the first loadData call passes its in-flight check.
     */
    @Inject
    internal constructor(tab: CatalogsTopicTab.Showcase, catalogsRepository: CatalogsRepository,
                         schedulerProvider: SchedulerProvider)
            : this(tab, catalogsRepository, schedulerProvider,
            MutableLiveData(), MutableLiveData(), MutableLiveData(false), MutableLiveData(false), CompositeDisposable())

    /**
     * The lazy block runs once, so only the first read of data triggers the initial (non-reload)
     * load; later reads just return the same sink.
     */
    val data: LiveData<CatalogShowcaseViewData> by lazy {
        loadData(false)
        dataSink
    }

    val noContents: LiveData<Boolean> by lazy {
        // True when the latest data is null, when its showcaseData or playlists are null, and when
        // playlists is an empty list.
        LiveDataMap.map1Always(data) { it?.showcaseData?.playlists.isNullOrEmpty() }
    }

    val error: MutableLiveData<TFError> get() = errorSink
    val progressI: LiveData<Boolean> get() = progressISink
    val progressR: LiveData<Boolean> get() = progressRSink

    /**
     * Disposing here stops a pending request from writing to the sinks after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Each reload call emits its flag into the throttle; the forced predicate returns that flag
     * unchanged, and the action always runs a reload-type load.
     */
    private val reloadThrottle = ConditionalActionThrottle<Boolean>(
            10, TimeUnit.SECONDS,
            forced = { it },
            action = { loadData(true) }
    )

    fun reload(forced: Boolean) {
        reloadThrottle.emit(forced)
    }

    private fun loadData(reload: Boolean) {
        // Drops the call while either load is in progress, so an initial load and a reload never
        // run together; comparing with true treats a null flag as idle.
        if (progressISink.value == true || progressRSink.value == true) return
        if (!reload) {
            progressISink.value = true
        } else {
            progressRSink.value = true
        }

        // The builder is seeded with tab.isHome, given the repository's data for tab.showcaseId,
        // then built; a repository error goes straight to onError.
        Single.just(CatalogShowcaseViewData.Builder(tab.isHome))
                .flatMap { data ->
                    catalogsRepository.getCatalogsShowcaseData(tab.showcaseId)
                            .map { showcaseData ->
                                data.showcaseData = showcaseData
                                data
                            }
                }.map {
                    it.build()
                }.observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onSuccess = {
                            progressISink.value = false
                            progressRSink.value = false

                            dataSink.value = it
                        }, onError = {
                    progressISink.value = false
                    progressRSink.value = false

                    Timber.w(it)
                    errorSink.value = TFErrorHandler.handle(it)
                }
                )
                .addTo(disposables)
    }
}
