/*
 * Serves catalog data to the app by wrapping the API service: each fetch maps its errors through
 * one shared error mapper and subscribes on the io scheduler. Showcase, playlist, content, episode
 * and search calls also pass the current preview setting. Topic data moves through a pipeline. A
 * throttled request goes into a replaying relay, then the config is fetched and its weeks
 * normalised and saved to preferences. The live tab is merged in, and the result is mapped into
 * topic data and pushed to a replaying subject. getCatalogsTopicData hands callers that subject
 * and rebuilds it after a failure. App link, preview and last good site config live only in
 * memory.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.squareup.moshi.Moshi

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import java8.util.Optional

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsTab
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.WeekType
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsContentDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsTopicDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.error.CatalogsApiErrorMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsApiService
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsPrefService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.AppLink
import jp.co.quavero.tbsplayer.model.MiraiPreview
import jp.co.quavero.tbsplayer.model.SiteConfig
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentListData
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylistData
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsQueryContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseData
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicData

import timber.log.Timber

class CatalogsRepository(private val apiService: CatalogsApiService,
                         private val prefService: CatalogsPrefService,
                         private val moshi: Moshi,
                         private val schedulerProvider: SchedulerProvider) {

    /**
     * Delegates to the API service's own mapper, so both always refer to the same instance.
     */
    val contentDataMapper: CatalogsContentDataMapper
        get() = apiService.contentDataMapper

    /**
     * Held in memory only. setAppLink and clearAppLink are the only writers and nothing here
     * persists it.
     */
    private var _appLink: AppLink? = null

    val appLink: AppLink?
        get() = _appLink

    fun setAppLink(appLink: AppLink) {
        _appLink = appLink
    }

    fun clearAppLink() {
        _appLink = null
    }

    /**
     * Read when each fetch method is called, not when its Single is subscribed. A request built
     * before setMiraiPreview keeps the old value.
     */
    private var _miraiPreview: MiraiPreview? = null

    val miraiPreview: MiraiPreview?
        get() = _miraiPreview

    fun setMiraiPreview(miraiPreview: MiraiPreview) {
        _miraiPreview = miraiPreview
    }

    fun clearMiraiPreview() {
        _miraiPreview = null
    }

    /**
     * Last site config fetched successfully; getSiteConfig falls back to it when a fetch fails.
     */
    private var _siteConfig: SiteConfig? = null

    private val errorMapper = CatalogsApiErrorMapper(moshi)

    // Inserts the live tab right after the home tab (or after the first tab if there is no home tab).
    private fun mergeConfig(config: CatalogsConfig, live: CatalogsTab): CatalogsConfig {
        val tabs = config.tabs
        // The guard matters: with no tabs the range 0..0 would still read tabs[0]. An empty config
        // is returned without the live tab.
        if (tabs.isEmpty()) return config

        // A missing home tab gives -1, which becomes 0, so the live tab then follows the first
        // tab.
        val index = tabs.indexOfFirst { it.is_home == true }
            .takeIf { 0 <= it } ?: 0
        // Builds size + 1 entries. Example: tabs [A, H, B] with H at index 1 give 0→A, 1→H,
        // 2→live, 3→tabs[2]=B, that is [A, H, live, B].
        val merged = (0..tabs.size).map {
            when {
                it <= index -> tabs[it]
                it == index + 1 -> live
                else -> tabs[it - 1]
            }
        }
        // Only the tabs change; weeks, ranking playlist id and excluded episodes are carried over
        // as they are.
        return CatalogsConfig(merged, config.weeks, config.ranking_play_list_id, config.exclude_episodes)
    }

    /**
     * Saving to preferences is a side effect of every emitted config, so subscribing again also
     * writes again.
     */
    fun loadCatalogsConfig(): Observable<CatalogsConfig> {
        return apiService.getConfig()
            .map {
                // Weeks whose key WeekType.keyOf does not recognise are dropped. The rest are
                // sorted by enum ordinal, not by their order in the response.
                val weeks = it.weeks
                    ?.mapNotNull { dayOfWeek ->
                        dayOfWeek
                            .let { w -> WeekType.keyOf(w.key) }
                            ?.let { type ->
                                val index = type.ordinal
                                // Mutates the received entity: each kept week's id is overwritten
                                // with its calendar index.
                                dayOfWeek.id = type.calendarIndex
                                index to dayOfWeek
                            }
                    }
                    ?.sortedBy { (index, _) -> index }
                    ?.map { (_, dayOfWeek) -> dayOfWeek }

                it.weeks = weeks
                // The saved copy has normalised weeks but never the live tab, because mergeConfig
                // runs later in the topic pipeline.
                prefService.catalogsConfig = it
                it
            }
    }

    /**
     * Reads under the repository monitor, the same lock getCatalogsTopicData holds while it swaps
     * subjects.
     */
    val localCatalogsConfig: CatalogsConfig?
        get() = synchronized(this) { prefService.catalogsConfig }

    fun getLinearConfig(epgId: String): Single<LinearConfig> {
        return apiService.getLinearConfig(epgId)
    }

    /**
     * A behaviour relay replays its last request, so a chain subscribed later loads at once, but
     * only once any request has been made.
     */
    private val catalogsTopicDataRequest: Relay<Unit> = BehaviorRelay.create<Unit>().toSerialized()

    /**
     * Each emit passes the forced flag as the throttle's condition, through an identity predicate,
     * with a one-minute window. How the flag and window combine is decided by
     * ConditionalActionThrottle.
     */
    private val catalogsTopicDataThrottle = ConditionalActionThrottle<Boolean>(
        1, TimeUnit.MINUTES,
        { it }
    ) {
        catalogsTopicDataRequest.accept(Unit)
    }

    /**
     * A var, because getCatalogsTopicData replaces it once it has terminated with an error.
     */
    private var catalogsTopicDataSource: Subject<CatalogsTopicData> =
        BehaviorSubject.create<CatalogsTopicData>().toSerialized()

    /**
     * This subscribes during construction, so catalogsTopicDataRequest and catalogsTopicDataSource
     * must stay declared above it. A live-config failure falls back to the config without the live
     * tab. An error from loadCatalogsConfig reaches catalogsTopicDataSource as its terminal error;
     * the next getCatalogsTopicData call then starts a new source and chain.
     */
    private val catalogsTopicDataUpdater = subscribeCatalogsTopicData()

    /**
     * Runs config loading on the single scheduler. A live-config failure keeps the plain config,
     * but any error before that, or in the mapper, terminates the chain and the subject together.
     */
    private fun subscribeCatalogsTopicData() =
        catalogsTopicDataRequest
            .serialize()
            .observeOn(schedulerProvider.single)
            .flatMap { loadCatalogsConfig() }
            .flatMapSingle { config ->
                apiService.getLiveConfig()
                    .map { mergeConfig(config, it) }
                    .onErrorReturn { config }
            }
            .map(CatalogsTopicDataMapper())
            .subscribe(catalogsTopicDataSource)

    /**
     * Only requests a refresh through the throttle. Results arrive on the subject returned by
     * getCatalogsTopicData.
     */
    fun updateCatalogsTopicData(forced: Boolean) {
        catalogsTopicDataThrottle.emit(forced)
    }

    fun getCatalogsTopicData(forced: Boolean): Observable<CatalogsTopicData> {
        // Asks for a refresh, then returns the subject, which replays the latest topic data to new
        // subscribers before any refreshed value. After a failed load a new subject and chain take
        // over; the chain loads at once, as catalogsTopicDataRequest replays its last request.
        synchronized(this) {
            // True only after the subject has received onError, which happens when the whole
            // pipeline has failed.
            if (catalogsTopicDataSource.hasThrowable()) {
                catalogsTopicDataSource = BehaviorSubject.create<CatalogsTopicData>().toSerialized()
                subscribeCatalogsTopicData()
            } else {
                updateCatalogsTopicData(forced)
            }
        }
        // Raw pipeline errors are replaced by the error mapper's result, so subscribers see mapped
        // errors only.
        return catalogsTopicDataSource
            .serialize()
            .onErrorResumeNext { t: Throwable ->
                Observable.error(errorMapper.map(t))
            }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * Same pattern as the fetches below: one API call, errors converted by errorMapper, work
     * subscribed on the io scheduler.
     */
    fun getCatalogsShowcaseData(showcaseId: String): Single<CatalogsShowcaseData> {
        return apiService.getShowcase(showcaseId, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun getCatalogsPlaylistData(playlistId: String): Single<CatalogsPlaylistData> {
        // Logs the requested playlist id before the call is built.
        Timber.i("getCatalogsPlaylistData: $playlistId")
        return apiService.getPlaylist(playlistId, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun getCatalogsContentListData(contentId: String): Single<CatalogsContentListData> {
        return apiService.getContent(contentId, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun getShowEpisodes(showContentId: String): Single<CatalogsContentListData> {
        return apiService.getShowEpisodes(showContentId, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun searchContents(request: CatalogsSearchContentsRequest): Single<CatalogsContentListData> {
        return apiService.searchContents(request, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * Overload for episode-list requests, handled like the search overload above.
     */
    fun searchContents(request: CatalogsEpisodeListRequest): Single<CatalogsContentListData> {
        return apiService.searchContents(request, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun queryContents(request: CatalogsQueryContentsRequest): Single<CatalogsContentListData> {
        // Logs the query serialised to JSON.
        Timber.i("queryContents: request${request.query.toJson()}")
        return apiService.queryContents(request, _miraiPreview)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * Fetches each item's content and keeps only its first entry. An empty list yields an empty
     * list.
     */
    fun <T> getContentList(list: List<T>,
                           getContentId: (T) -> String): Single<List<CatalogsContentData>> {
        return Observable.fromIterable(list)
            .map { getContentId(it) }
            .flatMapMaybe { contentId ->
                apiService.getContent(contentId, _miraiPreview)
                    .flatMapMaybe {
                        // A content response with no entries contributes nothing rather than
                        // failing.
                        it.contents
                            .firstOrNull()
                            ?.let { content -> Maybe.just(content) } ?: Maybe.empty()
                    }
                    .onErrorComplete { throwable ->
                        Timber.w(throwable)
                        // Each failed fetch is logged and skipped, so one bad id never fails the
                        // whole list. flatMapMaybe merges results, so their order can differ from
                        // the input's.
                        true
                    }
            }
            .toList()
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * Never surfaces a fetch error. A failure yields the cached config, or an empty Optional when
     * none has succeeded yet.
     */
    fun getSiteConfig(): Single<Optional<SiteConfig>> {
        return apiService
            .getSiteConfig()
            .doOnSuccess { _siteConfig = it }
            .map { Optional.of(it) }
            .onErrorReturn { throwable ->
                Timber.w(throwable)
                // Reads the field when the failure happens, so it returns the latest successful
                // fetch.
                _siteConfig
                    ?.let { config -> Optional.of(config) }
                    ?: Optional.empty<SiteConfig>()
            }
            .subscribeOn(schedulerProvider.io)
    }
}
