package jp.co.quavero.tbsplayer.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel;
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel;
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel;
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.host.MainActivity;
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel;
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.host.MainActivity_MembersInjector;
import jp.co.quavero.tbsplayer.feature.information.InformationFragment;
import jp.co.quavero.tbsplayer.feature.main.MainFragment;
import jp.co.quavero.tbsplayer.feature.main.MainFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.splash.SplashViewModel;
import jp.co.quavero.tbsplayer.feature.splash.SplashViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment_MembersInjector;
import jp.co.quavero.tbsplayer.lib.di.ViewModelFactory;

/**
 * Entry point for the app-wide object graph. The only way in is the nested Factory, which builds
 * one AppComponentImpl per Application. Each screen gets its own subcomponent, created per
 * injected instance and tied to that root.
 */
public final class DaggerAppComponent {

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application application) {
      // A null Application fails here with a NullPointerException, before any provider is wired.
      // Otherwise it would surface later at the first lookup that needs it.
      Preconditions.checkNotNull(application);
      return new AppComponentImpl(application);
    }
  }

  /**
   * Each fragment factory below keeps only the root component. It builds a new subcomponent for
   * every fragment instance passed in. All of them reject a null fragment with a
   * NullPointerException.
   */
  private static final class WebViewFragmentSubcomponentFactory
      implements FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent create(WebViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class OptoutSettingFragmentSubcomponentFactory
      implements FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OptoutSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent create(OptoutSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OptoutSettingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class QuestionnaireEditFragmentSubcomponentFactory
      implements FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private QuestionnaireEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent create(QuestionnaireEditFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuestionnaireEditFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class QuestionnaireInputFragmentSubcomponentFactory
      implements FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private QuestionnaireInputFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent create(QuestionnaireInputFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuestionnaireInputFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class TbsAuthFragmentSubcomponentFactory
      implements FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsAuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent create(TbsAuthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TbsAuthFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class TbsMemberInfoFragmentSubcomponentFactory
      implements FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsMemberInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent create(TbsMemberInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TbsMemberInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class InformationFragmentSubcomponentFactory
      implements FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InformationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent create(InformationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InformationFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AppSettingFragmentSubcomponentFactory
      implements FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AppSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent create(AppSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AppSettingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class OtherFragmentSubcomponentFactory
      implements FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OtherFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent create(OtherFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OtherFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Gives the Glide module its HTTP client from the root graph. The module instance passed to the
   * constructor is not kept. Only inject() touches the instance.
   */
  private static final class MyAppGlideModuleSubcomponentImpl implements GlideModule_Bind.MyAppGlideModuleSubcomponent {
    private final MyAppGlideModuleSubcomponentImpl myAppGlideModuleSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    MyAppGlideModuleSubcomponentImpl(AppComponentImpl appComponentImpl, MyAppGlideModule instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MyAppGlideModule instance) {
      injectMyAppGlideModule(instance);
    }

    private MyAppGlideModule injectMyAppGlideModule(MyAppGlideModule instance) {
      // The client is fetched from the root provider at injection time, not when this subcomponent
      // is built.
      MyAppGlideModule_MembersInjector.injectClient(instance, appComponentImpl.provideHttpClientProvider.get());
      return instance;
    }
  }

  /**
   * Scopes the activity's view model wiring. It builds a single-entry view model factory that
   * knows only MainActivityViewModel.
   */
  private static final class MainActivitySubcomponentImpl implements FragmentModule_MainActivityInjector.MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<MainActivityViewModel> mainActivityViewModelProvider;

    MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      // Must run in the constructor. mapOfClassOfAndProviderOfViewModel() reads the provider
      // field, and ImmutableMap.of rejects a null value with a NullPointerException.
      initialize(instanceParam);
    }

    /**
     * The raw javax.inject.Provider cast lets a typed provider sit under Provider<ViewModel>.
     * Nothing checks that the key class matches the provider's type, so a mismatched pair would
     * still compile. Adding a second entry with the same key makes ImmutableMap.of throw
     * IllegalArgumentException.
     */
    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainActivityViewModel.class, ((javax.inject.Provider) mainActivityViewModelProvider));
    }

    /**
     * Builds a fresh map and factory on every call. Two injections therefore never share a
     * ViewModelFactory instance.
     */
    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity instanceParam) {
      // Only providers are passed, so no repository or scheduler is resolved here. They are looked
      // up when the view model provider is asked for an instance. All eight come from the root
      // component, so those fields must already be set when this subcomponent is built.
      this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideVrRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideAppsFlyerRepositoryProvider, appComponentImpl.provideAuthDataStoreProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Activity-level injector first, then the view model factory. Both are plain field
      // assignments on the instance.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Same pattern as the activity subcomponent, keyed on SplashViewModel only.
   */
  private static final class SplashFragmentSubcomponentImpl implements FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent {
    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<SplashViewModel> splashViewModelProvider;

    SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(SplashViewModel.class, ((javax.inject.Provider) splashViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragment instanceParam) {
      // Nine root providers, passed in the parameter order of SplashViewModel_Factory.create.
      // Swapping two of the same type would compile silently.
      this.splashViewModelProvider = SplashViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideBiRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideAppsFlyerRepositoryProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider);
    }

    @Override
    public void inject(SplashFragment instance) {
      injectSplashFragment(instance);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      SplashFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Main fragment scope. Its view model factory serves NotificationViewModel only.
   */
  private static final class MainFragmentSubcomponentImpl implements FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent {
    private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<NotificationViewModel> notificationViewModelProvider;

    MainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(NotificationViewModel.class, ((javax.inject.Provider) notificationViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainFragment instanceParam) {
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(appComponentImpl.provideInformationRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(MainFragment instance) {
      injectMainFragment(instance);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MainFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // Unlike the view model's dependencies, the analytics repository is resolved eagerly with
      // get() during injection.
      MainFragment_MembersInjector.injectFaRepository(instance, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Serves three view models from one map. All three share the root catalogs repository provider.
   */
  private static final class CatalogHomeFragmentSubcomponentImpl implements FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent {
    private final CatalogHomeFragmentSubcomponentImpl catalogHomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogHomeViewModel> catalogHomeViewModelProvider;

    Provider<AppLinkViewModel> appLinkViewModelProvider;

    Provider<MiraiPreviewViewModel> miraiPreviewViewModelProvider;

    CatalogHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CatalogHomeFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Three key and provider pairs in one ImmutableMap.of call. Each key must be distinct, or
      // map construction throws IllegalArgumentException when the factory is built.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogHomeViewModel.class, ((javax.inject.Provider) catalogHomeViewModelProvider), AppLinkViewModel.class, ((javax.inject.Provider) appLinkViewModelProvider), MiraiPreviewViewModel.class, ((javax.inject.Provider) miraiPreviewViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogHomeFragment instanceParam) {
      // Only the home view model also takes the scheduler and preferences helper. The app-link and
      // preview view models get just the catalogs repository.
      this.catalogHomeViewModelProvider = CatalogHomeViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider);
      this.appLinkViewModelProvider = AppLinkViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider);
      this.miraiPreviewViewModelProvider = MiraiPreviewViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider);
    }

    @Override
    public void inject(CatalogHomeFragment instance) {
      injectCatalogHomeFragment(instance);
    }

    private CatalogHomeFragment injectCatalogHomeFragment(CatalogHomeFragment instance) {
      // Fields declared on the pager fragment type are set before the home fragment's own view
      // model factory.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Config and the AppsFlyer repository are resolved with get() at injection time and written
      // straight into the fragment.
      CatalogPagerFragment_MembersInjector.injectConfig(instance, appComponentImpl.provideCatalogFeatureConfigProvider.get());
      CatalogPagerFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      CatalogHomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Mirrors the home fragment subcomponent with a single CatalogCalendarViewModel entry. It also
   * fills in the same pager-level fields.
   */
  private static final class CatalogCalendarFragmentSubcomponentImpl implements FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent {
    private final CatalogCalendarFragmentSubcomponentImpl catalogCalendarFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogCalendarViewModel> catalogCalendarViewModelProvider;

    CatalogCalendarFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CatalogCalendarFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogCalendarViewModel.class, ((javax.inject.Provider) catalogCalendarViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogCalendarFragment instanceParam) {
      // Needs only the catalogs repository and scheduler providers. Nothing is resolved until the
      // view model is requested.
      this.catalogCalendarViewModelProvider = CatalogCalendarViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogCalendarFragment instance) {
      injectCatalogCalendarFragment(instance);
    }

    private CatalogCalendarFragment injectCatalogCalendarFragment(CatalogCalendarFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogPagerFragment_MembersInjector.injectConfig(instance, appComponentImpl.provideCatalogFeatureConfigProvider.get());
      CatalogPagerFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      CatalogCalendarFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Has no view model map. The web view fragment receives only the dispatching injector and the
   * opt-in repository.
   */
  private static final class WebViewFragmentSubcomponentImpl implements FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent {
    private final WebViewFragmentSubcomponentImpl webViewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, WebViewFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(WebViewFragment instance) {
      injectWebViewFragment(instance);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The opt-in repository is fetched with get() on every injection of a web view fragment.
      WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
      return instance;
    }
  }
}
