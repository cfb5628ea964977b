/*
 * Builds the list of titles whose playback was left unfinished: it reads the user's resume
 * records, searches the catalog for their content IDs and joins the two by ID. load returns a
 * Single that the caller subscribes to, and an empty resume list yields an empty list without any
 * catalog request. error and progress expose the sinks passed to the primary constructor. Every
 * disposable in the shared CompositeDisposable is cleared when the ViewModel is cleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.error.TFError

/**
 * 視聴を途中やめした作品一覧
 */
class CatalogUserHistoryViewModel
constructor(private val catalogsRepository: CatalogsRepository,
            private val userStatsRepository: UserStatsRepository,
            private val schedulerProvider: SchedulerProvider,
            private val errorSink: MutableLiveData<TFError>,
            private val progressSink: MutableLiveData<Boolean>,
            private val disposables: CompositeDisposable) : ViewModel() {


    val noContents = MutableLiveData(false)

    val error: MutableLiveData<TFError>
        get() = errorSink
    val progress: MutableLiveData<Boolean>
        get() = progressSink

    // Injected entry point that creates fresh error and progress LiveData, with progress starting
    // at false, and a new CompositeDisposable.
    @Inject
    constructor(catalogsRepository: CatalogsRepository,
                userStatsRepository: UserStatsRepository,
                schedulerProvider: SchedulerProvider)
            : this(catalogsRepository = catalogsRepository,
        userStatsRepository = userStatsRepository,
        schedulerProvider = schedulerProvider,
        errorSink = MutableLiveData(),
        progressSink = MutableLiveData(false),
        disposables = CompositeDisposable())

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // Requests a single page sized to the resume count, with one OR filter on content_id; for
    // example, resumes with refIds a, b and c give page 1, limit 3 and content_id in [a, b, c].
    private fun makeRequest(resumeList: List<UserPlaybackResume>): CatalogsSearchContentsRequest {
        val resumeIds = resumeList.map { it.refId }
        return CatalogsSearchContentsRequest(
            page = 1,
            limit = resumeList.size,
            filterList = listOf(CatalogsSearchContentsRequest.OrKeyValueFilter(
                key = "content_id",
                value = resumeIds
            )),
            sortList = null
        )
    }

    fun load(position: Int, count: Int): Single<List<UserPlaybackHistory>> =
        loadBySearch(position, count)

    private fun loadBySearch(position: Int, count: Int): Single<List<UserPlaybackHistory>> {
        return userStatsRepository.getUserPlaybackResumeList()
            .flatMap { resumeList ->
                if (resumeList.isEmpty()) {
                    Single.just(emptyList())
                } else {
                    val request = makeRequest(resumeList)
                    catalogsRepository.searchContents(request)
                        .map { contentData -> joinToHistoryList(resumeList, contentData.contents) }
                }
            }
    }

    private fun loadForEach(position: Int, count: Int): Single<List<UserPlaybackHistory>> {
        return userStatsRepository.getUserPlaybackResumeList().flatMap { resumeList ->
            if (resumeList.isEmpty()) {
                Single.just(emptyList())
            } else {
                catalogsRepository.getContentList(resumeList, getContentId = { it.refId })
                    .map { contentList -> joinToHistoryList(resumeList, contentList) }
            }
        }
    }

    private fun joinToHistoryList(resumeList: List<UserPlaybackResume>,
                                  contentList: List<CatalogsContentData>): List<UserPlaybackHistory> {
        if (resumeList.isEmpty()) return emptyList()
        if (contentList.isEmpty()) return emptyList()

        // Keyed by contentId so each resume finds its content in constant time; if two contents
        // share an ID, the later one wins.
        val contentStore = contentList.associateBy { it.contentId }

        // Output follows the resume-list order, not the search-result order, and finished resumes
        // or resumes with no matching content are dropped; for example, resumes a (open), b
        // (finished) and c (open) with contents [c, a] give [a, c].
        return ArrayList<UserPlaybackHistory>(resumeList.size).apply {
            resumeList.forEach { resume ->
                if (!resume.isFinished()) {
                    contentStore[resume.refId]?.let { content ->
                        add(UserPlaybackHistory(
                            content = content,
                            userPlaybackResume = resume))
                    }
                }
            }
        }
    }
}
