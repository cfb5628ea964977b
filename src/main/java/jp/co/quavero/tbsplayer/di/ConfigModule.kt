/*
 * Builds each backend config as a singleton by appending a fixed path to the one normalised base
 * URL. Values that are not URLs come from the constants declared here or from PlaybackFeatureDef
 * and TBSAuthDef. With a BASE_URL of "b" the getter yields "b/", so auth resolves to "b/auth/",
 * video to "b/video/" and the VR endpoints to "b/vr/pb", "b/vr/lv" and "b/vr/". The login config
 * derives its paths from a base with no trailing slash and takes its allowed domains from the
 * base's host.
 */
package jp.co.quavero.tbsplayer.di

import android.content.Context
import android.net.Uri
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.data.source.ad.config.AdApiConfig
import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig
import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig
import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig
import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig
import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig
import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig
import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig
import jp.co.quavero.tbsplayer.data.source.ssai.config.SsaiApiConfig
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthDef
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig
import jp.co.quavero.tbsplayer.data.source.video.config.VideoApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig
import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureConfig
import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureDef

/**
 * Builds every API config from the one base URL, [BuildConfig.BASE_URL] (Maven property
 * app.baseUrl). Each backend has its own path below it; Retrofit paths that start with "/" are
 * resolved against the host alone.
 */
@Module
object ConfigModule {

    /** The base URL, always ending in "/". */
    private val base: String
        get() = BuildConfig.BASE_URL.let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Plain concatenation adds no separator, so each path carries its own trailing "/" where a
     * directory is meant: url("ssai/v1") is "b/ssai/v1", while url("auth/") is "b/auth/".
     */
    private fun url(path: String) = base + path

    // The keys and ids the APIs take; the backend at the base URL decides what they mean.
    private const val API_KEY = "app-api-key"
    /**
     * API_KEY feeds the catalogs, content and playback configs. PROJECT_ID is shared by the
     * catalogs and playback configs, and TEAM_ID and CATALOG_ID by both catalog blocks.
     */
    private const val PROJECT_ID = "app"
    private const val TEAM_ID = "app"
    private const val CATALOG_ID = "app"
    private const val GALLERY_KEY = "app-gallery-key"
    /**
     * The three VR constants feed only the VR config: the account id goes to its pb block, and the
     * app id and site to its ad block.
     */
    private const val VR_ACCOUNT_ID = "app"
    private const val VR_APP_ID = "app"
    private const val VR_SITE = "app"
    /**
     * The policy key and account id go only to the video config.
     */
    private const val VIDEO_POLICY_KEY = "app-policy-key"
    private const val VIDEO_ACCOUNT_ID = "app"

    /**
     * Built with no arguments, so the base URL is not passed to it.
     */
    @Provides
    @Singleton
    fun provideAdApiConfig(): AdApiConfig = AdApiConfig()

    @Provides
    @Singleton
    fun provideAuthApiConfig(): AuthApiConfig = AuthApiConfig(url("auth/"))

    /**
     * Both BI endpoints get the same value, "b/bi/" for a base of "b".
     */
    @Provides
    @Singleton
    fun provideBiApiConfig(): BiApiConfig = BiApiConfig(
        identBaseUrl = url("bi/"),
        passengerBaseUrl = url("bi/")
    )

    @Provides
    @Singleton
    fun provideCatalogFeatureConfig(@Named("appContext") appContext: Context): CatalogFeatureConfig =
        CatalogFeatureConfig(pagerOffscreenPageLimit = 1)

    /**
     * The config, catalogs and content blocks all sit below "catalogs/". linearBaseUrl keeps a %s
     * format placeholder, so for a base of "b" the pattern is "b/catalogs/linear/%s.json".
     */
    @Provides
    @Singleton
    fun provideCatalogsApiConfig(): CatalogsApiConfig = CatalogsApiConfig(
        config = CatalogsApiConfig.Config(
            baseUrl = url("catalogs/"),
            configUrl = url("catalogs/config.json"),
            liveUrl = url("catalogs/live.json"),
            linearBaseUrl = url("catalogs/linear/%s.json")
        ),
        catalogs = CatalogsApiConfig.Catalogs(
            baseUrl = url("catalogs/"),
            apiKey = API_KEY,
            teamId = TEAM_ID,
            catalogId = CATALOG_ID,
            projectId = PROJECT_ID,
            himitsu = null
        ),
        content = CatalogsApiConfig.Content(
            baseUrl = url("catalogs/"),
            apiKey = API_KEY,
            galleryKey = GALLERY_KEY,
            teamId = TEAM_ID,
            catalogId = CATALOG_ID
        )
    )

