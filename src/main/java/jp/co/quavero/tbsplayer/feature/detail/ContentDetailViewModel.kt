/*
 * Builds the rows of a content detail screen and keeps them in LiveData. The first read of data
 * starts loadData. That runs one RxJava Single chain that threads a mutable ApiData through a
 * login and questionnaire gate, a content lookup, an optional linear config, the parent program,
 * the episode list, recommendations and related items. makeViewData then flattens it into ordered
 * DetailContent rows. Results, progress, no-content and error states go to sinks on the ui
 * scheduler. Favorites are read after a logged-in load and toggled by updateFavorites, and both
 * patch the top episode row in place. Every subscription is added to one CompositeDisposable,
 * which onCleared clears.
 */
package jp.co.quavero.tbsplayer.feature.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java8.util.Optional
import javax.inject.Inject
import javax.inject.Named
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.repository.RankingRepository
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.RelatedItem
import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites
import jp.co.quavero.tbsplayer.extension.asTFHttpError
import jp.co.quavero.tbsplayer.feature.parts.view.BottomSheetBlock
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.LinearChannelData
import jp.co.quavero.tbsplayer.model.LinearData
import jp.co.quavero.tbsplayer.model.QuestionnaireStatus
import jp.co.quavero.tbsplayer.model.RankingData
import jp.co.quavero.tbsplayer.model.SpacerItem
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentListData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.model.error.TFContentNotExistError
import jp.co.quavero.tbsplayer.model.error.TFCustomError
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.model.fa.FaFavorite
import jp.co.quavero.tbsplayer.model.fa.FaFavoriteCancel
import jp.co.quavero.tbsplayer.model.fa.FaRecommend
import jp.co.quavero.tbsplayer.util.TextUtils
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import timber.log.Timber

/**
 * All LiveData sinks and the CompositeDisposable come in as constructor parameters, so whoever
 * builds the instance owns them. The injected constructor below supplies fresh ones.
 */
