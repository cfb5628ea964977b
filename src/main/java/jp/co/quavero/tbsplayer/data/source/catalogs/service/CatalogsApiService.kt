/*
 * Wraps three remote hosts (config, catalogs and content) behind Rx methods that send their
 * request when subscribed. Each host has its own private Retrofit interface, built lazily against
 * the base URL in the matching section of CatalogsApiConfig, and all three share one OkHttpClient
 * and one Moshi instance. Catalog and content calls fill their key, team and catalog headers from
 * config. They add the two preview headers only when preview is enabled and a MiraiPreview is
 * passed. Responses are turned into model objects by a chain of mappers built once per service
 * instance.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.service

import com.squareup.moshi.Moshi

import io.reactivex.Observable
import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsTab
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.SiteApiConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.ContentResponse
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist.PlaylistResponse
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.showcase.ShowcaseResponse
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsContentDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsContentListDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsDateTimeMapperImpl
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsPlaylistDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsShowcaseDataMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.SiteConfigMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.request.CatalogsApiQueryContentsRequestMapper
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.request.CatalogsApiSearchContentsRequestMapper
import jp.co.quavero.tbsplayer.model.MiraiPreview
import jp.co.quavero.tbsplayer.model.SiteConfig
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentListData
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylistData
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsQueryContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseData

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * miraiPreviewEnabled gates the preview headers for every call made through this instance; when it
 * is false, a passed MiraiPreview has no effect.
 */
