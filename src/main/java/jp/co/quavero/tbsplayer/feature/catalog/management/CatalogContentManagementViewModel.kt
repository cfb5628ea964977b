/*
 * Loads the logged-in user's in-progress playback list and favorite programs and publishes the
 * screen state through loadResult. In load, blocking repository calls run inside one Single on the
 * io scheduler, then pass through addFavoritesIfNeeded, getNewestEpisode and convertToDisplayData
 * before onLoadSuccess or onLoadError runs on the ui scheduler. favoriteReload repeats the last
 * two steps but takes the playback data from the current loadResult, so a load must have produced
 * non-null lists first. favoriteCheckChanged and clearFavoritesCheck rewrite only the isChecked
 * flags of the current favorites list, and every subscription is held in disposable until
 * onCleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites
import jp.co.quavero.tbsplayer.extension.firstCausesForTFAuthErrorOrNull
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.CatalogFavorites
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFUnknownError
import jp.co.quavero.tbsplayer.model.fa.FaFavorite
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import timber.log.Timber

class CatalogContentManagementViewModel(
    private val userStatsRepository: UserStatsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val catalogsRepository: CatalogsRepository,
    private val faRepository: FirebaseAnalyticsRepository,
    private val schedulerProvider: SchedulerProvider,
    /**
     * DISPOSABLE
     */
    val disposable: CompositeDisposable,
    /**
     * ロードの結果
     */
    val loadResult: MutableLiveData<CatalogContentManagementViewData>,
    /**
     * ロード完了処理内のお気に入り追加ロード完了済みか
     */
    val isAddCompleted: MutableLiveData<Boolean>,
    /**
     * リストスクロールイベント
     */
    val scrollToTopEventPublishSubject: PublishSubject<Unit>,
    /**
     * 非お気に入りタブ選択イベント
     */
    val nonFavoriteTabSelectedEventPublishSubject: PublishSubject<Unit>,
    /**
     * お気に入り削除イベント
     */
    val confirmFavoritesDeleteEventPublishSubject: PublishSubject<Array<String>>,
    /**
     * ダイアログ閉じるイベント
     */
    val dismissDeleteFavoritesDialogEventPublishSubject: PublishSubject<Unit>,
    /**
     * お気に入り削除完了イベント
     */
    val favoritesDeleteSuccessEventPublishSubject: PublishSubject<Unit>
) : ViewModel() {
    /**
     * Only the first page is requested, so a program's episode total counts at most
     * EPISODE_LIST_LIMIT (200) episodes, and at most 2 of them are shown as newest.
     */
    companion object {
        /** 1ページ(1ページ目で固定) */
        private const val TARGET_PAGE = 1

        /** 1ページあたりのエピソード取得上限 */
        private const val EPISODE_LIST_LIMIT = 200

        /** 新着エピソード取得件数 */
        private const val NEWEST_EPISODE_LIST_LIMIT = 2
    }

    /**
     * loadResult starts as null and isAddCompleted has no value until a load adds a favorite.
     */
    @Inject
    constructor(
        userStatsRepository: UserStatsRepository,
        favoritesRepository: FavoritesRepository,
        catalogsRepository: CatalogsRepository,
        faRepository: FirebaseAnalyticsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        userStatsRepository,
        favoritesRepository,
        catalogsRepository,
        faRepository,
        schedulerProvider,
        CompositeDisposable(),
        MutableLiveData(null),
        MutableLiveData(),
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create()
    )

    override fun onCleared() {
        // Disposing here cancels loads still running, so their callbacks never write to the
        // LiveData after the ViewModel is gone.
        disposable.clear()
        super.onCleared()
    }

    /**
     * ロード
     */
    fun load(programId: String?) {
        // With no user id, no request is made and the logged-out state with null lists is
        // published.
        val userId = LoginHelper.userId
        if (userId == null) {
            loadResult.value = CatalogContentManagementViewData(false, null, null, null)
            return
        }

        // Null lists with isLoggedIn true mark loading, while a finished load always publishes
        // non-null lists, empty ones included.
        loadResult.value = CatalogContentManagementViewData(true, null, null, null)

        // Because of subscribeOn, this block and every map below run on the io scheduler, so
        // blockingGet is allowed; an exception thrown by any step ends the chain in onLoadError.
        Single.create<CatalogContentManagementLoadData> {
            val userPlaybackResumeList = userStatsRepository.getUserPlaybackResumeList().blockingGet()
            val userFavoritesList = favoritesRepository.getFavoritePrograms().blockingGet()
            it.onSuccess(CatalogContentManagementLoadData(userPlaybackResumeList, userFavoritesList, programId, userId))
        }
            .map(this::addFavoritesIfNeeded)
            .map(this::getNewestEpisode)
            .map(this::convertToDisplayData)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = this::onLoadError,
                onSuccess = this::onLoadSuccess
            )
            .addTo(disposable)
    }

    /**
     * お気に入り自動追加処理
     */
    private fun addFavoritesIfNeeded(
        loadData: CatalogContentManagementLoadData
    ): Triple<List<UserPlaybackResume>, List<UserFavorites>, Boolean> {
        val programId = loadData.programId
        // Three cases: no programId, or the program is already a favorite, leaves the list
        // unchanged with false; otherwise the program is added. Example: favorites [A, B] and
        // programId C gives [A, B, C] and true, while programId B gives [A, B] and false.
        val (userFavoritesList, isAdded) = when {
            programId == null -> loadData.userFavoritesList to false
            loadData.userFavoritesList.any { userFavorites -> userFavorites.programId == programId } ->
                loadData.userFavoritesList to false
            else -> {
                // If adding fails, the exception leaves the map and the whole load fails, not just
                // this favorite.
                val targetProgramFavorites = favoritesRepository.addFavorite(programId).blockingGet()
                // The analytics event is logged only after the add has returned successfully.
                FaFavorite(programId, loadData.userId).logEvent(faRepository.fa)
                loadData.userFavoritesList.toMutableList().plus(targetProgramFavorites) to true
            }
        }

        return Triple(loadData.userPlaybackResumeList, userFavoritesList, isAdded)
    }

    /**
     * 新着エピソード取得
     */
    private fun getNewestEpisode(
        triple: Triple<List<UserPlaybackResume>, List<UserFavorites>, Boolean>
    ): Triple<List<UserPlaybackResume>, List<CatalogContentManagementFavoritesData>, Boolean> {
        // One episode search is made per favorite, one after another, so N favorites cost N
        // blocking requests.
        val displayFavoritesList = triple.second.map { userFavorites ->
            val request = CatalogsEpisodeListRequest(
                showContentId = requireNotNull(userFavorites.programId),
                page = TARGET_PAGE,
                limit = EPISODE_LIST_LIMIT,
                sort = CatalogsEpisodeListRequest.sortQuery("desc")
            )

            // A RuntimeException from one search drops only that favorite, which then vanishes
            // from the favorites list because filterNotNull removes the null.
            return@map try {
                val catalogsEpisodeListData = catalogsRepository.searchContents(request).blockingGet()

                CatalogContentManagementFavoritesData(
                    userFavorites = userFavorites,
                    totalEpisodeCount = catalogsEpisodeListData.contents.size,
                    newestEpisodeList = catalogsEpisodeListData.contents.take(NEWEST_EPISODE_LIST_LIMIT)
                )
            } catch (ignored: RuntimeException) {
                Timber.i(ignored)
                null
            }
        }.filterNotNull()

        return Triple(triple.first, displayFavoritesList, triple.third)
    }

    /**
     * カタログデータを取得して表示用データに変換
     */
    private fun convertToDisplayData(
        triple: Triple<List<UserPlaybackResume>, List<CatalogContentManagementFavoritesData>, Boolean>
    ): Triple<List<UserPlaybackHistory>, List<CatalogFavorites>, Boolean> {
        // Resume refIds and favorite program ids go into one list so that a single catalog search
        // serves both joins; an id present in both appears twice.
        val playbackHistoryRefIdList = triple.first.map { it.refId }
        val favoritesRefIdList = triple.second.map { it.userFavorites.programId }.filterNotNull()
        val refIdList: List<String> = playbackHistoryRefIdList.plus(favoritesRefIdList)

        // With nothing to look up, the search is skipped, which also avoids a request whose limit
        // would be 0.
        if (refIdList.isEmpty()) {
            return Triple(emptyList(), emptyList(), triple.third)
        }
        // Example: 3 resume entries and 2 favorites give a request with limit 5 and one OR filter
        // over the 5 ids.
        val catalogsListData = catalogsRepository.searchContents(makeCatalogSearchRequest(refIdList)).blockingGet()

        return Triple(
            // 視聴中
            joinToHistoryList(
                resumeList = triple.first,
                contentList = catalogsListData.contents
            ),
            // お気に入り
            joinToFavoritesList(
                catalogContentManagementFavoritesDataList = triple.second,
                contentList = catalogsListData.contents
            ),
            triple.third
        )
    }

    /**
     * ロード完了時の処理
     */
    private fun onLoadSuccess(loadData: Triple<List<UserPlaybackHistory>, List<CatalogFavorites>, Boolean>) {
        // isAddCompleted is only ever set to true here, never reset to false.
        if (loadData.third) {
            isAddCompleted.value = true
        }

        loadResult.value = CatalogContentManagementViewData(
            isLoggedIn = true,
            userPlaybackHistoryList = loadData.first,
            catalogFavoritesList = loadData.second,
            tfError = null
        )
    }

    /**
     * 取得処理エラー時の処理
     */
    private fun onLoadError(e: kotlin.Throwable) {
        // A TFError is used as is; otherwise an auth error found in the cause chain is used, and
        // failing that the throwable is wrapped as an unknown error.
        val authError: TFError = when (e) {
            is TFError -> e
            else -> e.firstCausesForTFAuthErrorOrNull() ?: TFUnknownError(RuntimeException(e))
        }

        // The error type is used here only to choose the log message.
        val errorType = AuthErrorHelper.handleAuthError(authError)
        if (errorType == AuthErrorHelper.AuthErrorType.E21_401 || errorType == AuthErrorHelper.AuthErrorType.E31_401) {
            Timber.i("401エラー")
        } else {
            Timber.i("401以外エラー")
        }

        // Empty lists instead of null tell observers loading has ended, and favoriteReload relies
        // on the history list being non-null.
        loadResult.value = CatalogContentManagementViewData(
            isLoggedIn = isLoggedIn(),
            userPlaybackHistoryList = emptyList(),
            catalogFavoritesList = emptyList(),
            tfError = authError
        )
    }

    /**
     * The limit equals the number of ids so that every match fits on page 1; duplicate ids still
     * count toward the limit.
     */
    private fun makeCatalogSearchRequest(contentIdList: List<String>): CatalogsSearchContentsRequest {
        return CatalogsSearchContentsRequest(
            page = 1,
            limit = contentIdList.size,
            filterList = listOf(
                CatalogsSearchContentsRequest.OrKeyValueFilter(
                    key = "content_id",
                    value = contentIdList
                )
            ),
            sortList = null
        )
    }

    /**
     * リスト項目作成処理：視聴中
     */
    private fun joinToHistoryList(
        resumeList: List<UserPlaybackResume>,
        contentList: List<CatalogsContentData>
    ): List<UserPlaybackHistory> {
        Timber.i("表示用視聴中データ作成処理")

        // Either list being empty yields no rows, because no resume entry could be matched to
        // content.
        if (resumeList.isEmpty()) {
            return emptyList()
        }
        if (contentList.isEmpty()) {
            return emptyList()
        }

        val userPlaybackHistoryList = mutableListOf<UserPlaybackHistory>()

        // Contents are keyed by contentId; if the search returns the same id twice, the later
        // entry wins.
        val contentListToMap = contentList.map { it.contentId to it }.toMap()
        // Output keeps the resume order; finished entries and entries with no matching content are
        // skipped. Example: resumes [X finished, Y, Z] with content only for Y gives [Y].
        resumeList.forEach { resumeData ->
            if (resumeData.isFinished()) {
                return@forEach
            }
            userPlaybackHistoryList.add(
                UserPlaybackHistory(
                    content = contentListToMap[resumeData.refId] ?: return@forEach,
                    userPlaybackResume = resumeData
                )
            )
        }

        return userPlaybackHistoryList
    }

    /**
     * リスト項目作成処理：お気に入り
     */
    private fun joinToFavoritesList(
        catalogContentManagementFavoritesDataList: List<CatalogContentManagementFavoritesData>,
        contentList: List<CatalogsContentData>
    ): List<CatalogFavorites> {
        Timber.i("表示用お気に入りデータ作成処理")

        // Either list being empty yields no rows.
        if (catalogContentManagementFavoritesDataList.isEmpty()) {
            return emptyList()
        }
        if (contentList.isEmpty()) {
            return emptyList()
        }

        val catalogFavoritesList = mutableListOf<CatalogFavorites>()

        val contentListToMap = contentList.map { it.contentId to it }.toMap()

        // 最新日付順
        val sortedCatalogContentManagementFavoritesDataList = catalogContentManagementFavoritesDataList.sortedByDescending {
            it.userFavorites.createdAt
        }

        // Each favorite with matching content becomes one program row followed by up to two
        // episode rows, all carrying the same programId; favorites without content are skipped.
        sortedCatalogContentManagementFavoritesDataList.forEach { data ->
            val contentData = contentListToMap[data.userFavorites.programId] ?: return@forEach

            // 新着エピソード含めてマージ
            val catalogFavorites = CatalogFavorites(
                programContent = contentData,
                totalEpisodeCount = data.totalEpisodeCount,
                episodeContent = null,
                programId = contentData.contentId
            )

            // Inserting at index size appends the row to the end.
            catalogFavoritesList.add(
                index = catalogFavoritesList.size,
                element = catalogFavorites
            )

            catalogFavoritesList.addAll(
                data.newestEpisodeList.map {
                    CatalogFavorites(
                        programContent = null,
                        totalEpisodeCount = null,
                        episodeContent = it,
                        programId = contentData.contentId
                    )
                }
            )

            // 各番組の最後のエピソードを判定用に設定
            val index = catalogFavoritesList.lastIndex
            // The last row of each group gets the margin flag; for a favorite with no episodes
            // that row is the program row itself. Example: P with 2 episodes and Q with none gives
            // [P, e1, e2 marked, Q marked].
            catalogFavoritesList[index] = catalogFavoritesList[index].copy(needBottomMargin = true)
        }

        // 末尾の項目は最後のエピソード判定を外す
        if (catalogFavoritesList.isNotEmpty()) {
            // Clearing the final row turns that example into [P, e1, e2 marked, Q], so only the
            // spaces between groups remain.
            catalogFavoritesList[catalogFavoritesList.lastIndex] = catalogFavoritesList[catalogFavoritesList.lastIndex].copy(needBottomMargin = false)
        }

        return catalogFavoritesList
    }

    /**
     * お気に入りリスト選択状態の変更
     */
    fun favoriteCheckChanged(catalogFavorites: CatalogFavorites) {
        val currentLoadResult = loadResult.value ?: return
        val currentCatalogFavoritesList = currentLoadResult.catalogFavoritesList?.toMutableList() ?: return
        // indexOf compares by equality, so the passed item must equal the stored one, isChecked
        // included; otherwise nothing changes.
        val targetFavoritesItemIndex = currentCatalogFavoritesList.indexOf(catalogFavorites)

        if (targetFavoritesItemIndex == -1) {
            return
        }

        // The new state is the inverse of the passed item's flag, and a new list and a new view
        // data are built so the LiveData publishes a changed value.
        val changeFavoritesItem = catalogFavorites.copy(isChecked = !catalogFavorites.isChecked)
        currentCatalogFavoritesList[targetFavoritesItemIndex] = changeFavoritesItem

        loadResult.value = currentLoadResult.copy(catalogFavoritesList = currentCatalogFavoritesList)
    }

    /**
     * お気に入りリストチェック初期化
     */
    fun clearFavoritesCheck() {
        val currentLoadResult = loadResult.value ?: return
        val currentCatalogFavoritesList = currentLoadResult.catalogFavoritesList ?: return
        // Every row, program and episode alike, is unchecked in a new list.
        val changeCatalogFavoritesList = currentCatalogFavoritesList.map {
            it.copy(isChecked = false)
        }
        loadResult.value = currentLoadResult.copy(catalogFavoritesList = changeCatalogFavoritesList)
    }

    /**
     * お気に入りリロード
     */
    fun favoriteReload(shouldLogout: Boolean) {
        // ログアウトが必要な場合はログイン情報をクリアする
        if (shouldLogout) {
            // Clearing login data here makes the userId check below publish the logged-out state.
            LoginHelper.clearLoginData()
        }

        val userId = LoginHelper.userId
        if (userId == null) {
            loadResult.value = CatalogContentManagementViewData(false, null, null, null)
            return
        }

        // Throws IllegalArgumentException when no history list is present, for example while a
        // load is still running or after a logged-out result.
        val userPlaybackHistoryList = requireNotNull(loadResult.value?.userPlaybackHistoryList)
        // The current playback rows stay visible while the favorites list goes back to null for
        // loading.
        loadResult.value = CatalogContentManagementViewData(true, userPlaybackHistoryList, null, null)

        Single.create<CatalogContentManagementLoadData> {
            // Resume data is taken from the rows already shown and is not fetched again; only
            // favorites are read from the repository.
            val userPlaybackResumeList = userPlaybackHistoryList.map { historyData ->
                historyData.userPlaybackResume
            }
            val userFavoritesList = favoritesRepository.getFavoritePrograms().blockingGet()
            it.onSuccess(CatalogContentManagementLoadData(userPlaybackResumeList, userFavoritesList, null, userId))
        }.map {
            // With programId null and the flag false, a reload never auto-adds a favorite and
            // never sets isAddCompleted.
            Triple(it.userPlaybackResumeList, it.userFavoritesList, false)
        }
            .map(this::getNewestEpisode)
            .map(this::convertToDisplayData)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = this::onLoadError,
                onSuccess = this::onLoadSuccess
            )
            .addTo(disposable)
    }
}
