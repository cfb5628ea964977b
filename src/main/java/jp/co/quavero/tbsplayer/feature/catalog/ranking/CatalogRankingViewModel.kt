/*
 * Loads a ranking list of catalog entries and gives it, with error and loading flags, to the UI
 * through LiveData. The first read of data starts the load. loadData reads topic data from
 * CatalogsRepository, follows its ranking_play_list_id to a playlist request, and posts the first
 * playlist's catalogs to dataSink on the UI scheduler. Two progress flags tell an initial load
 * apart from a reload, and while either flag is set, further loadData calls are ignored. Every
 * subscription goes into one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler

import timber.log.Timber

class CatalogRankingViewModel(
        private val catalogsRepository: CatalogsRepository,
        private val schedulerProvider: SchedulerProvider,
        private val dataSink: MutableLiveData<List<CatalogsContentData>>,
        private val errorSink: MutableLiveData<TFError>,
        private val progressISink: MutableLiveData<Boolean>,
        private val progressRSink: MutableLiveData<Boolean>,
        private val disposables: CompositeDisposable
) : CatalogPageViewModel() {

    /**
     * Builds fresh sinks with both progress flags starting at false, so the first loadData passes
     * its in-flight guard.
     */
    @Inject
    constructor(
            catalogsRepository: CatalogsRepository,
            schedulerProvider: SchedulerProvider
    ) : this(
            catalogsRepository,
            schedulerProvider,
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(false),
            MutableLiveData(false),
            CompositeDisposable()
    )

    override fun onCleared() {
        // clear disposes the pending requests so no callback writes to the sinks afterwards;
        // unlike dispose, it leaves the composite usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * The lazy block runs once, on the first read: it starts a non-reload load and returns
     * dataSink, so later reads get the same LiveData without fetching again.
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

    override fun loadData(reload: Boolean) {
        // Either flag being true means a load is in flight, so the call is dropped; a reload asked
        // for during the initial load does nothing.
        if (progressISink.value == true || progressRSink.value == true) {
            return
        } else if (!reload) {
            progressISink.value = true
        } else {
            progressRSink.value = true
        }
        // Each topic value emitted here is flat-mapped to its own playlist request, so every
        // emission produces a separate data update.
        catalogsRepository
                .getCatalogsTopicData(false)
                .flatMapSingle { topicData ->
                    val id = topicData.ranking_play_list_id

                    if (id != null) {
                        catalogsRepository
                                .getCatalogsPlaylistData(id)
                                .map { it.playlist ?: emptyList() }
                    } else {
                        // Without a ranking playlist id the stream emits an empty list, which
                        // reaches dataSink as an empty catalog list rather than as an error.
                        Single.just(emptyList<CatalogsPlaylist>())
                    }
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onNext = { playlist ->
                            progressISink.value = false
                            progressRSink.value = false
                            this.playlist = playlist.firstOrNull()
                            dataSink.value = playlist.firstOrNull()?.catalogs ?: emptyList()
                        },
                        onError = {
                            progressISink.value = false
                            progressRSink.value = false
                            Timber.w(it)
                            errorSink.value = TFErrorHandler.handle(it)
                        },
                        onComplete = {
                            progressISink.value = false
                            progressRSink.value = false
                        }
                )
                .addTo(disposables)
    }
}