class CatalogsApiService(
    private val config: CatalogsApiConfig,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val miraiPreviewEnabled: Boolean
) {

    private interface RetrofitConfigService {

        @GET
        fun getConfig(@Url url: String): Observable<CatalogsConfig>

        @GET
        fun getLiveConfig(@Url url: String): Single<CatalogsTab>

        @GET
        fun getLinearConfig(@Url url: String): Single<LinearConfig>

        @GET
        fun getSiteConfig(@Url url: String): Single<SiteApiConfig>
    }

    private interface RetrofitCatalogsService {

        /**
         * Because of the leading slash, Retrofit resolves this path from the host root, dropping
         * any path segments of the catalogs base URL. Nullable header parameters are left out of
         * the request when their value is null.
         */
        @GET("/projects/{project_id}/showcases/{showcase_id}")
        fun getShowcase(
            @Header("x-api-key") apiKey: String,
            @Header("x-team-id") teamId: String,
            @Header("x-catalog-id") catalogId: String,
            @Path("project_id") projectId: String,
            @Path("showcase_id") showcaseId: String,
            @Header("x-himitsu") himitsu: String?,
            @Header("x-timetravel") timeTravel: String?
        ): Single<ShowcaseResponse>

        @GET("/projects/{project_id}/playlists/{playlist_id}")
        fun getPlaylist(
            @Header("x-api-key") apiKey: String,
            @Header("x-team-id") teamId: String,
            @Header("x-catalog-id") catalogId: String,
            @Path("project_id") projectId: String,
            @Path("playlist_id") playlistId: String,
            @Header("x-himitsu") himitsu: String?,
            @Header("x-timetravel") timeTravel: String?
        ): Single<PlaylistResponse>
    }

    private interface RetrofitContentService {

        /**
         * Content calls send the gallery key on top of the headers that catalog calls send; their
         * paths also resolve from the root of the content host.
         */
        @GET("/contents/{content_id}")
        fun getContent(
            @Header("x-api-key") apiKey: String,
            @Header("x-gallery-key") galleryKey: String,
            @Header("x-team-id") teamId: String,
            @Header("x-catalog-id") catalogId: String,
            @Path("content_id") contentId: String,
            @Header("x-himitsu") himitsu: String?,
            @Header("x-timetravel") timeTravel: String?
        ): Single<ContentResponse>

        @GET("/show_episodes/{show_content_id}")
        fun getShowEpisodes(
            @Header("x-api-key") apiKey: String,
            @Header("x-gallery-key") galleryKey: String,
            @Header("x-team-id") teamId: String,
            @Header("x-catalog-id") catalogId: String,
            @Path("show_content_id") showContentId: String,
            @Header("x-himitsu") himitsu: String?,
            @Header("x-timetravel") timeTravel: String?
        ): Single<ContentResponse>

        @GET("/contents/search")
        fun searchContents(
            @Header("x-api-key") apiKey: String,
            @Header("x-gallery-key") galleryKey: String,
            @Header("x-team-id") teamId: String,
            @Header("x-catalog-id") catalogId: String,
            @Header("x-himitsu") himitsu: String?,
            @Header("x-timetravel") timeTravel: String?,
            @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>
        ): Single<ContentResponse>
    }

    /**
     * Each lazy service builds its own Retrofit instance once, on the first call through it, and
     * reads its base URL from config at that moment.
     */
    private val configService by lazy {
        createRetrofitService(RetrofitConfigService::class.java, config.config.baseUrl)
    }

    private val catalogsService by lazy {
        createRetrofitService(RetrofitCatalogsService::class.java, config.catalogs.baseUrl)
    }

    private val contentService by lazy {
        createRetrofitService(RetrofitContentService::class.java, config.content.baseUrl)
    }

    /**
     * contentDataMapper is public and shared. The playlist and content-list mappers are both built
     * on it, and the showcase mapper is built on the playlist mapper, so a change to it reaches
     * every catalog and content response.
     */
    val contentDataMapper = CatalogsContentDataMapper(CatalogsDateTimeMapperImpl)
    private val playListDataMapper = CatalogsPlaylistDataMapper(contentDataMapper)
    private val showcaseDataMapper = CatalogsShowcaseDataMapper(playListDataMapper)
    private val contentListDataMapper = CatalogsContentListDataMapper(contentDataMapper)

    private val searchContentsMapper = CatalogsApiSearchContentsRequestMapper()
    private val queryContentsMapper = CatalogsApiQueryContentsRequestMapper()
    private val siteConfigMapper = SiteConfigMapper()

    /**
     * Retrofit tries converter factories in the order they were added: the scalars factory claims
     * String and primitive bodies first, and every other type falls through to Moshi. The RxJava2
     * adapter wraps each call in the Observable or Single that the interface declares.
     */
    private fun <T> createRetrofitService(clazz: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(clazz)
    }

    /**
     * Unlike the other config calls, this returns an Observable; with Retrofit's adapter it emits
     * the one parsed body and then completes.
     */
    fun getConfig(): Observable<CatalogsConfig> {
        return configService.getConfig(config.config.configUrl)
    }

    fun getLiveConfig(): Single<CatalogsTab> {
        return configService.getLiveConfig(config.config.liveUrl)
    }

    /**
     * linearBaseUrl is a format pattern filled in with epgId. For example, the pattern
     * linear/%s.json with epgId e1 gives linear/e1.json, and a pattern with no placeholder ignores
     * epgId.
     */
    fun getLinearConfig(epgId: String): Single<LinearConfig> {
        return configService.getLinearConfig(String.format(config.config.linearBaseUrl, epgId))
    }

    /**
     * Both preview helpers return null unless the flag is on and a preview is given. With both
     * true, x-himitsu carries the configured catalogs value, and x-timetravel carries the
     * preview's timeTravel, which is still left out if that value is null.
     */
    private fun getHimitsu(miraiPreview: MiraiPreview?): String? {
        return if (miraiPreviewEnabled && miraiPreview != null) config.catalogs.himitsu else null
    }

    private fun getTimeTravel(miraiPreview: MiraiPreview?): String? {
        return if (miraiPreviewEnabled && miraiPreview != null) miraiPreview.timeTravel else null
    }

    /**
     * Showcase and playlist requests take their keys and project id from the catalogs section of
     * config. The mapper runs inside the Single, so an exception it throws arrives as onError.
     */
    fun getShowcase(showcaseId: String, miraiPreview: MiraiPreview?): Single<CatalogsShowcaseData> {
        return catalogsService.getShowcase(
            apiKey = config.catalogs.apiKey,
            teamId = config.catalogs.teamId,
            catalogId = config.catalogs.catalogId,
            projectId = config.catalogs.projectId,
            showcaseId = showcaseId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview)
        ).map(showcaseDataMapper)
    }

    fun getPlaylist(
        playlistId: String,
        miraiPreview: MiraiPreview?
    ): Single<CatalogsPlaylistData> {
        return catalogsService.getPlaylist(
            apiKey = config.catalogs.apiKey,
            teamId = config.catalogs.teamId,
            catalogId = config.catalogs.catalogId,
            projectId = config.catalogs.projectId,
            playlistId = playlistId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview)
        ).map(playListDataMapper)
    }

    /**
     * Content, show-episode and search requests take their credentials from the content section
     * instead, and all convert through contentListDataMapper into one result type.
     */
    fun getContent(contentId: String, miraiPreview: MiraiPreview?): Single<CatalogsContentListData> {
        return contentService.getContent(
            apiKey = config.content.apiKey,
            galleryKey = config.content.galleryKey,
            teamId = config.content.teamId,
            catalogId = config.content.catalogId,
            contentId = contentId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview)
        ).map(contentListDataMapper)
    }

    fun getShowEpisodes(showContentId: String, miraiPreview: MiraiPreview?): Single<CatalogsContentListData> {
        return contentService.getShowEpisodes(
            apiKey = config.content.apiKey,
            galleryKey = config.content.galleryKey,
            teamId = config.content.teamId,
            catalogId = config.content.catalogId,
            showContentId = showContentId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview)
        ).map(contentListDataMapper)
    }

    fun searchContents(
        request: CatalogsSearchContentsRequest,
        miraiPreview: MiraiPreview?
    ): Single<CatalogsContentListData> {
        return contentService.searchContents(
            apiKey = config.content.apiKey,
            galleryKey = config.content.galleryKey,
            teamId = config.content.teamId,
            catalogId = config.content.catalogId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview),
            queryMap = searchContentsMapper.requestFrom(request)
        ).map(contentListDataMapper)
    }

    /**
     * Episode-list requests go to the same search endpoint as the overload above, with their query
     * map built by the same search mapper.
     */
    fun searchContents(
        request: CatalogsEpisodeListRequest,
        miraiPreview: MiraiPreview?
    ): Single<CatalogsContentListData> {
        return contentService.searchContents(
            apiKey = config.content.apiKey,
            galleryKey = config.content.galleryKey,
            teamId = config.content.teamId,
            catalogId = config.content.catalogId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview),
            queryMap = searchContentsMapper.requestFrom(request)
        ).map(contentListDataMapper)
    }

    /**
     * This also calls the /contents/search endpoint; it differs from searchContents only in using
     * queryContentsMapper to build the query parameters.
     */
    fun queryContents(
        request: CatalogsQueryContentsRequest,
        miraiPreview: MiraiPreview?
    ): Single<CatalogsContentListData> {
        return contentService.searchContents(
            apiKey = config.content.apiKey,
            galleryKey = config.content.galleryKey,
            teamId = config.content.teamId,
            catalogId = config.content.catalogId,
            timeTravel = getTimeTravel(miraiPreview),
            himitsu = getHimitsu(miraiPreview),
            queryMap = queryContentsMapper.requestFrom(request)
        ).map(contentListDataMapper)
    }

    /**
     * This fetches the same configUrl as getConfig, but parses the body as SiteApiConfig and then
     * maps it to the SiteConfig model.
     */
    fun getSiteConfig(): Single<SiteConfig> {
        return configService.getSiteConfig(config.config.configUrl)
            .map(siteConfigMapper::map)
    }

    companion object {

        private const val HEADER_API_KEY = "x-api-key"
        private const val HEADER_GALLERY_KEY = "x-gallery-key"
        private const val HEADER_TEAM_ID = "x-team-id"
        private const val HEADER_CATALOG_ID = "x-catalog-id"
        private const val HEADER_HIMITSU = "x-himitsu"
        private const val HEADER_TIMETRAVEL = "x-timetravel"
    }
}
