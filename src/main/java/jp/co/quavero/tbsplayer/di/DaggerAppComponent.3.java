package jp.co.quavero.tbsplayer.di;

import android.app.Application;
import android.content.Context;
import com.squareup.moshi.Moshi;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository;
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig;
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService;
import jp.co.quavero.tbsplayer.feature.app.TbsFreeApplication;
import jp.co.quavero.tbsplayer.feature.app.TbsFreeApplication_MembersInjector;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry point to the application graph. A component is obtained only through Factory. The
 * subcomponent factories below create per-fragment injectors that share this single
 * AppComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * Creates one component per call. Cached bindings are shared within that component, not across
   * separate create() calls.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application application) {
      // A null application fails here with a NullPointerException, before any provider is wired.
      Preconditions.checkNotNull(application);
      return new AppComponentImpl(application);
    }
  }

  /**
   * Holds only the parent component. Every subcomponent it creates resolves shared bindings
   * through that parent.
   */
  private static final class TbsMemberInfoFragmentSubcomponentFactory implements FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsMemberInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent create(
        TbsMemberInfoFragment instance) {
      // A null fragment is rejected here, when the subcomponent is created, not later during
      // injection.
      Preconditions.checkNotNull(instance);
      return new TbsMemberInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class TbsAuthFragmentSubcomponentFactory implements FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsAuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent create(
        TbsAuthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TbsAuthFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WebViewFragmentSubcomponentFactory implements FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent create(
        WebViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds every provider of the application graph. The fields are filled by the initialize
   * methods, and inject() reads them, so those methods must have run before inject().
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference that the anonymous providers and the nested subcomponent factories use to
     * reach this component's bindings.
     */
    private final AppComponentImpl appComponentImpl = this;

    Provider<Application> applicationProvider;

    Provider<Context> provideAppContextProvider;

    Provider<AppsFlyerRepository> provideAppsFlyerRepositoryProvider;

    Provider<FirebaseMessagingRepository> provideFirebaseMessagingRepositoryProvider;

    Provider<UserStatsApiConfig> provideUserStatsApiConfigProvider;

    /**
     * The two user-agent strings are unwrapped providers too. Each get() produces a fresh value.
     * They are read only when the header interceptor built from them is first created, and that
     * interceptor is cached.
     */
    Provider<String> provideDefaultUserAgentProvider;

    Provider<String> provideStreaksUserAgentProvider;

    Provider<PlaybackApiConfig> providePlaybackApiConfigProvider;

    Provider<Interceptor> provideHeaderInterceptorProvider;

    Provider<Interceptor> provideAuthHeaderInterceptorProvider;

    Provider<Interceptor> provideNoContentInterceptorProvider;

    Provider<Interceptor> provideLoggingInterceptorProvider;

    Provider<Interceptor> provideStethoInterceptorProvider;

    Provider<Interceptor> provideCurlInterceptorProvider;

    Provider<OkHttpClient> provideAuthHttpClientProvider;

    Provider<Moshi> provideMoshiProvider;

    Provider<UserStatsApiService> provideUserStatsApiServiceProvider;

    Provider<UserStatsService> provideUserStatsServiceProvider;

    Provider<FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory> questionnaireInputFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory> questionnaireEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory> optoutSettingFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory> tbsAuthFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory> tbsMemberInfoFragmentSubcomponentFactoryProvider;

    /**
     * Providers are built in dependency order. Each create() call captures the provider fields it
     * is given at that moment, so a field must be assigned before any later line passes it on. A
     * field still null at that point would stay null inside the dependent factory. This method
     * must therefore run before initialize3, and initialize3 before initialize4, because those
     * read fields assigned here.
     */
    private void initialize2(final Application application) {
      // These providers return a new subcomponent factory on every get(). Nothing is cached, but
      // each factory only holds the component, so the copies behave the same. They depend on no
      // other field, so their position in this method does not matter.
      this.informationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory get(
            ) {
          return new InformationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.questionnaireInputFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory get(
            ) {
          return new QuestionnaireInputFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.questionnaireEditFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory get(
            ) {
          return new QuestionnaireEditFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.optoutSettingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory get(
            ) {
          return new OptoutSettingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.webViewFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory get(
            ) {
          return new WebViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.tbsAuthFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory get(
            ) {
          return new TbsAuthFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.tbsMemberInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory get(
            ) {
          return new TbsMemberInfoFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // The application given to create() is wrapped as a fixed provider. Every binding that needs
      // a Context goes through it.
      this.applicationProvider = InstanceFactory.create(application);
      // This provider is not wrapped in DoubleCheck, so every get() calls the module method again
      // instead of returning a cached value.
      this.provideAppContextProvider = AppModule_ProvideAppContextFactory.create(applicationProvider);
      // DoubleCheck makes the wrapped factory run at most once and hands the same instance to
      // every later get(), even across threads. Bindings built through it act as one per
      // component.
      this.provideAppsFlyerRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAppsFlyerRepositoryFactory.create(provideAppContextProvider));
      // This takes the AppsFlyer provider, not an instance. The FirebaseMessaging repository may
      // be created before or after AppsFlyer, but it always receives the same cached AppsFlyer
      // repository.
      this.provideFirebaseMessagingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFirebaseMessagingRepositoryFactory.create(provideAppContextProvider, provideAppsFlyerRepositoryProvider));
      this.provideUserStatsApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideUserStatsApiConfigFactory.create());
      this.provideDefaultUserAgentProvider = DataModule_ProvideDefaultUserAgentFactory.create(provideAppContextProvider);
      this.provideStreaksUserAgentProvider = DataModule_ProvideStreaksUserAgentFactory.create(provideAppContextProvider);
      this.providePlaybackApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvidePlaybackApiConfigFactory.create());
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(DataModule_ProvideHeaderInterceptorFactory.create(provideDefaultUserAgentProvider, provideStreaksUserAgentProvider, providePlaybackApiConfigProvider));
      this.provideAuthHeaderInterceptorProvider = DoubleCheck.provider(DataModule_ProvideAuthHeaderInterceptorFactory.create());
      this.provideNoContentInterceptorProvider = DoubleCheck.provider(DataModule_ProvideNoContentInterceptorFactory.create());
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(DataModule_ProvideLoggingInterceptorFactory.create());
      this.provideStethoInterceptorProvider = DoubleCheck.provider(DataModule_ProvideStethoInterceptorFactory.create());
      this.provideCurlInterceptorProvider = DoubleCheck.provider(DataModule_ProvideCurlInterceptorFactory.create());
      // This client gets the auth header interceptor. provideHttpClientProvider, set up in
      // initialize3, gets the same interceptors except that one. The user-stats, favorites and
      // auth services are the ones handed this client.
      this.provideAuthHttpClientProvider = DoubleCheck.provider(DataModule_ProvideAuthHttpClientFactory.create(AppModule_ProvideDebuggableFactory.create(), provideHeaderInterceptorProvider, provideAuthHeaderInterceptorProvider, provideNoContentInterceptorProvider, provideLoggingInterceptorProvider, provideStethoInterceptorProvider, provideCurlInterceptorProvider));
      this.provideMoshiProvider = DoubleCheck.provider(DataModule_ProvideMoshiFactory.create());
      this.provideUserStatsApiServiceProvider = DoubleCheck.provider(DataModule_ProvideUserStatsApiServiceFactory.create(provideUserStatsApiConfigProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      this.provideUserStatsServiceProvider = DoubleCheck.provider(DataModule_ProvideUserStatsServiceFactory.create(provideAppContextProvider));
    }

    /**
     * Relies on providers assigned in initialize2, such as the user-stats API service, the auth
     * HTTP client, Moshi and the header interceptors. The scheduler provider is assigned first
     * because most repositories below take it.
     */
    private void initialize3(final Application application) {
      this.provideSchedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerProviderFactory.create());
      this.provideUserStatsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserStatsRepositoryFactory.create(provideUserStatsApiServiceProvider, provideUserStatsServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      this.providePreferencesHelper$app_productReleaseProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory.create(provideAppContextProvider));
      this.provideOptInPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideOptInPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      this.provideOptInAndroidServiceProvider = DoubleCheck.provider(DataModule_ProvideOptInAndroidServiceFactory.create(provideAppContextProvider, provideSchedulerProvider));
      this.provideOptInRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOptInRepositoryFactory.create(provideOptInPrefServiceProvider, provideOptInAndroidServiceProvider, provideSchedulerProvider));
      this.provideAuthApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideAuthApiConfigFactory.create());
      // Built from the same cached interceptor providers as the auth client, so both clients share
      // one instance of each interceptor they have in common.
      this.provideHttpClientProvider = DoubleCheck.provider(DataModule_ProvideHttpClientFactory.create(AppModule_ProvideDebuggableFactory.create(), provideHeaderInterceptorProvider, provideNoContentInterceptorProvider, provideLoggingInterceptorProvider, provideStethoInterceptorProvider, provideCurlInterceptorProvider));
      // The auth service takes both clients: the plain one and the one with the auth header
      // interceptor.
      this.provideAuthServiceProvider = DoubleCheck.provider(DataModule_ProvideAuthServiceFactory.create(provideAuthApiConfigProvider, provideHttpClientProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAuthRepositoryFactory.create(provideAuthServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      this.provideEnqueteApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideEnqueteApiConfigFactory.create());
      this.provideQuestionnaireApiServiceProvider = DoubleCheck.provider(DataModule_ProvideQuestionnaireApiServiceFactory.create(provideEnqueteApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideQuestionnairePrefServiceProvider = DoubleCheck.provider(DataModule_ProvideQuestionnairePrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      this.provideQuestionnaireRepositoryProvider = DoubleCheck.provider(DataModule_ProvideQuestionnaireRepositoryFactory.create(provideQuestionnaireApiServiceProvider, provideQuestionnairePrefServiceProvider, provideOptInRepositoryProvider, provideSchedulerProvider));
      // AuthDataStore depends on four repositories built earlier in this method. Moving this line
      // above any of them would capture a null provider.
      this.provideAuthDataStoreProvider = DoubleCheck.provider(DataModule_ProvideAuthDataStoreFactory.create(provideOptInRepositoryProvider, provideAuthRepositoryProvider, provideUserStatsRepositoryProvider, provideQuestionnaireRepositoryProvider, provideSchedulerProvider));
      this.provideCatalogsApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideCatalogsApiConfigFactory.create());
      this.provideCatalogsApiServiceProvider = DoubleCheck.provider(DataModule_ProvideCatalogsApiServiceFactory.create(provideCatalogsApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideCatalogsPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideCatalogsPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      this.provideCatalogsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCatalogsRepositoryFactory.create(provideCatalogsApiServiceProvider, provideCatalogsPrefServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      this.provideVrApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideVrApiConfigFactory.create(provideAppContextProvider));
      this.provideVrRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVrRepositoryFactory.create(provideVrApiConfigProvider, provideOptInRepositoryProvider, provideSchedulerProvider, providePreferencesHelper$app_productReleaseProvider));
      this.provideFirebaseAnalyticsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFirebaseAnalyticsRepositoryFactory.create(provideAppContextProvider));
      this.provideBiApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideBiApiConfigFactory.create());
      this.provideBiApiServiceProvider = DoubleCheck.provider(DataModule_ProvideBiApiServiceFactory.create(provideBiApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideBiPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideBiPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
    }

    /**
     * Relies on providers from initialize2 and initialize3: the HTTP clients, Moshi, the
     * scheduler, preferences, OptIn, Questionnaire and the VR repository.
     */
    private void initialize4(final Application application) {
      this.provideBiRepositoryProvider = DoubleCheck.provider(DataModule_ProvideBiRepositoryFactory.create(provideAppContextProvider, provideBiApiServiceProvider, provideBiPrefServiceProvider, provideMoshiProvider, provideOptInRepositoryProvider, provideQuestionnaireRepositoryProvider, provideSchedulerProvider));
      this.provideMaintenanceApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideMaintenanceApiConfigFactory.create());
      this.provideMaintenanceApiServiceProvider = DoubleCheck.provider(DataModule_ProvideMaintenanceApiServiceFactory.create(provideMaintenanceApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideMaintenanceRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMaintenanceRepositoryFactory.create(provideMaintenanceApiServiceProvider, provideSchedulerProvider, providePreferencesHelper$app_productReleaseProvider));
      this.provideInformationApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideInformationApiConfigFactory.create());
      this.provideInformationApiServiceProvider = DoubleCheck.provider(DataModule_ProvideInformationApiServiceFactory.create(provideInformationApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideInformationPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideInformationPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider));
      this.provideInformationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideInformationRepositoryFactory.create(provideInformationApiServiceProvider, provideInformationPrefServiceProvider, provideSchedulerProvider));
      this.provideCatalogFeatureConfigProvider = DoubleCheck.provider(ConfigModule_ProvideCatalogFeatureConfigFactory.create(provideAppContextProvider));
      this.provideFavoritesApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideFavoritesApiConfigFactory.create());
      this.provideFavoritesApiServiceProvider = DoubleCheck.provider(DataModule_ProvideFavoritesApiServiceFactory.create(provideFavoritesApiConfigProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      this.provideFavoritesRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFavoritesRepositoryFactory.create(provideFavoritesApiServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      this.provideUserQueryServiceProvider = DoubleCheck.provider(DataModule_ProvideUserQueryServiceFactory.create(provideAppContextProvider));
      this.provideUserQueryRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserQueryRepositoryFactory.create(provideUserQueryServiceProvider, provideSchedulerProvider));
      this.provideRankingApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideRankingApiConfigFactory.create());
      this.provideRankingApiServiceProvider = DoubleCheck.provider(DataModule_ProvideRankingApiServiceFactory.create(provideRankingApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideRankingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRankingRepositoryFactory.create(provideRankingApiServiceProvider, provideSchedulerProvider));
      this.providePlaybackApiServiceProvider = DoubleCheck.provider(DataModule_ProvidePlaybackApiServiceFactory.create(providePlaybackApiConfigProvider, provideHttpClientProvider));
      this.providePlaybackRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePlaybackRepositoryFactory.create(providePlaybackApiServiceProvider, providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider, provideSchedulerProvider));
      this.provideThumbnailDownloadServiceProvider = DoubleCheck.provider(DataModule_ProvideThumbnailDownloadServiceFactory.create(provideHttpClientProvider));
      this.provideThumbnailRepositoryProvider = DoubleCheck.provider(DataModule_ProvideThumbnailRepositoryFactory.create(provideThumbnailDownloadServiceProvider, provideSchedulerProvider));
      this.provideAdvertisingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAdvertisingRepositoryFactory.create(providePreferencesHelper$app_productReleaseProvider, provideQuestionnaireRepositoryProvider, provideVrRepositoryProvider, provideOptInRepositoryProvider, provideSchedulerProvider));
      this.provideSsaiApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideSsaiApiConfigFactory.create());
      this.providePlaybackFeatureConfigProvider = DoubleCheck.provider(ConfigModule_ProvidePlaybackFeatureConfigFactory.create());
      this.provideTBSAuthConfigProvider = DoubleCheck.provider(ConfigModule_ProvideTBSAuthConfigFactory.create());
    }

    @Override
    public void inject(TbsFreeApplication instance) {
      injectTbsFreeApplication(instance);
    }

    /**
     * Returns the same instance it was given, with its members set.
     */
    private TbsFreeApplication injectTbsFreeApplication(TbsFreeApplication instance) {
      // The Android injector is set first, so it is already on the instance when the bootstrap
      // values are set on the next line.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // Each get() here resolves a cached binding on first use, so injecting the application
      // builds a large part of the graph right away. AuthDataStore alone pulls in the OptIn, Auth,
      // UserStats and Questionnaire repositories, the scheduler, Moshi and both HTTP clients. The
      // debuggable flag is passed as a plain value from AppModule, not through a provider.
      TbsFreeApplication_MembersInjector.injectBootstrap(instance, AppModule.provideDebuggable(), provideAppsFlyerRepositoryProvider.get(), provideFirebaseMessagingRepositoryProvider.get(), provideUserStatsRepositoryProvider.get(), providePreferencesHelper$app_productReleaseProvider.get(), provideAuthDataStoreProvider.get());
      return instance;
    }
  }
}