    @Provides
    @Singleton
    fun provideEnqueteApiConfig(): EnqueteApiConfig = EnqueteApiConfig(url("enquete/"))

    @Provides
    @Singleton
    fun provideFavoritesApiConfig(): FavoritesApiConfig = FavoritesApiConfig(url("favorites/"))

    @Provides
    @Singleton
    fun provideInformationApiConfig(): InformationApiConfig = InformationApiConfig(
        baseUrl = url("information/"),
        newsUrl = url("information/news.json")
    )

    /**
     * For a base of "b", maintenanceUrl is "b/maintenance/android.json".
     */
    @Provides
    @Singleton
    fun provideMaintenanceApiConfig(): MaintenanceApiConfig = MaintenanceApiConfig(
        baseUrl = url("maintenance/"),
        maintenanceUrl = url("maintenance/android.json")
    )

    @Provides
    @Singleton
    fun providePlaybackApiConfig(): PlaybackApiConfig = PlaybackApiConfig(
        baseUrl = url("playback/"),
        apiKey = API_KEY,
        projectId = PROJECT_ID
    )

    /**
     * Both timeouts come from PlaybackFeatureDef constants, not from the base URL.
     */
    @Provides
    @Singleton
    fun providePlaybackFeatureConfig(): PlaybackFeatureConfig = PlaybackFeatureConfig(
        vastLoadTimeoutMillis = PlaybackFeatureDef.VAST_LOAD_TIMEOUT_MILLIS,
        mediaLoadTimeoutMillis = PlaybackFeatureDef.MEDIA_LOAD_TIMEOUT_MILLI
    )

    @Provides
    @Singleton
    fun provideRankingApiConfig(): RankingApiConfig = RankingApiConfig(
        baseUrl = url("ranking/"),
        rankingUrl = url("ranking/ranking.json")
    )

    @Provides
    @Singleton
    fun provideSsaiApiConfig(): SsaiApiConfig = SsaiApiConfig(url("ssai/v1"))

    /**
     * The login pages live below "tbsauth"; the base URL's host is the one domain the login
     * WebView may open.
     */
    @Provides
    @Singleton
    fun provideTBSAuthConfig(): TBSAuthConfig {
        // authBase has no trailing "/", so each derived URL adds its own: for base "b/" it is
        // "b/tbsauth", and the my-page entry becomes "b/tbsauth/mypage".
        val authBase = url("tbsauth")
        // If the base has no host, for example because it lacks a scheme, listOfNotNull turns the
        // null host into an empty whitelist.
        return TBSAuthConfig(
            baseUrl = authBase,
            idAuthPath = TBSAuthDef.ID_AUTH_PATH,
            memberInfoPath = TBSAuthDef.MEMBER_INFO_PATH,
            mailMagazineBaseUrl = "$authBase/mail/magazine/register",
            mypageUrls = listOf("$authBase/mypage"),
            mailMagazineRedirectUrl = "$authBase/mail/magazine/callback",
            whitelistDomains = listOfNotNull(Uri.parse(base).host),
            clientId = TBSAuthDef.CLIENT_ID
        )
    }

    @Provides
    @Singleton
    fun provideUserStatsApiConfig(): UserStatsApiConfig = UserStatsApiConfig(url("userstats/"))

    @Provides
    @Singleton
    fun provideVideoApiConfig(): VideoApiConfig = VideoApiConfig(
        baseUrl = url("video/"),
        policyKey = VIDEO_POLICY_KEY,
        accountId = VIDEO_ACCOUNT_ID
    )

    /**
     * The measurement app name is the app's package name.
     */
    @Provides
    @Singleton
    fun provideVrApiConfig(@Named("appContext") appContext: Context): VrApiConfig = VrApiConfig(
        pb = VrApiConfig.Pb(url = url("vr/pb"), appName = appContext.packageName, accountId = VR_ACCOUNT_ID),
        lv = VrApiConfig.Lv(url = url("vr/lv"), appName = appContext.packageName),
        ad = VrApiConfig.Ad(baseUrl = url("vr/"), appId = VR_APP_ID, site = VR_SITE)
    )
}