class ContentDetailViewModel(
    private val appContext: Context,
    var contentId: String,
    val catalogsRepository: CatalogsRepository,
    private val maintenanceRepository: MaintenanceRepository,
    private val rankingRepository: RankingRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    private val favoritesRepository: FavoritesRepository,
    private val faRepository: FirebaseAnalyticsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataSink: MutableLiveData<ArrayList<DetailContent>>,
    private val noContentsSink: MutableLiveData<Boolean>,
    private val errorSink: MutableLiveData<TFError>,
    private val progressSink: MutableLiveData<Boolean>,
    private val favoritesDataSink: MutableLiveData<DetailContent>,
    private val disposables: CompositeDisposable
) : ViewModel() {

    /**
     * contentId and appContext are resolved from named bindings. noContentsSink and progressSink
     * start at false, while the data, error and favorites sinks start unset.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        @Named("contentId") contentId: String,
        catalogsRepository: CatalogsRepository,
        maintenanceRepository: MaintenanceRepository,
        rankingRepository: RankingRepository,
        questionnaireRepository: QuestionnaireRepository,
        favoritesRepository: FavoritesRepository,
        faRepository: FirebaseAnalyticsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        contentId,
        catalogsRepository,
        maintenanceRepository,
        rankingRepository,
        questionnaireRepository,
        favoritesRepository,
        faRepository,
        schedulerProvider,
        MutableLiveData(),
        MutableLiveData(false),
        MutableLiveData(),
        MutableLiveData(false),
        MutableLiveData(),
        CompositeDisposable()
    )

    /**
     * The first read of data (including the one inside getProgramId and handleFavoritesResult)
     * triggers the initial load. loadData(false) leaves isSilentReload at its default of true, so
     * this load skips the double-start guard and does not raise progressSink.
     */
    val data: LiveData<ArrayList<DetailContent>> by lazy {
        loadData(false)
        dataSink
    }

    /**
     * Each event carries a navigation action id and an optional argument. loadData posts the
     * questionnaire-input action with a null argument.
     */
    val navigateRequest = MutableLiveData<Event<Pair<Int, Any?>>>()
    /**
     * Starts as LinearState() with both flags false. Each successful load replaces it.
     */
    val linearState = MutableLiveData(LinearState())
    val linearProgramStreamStateChanged = MutableLiveData<LinearConfig.LinearProgramStreamState>()
    val linearData = MutableLiveData<LinearData>()
    val linearChannelData = MutableLiveData<LinearChannelData>()
    val ecLinkBottomSheetVisibilityState = MutableLiveData(false)
    val ecLinkBottomSheetSlideChanged = MutableLiveData<BottomSheetBlock.BottomSheetSlideChangedData>()

    // reload controller
    data class ReloadItem(
        val forced: Boolean,
        val isSilentReload: Boolean
    ): Serializable
    /**
     * Reload requests pass through a throttle with a 10 second window, a predicate that reads the
     * forced flag, and an action that runs loadData(true, isSilentReload). The ReloadItem carries
     * both flags to that predicate and action.
     */
    private val reloadThrottle = ConditionalActionThrottle<ReloadItem>(
        10,
        TimeUnit.SECONDS,
        { it.forced },
        action = { loadData(true, it.isSilentReload) })

    /**
     * isSilentReload defaults to false here, unlike the initial load. An explicit reload therefore
     * shows progress and is dropped by loadData while a non-silent load is still in progress.
     */
    fun reload(forced: Boolean, isSilentReload: Boolean = false) {
        reloadThrottle.emit(ReloadItem(forced, isSilentReload))
    }

    /**
     * Orders by contentId as a string, so "ep10" sorts before "ep2". loadEpisode uses it to pick
     * the first episode of a program.
     */
    private val episodeComparator = object : Comparator<CatalogsContentData> {
        override fun compare(lhs: CatalogsContentData, rhs: CatalogsContentData): Int =
            compareValues(lhs.contentId, rhs.contentId)
    }

    /**
     * Clearing the disposables cancels in-flight requests, so no callback writes to the sinks
     * after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    val noContents: LiveData<Boolean> = noContentsSink

    val progress: LiveData<Boolean> = progressSink

    /**
     * This is the same object as errorSink and is exposed as mutable, so the screen can also reset
     * it.
     */
    val error: MutableLiveData<TFError> = errorSink

    /**
     * The three flags below read the current LiveData values and fall back to false while nothing
     * has been set.
     */
    val isLinearContent: Boolean
        get() = linearState.value?.isLinearContent ?: false

    val shouldLinearChannelViewMode: Boolean
        get() = linearState.value?.shouldLinearChannelViewMode ?: false

    val isLinearScheduleDisabled: Boolean
        get() = linearData.value?.linearConfig?.scheduleDisabled ?: false

    /**
     * Accumulator filled step by step along loadData's chain. id is the contentId captured when
     * the load starts, so later changes to contentId only affect the next load.
     */
    private class ApiData(
        val id: String
    ) {
        /**
         * The parent program's id. It is the content's own id for a PROGRAM and comes from
         * tv_episode_info for an EPISODE. When it is null, the program fetch, the episode list and
         * the pair-program lookup are skipped.
         */
        var showContentId: String? = null
        var content: CatalogsContentData? = null
        var episode: CatalogsContentData? = null
        var program: CatalogsContentData? = null
        /**
         * Episodes of the same show, minus the one being shown.
         */
        var series: List<CatalogsContentData>? = null
        var recommended: List<CatalogsContentData>? = null
        var relatedItems: List<CatalogsContentData>? = null
        /**
         * isLinear comes from the content type, and isPlaylistTypeLinear from the content's
         * custom_data. Both end up in LinearState.
         */
        var isLinear: Boolean = false
        var isPlaylistTypeLinear: Boolean = false
        var linearConfig: LinearConfig? = null
        var favorites: UserFavorites? = null
    }

    /**
     * Accumulator for loadRecommended_V2: the pair-program insert position, the resolved pair
     * programs, the genre or ranking picks, and the raw ranking data.
     */
    private class RecommendedData(
        var tdgPairProgramIndex: Int? = null,
        var tdgPairPrograms: List<CatalogsContentData>? = null,
        var genres: List<CatalogsContentData>? = null,
        var rankings: RankingData? = null
    )

    /**
     * Row order is: top row (episode or program), TAB, series section, related section,
     * recommended section, bottom program, then two tagged spacers. Because this runs inside the
     * Rx map, the TFContentNotExistError thrown below reaches onError, which sets noContentsSink.
     */
    private fun makeViewData(apiData: ApiData): ViewData {
        val result = ArrayList<DetailContent>(64)

        /**
         * Login state is read once, so the top row and ViewData agree.
         */
        val myIsLoggedIn = isLoggedIn(true)
        /**
         * For linear content, the schedule error code is copied onto the content and the episode
         * is replaced by the content itself. Any episode built earlier from the on-air gallery is
         * dropped here, and the top row shows the linear content.
         */
        if (apiData.isLinear) {
            // ライン配信のスケジュールAPIエラーコード
            apiData.linearConfig?.errorCode?.let { errorCode ->
                apiData.content?.linear_schedule_error_code = errorCode
            }
            apiData.episode = apiData.content
        }
        val content = apiData.content
        val tempEpisode = apiData.episode
        val tempProgram = apiData.program

        /**
         * With an episode, the top row is TOP_EPISODE and carries the program and a favorites
         * flag. The flag is true only when favorites has a non-empty userId.
         */
        if (tempEpisode != null) {
            result.add(
                DetailContent(
                    viewType = DetailContent.ViewType.TOP_EPISODE,
                    contentData = tempEpisode,
                    programData = tempProgram,
                    isLoggedIn = myIsLoggedIn,
                    isFavorites = apiData.favorites?.userId?.isNotEmpty() ?: false
                )
            )
        } else if (content != null) {
            // With no episode, the top row is TOP_PROGRAM and carries no login or favorites data,
            // which handleFavoritesResult later relies on.
            result.add(
                DetailContent(
                    viewType = DetailContent.ViewType.TOP_PROGRAM,
                    contentData = content
                )
            )
        } else {
            // Neither episode nor content exists, so the whole load ends as "no contents".
            throw TFContentNotExistError()
        }

        result.add(DetailContent(DetailContent.ViewType.TAB))

        val series = apiData.series
        /**
         * Each section header is added only when its list is non-empty. A null list and an empty
         * list both leave the section out.
         */
        if (series?.isNotEmpty() == true) {
            result.add(DetailContent(viewType = DetailContent.ViewType.TITLE_SERIES))
            series.forEach {
                result.add(
                    DetailContent(
                        viewType = DetailContent.ViewType.CONTENT,
                        contentData = it
                    )
                )
            }
        }

        val relatedItems = apiData.relatedItems
        if (relatedItems?.isNotEmpty() == true) {
            result.add(DetailContent(viewType = DetailContent.ViewType.TITLE_RELATED))
            relatedItems.forEach {
                result.add(
                    DetailContent(
                        viewType = DetailContent.ViewType.CONTENT,
                        contentData = it
                    )
                )
            }
        }
        val recommended = apiData.recommended
        if (recommended?.isNotEmpty() == true) {
            result.add(DetailContent(viewType = DetailContent.ViewType.TITLE_RECOMMEND))
            recommended.forEach {
                result.add(
                    DetailContent(
                        viewType = DetailContent.ViewType.CONTENT,
                        contentData = it
                    )
                )
            }
        }

        /**
         * Added whenever a program is known. When the content is a program with no episodes, this
         * is the same item as the TOP_PROGRAM row.
         */
        if (tempProgram != null) {
            result.add(
                DetailContent(
                    viewType = DetailContent.ViewType.BOTTOM_PROGRAM,
                    contentData = tempProgram
                )
            )
        }
        /**
         * Both spacer rows are always appended last and are told apart only by their tag strings.
         */
        result.add(
            DetailContent(
                viewType = DetailContent.ViewType.SPACER,
                spacerItem = SpacerItem("tag_linear_schedule")
            )
        )
        result.add(
            DetailContent(
                viewType = DetailContent.ViewType.SPACER,
                spacerItem = SpacerItem("tag_ec_goods")
            )
        )
        /**
         * programId comes from the program, not the episode. onSuccess uses it to fetch the
         * favorites status.
         */
        return ViewData(
            result,
            apiData.isLinear,
            apiData.isPlaylistTypeLinear,
            apiData.linearConfig,
            myIsLoggedIn,
            apiData.program?.contentId
        )
    }

    /**
     * Result handed to onSuccess: the rows plus the linear flags, linear config, login state and
     * program id that onSuccess publishes separately.
     */
    private class ViewData(
        val detailContents: ArrayList<DetailContent>,
        var isLinear: Boolean = false,
        var isPlaylistTypeLinear: Boolean = false,
        var linearConfig: LinearConfig? = null,
        val isLoggedIn: Boolean = false,
        val programId: String? = null
    )

    /**
     * Each step below is a flatMap on the same ApiData, so the steps run strictly in order and any
     * step that errors without an onErrorReturn ends the whole load in onError.
     */
    private fun loadData(reload: Boolean, isSilentReload: Boolean = true) {
        Timber.d("loadData isSilentReload::$isSilentReload progressSink=${progressSink.value}")
        /**
         * A non-silent load is refused while progress is already true. Silent loads skip this
         * check and never raise progress, but both kinds set it back to false when they finish.
         */
        if (!isSilentReload && progressSink.value == true) {
            Timber.d("loadData 二重起動")
            return
        }
        if (!isSilentReload) {
            progressSink.value = true
        }
        /**
         * The ApiData is built now, so the load uses the contentId current at call time.
         */
        Single.just(ApiData(contentId))
            .flatMap { apiData ->
                if (!isLoggedIn()) {
                    // A logged-out user must have passed the questionnaire. NOT_AND_REQUEST turns
                    // into TFCustomError(questionnaireNotAnswered), which onError turns into
                    // navigation to the questionnaire input.
                    Timber.d("loadData is Not LoggedIn")
                    // アンケート未通過
                    questionnaireRepository.setupQuestionnaireStatus()
                        .flatMap { status ->
                            if (status == QuestionnaireStatus.NOT_AND_REQUEST) {
                                Timber.d("loadData questionnaireNotAnswered")
                                Single.error<ApiData>(TFCustomError(questionnaireNotAnswered = true))
                            } else {
                                Single.just(apiData)
                            }
                        }
                } else {
                    Timber.d("loadData is LoggedIn")
                    // An expired token waits 500 ms, clears the login data and then fails with the
                    // same questionnaire error. The user is sent to the questionnaire input as if
                    // logged out.
                    if (LoginHelper.isExpiredToken) {
                        Timber.d("loadData isExpiredToken")
                        // ログイン期限切れ
                        Single.timer(500, TimeUnit.MILLISECONDS)
                            .flatMap {
                                Timber.d("loadData isExpiredToken run")
                                LoginHelper.clearLoginData()
                                Single.error<ApiData>(TFCustomError(questionnaireNotAnswered = true))
                            }
                    } else {
                        Single.just(apiData)
                    }
                }
            }
            .flatMap { apiData ->
                catalogsRepository.getCatalogsContentListData(apiData.id)
                    .map {
                        val catalogsContentData = getContent(it) ?: throw TFContentNotExistError()
                        apiData.content = catalogsContentData

                        // ライン配信判定用
                        apiData.isPlaylistTypeLinear =
                            catalogsContentData.custom_data?.isPlaylistTypeLinear() == true

                        // The type decides the roles. A PROGRAM is its own program and show. An
                        // EPISODE is the episode and points to its show. The event types are an
                        // episode with no show, so the program and episode-list steps are skipped.
                        // Any other type sets only content.
                        when (catalogsContentData.contentType) {
                            CatalogsContentType.PROGRAM -> {
                                apiData.showContentId = catalogsContentData.contentId
                                apiData.program = catalogsContentData
                            }

                            CatalogsContentType.EPISODE -> {
                                apiData.episode = catalogsContentData
                                apiData.showContentId =
                                    catalogsContentData.tv_episode_info?.show_content_id
                            }

                            CatalogsContentType.MUSIC_EVENT,
                            CatalogsContentType.SPORTS_EVENT,
                            CatalogsContentType.LIVE_EVENT,
                            CatalogsContentType.LINEAR_EVENT,
                            CatalogsContentType.EXTRA_EVENT
                                -> {
                                apiData.episode = catalogsContentData
                                apiData.showContentId = null
                            }

                            else -> {}
                        }
                        apiData
                    }
            }
            .flatMap { apiData ->
                val contentType = apiData.content?.contentType
                // Linear detection comes from the content type. The epg_id decides whether a
                // schedule can be fetched at all.
                apiData.isLinear = contentType?.isLinear() ?: false
                val linearInfo = apiData.content?.linear_info
                val epgId = linearInfo?.epg_id
                if (apiData.isLinear && epgId != null) {
                    // A config without a schedule gets errorCode -1. When an on-air program has a
                    // gallery, it is mapped twice: into the episode (whose show id then drives the
                    // program and episode-list steps) and into the content's linear_content_data.
                    catalogsRepository.getLinearConfig(epgId)
                        .map {
                            if (!it.hasSchedule) {
                                it.errorCode = -1
                            }
                            apiData.linearConfig = it
                            val onAirProgram = it.getOnAirProgram()
                            val gallery = onAirProgram?.gallery
                            if (gallery != null) {
                                apiData.episode = catalogsRepository.contentDataMapper(gallery)
                                apiData.showContentId = apiData.episode?.tv_episode_info?.show_content_id
                                apiData.content?.linear_content_data = catalogsRepository.contentDataMapper(gallery)
                                apiData.content?.linear_current_item = onAirProgram
                            }
                            apiData
                        }
                        .onErrorReturn { throwable ->
                            throwable.asTFHttpError()?.let {
                                // An HTTP failure keeps going with a LinearConfig that holds only
                                // the HTTP code. Any other failure keeps going with linearConfig
                                // still null.
                                apiData.linearConfig = LinearConfig(errorCode = it.get_code())
                            }
                            apiData
                        }
                } else {
                    // Linear content without an epg_id gets a config with errorCode -1, so the
                    // view still receives a linear error state.
                    if (apiData.isLinear) {
                        // create Error
                        apiData.linearConfig = LinearConfig(errorCode = -1)
                    }
                    Single.just(apiData)
                }
            }
            .flatMap {
                val showContentId = it.showContentId

                // The program is fetched only when it is not already known. An empty result leaves
                // it null, and a failed request fails the whole load.
                if (it.program == null && showContentId != null) {
                    catalogsRepository.getCatalogsContentListData(showContentId)
                        .map { listData ->
                            it.program = getContent(listData)
                            it
                        }
                } else {
                    Single.just(it)
                }
            }
            .flatMap { apiData ->
                val showContentId = apiData.showContentId
                if (showContentId == null) {
                    Single.just(apiData)
                } else {
                    // The sort direction comes from isEpisodeListSortReverse, and the search asks
                    // for page 1 with up to EPISODE_LIST_LIMIT episodes of the show.
                    val sortQuery: List<Map<String, Any>> = getEpisodeListSortQuery(apiData) // sort順
                    catalogsRepository
                        .searchContents(
                            CatalogsEpisodeListRequest(
                                showContentId,
                                1,
                                EPISODE_LIST_LIMIT,
                                sortQuery
                            )
                        )
                        .map {
                            if (apiData.content == null && !apiData.isLinear) {
                                apiData.content = it.contents.firstOrNull()
                            }
                            // Only a non-linear PROGRAM reaches here without an episode. With a
                            // "desc" query the last EPISODE is taken and with "asc" the first, so
                            // both pick the item at the ascending end of the same sort.
                            if (apiData.episode == null && !apiData.isLinear) {
                                if (isEpisodeListSortReverse(apiData)) {
                                    apiData.episode = getLastEpisode(it)
                                } else {
                                    apiData.episode = getEpisode(it)
                                }
                            }
                            // The series drops the item on screen. For example, episodes [a, b, c]
                            // with episode b become [a, c]. When no id is known, every item is
                            // kept.
                            val contentId = apiData.episode?.contentId ?: apiData.content?.contentId
                            apiData.series =
                                it.contents.filter { content -> contentId == null || content.contentId != contentId }
                            apiData
                        }
                }
            }
            .flatMap { apiData ->
                loadRecommended_V2(apiData)
                    .map { recommended ->
                        apiData.recommended = recommended
                        apiData
                    }
            }
            .flatMap { apiData ->
                val relatedItems: List<RelatedItem>? =
                    apiData.episode?.tv_episode_info?.related_items
                        ?: apiData.content?.tv_episode_info?.related_items
                // Related items come from the episode's metadata, or from the content's when the
                // episode has none. They are searched with one content_id OR filter.
                if (relatedItems != null) {
                    // The search result is put back into metadata order, and items not in the list
                    // are dropped. For example, ids [x, y, z] and a response [z, x] give indices 2
                    // and 0, so the section shows x then z. A failed search leaves relatedItems
                    // null and the section hidden.
                    val contentIdList = relatedItems.map { it.related_content_id }
                    catalogsRepository.searchContents(getRelatedItemRequest(relatedItems))
                        .map { data ->
                            apiData.relatedItems = data.contents
                                .mapNotNull { content -> contentIdList.indexOf(content.contentId).let { if (it < 0) null else it to content } }
                                .sortedBy { it.first }
                                .map { it.second }
                            apiData
                        }
                        .onErrorReturn {
                            apiData
                        }
                } else {
                    Single.just(apiData)
                }
            }
            .map(::makeViewData)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = { throwable: Throwable ->
                    progressSink.value = false
                    val tfError = TFErrorHandler.handle(throwable)
                    if (tfError is TFContentNotExistError) {
                        // A missing content only sets noContentsSink. The error sink and
                        // navigation are left untouched.
                        noContentsSink.value = true
                    } else {
                        // The questionnaire error from the login gate becomes a navigation event.
                        // Every other error is logged and published to errorSink.
                        if (tfError is TFCustomError && tfError.questionnaireNotAnswered) {
                            Timber.d("loadData action_content_detail_to_questionnaire_input")
                            navigateRequest.postValue(Event(Pair(R.id.action_content_detail_to_questionnaire_input, null)))
                        } else {
                            Timber.w(tfError)
                            errorSink.value = tfError
                        }
                    }
                },
                onSuccess = {
                    progressSink.value = false
                    if (it.isLinear) {
                        // linearData is set only for linear content, while linearState is replaced
                        // on every successful load.
                        linearData.value = LinearData(it.linearConfig, false)
                    }
                    linearState.value = LinearState(it.isLinear, it.isPlaylistTypeLinear)
                    dataSink.value = it.detailContents
                    if (it.isLoggedIn) {
                        // The favorites status is fetched only for a logged-in user with a known
                        // program id. Its result patches the top row that was just published.
                        it.programId?.let { programId -> getFavoriteProgram(programId) }
                    }
                })
            .addTo(disposables)
    }

    /**
     * Builds the sort query for the episode list: "desc" when isEpisodeListSortReverse is true,
     * "asc" otherwise.
     */
    private fun getEpisodeListSortQuery(data: ApiData): List<Map<String, Any>> {
        return CatalogsEpisodeListRequest.sortQuery(if (isEpisodeListSortReverse(data)) "desc" else "asc")
    }

    /**
     * Lets the screen hide or show the no-contents state after loadData has set it.
     */
    fun setNoContentVisibility(isVisible: Boolean) {
        noContentsSink.value = isVisible
    }

    /**
     * The list is ascending if either the episode or the program has prDelivery equal to 1, and
     * descending otherwise. For example, an episode without the field and a program with 1 gives
     * "asc", and both missing gives "desc".
     */
    private fun isEpisodeListSortReverse(data: ApiData): Boolean {
        val episodePrDelivery = data.episode?.prDelivery
        val programPrDelivery = data.program?.prDelivery
        Timber.d("isEpisodeListSortReverse :: episodePrDelivery=$episodePrDelivery")
        Timber.d("isEpisodeListSortReverse :: programPrDelivery=$programPrDelivery")
        return episodePrDelivery != 1 && programPrDelivery != 1
    }

    /**
     * One OR filter on content_id, with null ids dropped, and no page, limit or sort.
     */
    private fun getRelatedItemRequest(relatedItems: List<RelatedItem>) =
        CatalogsSearchContentsRequest(
            filterList = listOf(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    key = "content_id",
                    value = relatedItems.mapNotNull {
                        it.related_content_id
                    }
                )
            )
        )

    /**
     * Recommendations by genre and credit names, skipped for live content. requireNotNull throws
     * when both episode and content are null, and a request failure gives an empty list.
     */
    private fun loadRecommended_V1(data: ApiData): Single<List<CatalogsContentData>> {
        val catalog = requireNotNull(data.episode ?: data.content)
        val genres = if (!catalog.isLive()) TextUtils.trimNull(catalog.genre) else null
        val credits = if (!catalog.isLive()) TextUtils.trimNull(catalog.creditNameValue) else null
        if (genres.isNullOrEmpty() && credits.isNullOrEmpty()) {
            return Single.just(emptyList())
        }
        val currentShowContentId = data.showContentId

        return catalogsRepository.searchContents(requestRecommended_V1(genres, credits))
            .map { recommended ->
                recommended.contents
                    .filter {
                        // Keeps only EPISODE items that are neither the shown episode or content
                        // nor part of the same show.
                        it.contentType == CatalogsContentType.EPISODE &&
                                it.contentId != data.episode?.contentId &&
                                it.contentId != data.content?.contentId &&
                                (currentShowContentId == null || it.tv_episode_info?.show_content_id != currentShowContentId)
                    }
                    .let { selectRecommended_V1(genres, it) }
            }
            .onErrorReturn {
                Timber.w(it)
                emptyList()
            }
    }

    /**
     * Splits candidates into those sharing a genre with the source and the rest, keeping the first
     * item per id. At most 5 come from the rest, and the genre matches fill up to 10. For example,
     * 8 matches and 3 others give 7 plus 3.
     */
    private fun selectRecommended_V1(
        genres: List<String>?,
        contentList: List<CatalogsContentData>
    ): List<CatalogsContentData> {
        val genreSet = genres.toSet()

        // This is only the initial capacity of the two maps: twice the input size, but at least
        // 64.
        val recommended = Math.max(contentList.size * 2, 64)
        val prioritizedById = LinkedHashMap<String, CatalogsContentData>(recommended)
        val subById = LinkedHashMap<String, CatalogsContentData>(recommended)

        contentList.forEach { content ->
            val id = content.contentId
            if ((content.genre.toSet() intersect genreSet).isNotEmpty()) {
                prioritizedById.putIf(id, content)
            } else {
                subById.putIf(id, content)
            }
        }

        // 1/2はサブジャンルのデータで埋める
        val filSize = Math.min(subById.size, 5)

        return (prioritizedById.values.toList().take(10 - filSize) +
                subById.values.toList().take(filSize))
    }

    /**
     * A null list becomes an empty set, so the genre intersection above is simply empty.
     */
    private fun List<String>?.toSet(): Set<String> = this?.toHashSet() ?: emptySet()

    /**
     * Keeps the first value seen for each key and reports 1 when it inserted and 0 when the key
     * already existed.
     */
    private fun MutableMap<String, CatalogsContentData>.putIf(
        key: String,
        value: CatalogsContentData
    ): Int {
        if (!containsKey(key)) {
            put(key, value)
            return 1
        }
        return 0
    }

    /**
     * Adds a genre OR filter and a credit-name OR filter only when each list is non-empty, and
     * sends null instead of an empty filter list. Results are sorted by offer window start,
     * descending.
     */
    private fun requestRecommended_V1(
        genres: List<String>?,
        credits: List<String>?,
        page: Int? = null,
        limit: Int? = null
    ): CatalogsSearchContentsRequest {
        val filterList =
            mutableListOf<CatalogsSearchContentsRequest.OrKeyValueFilter<out Any>>()
        if (!genres.isNullOrEmpty())
            filterList.add(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    "genre",
                    genres
                )
            )
        if (!credits.isNullOrEmpty())
            filterList.add(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    "credit.name.value",
                    credits
                )
            )
        val sortList = listOf(
            CatalogsSearchContentsRequest.Sort(
                "availability.offers.window_start",
                CatalogsSearchContentsRequest.Sort.OrderBy.DESC
            )
        )
        return CatalogsSearchContentsRequest(
            page = page,
            limit = limit,
            filterList = if (filterList.isEmpty()) null else filterList,
            sortList = sortList
        )
    }

    /**
     * The first item, or null for an empty list.
     */
    private fun getContent(listData: CatalogsContentListData): CatalogsContentData? =
        listData.contents.firstOrNull()

    /**
     * The first EPISODE item, skipping items of other types. getLastEpisode below takes the last
     * one instead.
     */
    private fun getEpisode(listData: CatalogsContentListData): CatalogsContentData? {
        return listData.contents
            .firstOrNull { data -> data.contentType == CatalogsContentType.EPISODE }
    }

    private fun getLastEpisode(listData: CatalogsContentListData): CatalogsContentData? {
        return listData.contents
            .lastOrNull { data -> data.contentType == CatalogsContentType.EPISODE }
    }

    /**
     * Runs in sequence: pair-program index, at most one pair program, ranking data, then genre
     * picks. Genre picks come from the ranking when its content_ids exist, and from a genre search
     * of 10 otherwise. Finally the pieces are merged.
     */
    private fun loadRecommended_V2(apiData: ApiData): Single<List<CatalogsContentData>> {

        return Single.just(RecommendedData())
            .flatMap { data ->
                maintenanceRepository.getTdgPairProgramIndex()
                    .map { index ->
                        data.tdgPairProgramIndex = index
                        data
                    }
            }
            .flatMap { data ->
                loadTdgPairPrograms_V2(apiData, 1)
                    .map { tdgPairProgram ->
                        data.tdgPairPrograms = tdgPairProgram
                        data
                    }
            }
            .flatMap { data ->
                loadRankingJson_V2()
                    .map { ranking ->
                        Timber.i("loadRankingJson_V2 loaded rankings=$ranking")
                        data.rankings = ranking
                        data
                    }
            }
            .flatMap { data ->
                val rankings = data.rankings
                // A failed ranking fetch yields RankingData(null), so this falls back to the genre
                // search. A ranking whose filtered ids are empty yields no genre picks at all,
                // with no fallback.
                if (rankings?.content_ids != null) {
                    Timber.i("RankingJson success")
                    val filteredRankings: List<String> = getGenresRecommend(apiData, data)
                    if (filteredRankings.isEmpty()) {
                        data.genres = emptyList()
                        return@flatMap Single.just(data)
                    } else {
                        // Fetches exactly the filtered ids and re-sorts them by their position in
                        // the ranking, because the search request carries no sort.
                        return@flatMap loadRankingCatalogData_V2(
                            filteredRankings,
                            filteredRankings.size
                        )
                            .map { recommended ->
                                data.genres = recommended.sortedWith(
                                    Comparator { contentData1, contentData2 ->
                                        val idx1 =
                                            filteredRankings.indexOf(contentData1.contentId)
                                        val idx2 =
                                            filteredRankings.indexOf(contentData2.contentId)
                                        if (idx1 < idx2) -1 else 1
                                    }
                                )
                                data
                            }
                    }
                } else {
                    Timber.i("RankingJson not exist")
                    return@flatMap loadGenres_V2(apiData, data, 10)
                        .map { recommended ->
                            data.genres = recommended
                            data
                        }
                }
            }
            .map { data ->
                if (data.genres.isNullOrEmpty() && data.tdgPairPrograms.isNullOrEmpty()) {
                    // 表示用データがない場合、おすすめエリア表示しない
                    emptyList()
                } else {
                    mergeRecommended_V2(data)
                }
            }
    }

    /**
     * Both a content and a show id are needed. A PROGRAM content is itself the program, and
     * otherwise the program is fetched by show id, with failures treated as no program.
     */
    private fun loadTdgPairPrograms_V2(
        data: ApiData,
        maxCount: Int
    ): Single<List<CatalogsContentData>> {
        Timber.i("loadTdgPairPrograms_V2")
        val content = data.content
        if (content == null) {
            // コンテンツなし
            return Single.just(emptyList())
        }
        val showContentId = data.showContentId
        if (showContentId == null) {
            // シリーズなし
            return Single.just(emptyList())
        }
        // プログラム取得
        val programSingle = if (content.contentType == CatalogsContentType.PROGRAM) {
            Single.just(Optional.of(content))
        } else {
            catalogsRepository.getCatalogsContentListData(showContentId)
                .map { listData -> getContent(listData)?.let { Optional.of(it) } ?: Optional.empty() }
                .onErrorReturn { Timber.i(it); Optional.empty()}
        }
        // Takes the first maxCount ids from the program's tdgPairPrograms and resolves each
        // through loadEpisode. Ids that resolve to nothing are dropped. flatMapMaybe does not keep
        // input order, so the list is re-sorted into configured order and every item is tagged as
        // a TDG recommendation.
        return programSingle
            .flatMap { optional ->
                val program = optional.orElse(null)
                // 0 以上 maxCount 未満のインデックスを含む CatalogsContentData
                Observable.fromIterable(program?.tdgPairPrograms ?: listOf())
                    .take(maxCount.toLong())
                    .flatMapMaybe { tdgPairProgram -> loadEpisode(tdgPairProgram) }
                    .toList()
                    .map { contentList ->
                        // 1件の場合は先頭のデータ、それ以外（対象なし含め）は設定順にならべる
                        reorderTdgPairPrograms(contentList, tdgPairProgram = program?.tdgPairPrograms.orEmpty())
                    }
                    .map { contentList ->
                        contentList.forEach { data ->
                            data.recommendedBy = FaRecommend.Content.TDG.id
                        }
                        contentList
                    }
            }
    }

    /**
     * Matches each configured id to a resolved item by content id or by the item's show id, so a
     * program id finds its episode. For example, config [P1, E2] with resolved [E2, episode of P1]
     * gives [episode of P1, E2]. One item for one id is returned as is.
     */
    private fun reorderTdgPairPrograms(
        contentList: List<CatalogsContentData>,
        tdgPairProgram: List<String>
    ): List<CatalogsContentData> =
        if (contentList.size == 1 && tdgPairProgram.size == 1) {
            contentList
        } else {
            tdgPairProgram
                .mapNotNull { pairId ->
                    contentList.firstOrNull { data ->
                        data.contentId == pairId ||
                                data.tv_episode_info?.show_content_id == pairId
                    }
                }
        }

    /**
     * Resolves a pair id to one episode. A program gives the smallest-contentId EPISODE among up
     * to EPISODE_LIST_LIMIT results, and an episode gives itself. An empty result, another type or
     * any error gives an empty Maybe.
     */
    private fun loadEpisode(contentId: String): Maybe<CatalogsContentData> {
        Timber.i("loadEpisode $contentId")
        return catalogsRepository.getCatalogsContentListData(contentId)
            .flatMapMaybe { data ->
                val content = getContent(data)
                when {
                    content == null -> Maybe.empty()
                    content.contentType == CatalogsContentType.PROGRAM -> {
                        val request = CatalogsEpisodeListRequest(
                            content.contentId,
                            1,
                            EPISODE_LIST_LIMIT
                        )
                        catalogsRepository.searchContents(request)
                            .flatMapMaybe { episodesData ->
                                episodesData.contents
                                    .filter { it.contentType == CatalogsContentType.EPISODE }
                                    .sortedWith(episodeComparator)
                                    .firstOrNull()
                                    ?.let { contentData ->
                                        Maybe.just(contentData)
                                    } ?: Maybe.empty() // 一致なければ何もしない
                            }
                    }
                    content.contentType == CatalogsContentType.EPISODE -> {
                        Maybe.just(content)
                    }
                    else -> Maybe.empty()
                }
            }
            .onErrorResumeNext { error: Throwable ->
                Timber.i(error)
                Maybe.empty()
            }
    }

    /**
     * Genre search, skipped for live content. Candidates are filtered to EPISODE items outside the
     * current item, its show, its series and the first pair program, then the first maxCount are
     * tagged as other recommendations. Failures give an empty list.
     */
    private fun loadGenres_V2(
        data: ApiData,
        recommendedData: RecommendedData,
        maxCount: Int
    ): Single<List<CatalogsContentData>> {
        Timber.i("loadGenres_V2")
        val catalog =
            data.episode ?: data.content ?: return Single.just(
                emptyList()
            )
        val genres = if (!catalog.isLive()) TextUtils.trimNull(catalog.genre) else null
        if (genres.isNullOrEmpty()) {
            return Single.just(emptyList())
        }
        val series = data.series?.map { it.contentId }
        val currentShowContentId = data.showContentId

        return catalogsRepository
            .searchContents(requestGenre_V2(genres))
            .map { recommended ->
                Timber.i("loadGenres_V2 loaded size=${recommended.contents.size}")
                recommended.contents
                    .filter { data2 ->
                        data2.contentType == CatalogsContentType.EPISODE &&
                                data2.contentId != data.episode?.contentId &&
                                data2.contentId != data.content?.contentId &&
                                (currentShowContentId == null || data2.tv_episode_info?.show_content_id != currentShowContentId) &&
                                (series?.contains(data2.contentId) != true)
                                && (recommendedData.tdgPairPrograms.isNullOrEmpty()
                                || recommendedData.tdgPairPrograms?.first()?.contentId != data2.contentId
                                )
                    }
                    .take(maxCount)
                    .map { data2 ->
                        data2.recommendedBy = FaRecommend.Content.OTHER.id
                        data2
                    }
            }
            .onErrorResumeNext { error: Throwable ->
                Timber.w(error)
                Single.just(emptyList())
            }
    }

    /**
     * A failed ranking fetch becomes RankingData(null) instead of an error, which sends
     * loadRecommended_V2 to the genre search.
     */
    private fun loadRankingJson_V2(): Single<RankingData> {
        Timber.i("loadRankingJson_V2")
        return rankingRepository.getRanking()
            .onErrorResumeNext { error: Throwable ->
                Timber.i("loadRankingJson_V2 error=${error.message}")
                // ランキングのファイル取得失敗時はエラー処理はしない
                Timber.w(error)
                Single.just(RankingData(null))
            }
    }

    /**
     * Fetches catalog entries for ranked ids and tags them as other recommendations. A failure
     * gives an empty list, which hides ranking picks without failing the load.
     */
    private fun loadRankingCatalogData_V2(
        contentIds: List<String>,
        maxCount: Int
    ): Single<List<CatalogsContentData>> {
        Timber.i("loadRankingCatalogData_V2")
        return catalogsRepository.searchContents(makeRequestRankingCatalogData_V2(contentIds))
            .map { rankingCatalogDatas ->
                Timber.i("loadRankingCatalogData_V2 loaded size=${rankingCatalogDatas.contents.size}")
                rankingCatalogDatas.contents
                    .take(maxCount)
                    .map { data2 ->
                        data2.recommendedBy = FaRecommend.Content.OTHER.id
                        data2
                    }
            }
            .onErrorResumeNext { error: Throwable ->
                // コンテンツ取得に失敗は許容する
                Timber.w(error)
                Single.just(emptyList())
            }
    }

    /**
     * Page 1 with a limit equal to the number of ids, so every requested id fits in one response.
     */
    private fun makeRequestRankingCatalogData_V2(contentIds: List<String>): CatalogsSearchContentsRequest {
        Timber.d("makeRequestRankingCatalogData_V2")
        return CatalogsSearchContentsRequest(
            page = 1,
            limit = contentIds.size,
            filterList = listOf(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    key = "content_id",
                    value = contentIds
                )
            ),
            sortList = null
        )
    }

    /**
     * Like requestRecommended_V1 but with the genre filter only, sorted by offer window start,
     * descending.
     */
    private fun requestGenre_V2(
        genres: List<String>?,
        page: Int? = null,
        limit: Int? = null
    ): CatalogsSearchContentsRequest {
        Timber.i("requestGenre_V2 genres=$genres page=$page limit=$limit")
        val filterList =
            mutableListOf<CatalogsSearchContentsRequest.OrKeyValueFilter<out Any>>()
        if (!genres.isNullOrEmpty()) {
            filterList.add(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    "genre",
                    genres
                )
            )
        }
        val sortList = listOf(
            CatalogsSearchContentsRequest.Sort(
                "availability.offers.window_start",
                CatalogsSearchContentsRequest.Sort.OrderBy.DESC
            )
        )
        return CatalogsSearchContentsRequest(
            page = page,
            limit = limit,
            filterList = if (filterList.isEmpty()) null else filterList,
            sortList = sortList
        )
    }

    /**
     * Only the first genre selects a ranking list, and only the four listed genres have one. Any
     * other first genre, live content or missing genres give an empty list.
     */
    private fun getGenresRecommend(data: ApiData, recommendedData: RecommendedData): List<String> {
        val catalog = data.episode ?: data.content ?: return emptyList()
        val genres = if (!catalog.isLive()) TextUtils.trimNull(catalog.genre) else null

        if (genres.isNullOrEmpty()) {
            return emptyList()
        }

        val rankings = recommendedData.rankings ?: return emptyList()
        val recommendedIds = when (genres.first()) {
            "drama" -> rankings.drama()
            "other" -> rankings.other()
            "variety" -> rankings.variety()
            "documentary" -> rankings.documentary()
            else -> null
        }.orEmpty()

        val series = data.series?.map { it.contentId }
        // Drops the shown episode and content, series members and the first pair program, while
        // keeping ranking order.
        val filtered = recommendedIds.filter { id ->
            id != data.episode?.contentId &&
                    id != data.content?.contentId &&
                    (series?.contains(id) != true)
                    && (recommendedData.tdgPairPrograms.isNullOrEmpty()
                    || recommendedData.tdgPairPrograms?.first()?.contentId != id
                    )
        }
        Timber.i("getGenresRecommend filtered=$filtered episode=${data.episode?.contentId} content=${data.content?.contentId} seriesContentIds=$series")
        return filtered
    }

    /**
     * Builds at most 10 items: genre picks up to the insert position, then the pair programs, then
     * the remaining genre picks, with duplicates by contentId dropped. For example, index 3, eight
     * picks and one pair program give g0, g1, g2, T, g3 to g7, which is 9 items.
     */
    private fun mergeRecommended_V2(recommendedData: RecommendedData): List<CatalogsContentData> {
        val tdgPairProgramIndex = recommendedData.tdgPairProgramIndex ?: -1
        val tdgPairPrograms = requireNotNull(recommendedData.tdgPairPrograms)
        val genres = requireNotNull(recommendedData.genres)

        Timber.i("mergeRecommended_V2 genres.size=${recommendedData.genres?.size} tdgPairPrograms.size=${recommendedData.tdgPairPrograms?.size} tdgPairProgramIndex=$tdgPairProgramIndex ")

        val recommendedCount = 10

        val validTdgPairProgramIndex = when {
            // Only indexes 0 to 8 are honoured, and any other value, including the -1 default,
            // means no insert. An index past the available picks is pulled back to their count.
            // For example, index 5 with 2 picks becomes 2, giving g0, g1, T.
            !(tdgPairProgramIndex in 0 until recommendedCount - 1) -> -1
            tdgPairProgramIndex > genres.size && genres.size in 1..recommendedCount -> genres.size
            else -> tdgPairProgramIndex
        }

        // tdgPairProgramIndex が範囲外の場合は通常の並び順とする
        return if (tdgPairPrograms.isEmpty() || !(validTdgPairProgramIndex in 0..recommendedCount)) {
            genres.subList(0, Math.min(recommendedCount, genres.size))
        } else {
            // 指定のindexまでランキングの件数が満たない場合は取得できたランキング数＋ペアプログラムのみ返す
            val contentsById = LinkedHashMap<String, CatalogsContentData>(64)
            // 1-3. 指定されたindexまで genres を追加
            if (validTdgPairProgramIndex > 0) {
                for (i in 0 until validTdgPairProgramIndex) {
                    if (genres.size > i) {
                        contentsById.putIf(genres[i])
                    }
                }
                if (contentsById.size >= recommendedCount) return contentsById.values.toList().subList(0, recommendedCount)
            }
            // 2. tdgPairProgramIndex 位置に tdgPairPrograms を挿入
            tdgPairPrograms.forEach { data ->
                contentsById.putIf(data)
            }
            if (contentsById.size >= recommendedCount) return contentsById.values.toList().subList(0, recommendedCount)

            // 3. 残る10件のために 元のgenresの validTdgPairProgramIndex 以降を追加
            run {
                // Starts at the insert position, so no pick is added twice except through putIf,
                // which keeps the first occurrence.
                for ( i in validTdgPairProgramIndex until genres.size) {
                    if (genres.size > i) {
                        contentsById.putIf(genres[i])
                    }
                }
            }
            if (contentsById.size >= recommendedCount) return contentsById.values.toList().subList(0, recommendedCount)
            contentsById.values.toList()
        }
    }

    /**
     * Keyed by contentId, and the first occurrence wins. A pair program already among the earlier
     * picks therefore keeps its earlier position.
     */
    private fun LinkedHashMap<String, CatalogsContentData>.putIf(item: CatalogsContentData): Boolean {
        if (!containsKey(item.contentId)) {
            put(item.contentId, item)
            return true
        }
        return false
    }

    /**
     * Published after each successful load. shouldLinearChannelViewMode is true when either flag
     * is set.
     */
    data class LinearState(
        val isLinearContent: Boolean = false,
        val isPlaylistLinear: Boolean = false
    ): Serializable {
        val shouldLinearChannelViewMode: Boolean get() =
            isLinearContent || isPlaylistLinear
    }

    /**
     * Refreshes the linear config for an epg id outside loadData. A missing schedule gives
     * errorCode -1, an HTTP failure keeps its code, and any other failure gives -1. Both outcomes
     * are published as LinearData with true as the second argument.
     */
    fun loadLinearConfig(epgId: String) {
        Timber.d("linear :: loadLinearConfig : epgId=$epgId")
        catalogsRepository
            .getLinearConfig(epgId)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = { throwable: Throwable ->
                    val tfError = TFErrorHandler.handle(throwable)
                    Timber.w(tfError)
                    val errorCode = throwable.asTFHttpError()?.get_code() ?: -1
                    linearData.value = LinearData(LinearConfig(errorCode = errorCode), true)
                },
                onSuccess = { linearConfig: LinearConfig ->
                    if (!linearConfig.hasSchedule) {
                        linearConfig.errorCode = -1
                    }
                    linearData.value = LinearData(linearConfig, true)
                }
            )
            .addTo(disposables)
    }

    /**
     * Takes the catalogs of the first playlist in the response, or an empty list when there is
     * none. Failures are only logged and leave linearChannelData unchanged.
     */
    fun loadLinearChannels() {
        catalogsRepository
            .getCatalogsPlaylistData(LINEAR_PLAYLIST_ID)
            .map { resp ->
                val channels = resp.playlist?.firstOrNull()?.catalogs
                channels ?: listOf<CatalogsContentData>()
            }
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = { throwable: Throwable ->
                    val tfError = TFErrorHandler.handle(throwable)
                    Timber.w(tfError)
                },
                onSuccess = { res: List<CatalogsContentData> ->
                    linearChannelData.value = LinearChannelData(res, true)
                }
            )
            .addTo(disposables)
    }

    /**
     * Does nothing without a program id. Without a user id, it only re-publishes the passed state.
     * checked true calls removeFavorite and false calls addFavorite, and the analytics event is
     * logged only on success.
     */
    fun updateFavorites(checked: Boolean) {
        val programId = getProgramId() ?: return
        val userId = LoginHelper.userId
        if (userId == null) {
            handleFavoritesResult(checked)
            return
        }

        val disposable = if (checked) {
            favoritesRepository
                .removeFavorite(programId)
                .observeOn(schedulerProvider.ui)
                .subscribe { response, throwable ->
                    val isDisplayedAsFavoritesNew = when {
                        // After a removal attempt, success shows not-favorite. An auth error with
                        // the E33_404 status also shows not-favorite, while any other error keeps
                        // showing favorite.
                        response != null -> {
                            FaFavoriteCancel(programId, userId).logEvent(faRepository.fa)
                            false
                        }
                        throwable is TFAuthError -> {
                            val authErrorCode = throwable.get_code()
                            // 特定のエラーコードの場合のみお気に入りからはずす
                            authErrorCode != AuthErrorHelper.AuthErrorType.E33_404.status
                        }
                        else -> true
                    }
                    handleFavoritesResult(isDisplayedAsFavoritesNew)
                }
        } else {
            favoritesRepository
                .addFavorite(programId)
                .observeOn(schedulerProvider.ui)
                .subscribe { favorites, throwable ->
                    val isDisplayedAsFavoritesNew = when {
                        // After an add attempt, success shows favorite. An auth error with the
                        // E32_409 status also shows favorite, while any other error shows
                        // not-favorite.
                        favorites != null -> {
                            FaFavorite(programId, userId).logEvent(faRepository.fa)
                            true
                        }
                        throwable is TFAuthError -> {
                            val authErrorCode = throwable.get_code()
                            // 特定のエラーコードの場合のみお気に入りにする
                            authErrorCode == AuthErrorHelper.AuthErrorType.E32_409.status
                        }
                        else -> false
                    }
                    handleFavoritesResult(isDisplayedAsFavoritesNew)
                }
        }
        disposable.addTo(disposables)
    }

    /**
     * A 401 auth error shows not-favorite. Otherwise the program counts as favorite only if a
     * non-empty userId came back, so other failures also show not-favorite.
     */
    private fun getFavoriteProgram(programId: String) {
        favoritesRepository.getFavoriteProgramByProgramId(programId)
            .observeOn(schedulerProvider.ui)
            .subscribe { favorites, throwable ->
                val isDisplayedAsFavorites = if (AuthErrorHelper.handleAuthError(throwable) == AuthErrorHelper.AuthErrorType.E30_401) {
                    Timber.i("お気に入り情報取得401エラー")
                    false
                } else {
                    Timber.i("お気に入り情報取得401以外エラー")
                    !favorites?.userId.isNullOrEmpty()
                }
                handleFavoritesResult(isDisplayedAsFavorites)
            }
            .addTo(disposables)
    }

    /**
     * Reading data here starts the initial load if nothing has read it yet. A TOP_EPISODE row
     * gives its program's id and a TOP_PROGRAM row gives the content's own id.
     */
    fun getProgramId(): String? =
        data.value?.firstOrNull { it.viewType == DetailContent.ViewType.TOP_EPISODE || it.viewType == DetailContent.ViewType.TOP_PROGRAM }
            ?.let {
                when (it.viewType) {
                    DetailContent.ViewType.TOP_EPISODE -> it.programData?.contentId // program を探す
                    DetailContent.ViewType.TOP_PROGRAM -> it.contentData?.contentId
                    else -> null
                }
            }

    /**
     * Only a TOP_EPISODE row is patched, so a program-only screen ignores favorites results. The
     * copy replaces the element inside the list held by dataSink without setting dataSink again,
     * so data observers are not notified.
     */
    private fun handleFavoritesResult(result: Boolean) {
        val list = data.value ?: return
        val oldIndex = list.indexOfFirst { it.viewType == DetailContent.ViewType.TOP_EPISODE }
        if (oldIndex == -1) return
        val resultData = list[oldIndex].copy(
            isLoggedIn = isLoggedIn(true),
            isFavorites = result
        )
        list[oldIndex] = resultData
        // Active observers receive the updated row and then null. The reset means a later observer
        // receives null rather than a stale row, so observers must ignore null.
        favoritesDataSink.value = resultData
        favoritesDataSink.value = null
    }

    val favoritesData: LiveData<DetailContent> = favoritesDataSink

    companion object {
        /**
         * The page size for both episode-list searches, the show's list in loadData and a
         * program's episodes in loadEpisode.
         */
        private const val EPISODE_LIST_LIMIT = 200
        const val LINEAR_PLAYLIST_ID = "ref:simul"
    }
}
