/*
 * Builds, as a Dagger module, the app's network and data layer: it reads two User-Agent strings,
 * wraps them and the login token in OkHttp interceptors, and assembles two HTTP clients from those
 * interceptors. The unnamed client sets the User-Agent and turns 204 responses into errors, and
 * the client named authHttpClient also adds a bearer token; both add the logging, Stetho and curl
 * interceptors only when the debuggable flag is true. One shared Moshi instance and these clients
 * are passed to the API services, and services, preference helpers, contexts and other
 * repositories are combined into repositories. Apart from the two User-Agent strings, every
 * provider is @Singleton, so each object is built once per component and shared.
 */
package jp.co.quavero.tbsplayer.di

import android.content.Context
import android.webkit.WebView

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.moczul.ok2curl.CurlInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.net.CookieManager
import java.net.CookiePolicy

import javax.inject.Named
import javax.inject.Singleton

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.data.repository.AuthRepository
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository
import jp.co.quavero.tbsplayer.data.repository.InformationRepository
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.repository.RankingRepository
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository
import jp.co.quavero.tbsplayer.data.repository.UserQueryRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.data.repository.VideoRepository
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.data.repository.advertising.AdvertisingRepository
import jp.co.quavero.tbsplayer.data.source.ad.config.AdApiConfig
import jp.co.quavero.tbsplayer.data.source.ad.service.AdApiService
import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig
import jp.co.quavero.tbsplayer.data.source.auth.service.AuthApiService
import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig
import jp.co.quavero.tbsplayer.data.source.bi.service.BiApiService
import jp.co.quavero.tbsplayer.data.source.bi.service.BiPrefService
import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsApiService
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsPrefService
import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig
import jp.co.quavero.tbsplayer.data.source.favorites.service.FavoritesApiService
import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig
import jp.co.quavero.tbsplayer.data.source.information.service.InformationApiService
import jp.co.quavero.tbsplayer.data.source.information.service.InformationPrefService
import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig
import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInAndroidService
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInPrefService
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig
import jp.co.quavero.tbsplayer.data.source.playback.service.PlaybackApiService
import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiService
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnairePrefService
import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig
import jp.co.quavero.tbsplayer.data.source.ranking.service.RankingApiService
import jp.co.quavero.tbsplayer.data.source.thumbnail.service.ThumbnailDownloadService
import jp.co.quavero.tbsplayer.data.source.userquery.service.UserQueryService
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService
import jp.co.quavero.tbsplayer.data.source.video.config.VideoApiConfig
import jp.co.quavero.tbsplayer.data.source.video.service.VideoApiService
import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.service.VrApiAdService
import jp.co.quavero.tbsplayer.lib.moshi.IntToBoolean
import jp.co.quavero.tbsplayer.lib.moshi.SingleToArray
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFContentNotExistError
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import jp.melrovio.streaksplayer.player.PlayerParams
import jp.melrovio.streaksplayer.player.STRPlayBackController

import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

/**
 * Plain object module, so Dagger calls its provider functions statically; Dagger orders
 * construction by each provider's parameters, not by the order of the functions here.
 */
@Module
object DataModule {

    // 初期UA取得
    @Provides
    @Named("defaultUserAgent")
    fun provideDefaultUserAgent(
        @Named("appContext")
        appContext: Context,
    ): String? {
        // Creating a WebView can throw, for example when the device has no usable WebView. Any
        // Exception is logged and null is returned, and the header interceptor then leaves the
        // request's existing User-Agent in place.
        return try {
            // Not scoped, so every injection point re-runs this and creates a throwaway WebView.
            // The singleton header interceptor only asks for it once and keeps the string it gets.
            WebView(appContext).settings.userAgentString
        } catch (e: Exception) {
            Timber.w(e, "Failed to get user agent:")
            null
        }
    }

    // プレイヤーのUA取得
    @Provides
    @Named("streaksUserAgent")
    fun provideStreaksUserAgent(
        @Named("appContext")
        appContext: Context,
    ): String? {
        // A playback controller and player are built here only to read the player's User-Agent.
        // They are released at once, so nothing outlives this call. This provider is also unscoped
        // and has no try/catch, so any exception from the player library is thrown into the
        // injection that requested the string.
        val playbackController = STRPlayBackController.Builder(appContext).build()
        playbackController.createPlayer(PlayerParams())
        val streaksUserAgent = playbackController.userAgent
        playbackController.release()
        return streaksUserAgent
    }

