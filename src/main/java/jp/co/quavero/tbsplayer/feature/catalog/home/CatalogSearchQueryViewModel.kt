/*
 * Backs a catalog search tab by running one content search through the repository and publishing
 * the results, errors and two progress flags as LiveData. Reading `data` for the first time starts
 * the initial load. loadData builds a request from the tab's search query, calls the repository,
 * and sets the sinks on the ui scheduler. Each subscription is added to a CompositeDisposable that
 * onCleared clears.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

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
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber

class CatalogSearchQueryViewModel(
    private val tab: CatalogsTopicTab.Search,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    /**
     * CatalogsContentData
     */
    private val dataSink: MutableLiveData<List<CatalogsContentData>>,
    /**
     * エラー
     */
    private val errorSink: MutableLiveData<TFError>,
    /**
     * 初期ロード時のプログレス制御
     */
    private val progressISink: MutableLiveData<Boolean>,
    /**
     * リロード時のプログレス制御
     */
    private val progressRSink: MutableLiveData<Boolean>,
    private val disposables: CompositeDisposable
) : CatalogPageViewModel() {

    /**
     * The injected constructor makes fresh sinks and sets both progress flags to false, so the
     * first loadData is not blocked by its own guard.
     */
    @Inject
    constructor(
        tab: CatalogsTopicTab.Search,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        tab = tab,
        catalogsRepository = catalogsRepository,
        schedulerProvider = schedulerProvider,
        dataSink = MutableLiveData(),
        errorSink = MutableLiveData(),
        progressISink = MutableLiveData(false),
        progressRSink = MutableLiveData(false),
        disposables = CompositeDisposable()
    )

    override fun onCleared() {
        // Clearing disposes any pending search, so its callbacks no longer write to the sinks once
        // the view model is gone.
        this.disposables.clear()
        super.onCleared()
    }

    /**
     * The lazy block runs only on first access: it starts a non-reload load and then returns the
     * sink. Later reads return the same sink without loading again.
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
     * Catalog検索クエリ
     */
    override fun loadData(reload: Boolean) {
        // While either progress flag is true, a new call is dropped rather than queued. For
        // example, a reload requested during the initial load does nothing. Both flags are reset
        // on success and on error.
        if (progressISink.value != true && progressRSink.value != true) {
            if (reload.not()) {
                progressISink.value = true
            } else {
                progressRSink.value = true
            }
            // The request is built inside fromCallable, so a searchQuery other than
            // "streaming_end_date" throws IllegalArgumentException into onError. That clears
            // progress and posts a TFError rather than throwing from loadData.
            Single.fromCallable {
                val request = when (tab.searchQuery) {
                    "streaming_end_date" -> requestStreamingEndDate()
                    else -> throw IllegalArgumentException()
                }
                request
            }.flatMap { catalogsRepository.searchContents(it) }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                    onError = {
                        // プログレス非表示
                        progressISink.value = false
                        progressRSink.value = false

                        Timber.w(it)
                        val error = TFErrorHandler.handle(it)
                        errorSink.value = error
                    },
                    onSuccess = {
                        // プログレス非表示
                        progressISink.value = false
                        progressRSink.value = false

                        dataSink.value = it.contents
                    }
                ).addTo(this.disposables)
        }
    }

    /**
     * With the defaults this asks for page 1 of 30 items. The single range query keeps contents
     * whose window_end falls between now and 24 hours later at UTC+09:00, sorted by episode number
     * in descending order.
     */
    private fun requestStreamingEndDate(
        page: Int = 1,
        limit: Int = 30
    ): CatalogsSearchContentsRequest {
        return CatalogsSearchContentsRequest(
            page = page,
            limit = limit,
            queryList = listOf(
                CatalogsSearchContentsRequest.MustRangeQuery(
                    key = "window_end",
                    gt = "now",
                    lt = "now+24h",
                    time_zone = "+09:00"
                )
            ),
            sortList = listOf(
                CatalogsSearchContentsRequest.Sort(
                    key = "tv_episode_info.episode_number",
                    orderBy = CatalogsSearchContentsRequest.Sort.OrderBy.DESC
                )
            )
        )
    }
}
