package jp.co.quavero.tbsplayer.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Map;
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel;
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel;
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel;
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel_Factory;
import jp.co.quavero.tbsplayer.lib.di.ViewModelFactory;
import jp.co.quavero.tbsplayer.model.ContentPlayback;

// Generated injector: the nested subcomponent implementations wire each fragment's
// view models and members from the application-level providers.
public final class DaggerAppComponent {
  /**
   * Subcomponent for one ContentPlayerFragment. It builds the playback binding from that fragment
   * and exposes the content player, beacon and AppsFlyer view models through its ViewModelFactory.
   */
  private static final class ContentPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent {
    private final ContentPlayerFragmentSubcomponentImpl contentPlayerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ContentPlayerFragment> instanceProvider;

    Provider<ContentPlayback> provideContentPlaybackProvider;

    Provider<ContentPlayerViewModel> contentPlayerViewModelProvider;

    Provider<BeaconViewModel> beaconViewModelProvider;

    Provider<AppsFlyerViewModel> appsFlyerViewModelProvider;

    ContentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ContentPlayerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      // initialize reads appComponentImpl, so it must run after that field is set.
      initialize(instanceParam);
    }

    private void initialize(final ContentPlayerFragment instanceParam) {
      // Wraps the fragment given when this subcomponent was built. Dagger's InstanceFactory
      // rejects null here. The playback provider reads from this fragment, not from the one later
      // passed to inject, so the two are expected to be the same object.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // This provider does not cache. Every get() calls the module method on the fragment again
      // rather than reusing an earlier ContentPlayback.
      this.provideContentPlaybackProvider = FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory.create(instanceProvider);
      // The arguments are positional and must follow the parameter order of
      // ContentPlayerViewModel_Factory.create. The result is not wrapped in a caching provider, so
      // each get() builds a new view model.
      this.contentPlayerViewModelProvider = ContentPlayerViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentPlaybackProvider, appComponentImpl.providePlaybackRepositoryProvider, appComponentImpl.provideThumbnailRepositoryProvider, appComponentImpl.provideUserStatsRepositoryProvider, appComponentImpl.provideAdvertisingRepositoryProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
      this.beaconViewModelProvider = BeaconViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideVrRepositoryProvider, appComponentImpl.provideBiRepositoryProvider);
      this.appsFlyerViewModelProvider = AppsFlyerViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideAppsFlyerRepositoryProvider);
    }

    @Override
    public void inject(ContentPlayerFragment instance) {
      injectContentPlayerFragment(instance);
    }

    private ContentPlayerFragment injectContentPlayerFragment(ContentPlayerFragment instance) {
      // Base-class members are injected before the fragment's own fields, following Dagger's
      // member-injection order.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ContentPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // get() runs once, at injection. The fragment keeps that value and does not see what the
      // provider returns later.
      ContentPlayerFragment_MembersInjector.injectSsaiApiConfig(instance, appComponentImpl.provideSsaiApiConfigProvider.get());
      ContentPlayerFragment_MembersInjector.injectPlaybackFeatureConfig(instance, appComponentImpl.providePlaybackFeatureConfigProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so each view model
      // class may appear only once. The raw Provider casts let a provider of a concrete view model
      // sit in a map typed for ViewModel. Nothing here checks that a key matches the type its
      // provider produces.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ContentPlayerViewModel.class, (javax.inject.Provider) contentPlayerViewModelProvider, BeaconViewModel.class, (javax.inject.Provider) beaconViewModelProvider, AppsFlyerViewModel.class, (javax.inject.Provider) appsFlyerViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      // A new map and a new factory are built on every call. Nothing is cached between injections.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one ContentDetailFragment. The content id comes from the fragment through the
   * detail fragment module. Three view models are exposed: detail, shared and playback settings.
   */
  private static final class ContentDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent {
    private final ContentDetailFragmentSubcomponentImpl contentDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ContentDetailFragment> instanceProvider;

    Provider<String> provideContentIdProvider;

    Provider<ContentDetailViewModel> contentDetailViewModelProvider;

    Provider<PlaybackSettingsViewModel> playbackSettingsViewModelProvider;

    ContentDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ContentDetailFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final ContentDetailFragment instanceParam) {
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // This String binding exists only inside this subcomponent. ProgramFragmentSubcomponentImpl
      // has its own content id binding from a different module, so the two do not clash.
      this.provideContentIdProvider = FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory.create(instanceProvider);
      // The arguments are positional and must match the order of
      // ContentDetailViewModel_Factory.create. Only the content id comes from the fragment; the
      // rest are application-level.
      this.contentDetailViewModelProvider = ContentDetailViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideRankingRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
      this.playbackSettingsViewModelProvider = PlaybackSettingsViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.providePlaybackRepositoryProvider);
    }

    @Override
    public void inject(ContentDetailFragment instance) {
      injectContentDetailFragment(instance);
    }

    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      // The analytics repository is handed to the fragment directly and also to the view model
      // provider. Whether both get the same object depends on how the app component scopes that
      // provider.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ContentDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ContentDetailFragment_MembersInjector.injectFaRepository(instance, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The shared view model's factory takes no dependencies, so a fresh factory is made each
      // time this map is built. ProgramFragment's map lists the same class, so both fragments'
      // factories can create it.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ContentDetailViewModel.class, (javax.inject.Provider) contentDetailViewModelProvider, ContentDetailSharedViewModel.class, (javax.inject.Provider) ContentDetailSharedViewModel_Factory.create(), PlaybackSettingsViewModel.class, (javax.inject.Provider) playbackSettingsViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one ProgramFragment. Like the detail subcomponent, it binds a content id from
   * its fragment and also offers the shared detail view model.
   */
  private static final class ProgramFragmentSubcomponentImpl
      implements FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent {
    private final ProgramFragmentSubcomponentImpl programFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ProgramFragment> instanceProvider;

    Provider<String> provideContentIdProvider;

    Provider<ProgramViewModel> programViewModelProvider;

    ProgramFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProgramFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final ProgramFragment instanceParam) {
      this.instanceProvider = InstanceFactory.create(instanceParam);
      this.provideContentIdProvider = FragmentModule_ProgramFragmentModule_ProvideContentIdFactory.create(instanceProvider);
      // The arguments are positional and must match the order of ProgramViewModel_Factory.create.
      // The content id provider is the only dependency taken from this subcomponent.
      this.programViewModelProvider = ProgramViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideRankingRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(ProgramFragment instance) {
      injectProgramFragment(instance);
    }

    private ProgramFragment injectProgramFragment(ProgramFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Only the view model factory is injected beyond the Android injector. The repositories
      // reach the fragment only through its view model.
      ProgramFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ProgramViewModel.class, (javax.inject.Provider) programViewModelProvider, ContentDetailSharedViewModel.class, (javax.inject.Provider) ContentDetailSharedViewModel_Factory.create());
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for CatalogUserQueryFragment. The query view model depends only on
   * application-level providers, so the fragment instance is never wrapped as a binding.
   */
  private static final class CatalogUserQueryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent {
    private final CatalogUserQueryFragmentSubcomponentImpl catalogUserQueryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogUserQueryViewModel> catalogUserQueryViewModelProvider;

    CatalogUserQueryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CatalogUserQueryFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final CatalogUserQueryFragment instanceParam) {
      this.catalogUserQueryViewModelProvider = CatalogUserQueryViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideUserQueryRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogUserQueryFragment instance) {
      injectCatalogUserQueryFragment(instance);
    }

    private CatalogUserQueryFragment injectCatalogUserQueryFragment(CatalogUserQueryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogUserQueryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The AppsFlyer repository is fetched once here. Later changes from the provider do not
      // reach the fragment.
      CatalogUserQueryFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // This is the only view model this fragment's factory can create. Asking it for another
      // class finds no entry in this map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogUserQueryViewModel.class, (javax.inject.Provider) catalogUserQueryViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the delete-failed dialog. It holds no providers of its own, so the
   * constructor does not call initialize; injection only sets the Android injector.
   */
  private static final class FavoritesDeleteFailedDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent {
    private final FavoritesDeleteFailedDialogFragmentSubcomponentImpl favoritesDeleteFailedDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    FavoritesDeleteFailedDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteFailedDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoritesDeleteFailedDialogFragment instance) {
      injectFavoritesDeleteFailedDialogFragment(instance);
    }

    private FavoritesDeleteFailedDialogFragment injectFavoritesDeleteFailedDialogFragment(FavoritesDeleteFailedDialogFragment instance) {
      // Dialog fragments take the dialog base class's injector rather than DaggerFragment's.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Subcomponent for the delete-progress dialog. Its view model needs the favorites repository,
   * analytics and scheduler, but nothing from the fragment itself.
   */
  private static final class FavoritesDeleteProgressDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent {
    private final FavoritesDeleteProgressDialogFragmentSubcomponentImpl favoritesDeleteProgressDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<FavoritesDeleteProgressDialogViewModel> favoritesDeleteProgressDialogViewModelProvider;

    FavoritesDeleteProgressDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteProgressDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final FavoritesDeleteProgressDialogFragment instanceParam) {
      // The arguments are positional and must match the order of
      // FavoritesDeleteProgressDialogViewModel_Factory.create.
      this.favoritesDeleteProgressDialogViewModelProvider = FavoritesDeleteProgressDialogViewModel_Factory.create(appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(FavoritesDeleteProgressDialogFragment instance) {
      injectFavoritesDeleteProgressDialogFragment(instance);
    }

    private FavoritesDeleteProgressDialogFragment injectFavoritesDeleteProgressDialogFragment(FavoritesDeleteProgressDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      FavoritesDeleteProgressDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The dialog receives the scheduler provider directly, in addition to the copy wired into
      // its view model.
      FavoritesDeleteProgressDialogFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(FavoritesDeleteProgressDialogViewModel.class, (javax.inject.Provider) favoritesDeleteProgressDialogViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the delete-confirm dialog. Like the delete-failed dialog, only the Android
   * injector is set and no view model factory is provided.
   */
  private static final class FavoritesDeleteConfirmDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent {
    private final FavoritesDeleteConfirmDialogFragmentSubcomponentImpl favoritesDeleteConfirmDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    FavoritesDeleteConfirmDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteConfirmDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoritesDeleteConfirmDialogFragment instance) {
      injectFavoritesDeleteConfirmDialogFragment(instance);
    }

    private FavoritesDeleteConfirmDialogFragment injectFavoritesDeleteConfirmDialogFragment(FavoritesDeleteConfirmDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Subcomponent for the not-logged-in catalog management fragment. It wires
   * CatalogContentManagementViewModel from application-level providers only.
   */
  private static final class CatalogContentManagementNotLoginFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent {
    private final CatalogContentManagementNotLoginFragmentSubcomponentImpl catalogContentManagementNotLoginFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementViewModel> catalogContentManagementViewModelProvider;

    CatalogContentManagementNotLoginFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl, CatalogContentManagementNotLoginFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final CatalogContentManagementNotLoginFragment instanceParam) {
      // The arguments are positional and must match the order of
      // CatalogContentManagementViewModel_Factory.create.
      this.catalogContentManagementViewModelProvider = CatalogContentManagementViewModel_Factory.create(appComponentImpl.provideUserStatsRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogContentManagementNotLoginFragment instance) {
      injectCatalogContentManagementNotLoginFragment(instance);
    }

    private CatalogContentManagementNotLoginFragment injectCatalogContentManagementNotLoginFragment(CatalogContentManagementNotLoginFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The view model factory is set before the scheduler provider, following the order of the
      // fragment's members injector.
      CatalogContentManagementNotLoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      CatalogContentManagementNotLoginFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementViewModel.class, (javax.inject.Provider) catalogContentManagementViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