    // httpヘッダーに共通の項目をつける
    @Provides
    @Named("headerInterceptor")
    @Singleton
    fun provideHeaderInterceptor(
        @Named("defaultUserAgent")
        defaultUserAgent: String?,
        @Named("streaksUserAgent")
        streaksUserAgent: String?,
        playbackApiConfig: PlaybackApiConfig,
    ): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            val userAgent =
                if (request.url.toString().startsWith(playbackApiConfig.baseUrl, ignoreCase = true)) {
                    streaksUserAgent ?: defaultUserAgent
                } else {
                    defaultUserAgent
                }
            // header() replaces any User-Agent already on the request. If the chosen value is
            // null, the original request is sent unchanged.
            userAgent?.let {
                val newReq = request.newBuilder()
                    .header("User-Agent", it)
                    .build()
                chain.proceed(newReq)
            } ?: chain.proceed(request)
        }
    }

    // authorizationヘッダーを付与する
    // 一部のapiのみに必要
    @Provides
    @Named("authHeaderInterceptor")
    @Singleton
    fun provideAuthHeaderInterceptor(): Interceptor {
        // Login state and token are read on every request, not when the interceptor is built, so a
        // later login or logout applies to the next call on the same client.
        return Interceptor { chain ->
            val req = chain.request().newBuilder().apply {
                // The header is added only when isLoggedIn() is true and authToken is non-null;
                // otherwise the request goes out without Authorization. addHeader appends instead
                // of replacing, so a request that already has an Authorization header ends up with
                // two.
                if (isLoggedIn()) {
                    val token = LoginHelper.authToken
                    token?.let {
                        addHeader("Authorization", "Bearer $it")
                    }
                }
            }.build()
            chain.proceed(req)
        }
    }

    // 204だったときに処理を止める
    @Provides
    @Named("noContentInterceptor")
    @Singleton
    fun provideNoContentInterceptor(): Interceptor {
        // Lets the call run first and then checks the status. A 204 never reaches the caller as a
        // Response; instead TFContentNotExistError is thrown out of the OkHttp call, so callers
        // must handle that error type for "no content".
        return Interceptor { chain ->
            val res = chain.proceed(chain.request())
            if (res.code == 204) {
                throw TFContentNotExistError()
            }
            res
        }
    }

    // HTTPロギングのためのインターセプター
    @Provides
    @Named("loggingInterceptor")
    @Singleton
    fun provideLoggingInterceptor(): Interceptor {
        // BODY logs request and response lines, headers and bodies. This is only active because
        // the client adds it when debuggable is true.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    // HTTPロギングのためのインターセプター. Okhttpを利用したcurlコマンドを作成する。
    @Provides
    @Named("curlInterceptor")
    @Singleton
    fun provideCurlInterceptor(): Interceptor {
        // Each request is turned into a curl command line and written to Timber at debug level.
        return CurlInterceptor {message ->
            Timber.d("Ok2Curl: $message") }
    }

    // Stethoのインスペクター
    @Provides
    @Named("stethoInterceptor")
    @Singleton
    fun provideStethoInterceptor(): Interceptor {
        // Only attached to clients when debuggable is true, like the logging and curl
        // interceptors.
        return StethoInterceptor()
    }

    /**
     * Default client used by most API services. It gets a new CookieManager, so its cookies are
     * not shared with authHttpClient. ACCEPT_ALL stores cookies from any host. All interceptors
     * are network interceptors, so they run after OkHttp's own default headers have been set, and
     * the header interceptor's User-Agent overrides them.
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        @Named("debuggable")
        debuggable: Boolean,
        @Named("headerInterceptor")
        headerInterceptor: Interceptor,
        @Named("noContentInterceptor")
        noContentInterceptor: Interceptor,
        @Named("loggingInterceptor")
        loggingInterceptor: Interceptor,
        @Named("stethoInterceptor")
        stethoInterceptor: Interceptor,
        @Named("curlInterceptor")
        curlInterceptor: Interceptor,
    ): OkHttpClient {

        val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

        return OkHttpClient.Builder().apply {
            cookieJar(JavaNetCookieJar(cookieManager))
            // Network interceptors run in the order they are added for requests, and in reverse
            // for responses. So a 204 passes through the inner logging, Stetho and curl
            // interceptors first, and is logged, before the no-content interceptor throws.
            addNetworkInterceptor(headerInterceptor)
            addNetworkInterceptor(noContentInterceptor)
            if (debuggable) {
                addNetworkInterceptor(loggingInterceptor)
                addNetworkInterceptor(stethoInterceptor)
                addNetworkInterceptor(curlInterceptor)
            }
        }.build()
    }

    /**
     * Same setup as the default client, with the Authorization interceptor added. It has its own
     * CookieManager, so cookies set through one client are not seen by the other.
     */
    @Provides
    @Named("authHttpClient")
    @Singleton
    fun provideAuthHttpClient(
        @Named("debuggable")
        debuggable: Boolean,
        @Named("headerInterceptor")
        headerInterceptor: Interceptor,
        @Named("authHeaderInterceptor")
        authHeaderInterceptor: Interceptor,
        @Named("noContentInterceptor")
        noContentInterceptor: Interceptor,
        @Named("loggingInterceptor")
        loggingInterceptor: Interceptor,
        @Named("stethoInterceptor")
        stethoInterceptor: Interceptor,
        @Named("curlInterceptor")
        curlInterceptor: Interceptor,
    ): OkHttpClient {

        val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

        return OkHttpClient.Builder().apply {
            cookieJar(JavaNetCookieJar(cookieManager))
            addNetworkInterceptor(headerInterceptor)
            // Placed after the header interceptor and before the no-content interceptor. The debug
            // interceptors are added later still, so they see the request with both User-Agent and
            // Authorization already applied.
            addNetworkInterceptor(authHeaderInterceptor)
            addNetworkInterceptor(noContentInterceptor)
            if (debuggable) {
                addNetworkInterceptor(loggingInterceptor)
                addNetworkInterceptor(stethoInterceptor)
                addNetworkInterceptor(curlInterceptor)
            }
        }.build()
    }

    /**
     * Moshi asks the added factories in the order they were added, before its built-in adapters.
     * One instance is shared by every service and repository that asks for Moshi.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(SingleToArray.Adapter.FACTORY)
        .add(IntToBoolean.Adapter.newInstance())
        .build()

    /**
     * Ad requests use the default client, so they get the User-Agent and 204 handling but never an
     * Authorization header.
     */
    @Provides
    @Singleton
    fun provideAdApiService(
        config: AdApiConfig,
        httpClient: OkHttpClient,
    ): AdApiService = AdApiService(config, httpClient)

    /**
     * Video requests go through the default client. A 204 from this API therefore shows up as
     * TFContentNotExistError.
     */
    @Provides
    @Singleton
    fun provideVideoApiService(
        config: VideoApiConfig,
        httpClient: OkHttpClient,
    ): VideoApiService = VideoApiService(config, httpClient)

    /**
     * Repositories in this module take the SchedulerProvider alongside their service. Callers
     * never build them directly; they get the singleton from the component.
     */
    @Provides
    @Singleton
    fun provideVideoRepository(
        moshi: Moshi,
        apiService: VideoApiService,
        schedulerProvider: SchedulerProvider,
    ): VideoRepository =
        VideoRepository(moshi, apiService, schedulerProvider)

    /**
     * Requests under PlaybackApiConfig.baseUrl are the ones the header interceptor sends with the
     * player's User-Agent.
     */
    @Provides
    @Singleton
    fun providePlaybackApiService(
        config: PlaybackApiConfig,
        httpClient: OkHttpClient,
    ): PlaybackApiService = PlaybackApiService(config, httpClient)

    /**
     * The same PlaybackApiConfig instance that this service uses is also what the header
     * interceptor matches URLs against.
     */
    @Provides
    @Singleton
    fun providePlaybackRepository(
        apiService: PlaybackApiService,
        preferences: PreferencesHelper,
        moshi: Moshi,
        schedulerProvider: SchedulerProvider,
    ): PlaybackRepository = PlaybackRepository(apiService, preferences, moshi, schedulerProvider)

    /**
     * The only service given both clients. The unnamed parameter resolves to the default client
     * and the named one to the client that adds Authorization.
     */
    @Provides
    @Singleton
    fun provideAuthService(
        config: AuthApiConfig,
        httpClient: OkHttpClient,
        @Named("authHttpClient")
        authHttpClient: OkHttpClient,
        moshi: Moshi,
    ): AuthApiService =
        AuthApiService(config, httpClient, authHttpClient, moshi)

    @Provides
    @Singleton
    fun provideAuthRepository(
        apiService: AuthApiService,
        moshi: Moshi,
        schedulerProvider: SchedulerProvider,
    ): AuthRepository =
        AuthRepository(apiService, moshi, schedulerProvider)

    /**
     * User statistics calls go only through authHttpClient, so they carry the bearer token
     * whenever the user is logged in.
     */
    @Provides
    @Singleton
    fun provideUserStatsApiService(
        config: UserStatsApiConfig,
        @Named("authHttpClient")
        authHttpClient: OkHttpClient,
        moshi: Moshi,
    ): UserStatsApiService =
        UserStatsApiService(config, authHttpClient,moshi)

    /**
     * Built from the application context only; UserStatsRepository uses it as the local store next
     * to the API service.
     */
    @Provides
    @Singleton
    fun provideUserStatsService(
        @Named("appContext")
        appContext: Context,
    ): UserStatsService =
        UserStatsService(appContext)

    /**
     * Combines the remote service and the local service built above; Dagger supplies both
     * singletons.
     */
    @Provides
    @Singleton
    fun provideUserStatsRepository(
        apiService: UserStatsApiService,
        dbService: UserStatsService,
        moshi: Moshi,
        schedulerProvider: SchedulerProvider
    ): UserStatsRepository =
        UserStatsRepository(apiService, dbService, moshi, schedulerProvider)

    /**
     * Favorites calls use authHttpClient, so they carry the bearer token only while isLoggedIn()
     * holds and a token exists.
     */
    @Provides
    @Singleton
    fun provideFavoritesApiService(
        config: FavoritesApiConfig,
        @Named("authHttpClient")
        authHttpClient: OkHttpClient,
        moshi: Moshi,
    ): FavoritesApiService =
        FavoritesApiService(config, authHttpClient,moshi)

    @Provides
    @Singleton
    fun provideFavoritesRepository(
        apiService: FavoritesApiService,
        moshi: Moshi,
        schedulerProvider: SchedulerProvider,
    ): FavoritesRepository =
        FavoritesRepository(apiService, moshi, schedulerProvider)

    /**
     * Thumbnails are fetched with the default client, so they pass through the same interceptors,
     * including the 204 check and the debug interceptors.
     */
    @Provides
    @Singleton
    fun provideThumbnailDownloadService(
        okHttpClient: OkHttpClient,
    ): ThumbnailDownloadService =
        ThumbnailDownloadService(okHttpClient)

    @Provides
    @Singleton
    fun provideThumbnailRepository(
        service: ThumbnailDownloadService,
        schedulerProvider: SchedulerProvider,
    ): ThumbnailRepository =
        ThumbnailRepository(service, schedulerProvider)

    /**
     * Depends on three other repositories. Dagger builds OptInRepository first because both
     * QuestionnaireRepository and VrRepository also need it, and all of them receive the same
     * instance.
     */
    @Provides
    @Singleton
    fun provideAdvertisingRepository(
        preferencesHelper: PreferencesHelper,
        questionnaireRepository: QuestionnaireRepository,
        vrRepository: VrRepository,
        optInRepository: OptInRepository,
        schedulerProvider: SchedulerProvider,
    ): AdvertisingRepository = AdvertisingRepository(
        preferencesHelper,
        questionnaireRepository,
        vrRepository,
        optInRepository,
        schedulerProvider,
    )

    /**
     * The last constructor argument is fixed to true for every injection.
     */
    @Provides
    @Singleton
    fun provideCatalogsApiService(
        config: CatalogsApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): CatalogsApiService =
        CatalogsApiService(config, httpClient, moshi, true)

    /**
     * Catalog preferences are stored through PreferencesHelper with the shared Moshi for
     * (de)serialisation.
     */
    @Provides
    @Singleton
    fun provideCatalogsPrefService(
        preferences: PreferencesHelper,
        moshi: Moshi,
    ): CatalogsPrefService =
        CatalogsPrefService(preferences, moshi)

    @Provides
    @Singleton
    fun provideCatalogsRepository(
        apiService: CatalogsApiService,
        prefService: CatalogsPrefService,
        moshi: Moshi,
        schedulerProvider: SchedulerProvider,
    ): CatalogsRepository =
        CatalogsRepository(apiService, prefService, moshi, schedulerProvider)

    @Provides
    @Singleton
    fun provideOptInPrefService(
        preferences: PreferencesHelper,
        moshi: Moshi,
    ): OptInPrefService =
        OptInPrefService(preferences, moshi)

    /**
     * Receives the application context and the scheduler provider directly; OptInRepository is its
     * only consumer in this module.
     */
    @Provides
    @Singleton
    fun provideOptInAndroidService(
        @Named("appContext")
        appContext: Context,
        schedulerProvider: SchedulerProvider,
    ): OptInAndroidService =
        OptInAndroidService(appContext, schedulerProvider)

    /**
     * The constructor takes the Android service first and the preference service second, which is
     * the reverse of this function's parameter order.
     */
    @Provides
    @Singleton
    fun provideOptInRepository(
        prefService: OptInPrefService,
        androidService: OptInAndroidService,
        schedulerProvider: SchedulerProvider,
    ): OptInRepository =
        OptInRepository(androidService, prefService, schedulerProvider)

    /**
     * Built from EnqueteApiConfig, the questionnaire API config, and uses the default client.
     */
    @Provides
    @Singleton
    fun provideQuestionnaireApiService(
        enqueteApiConfig: EnqueteApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): QuestionnaireApiService =
        QuestionnaireApiService(enqueteApiConfig, httpClient, moshi)

    @Provides
    @Singleton
    fun provideQuestionnairePrefService(
        preferences: PreferencesHelper,
        moshi: Moshi,
    ): QuestionnairePrefService =
        QuestionnairePrefService(preferences, moshi)

    /**
     * Shares the single OptInRepository with the advertising, VR, BI and auth consumers.
     */
    @Provides
    @Singleton
    fun provideQuestionnaireRepository(
        apiService: QuestionnaireApiService,
        prefService: QuestionnairePrefService,
        optInRepository: OptInRepository,
        schedulerProvider: SchedulerProvider,
    ): QuestionnaireRepository =
        QuestionnaireRepository(apiService, prefService, optInRepository, schedulerProvider)

    /**
     * This service is provided, but nothing in this module consumes it. VrRepository below takes
     * the VR config directly.
     */
    @Provides
    @Singleton
    fun provideVrApiAdService(
        config: VrApiConfig,
        httpClient: OkHttpClient,
        schedulerProvider: SchedulerProvider,
    ): VrApiAdService = VrApiAdService(config, httpClient, schedulerProvider)

    /**
     * Built from VrApiConfig, OptInRepository, the scheduler provider and preferences rather than
     * from VrApiAdService.
     */
    @Provides
    @Singleton
    fun provideVrRepository(
        apiConfig: VrApiConfig,
        optInRepository: OptInRepository,
        schedulerProvider: SchedulerProvider,
        preferences: PreferencesHelper,
    ): VrRepository = VrRepository(apiConfig, optInRepository, schedulerProvider, preferences)

    @Provides
    @Singleton
    fun provideBiApiService(
        config: BiApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): BiApiService = BiApiService(config, httpClient, moshi)

    @Provides
    @Singleton
    fun provideBiPrefService(
        preferences: PreferencesHelper,
        moshi: Moshi,
    ): BiPrefService = BiPrefService(preferences, moshi)

    /**
     * Needs the application context, its API and preference services, Moshi, and both the opt-in
     * and questionnaire repositories. All of these are singletons, so BI shares state with the
     * other consumers of those repositories.
     */
    @Provides
    @Singleton
    fun provideBiRepository(
        @Named("appContext")
        appContext: Context,
        apiService: BiApiService,
        prefService: BiPrefService,
        moshi: Moshi,
        optInRepository: OptInRepository,
        questionnaireRepository: QuestionnaireRepository,
        schedulerProvider: SchedulerProvider,
    ): BiRepository =
        BiRepository(
            appContext,
            apiService,
            prefService,
            moshi,
            optInRepository,
            questionnaireRepository,
            schedulerProvider
        )

    @Provides
    @Singleton
    fun provideInformationApiService(
        config: InformationApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): InformationApiService =
        InformationApiService(config, httpClient,moshi)

    /**
     * The only preference service here built without Moshi.
     */
    @Provides
    @Singleton
    fun provideInformationPrefService(
        preference: PreferencesHelper,
    ): InformationPrefService =
        InformationPrefService(preference)

    @Provides
    @Singleton
    fun provideInformationRepository(
        apiService: InformationApiService,
        prefService: InformationPrefService,
        schedulerProvider: SchedulerProvider,
    ): InformationRepository =
        InformationRepository(apiService, prefService, schedulerProvider)

    /**
     * Ranking uses the default client and has no preference service; its repository takes only the
     * API service and scheduler provider.
     */
    @Provides
    @Singleton
    fun provideRankingApiService(
        config: RankingApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): RankingApiService =
        RankingApiService(config, httpClient, moshi)

    @Provides
    @Singleton
    fun provideRankingRepository(
        apiService: RankingApiService,
        schedulerProvider: SchedulerProvider,
    ): RankingRepository =
        RankingRepository(apiService, schedulerProvider)

    @Provides
    @Singleton
    fun provideMaintenanceApiService(
        config: MaintenanceApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi,
    ): MaintenanceApiService = MaintenanceApiService(config, httpClient, moshi)

    /**
     * Given PreferencesHelper in addition to its API service.
     */
    @Provides
    @Singleton
    fun provideMaintenanceRepository(
        apiService: MaintenanceApiService,
        schedulerProvider: SchedulerProvider,
        preferences: PreferencesHelper,
    ): MaintenanceRepository =
        MaintenanceRepository(apiService, schedulerProvider, preferences)

    /**
     * Like UserStatsService, it is built from the application context only and used as the local
     * store for its repository.
     */
    @Provides
    @Singleton
    fun provideUserQueryService(
        @Named("appContext")
        appContext: Context,
    ): UserQueryService =
        UserQueryService(appContext)

    @Provides
    @Singleton
    fun provideUserQueryRepository(
        dbService: UserQueryService,
        schedulerProvider: SchedulerProvider,
    ): UserQueryRepository =
        UserQueryRepository(dbService, schedulerProvider)

    @Provides
    @Singleton
    fun provideFirebaseAnalyticsRepository(
        @Named("appContext")
        appContext: Context,
    ): FirebaseAnalyticsRepository =
        FirebaseAnalyticsRepository(appContext)

    /**
     * Requires AppsFlyerRepository, so Dagger builds that one first even though its provider is
     * declared below.
     */
    @Provides
    @Singleton
    fun provideFirebaseMessagingRepository(
        @Named("appContext")
        appContext: Context,
        appsFlyerRepository: AppsFlyerRepository,
    ): FirebaseMessagingRepository =
        FirebaseMessagingRepository(appContext, appsFlyerRepository)

    @Provides
    @Singleton
    fun provideAppsFlyerRepository(
        @Named("appContext")
        appContext: Context,
    ): AppsFlyerRepository =
        AppsFlyerRepository(appContext)

    /**
     * Combines opt-in, auth, user stats and questionnaire repositories. Each one is the same
     * singleton that the rest of this module uses.
     */
    @Provides
    @Singleton
    fun provideAuthDataStore(
        optInRepository: OptInRepository,
        authRepository: AuthRepository,
        userStatsRepository: UserStatsRepository,
        questionnaireRepository: QuestionnaireRepository,
        schedulerProvider: SchedulerProvider,
    ): AuthDataStore = AuthDataStore(optInRepository, authRepository, userStatsRepository, questionnaireRepository, schedulerProvider)
}
