/*
 * Builds the rows of a program detail screen and handles the favorite toggle for the item in
 * `contentId`. `loadData` runs one chain of catalog calls. It fetches the content, then the
 * episode list of its show, then recommendations mixed from a ranking feed, genre searches and the
 * content's `tdgPairPrograms`. Each step fills one mutable `ApiData`, which `makeViewData` turns
 * into an ordered `ProgramContent` list and posts to `dataSink`. The progress, error and
 * no-contents sinks report the load. After a successful load, the favorite state is fetched only
 * when the user is logged in. `handleFavoritesResult` patches the `TOP_PROGRAM` row in place and
 * publishes it through `favoritesDataSink`.
 */
package jp.co.quavero.tbsplayer.feature.program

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
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository
import jp.co.quavero.tbsplayer.data.repository.RankingRepository
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.RelatedItem
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.DetailContent.ViewType
import jp.co.quavero.tbsplayer.model.ProgramContent
import jp.co.quavero.tbsplayer.model.RankingData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentListData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.model.error.TFContentNotExistError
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

class ProgramViewModel(
        private val appContext: Context,
        var contentId: String,
        val catalogsRepository: CatalogsRepository,
        private val maintenanceRepository: MaintenanceRepository,
        private val rankingRepository: RankingRepository,
        private val favoritesRepository: FavoritesRepository,
        private val faRepository: FirebaseAnalyticsRepository,
        private val schedulerProvider: SchedulerProvider,
        private val dataSink: MutableLiveData<ArrayList<ProgramContent>>,
        private val noContentsSink: MutableLiveData<Boolean>,
        private val errorSink: MutableLiveData<TFError>,
        private val progressSink: MutableLiveData<Boolean>,
        private val favoritesDataSink: MutableLiveData<ProgramContent>,
        private val disposables: CompositeDisposable
) : ViewModel() {

    /**
     * This is the constructor Dagger uses. `noContents` and `progress` start as `false`, while
     * `data`, `error` and `favoritesData` start with no value until a load or favorite call sets
     * them.
     */
    @Inject
    constructor(
            @Named("appContext") appContext: Context,
            @Named("contentId") contentId: String,
            catalogsRepository: CatalogsRepository,
            maintenanceRepository: MaintenanceRepository,
            rankingRepository: RankingRepository,
            favoritesRepository: FavoritesRepository,
            faRepository: FirebaseAnalyticsRepository,
            schedulerProvider: SchedulerProvider
    ) : this(
            appContext,
            contentId,
            catalogsRepository,
            maintenanceRepository,
            rankingRepository,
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

    companion object {
        // This is the page size for every episode list request, both for the shown content's
        // series and for each pair program in `loadEpisode`. No further pages are requested, so
        // episodes past this count are never shown.
        private const val EPISODE_LIST_LIMIT = 200
    }

    /**
     * This is the payload handed to `reloadThrottle`. It is destructured there as `(forced,
     * isSilentReload)`, so the order of these two properties matters.
     */
    data class ReloadItem(
            val forced: Boolean,
            val isSilentReload: Boolean
    ) : Serializable

    /**
     * The first read of `data` starts the initial load. `loadData(false)` keeps the default
     * `isSilentReload = true`, so this first load neither checks nor sets `progress`. Later reads
     * return the same sink without loading again.
     */
    val data: LiveData<ArrayList<ProgramContent>> by lazy {
        loadData(false)
        dataSink
    }

    /**
     * This becomes `true` when the chain fails with an error that `TFErrorHandler.handle` returns
     * as a `TFContentNotExistError`, and it is never reset inside this class except through
     * `setNoContentVisibility`.
     */
    val noContents: LiveData<Boolean> get() = noContentsSink

    val progress: LiveData<Boolean> get() = progressSink

    val error: MutableLiveData<TFError> get() = errorSink

    /**
     * This emits the updated `TOP_PROGRAM` row after each favorite result, followed at once by
     * `null` (see `handleFavoritesResult`).
     */
    val favoritesData: LiveData<ProgramContent> get() = favoritesDataSink

    // 連打対策
    private val reloadThrottle = ConditionalActionThrottle<ReloadItem>(
            skipDuration = 10,
            unit = TimeUnit.SECONDS,
            forced =  {(forced, _) -> forced},
            action = {(_, isSilentReload ) -> loadData(true, isSilentReload) }
    )

    /**
     * Each call is passed to a `ConditionalActionThrottle` set to 10 seconds. Its `forced`
     * selector reads the item's `forced` flag, and its action runs `loadData(true,
     * isSilentReload)`. Unlike the initial load, `isSilentReload` defaults to `false` here, so a
     * plain `reload(false)` shows progress and is subject to the duplicate-run guard.
     */
    fun reload(forced: Boolean, isSilentReload: Boolean = false) {
        reloadThrottle.emit(ReloadItem(forced, isSilentReload))
    }

    fun setNoContentVisibility(visible: Boolean){
        noContentsSink.value = visible
    }

    /**
     * Clearing disposes every pending load and favorite request, so their callbacks never touch
     * the sinks after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * This accumulator is created once per load and mutated by each `flatMap` step of `loadData`.
     * `showContentId` decides whether the episode list is fetched, and `content` must be non-null
     * by the time `makeViewData` runs.
     */
    internal class ApiData(
            val id: String,
            var showContentId: String? = null,
            var content: CatalogsContentData? = null,
            var episode: CatalogsContentData? = null,
            var program: CatalogsContentData? = null,
            var series: List<CatalogsContentData>? = null,
            var recommended: List<CatalogsContentData>? = null,
            var relatedItems: List<CatalogsContentData>? = null,
            var isLinear: Boolean = false,
            var isPlaylistTypeLinear: Boolean = false,
            var linearConfig: LinearConfig? = null
    )

    /**
     * This is the result of `makeViewData`. Only `detailContents` and `isLoggedIn` are read in
     * `onSuccess`.
     */
    internal class ViewData(
            val detailContents: ArrayList<ProgramContent>,

            var isLinear: Boolean = false,
            var isPlaylistTypeLinear: Boolean = false,
            var linearConfig: LinearConfig? = null,
            val isLoggedIn: Boolean = false
    )

    /**
     * This is the accumulator for `loadRecommended_V2`. `tdgPairPrograms` and `genres` are both
     * assigned on every path before `mergeRecommended_V2`, which relies on that through
     * `requireNotNull`.
     */
    private class RecommendedData(
            var tdgPairProgramIndex: Int? = null,
            var tdgPairPrograms: List<CatalogsContentData>? = null,
            var genres: List<CatalogsContentData>? = null,
            // おすすめ順
            var rankings: RankingData? = null
    )

    /**
     * Turns the collected API data into the row list in a fixed order. The order is `TOP_PROGRAM`,
     * `TAB`, `TITLE_SERIES`, then one `CONTENT` row per series item or a single `SERIES_NO_DATA`,
     * then the related and recommended sections (each only when non-empty), and finally `SNS`. It
     * throws `TFContentNotExistError` when `apiData.content` is null, and `loadData` routes that
     * to `noContents`.
     */
    internal fun makeViewData(apiData: ApiData): ViewData {
        Timber.d("makeViewData :: contentId=$contentId, apiData=$apiData")

        val linear = apiData.isLinear

        return with(arrayListOf<ProgramContent>()) {
            // The login state is read once here. It is used both for the top row and for
            // `ViewData.isLoggedIn`, which decides whether the favorite state is fetched
            // afterwards.
            val isLoggedIn = isLoggedIn(true)

            apiData.content?.let { content ->
                val series = apiData.series?.lastOrNull()

                // This mutates the shared `content` object in place, setting its thumbnail to the
                // first artwork entry. The `TOP_PROGRAM` row added next sees the same instance.
                with(content) {
                    if (artwork != null) {
                        artworkThumbnailUrl = artwork?.firstOrNull()
                    }
                }

                // The last element of `apiData.series` is passed as `episodeContentData`. With
                // descending sort that is the oldest item of the fetched page, and with ascending
                // sort it is the newest.
                add(ProgramContent(ViewType.TOP_PROGRAM, content, episodeContentData = series, isLoggedIn = isLoggedIn))
                add(ProgramContent(ViewType.TAB, null))
                Timber.d("makeViewData :: series:${apiData.series?.size}")
                // `seriesCount` is null when no episode list was fetched, for example for
                // live-type events, and 0 when the list came back empty.
                add(ProgramContent(ViewType.TITLE_SERIES, null, seriesCount = apiData.series?.size))

                if (apiData.series?.isNotEmpty() == true) {
                    apiData.series?.forEach {
                        add(ProgramContent(ViewType.CONTENT, it))
                    }
                } else {
                    add(ProgramContent(ViewType.SERIES_NO_DATA))
                }

                Timber.d("makeViewData :: relatedItems:${apiData.relatedItems?.size}")
                // `relatedItems` is only read here. A null or empty list adds neither the title
                // row nor any content rows.
                apiData.relatedItems?.apply {
                    if (isNotEmpty()) {
                        add(ProgramContent(ViewType.TITLE_RELATED, null))
                        forEach {
                            add(ProgramContent(ViewType.CONTENT, it))
                        }
                    }
                }

                Timber.d("makeViewData :: recommended:${apiData.recommended?.size}")
                apiData.recommended?.apply {
                    if (isNotEmpty()) {
                        add(ProgramContent(ViewType.TITLE_RECOMMEND, null))
                        forEach {
                            add(ProgramContent(ViewType.CONTENT, it))
                        }
                    }
                }

                // シリーズ最終話のリンクがあれば優先する
                with(content) {
                    // The `copy` keeps the content's own values except where the series item has a
                    // non-blank one. For example, if the content's official link is "A", a series
                    // item with "B" gives "B" and a series item with "" keeps "A". With no series
                    // at all, every field keeps the content's value.
                    val newProgram = copy(
                            unextLink = if (!series?.unextLink.isNullOrBlank()) series?.unextLink else unextLink,
                            officialLink = if (!series?.officialLink.isNullOrBlank()) series?.officialLink else officialLink,
                            officialSnsTwitter = if (!series?.officialSnsTwitter.isNullOrBlank()) series?.officialSnsTwitter else officialSnsTwitter,
                            officialSnsFacebook = if (!series?.officialSnsFacebook.isNullOrBlank()) series?.officialSnsFacebook else officialSnsFacebook
                    )
                    add(ProgramContent(ViewType.SNS, contentData = newProgram))
                }

            } ?: throw TFContentNotExistError()

            // The `with` receiver is the row list itself, so `this` here is the finished
            // `ArrayList` handed over as `detailContents`.
            ViewData(
                    this,
                    linear,
                    apiData.isPlaylistTypeLinear,
                    apiData.linearConfig,
                    isLoggedIn)
        }
    }

    // コンテンツ、エピソード一覧、おすすめを順に取得して表示データを作る
    private fun loadData(forced: Boolean, isSilentReload: Boolean = true) {
        Timber.d("loadData isSilentReload::$isSilentReload progressSink=${progressSink.value.toString()}")
        // The guard applies only to non-silent loads. A second visible load while `progress` is
        // `true` is dropped. Silent loads are never blocked and never show progress, but their
        // callbacks still set `progress` to `false` when they finish.
        if (!isSilentReload && progressSink.value == true) {
            Timber.d("loadData 二重起動")
            return
        }
        if (!isSilentReload) {
            progressSink.value = true
        }

        // The chain runs step by step on one `ApiData`: content, then episode list, then
        // recommendations, then row building. The results are observed on the UI scheduler,
        // because the sinks are set with `.value`. Any throw in a `map` step ends the chain in
        // `onError`.
        Single.just(ApiData(contentId))
                .flatMap { data ->
                    catalogsRepository.getCatalogsContentListData(data.id)
                            .map { listData ->
                                getContent(listData)?.let { content ->
                                    data.content = content
                                    // This defaults to `false` when the content has no
                                    // `custom_data`.
                                    data.isPlaylistTypeLinear = content.custom_data?.isPlaylistTypeLinear() ?: false
                                    // The content type decides which show's episode list is
                                    // fetched. A PROGRAM uses its own id, an EPISODE uses its
                                    // `show_content_id`, and event types and any other type leave
                                    // `showContentId` null, so the episode step is skipped.
                                    when (content.contentType) {
                                        CatalogsContentType.PROGRAM -> {
                                            data.showContentId = content.contentId
                                            data.program = content
                                        }
                                        CatalogsContentType.EPISODE -> {
                                            data.episode = content
                                            // `showContentId` stays null if the episode has no
                                            // `tv_episode_info`, and then no series is loaded for
                                            // it.
                                            data.showContentId = content.tv_episode_info?.show_content_id
                                        }
                                        CatalogsContentType.MUSIC_EVENT,
                                        CatalogsContentType.SPORTS_EVENT,
                                        CatalogsContentType.LIVE_EVENT,
                                        CatalogsContentType.LINEAR_EVENT,
                                        CatalogsContentType.EXTRA_EVENT -> {
                                            data.episode = content
                                            // ライブ(リニア)の場合はエピソードリストを取得しない
                                            data.showContentId = null
                                        }
                                        else -> {
                                        }
                                    }
                                    data
                                } ?: run {
                                    // An empty content list from the catalog ends the load as "no
                                    // contents" rather than as a general error.
                                    throw TFContentNotExistError()
                                }
                            }
                }
                .flatMap { data ->
                    if (data.showContentId != null) {
                        // The sort order reads `episode` and `program` as set by the previous
                        // step. For a PROGRAM only `program` is set, and for an EPISODE only
                        // `episode` is set.
                        val sortQuery = getEpisodeListSortQuery(data)
                        val req = CatalogsEpisodeListRequest(data.showContentId!!, 1, EPISODE_LIST_LIMIT, sortQuery)
                        catalogsRepository.searchContents(req).map {
                            // `data.content` was already set in the first step, so this only fills
                            // it if that step left it null.
                            if (data.content == null && !data.isLinear) {
                                data.content = it.contents.firstOrNull()
                            }
                            // Only the PROGRAM case reaches this with `episode` null. It picks the
                            // last EPISODE-type item when sorting descending and the first when
                            // ascending.
                            if (data.episode == null && !data.isLinear) {
                                if(isEpisodeListSortReverse(data)){
                                    data.episode = getLastEpisode(it)
                                } else {
                                    data.episode = getEpisode(it)
                                }
                            }
                            data.series = it.contents
                            data
                        }
                    } else {
                        // For content without a show id, the load skips the series request, and
                        // `series` stays null.
                        Single.just(data)
                    }
                }
                .flatMap { data ->
                    loadRecommended_V2(data)
                            .map {
                                // Recommendations never fail the load by themselves. Each source
                                // below falls back to an empty result on error, so `recommended`
                                // is at worst an empty list.
                                data.recommended = it
                                data
                            }
                }
                .map(::makeViewData)
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onError = { error ->
                            Timber.w(error, "loadData failed")
                            progressSink.value = false
                            with(TFErrorHandler.handle(error)) {
                                // Only the not-exist case switches to the empty screen. Every
                                // other handled error goes to `errorSink` and leaves the current
                                // `data` untouched.
                                if (this is TFContentNotExistError) {
                                    noContentsSink.value = true
                                } else {
                                    errorSink.value = this
                                }
                            }
                        },
                        onSuccess = { viewData ->
                            Timber.d("loadData success")
                            progressSink.value = false
                            dataSink.value = viewData.detailContents

                            if (viewData.isLoggedIn) {
                                // お気に入り番組情報取得
                                getFavoriteProgram()
                            }
                        }
                )
                .addTo(disposables)
    }

    // ソート順の決定:
    //     prDeliveryが1なら昇順、それ以外は降順
    //
    private fun getEpisodeListSortQuery(data: ApiData): List<Map<String, Any>> {
        // Returns "desc" unless the episode or the program has `prDelivery == 1`, in which case it
        // returns "asc". For example, an episode with `prDelivery` 1 gets ascending order even if
        // its program has 0.
        val sort = if (isEpisodeListSortReverse(data)) "desc" else "asc"
        return CatalogsEpisodeListRequest.sortQuery(sort)
    }

    // episodeかprogramのprDeliveryが1なら昇順
    private fun isEpisodeListSortReverse(data: ApiData): Boolean {
        val episodePrDelivery = data.episode?.prDelivery
        val programPrDelivery = data.program?.prDelivery
        Timber.d("isEpisodeListSortReverse :: episodePrDelivery=$episodePrDelivery")
        Timber.d("isEpisodeListSortReverse :: programPrDelivery=$programPrDelivery")
        // A null `prDelivery` counts as "not 1", so content with no value on either side sorts
        // descending.
        return !(episodePrDelivery == 1 || programPrDelivery == 1)
    }

    /**
     * Builds a catalog search that ORs over `content_id`. Related items without a
     * `related_content_id` are dropped, so a list of three items with one null id asks for two
     * ids.
     */
    private fun getRelatedItemRequest(relatedItems: List<RelatedItem>): CatalogsSearchContentsRequest {
        val contentIds = relatedItems.mapNotNull {
            it.related_content_id
        }
        return CatalogsSearchContentsRequest(filterList = listOf(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                        "content_id", contentIds
                )
        ))
    }

    /**
     * Every catalog lookup in this class takes the first entry as "the" content, and an empty
     * result yields null.
     */
    private fun getContent(listData: CatalogsContentListData): CatalogsContentData? {
        return listData.contents.firstOrNull()
    }

    /**
     * This picks the first EPISODE-type item in list order, skipping program or other rows the
     * search may return.
     */
    private fun getEpisode(listData: CatalogsContentListData): CatalogsContentData? {
        return listData.contents.firstOrNull {
            it.contentType == CatalogsContentType.EPISODE
        }
    }

    private fun getLastEpisode(listData: CatalogsContentListData): CatalogsContentData? {
        return listData.contents.lastOrNull {
            it.contentType == CatalogsContentType.EPISODE
        }
    }

    /**
     * The recommendation list comes from four sequential steps. The steps are the pair-program
     * position from maintenance data, at most one pair program, the ranking feed, and genre picks
     * either from the ranking ids or from a genre search when the ranking has no `content_ids`.
     * The two sources are then merged into at most 10 items, or an empty list when both are empty.
     */
    private fun loadRecommended_V2(apiData: ApiData) =
            Single.just(RecommendedData())
                    .flatMap { data ->
                        maintenanceRepository.getTdgPairProgramIndex()
                                .map {
                                    // A null index later becomes -1 in `mergeRecommended_V2`,
                                    // which means the pair program is not inserted.
                                    data.tdgPairProgramIndex = it
                                    data
                                }
                    }
                    .flatMap { data ->
                        loadTdgPairPrograms_V2(apiData,1)
                                .map {
                                    // The `maxCount` of 1 means only the first id in
                                    // `tdgPairPrograms` is ever loaded. The genre filters below
                                    // exclude exactly that first item.
                                    data.tdgPairPrograms = it
                                    data
                                }
                    }
                    .flatMap { data ->
                        loadRankingJson_V2()
                                .map {
                                    Timber.i("loadRankingJson_V2 loaded rankings=$it")
                                    data.rankings = it
                                    data
                                }
                    }
                    .flatMap { data ->
                        if (data.rankings?.content_ids != null) {
                            Timber.i("RankingJson success")

                            // The ranking ids for the content's first genre are filtered against
                            // the current content, its series and the pair program. If nothing is
                            // left, the ranking branch produces no genres, and the genre-search
                            // fallback is not tried.
                            val contentIds = getGenresRecommend(apiData, data)
                            if (contentIds.isEmpty()) {
                                data.genres = listOf()
                                Single.just(data)
                            } else {
                                // `limit` is set to the id count, so at most one page of exactly
                                // the ranked ids is requested.
                                loadRankingCatalogData_V2(contentIds, contentIds.size)
                                        .map { genres ->
                                            data.genres = genres.sortedWith(Comparator { o1, o2 ->
                                                // contentIdsの順に並べる
                                                if (contentIds.indexOf(o1.contentId) < contentIds.indexOf(o2.contentId)) -1 else 1
                                            })
                                            // The results are put back into ranking order, because
                                            // the search itself is sent with no sort. For example,
                                            // ids [c, a, b] with results [a, b, c] come out as [c,
                                            // a, b].
                                            data
                                        }
                            }
                        } else {
                            // With no ranking ids, up to 10 genre matches from a catalog search
                            // are used instead. The request is sorted by delivery start, newest
                            // first.
                            Timber.i("RankingJson not exist")
                            // おすすめ順 不正時対応
                            loadGenres_V2(apiData, data, 10)
                                    .map {
                                        data.genres = it
                                        data
                                    }
                        }
                    }
                    .map { data ->
                        if ((data.genres.isNullOrEmpty() && data.tdgPairPrograms.isNullOrEmpty())) {
                            // When both sources are empty, the result is an empty list here.
                            // Otherwise `mergeRecommended_V2` needs both lists to be non-null, and
                            // the earlier steps guarantee that.
                            listOf()
                        } else {
                            mergeRecommended_V2(data)
                        }
                    }

    // 1. TDG公式ペアを取得
    private fun loadTdgPairPrograms_V2(data: ApiData, maxCount: Int): Single<List<CatalogsContentData>> {
        // Resolves the program whose `tdgPairPrograms` ids are used. For a PROGRAM that is the
        // content itself, and for an episode it is its show fetched by `showContentId`. Each id is
        // then loaded as a representative episode, kept in id order, and tagged with the TDG
        // recommender id.
        Timber.i("loadTdgPairPrograms_V2")

        // Without content or a show id there is no program to read pairs from, so the result is
        // empty rather than an error.
        if (data.content == null) {
            return Single.just(listOf<CatalogsContentData>())
        } else if (data.showContentId == null) {
            return Single.just(listOf<CatalogsContentData>())
        }

        // A failed or empty lookup of the show becomes `Optional.empty()`, which leads to an empty
        // id list and no pair programs.
        return if ( data.content?.contentType == CatalogsContentType.PROGRAM ) {
            // 番組詳細
            Single.just(Optional.of(data.content!!))
        } else {
            // エピソード詳細
            catalogsRepository
                    .getCatalogsContentListData(data.showContentId!!)
                    .map { getContent(it)?.let { content -> Optional.of(content) } ?: Optional.empty() }
                    .onErrorReturn {
                        Timber.i(it)
                        Optional.empty()
                    }
        }.flatMap { programData ->
            val idList = with(programData.orElse(null)) {
                this?.tdgPairPrograms ?: emptyList<String>()
            }

            // Ids whose lookup fails or yields nothing are dropped by `flatMapMaybe`. The result
            // can therefore be shorter than `idList`.
            Observable.fromIterable(idList)
                    .take(maxCount.toLong())
                    .flatMapMaybe { id ->
                        loadEpisode(id)
                    }
                    .toList()
                    .map { contentList ->
                        // idListに存在するcontentがcontentList中に存在しない場合があるため元の順序に揃える
                        reorderTdgPairPrograms(contentList, idList)
                    }
                    .map { contentList ->
                        for(cdata in contentList) {
                            // Each pair item is marked with the TDG recommender id so that it can
                            // be told apart from genre picks, which get `OTHER`.
                            cdata.recommendedBy = FaRecommend.Content.TDG.id
                        }
                        contentList
                    }
        }
    }

    // requestの上位、加えてコンテンツが存在しない場合を考慮してMaybe
    private fun loadEpisode(contentId: String): Maybe<CatalogsContentData> {
        // Maps one id to a single episode. An EPISODE resolves to itself, and a PROGRAM resolves
        // to its lowest-numbered episode within the first page of the episode list. Any other
        // type, an empty result, or any error yields an empty `Maybe`, so one bad id never fails
        // the whole pair list.
        Timber.i("loadEpisode $contentId")

        return catalogsRepository
                .getCatalogsContentListData(contentId)
                .flatMapMaybe{ mdata ->
                    getContent(mdata)?.let {
                        when(it.contentType) {
                            CatalogsContentType.PROGRAM -> {
                                // This request passes no sort query. The page is sorted locally by
                                // `episodeComparator` before the first episode is taken.
                                val req = CatalogsEpisodeListRequest(it.contentId, 1, EPISODE_LIST_LIMIT)
                                catalogsRepository
                                        .searchContents(req)
                                        .flatMapMaybe{ listData ->
                                            listData.contents
                                                    .filter{ it.contentType == CatalogsContentType.EPISODE }
                                                    .sortedWith(episodeComparator)
                                                    .firstOrNull()
                                                    ?.let {
                                                        Maybe.just(it)
                                                    }
                                                    ?: Maybe.empty()
                                        }
                            }
                            CatalogsContentType.EPISODE -> {
                                Maybe.just(it)
                            }
                            else -> Maybe.empty()
                        }
                    } ?: Maybe.empty()
                }
                .onErrorResumeNext{ error: Throwable ->
                    Timber.i(error)
                    Maybe.empty()
                }
    }

    /**
     * Orders episodes by ascending `episode_number`, with numbered episodes ahead of unnumbered
     * ones. For example, numbers [3, null, 1] sort to [1, 3, null].
     */
    private val episodeComparator = Comparator<CatalogsContentData> { o1, o2 ->
        val p1 = o1.tv_episode_info?.episode_number
        val p2 = o2.tv_episode_info?.episode_number
        if(p1 != null && p2 != null) {
            p1.compareTo(p2)
        }
        else if(p1 != null && p2 == null) {
            -1
        }
        else if(p1 == null && p2 != null) {
            1
        }
        else {
            0
        }
    }

    // idListはTDG推薦公式番組の優先順
    private fun reorderTdgPairPrograms(
            contentList: List<CatalogsContentData>,
            idList: List<String>
    ) = if (contentList.size == 1 && idList.size == 1) {
        // When there is exactly one id and one result, the result is returned as is, even if
        // neither its `contentId` nor its `show_content_id` matches the id.
        contentList
    } else {
        // Otherwise the results follow `idList` order. An id matches a result by the result's own
        // `contentId` or by its show id, since a program id resolves to one of its episodes. Ids
        // with no match are skipped.
        idList.mapNotNull { id ->
            contentList.firstOrNull { item ->
                id == item.contentId ||
                        id == item.tv_episode_info?.show_content_id
            }
        }
    }

    // 2. ランキングJSON取得
    private fun loadRankingJson_V2() = Timber.i("loadRankingJson_V2").let { _ ->
        rankingRepository.getRanking()
                .onErrorResumeNext { error: Throwable ->
                    Timber.i("loadRankingJson_V2 error=${error.message}")
                    // A failed ranking fetch becomes a `RankingData` built with null, so the chain
                    // continues and takes the branch for rankings with no `content_ids`.
                    Timber.w(error)
                    Single.just(RankingData(null))
                }
    }

    // 3. ジャンルで取得
    //    番組/シリーズID、TDG推薦公式番組に一致する場合は除外
    //    filtering後のcontentsの数がmaxCountより多ければmaxCount分だけ返す
    private fun loadGenres_V2(
            data: ApiData,
            recommendData: RecommendedData,
            maxCount: Int
    ): Single<List<CatalogsContentData>> {
        // Returns up to `maxCount` EPISODE-type results for the content's genre, tagged as
        // `OTHER`. It excludes the current episode and content, anything from the same show, the
        // fetched series, and the first pair program. It gives an empty list when there is no
        // content or genre, for live content, or on any error.
        Timber.i("loadGenres_V2")
        // The episode is preferred over the content as the genre source, because for an episode
        // page `episode` and `content` are the same object, while for a program `episode` may be
        // one picked from its list.
        val contentData = data.episode ?: data.content
        if (contentData == null) {
            return Single.just(emptyList<CatalogsContentData>())
        }

        // Live content never gets genre recommendations, because its genre is treated as absent.
        val genre = if ( contentData.isLive() ) null else TextUtils.trimNull(contentData.genre)
        if ( genre.isNullOrEmpty() ) {
            return Single.just(emptyList<CatalogsContentData>())
        }

        val seriesContentIds = data.series?.map { it.contentId }
        val showContentId = data.showContentId

        val request = requestGenre_V2(genre)
        return catalogsRepository
                .searchContents(request)
                .map { mainData ->
                    Timber.i("loadGenres_V2 loaded size=${mainData.contents.size}")
                    // episode以外は下段に流れない
                    mainData.contents
                            .filter { it.contentType == CatalogsContentType.EPISODE }
                            .filter {
                                // The `take(maxCount)` comes after all filters. If the first
                                // search page has fewer than `maxCount` survivors, fewer are
                                // returned, and no further page is fetched.
                                it.contentId != data.episode?.contentId && it.contentId != data.content?.contentId
                            }
                            .filter {
                                // This drops other episodes of the same show. When there is no
                                // show id, every item passes.
                                showContentId?.run { this != it.tv_episode_info?.show_content_id } ?: true
                            }
                            .filter {
                                !(seriesContentIds?.contains(it.contentId) ?: false)
                            }
                            .filter {
                                // 取得したtdgPairProgramsの先頭を絞込み対象とする
                                !(recommendData.tdgPairPrograms?.run { ( this.isNotEmpty() && ( this.first().contentId?.equals( it.contentId ) ?: false ) ) } ?: false )
                            }
                            .take(maxCount)
                            .map { content ->
                                content.recommendedBy = FaRecommend.Content.OTHER.id
                                content
                            }
                }
                .onErrorResumeNext { error: Throwable ->
                    Timber.w(error)
                    Single.just(emptyList<CatalogsContentData>())
                }
    }

    // 配信開始日時の降順
    private fun requestGenre_V2(genres: List<String>?, page: Int? = null, limit: Int? = null): CatalogsSearchContentsRequest {
        // Builds a search sorted by `availability.offers.window_start` in descending order. The
        // genre filter is added only for a non-empty list, and page and limit stay null unless
        // given, so the server defaults apply here.
        Timber.i("requestGenre_V2 genres=$genres page=$page limit=$limit")

        val filters = arrayListOf<CatalogsSearchContentsRequest.OrKeyValueFilter<List<String>>>()
        if (genres?.isNotEmpty() == true) {
            filters.add(CatalogsSearchContentsRequest.OrKeyValueFilter("genre", genres))
        }

        val sorts = listOf(CatalogsSearchContentsRequest.Sort(
                key = "availability.offers.window_start", orderBy = CatalogsSearchContentsRequest.Sort.OrderBy.DESC)
        )

        return CatalogsSearchContentsRequest(
                page = page, limit = limit,
                filterList = if (filters.isEmpty()) null else filters,
                sortList = sorts
        )
    }

    /// おすすめ順のジャンルから取得したいコンテンツID取得
    private fun getGenresRecommend(
            data: ApiData,
            recommendData: RecommendedData) : List<String> {

        // Returns the ranking ids for the content's first genre, removing the current episode and
        // content, the fetched series, and the first pair program. It returns empty for missing
        // content, live content, no genre, no ranking data, or a first genre outside the four
        // handled keys.
        val targetData = data.episode ?: data.content
        if ( targetData == null ) return emptyList<String>()

        val genre = if( targetData.isLive() ) null else TextUtils.trimNull(targetData.genre)
        if( genre.isNullOrEmpty() ) return emptyList<String>()

        // `rankings` is set on every path by `loadRankingJson_V2`, so this early return only
        // guards the type.
        val rankingData = recommendData.rankings ?: return emptyList<String>()

        // 先頭のジャンルのランキングのみ対象とする
        val rankings = when (genre.first()) {
            "drama" -> rankingData.drama() ?: emptyList<String>()
            "other" -> rankingData.other() ?: emptyList<String>()
            "variety" -> rankingData.variety() ?: emptyList<String>()
            "documentary" -> rankingData.documentary() ?: emptyList<String>()
            else -> emptyList<String>()
        }

        // Unlike `loadGenres_V2`, this does not drop ids from the same show that are outside the
        // fetched series page.
        val seriesContentIds = data.series?.map { it.contentId }
        val filteredList = rankings
                .filter { it != data.episode?.contentId }
                .filter { it != data.content?.contentId }
                .filter { !(seriesContentIds?.contains(it) ?: false) }
                .filter {
                    // 取得したtdgPairProgramsの先頭を絞込み対象とする
                    !(recommendData.tdgPairPrograms?.run { ( this.isNotEmpty() && ( this.first().contentId?.equals( it ) ?: false ) ) } ?: false )
                }
        Timber.i("getGenresRecommend filtered=$filteredList episode=${data.episode?.contentId} content=${data.content?.contentId} seriesContentIds=$seriesContentIds")
        return filteredList
    }

    /**
     * Every item that comes back is tagged as `OTHER`. A failed search yields an empty list, so
     * the merge then falls back to pair programs only.
     */
    private fun loadRankingCatalogData_V2(contentIds: List<String>, maxCount: Int): Single<List<CatalogsContentData>> {
        Timber.i("loadRankingCatalogData_V2")
        return catalogsRepository.searchContents(makeRequestRankingCatalogData_V2(contentIds))
                .map { mainData ->
                    Timber.i("loadRankingCatalogData_V2 loaded size=${mainData.contents.size}")
                    // 既に除外されてるはずなので追加対応無し
                    mainData.contents
                            .take(maxCount)
                            .map { contentData ->
                                contentData.recommendedBy = FaRecommend.Content.OTHER.id
                                contentData
                            }
                }.onErrorReturn {
                    Timber.w(it)
                    listOf<CatalogsContentData>()
                }
    }
    // contentIdsの数分だけのデータが取得できればいいのでcontentIds.size分次候補は取得しない
    private fun makeRequestRankingCatalogData_V2(contentIds: List<String>) = Timber.d("makeRequestRankingCatalogData_V2").let { _ ->
        CatalogsSearchContentsRequest(
                page = 1, limit = contentIds.size,
                filterList = listOf(
                        CatalogsSearchContentsRequest.OrKeyValueFilter("content_id", contentIds)
                ),
                sortList = null
        )
    }

    // tdgPairPrograms、genresがnullの場合は例外とする
    private fun mergeRecommended_V2(recommendData: RecommendedData): List<CatalogsContentData> {
        // A missing index is treated as -1, which means the pair program is not inserted.
        val currentTdgPairProgramIndex = recommendData.tdgPairProgramIndex ?: -1
        val tdgPairPrograms = requireNotNull(recommendData.tdgPairPrograms)
        val genres = requireNotNull(recommendData.genres)

        Timber.i("mergeRecommended_V2 genres.size=${recommendData.genres?.size} tdgPairPrograms.size=${recommendData.tdgPairPrograms?.size} tdgPairProgramIndex=$currentTdgPairProgramIndex ")

        // The insertion index must be in 0..8, or it becomes -1. If it points past the end of
        // `genres`, it is clamped to `genres.size`. For example, index 5 with 3 genres becomes 3,
        // so the pair program comes after all three genres. With 0 genres the index stays 5, so
        // the first loop adds nothing.
        val tdgPairProgramIndex = if (currentTdgPairProgramIndex < 0 || currentTdgPairProgramIndex >= 9 ) {
            // 範囲外の場合は挿入しない
            -1
        } else if ( currentTdgPairProgramIndex > genres.size ) {
            val size = genres.size
            if(size in 1..10) {
                genres.size
            } else {
                currentTdgPairProgramIndex
            }
        } else {
            currentTdgPairProgramIndex
        }

        // With no pair program or no valid position, the result is the first 10 genre items, or
        // all of them if there are fewer.
        if (tdgPairPrograms.isEmpty() || tdgPairProgramIndex < 0 ) {
            // おすすめのみを最大10件表示
            return if ( genres.size >= 10 ) {
                genres.subList(0, 10)
            } else {
                genres
            }
        }

        // The map is keyed by `contentId` and keeps insertion order. A pair program that
        // duplicates a genre item keeps its first position, and the later copy is skipped.
        val list = LinkedHashMap<String, CatalogsContentData>(64)

        // tdgPairProgramIndexの位置までおすすめ、その後にTDG公式ペア、残りのおすすめの順に入れる
        if (tdgPairProgramIndex > 0) {
            // For example, with index 2, 8 genres and 1 pair program, the order is genre0, genre1,
            // pair, then genre2 through genre7, which is 9 items in all.
            for (index in 0 until tdgPairProgramIndex) {
                if (genres.size > index)
                    list.putIf(genres[index])
            }
        }
        // The cap is checked after each stage, so the result never has more than 10 items.
        if (list.size >= 10) {
            return list.values.toList().subList(0, 10)
        }
        for (item in tdgPairPrograms) {
            list.putIf(item)
        }
        if (list.size >= 10) {
            return list.values.toList().subList(0, 10)
        }
        // The remaining genres start at the same index where the first loop stopped, so no genre
        // item is skipped or repeated.
        if (tdgPairProgramIndex < genres.size) {
            for (index in tdgPairProgramIndex until genres.size) {
                if (genres.size > index)
                    list.putIf(genres[index])
            }
        }
        val newList = if (list.size >= 10) {
            list.values.toList().subList(0, 10)
        } else {
            list.values.toList()
        }

        return newList
    }

    /**
     * Inserts only when the `contentId` is not already a key, and reports whether it inserted.
     * This drops duplicates across the genre and pair sources.
     */
    private fun LinkedHashMap<String, CatalogsContentData>.putIf(contentData: CatalogsContentData): Boolean {
        return if (contains(contentData.contentId))
            false
        else
            this.put(contentData.contentId, contentData)
                    .run { true }
    }

    /**
     * お気に入り情報取得
     */
    private fun getFavoriteProgram() {
        // This is called only after a successful load with a logged-in user. The auth error type
        // is only logged. A null or failed result, or a record with a null or empty `userId`,
        // counts as not favorited, and that state is written into the top row.
        favoritesRepository.getFavoriteProgramByProgramId(contentId)
                .observeOn(schedulerProvider.ui)
                .subscribe { faFavoritesProgram, throwable ->
                    AuthErrorHelper.handleAuthError(throwable).also { errorType ->
                        if (errorType == AuthErrorHelper.AuthErrorType.E30_401) {
                            Timber.i("お気に入り情報取得401エラー")
                        } else {
                            Timber.i("お気に入り情報取得401以外エラー")
                        }
                    }

                    // userIdが空でなければお気に入り登録済み
                    val currentFavoriteState = (faFavoritesProgram != null &&
                            faFavoritesProgram.userId?.isNotEmpty() ?: false)

                    // This runs on the UI scheduler, so `handleFavoritesResult` reads and writes
                    // `dataSink.value` on the main thread.
                    handleFavoritesResult(isFavorited = currentFavoriteState)
                }.addTo(disposables)
    }

    /**
     * お気に入り or お気に入り解除
     */
    fun updateFavorites(checked: Boolean) {
        // `checked` is the current favorite state of the row. `true` sends a remove request and
        // `false` sends an add request.
        val userId = LoginHelper.userId

        // ログインしていない場合は通信しない
        if (userId == null) {
            // Without a user id, no request is sent, and the row keeps the state it was passed.
            handleFavoritesResult(isFavorited = checked)
            return
        }

        // 現在お気に入りの場合はお気に入りを解除、お気に入りじゃない場合はお気に入り追加
        val disposable = if (checked) {
            // On success the state becomes not favorited and an analytics event is logged. On a
            // `TFAuthError` whose code is the E33_404 status the state is also not favorited. Any
            // other auth code, and any other error, leaves it favorited.
            favoritesRepository.removeFavorite(contentId)
                    .observeOn(schedulerProvider.ui)
                    .subscribe { faFavoritesProgramResult, throwable ->
                        var isFavorited = true
                        if (faFavoritesProgramResult != null) {
                            isFavorited = false

                            // お気に入り解除完了のFA通知
                            FaFavoriteCancel(programId = contentId,
                                            userId = userId).logEvent(faRepository.fa)

                        } else {
                            if (throwable != null) {
                                // ログインのエラーだけ制御
                                if (throwable is TFAuthError) {
                                    if (throwable._code != AuthErrorHelper.AuthErrorType.E33_404.status) {
                                        isFavorited = true
                                    } else {
                                        isFavorited = false
                                    }
                                }
                            }
                        }

                        handleFavoritesResult(isFavorited = isFavorited)
                    }
        } else {
            // On success the state becomes favorited and an analytics event is logged. On a
            // `TFAuthError` whose code is the E32_409 status the state is also favorited. Any
            // other auth code, and any other error, leaves it not favorited.
            favoritesRepository.addFavorite(contentId)
                    .observeOn(schedulerProvider.ui)
                    .subscribe { faFavoritesProgramResult, throwable ->
                        var isFavorited = false
                        if (faFavoritesProgramResult != null) {
                            isFavorited = true

                            // お気に入り追加完了のFA通知
                            FaFavorite(programId = contentId,
                                    userId = userId).logEvent(faRepository.fa)

                        } else {
                            if (throwable != null) {
                                // ログインのエラーだけ制御
                                if (throwable is TFAuthError) {
                                    if (throwable._code != AuthErrorHelper.AuthErrorType.E32_409.status) {
                                        isFavorited = false
                                    } else {
                                        isFavorited = true
                                    }
                                }
                            }
                        }

                        handleFavoritesResult(isFavorited = isFavorited)
                    }
        }
        // Tying the request to `disposables` means a response that arrives after `onCleared` is
        // dropped.
        disposable.addTo(disposables)
    }

    private fun handleFavoritesResult(isFavorited: Boolean) {
        // Nothing happens when no rows are loaded yet or when there is no `TOP_PROGRAM` row, for
        // example before the first successful load.
        val updatableIndex = dataSink.value?.indexOfFirst { it.viewType == ViewType.TOP_PROGRAM } ?: return
        if (updatableIndex == -1) {
            return
        }
        // The row is replaced inside the list already held by `dataSink` without setting
        // `dataSink` again. Observers of `data` see the change only the next time they read the
        // list.
        val viewData = dataSink.value ?: return
        // `isLoggedIn` is read again here, so the row reflects the current login state, not the
        // state at load time.
        with(viewData[updatableIndex].copy(isLoggedIn = isLoggedIn(true), isFavorites = isFavorited)) {
            viewData[updatableIndex] = this
            // The updated row is published and then replaced by `null` right after. Each favorite
            // result therefore arrives as a value followed by a null, and observers must ignore
            // the null.
            favoritesDataSink.value = this
        }
        // NOTE: 通知後はダミーnullを入れている
        favoritesDataSink.value = null
    }
}
