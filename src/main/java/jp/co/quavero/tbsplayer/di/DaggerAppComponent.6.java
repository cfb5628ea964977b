package jp.co.quavero.tbsplayer.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Map;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingViewModel_Factory;
import jp.co.quavero.tbsplayer.lib.di.ViewModelFactory;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

// Subcomponent implementations for the catalog fragments: their view model
// providers, view model factories and member injectors.
public final class DaggerAppComponent {

  /**
   * Subcomponent for the favorites fragment. It binds one view model and also gives the fragment a
   * scheduler directly.
   */
  private static final class CatalogContentManagementFavoritesFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent {
    private final CatalogContentManagementFavoritesFragmentSubcomponentImpl catalogContentManagementFavoritesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementFavoritesViewModel> catalogContentManagementFavoritesViewModelProvider;

    CatalogContentManagementFavoritesFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementFavoritesFragment catalogContentManagementFavoritesFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogContentManagementFavoritesFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final CatalogContentManagementFavoritesFragment
            catalogContentManagementFavoritesFragmentParam) {
      // Only the analytics repository reaches this view model. The scheduler goes to the fragment
      // instead, in the inject method below.
      this.catalogContentManagementFavoritesViewModelProvider =
          CatalogContentManagementFavoritesViewModel_Factory.create(
              appComponentImpl.provideFirebaseAnalyticsRepositoryProvider);
    }

    @Override
    public void inject(CatalogContentManagementFavoritesFragment fragment) {
      injectCatalogContentManagementFavoritesFragment(fragment);
    }

    private CatalogContentManagementFavoritesFragment injectCatalogContentManagementFavoritesFragment(
        CatalogContentManagementFavoritesFragment instance) {
      // The Android injector is set on every fragment here. It routes injection of this fragment's
      // children through the app-level dispatching injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementFavoritesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // get() runs at injection time, so the fragment keeps the scheduler instance itself, not a
      // provider of it.
      CatalogContentManagementFavoritesFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw cast drops the type link between key and provider. The key class and the provider
      // must name the same view model. A mismatch still compiles and only shows once the created
      // object is used as the key's type.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementFavoritesViewModel.class, (Provider) catalogContentManagementFavoritesViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      // A new map and a new factory are built on every call. Inject calls this once, so each
      // injection gets its own factory, and that factory holds only the single view model entry
      // above.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the user history fragment. Unlike the others here, it stores no view model
   * provider and needs no initialize step, because the view model draws nothing from the app
   * component.
   */
  private static final class CatalogContentManagementUserHistoryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent {
    private final CatalogContentManagementUserHistoryFragmentSubcomponentImpl catalogContentManagementUserHistoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    CatalogContentManagementUserHistoryFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementUserHistoryFragment catalogContentManagementUserHistoryFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public void inject(CatalogContentManagementUserHistoryFragment fragment) {
      injectCatalogContentManagementUserHistoryFragment(fragment);
    }

    private CatalogContentManagementUserHistoryFragment injectCatalogContentManagementUserHistoryFragment(
        CatalogContentManagementUserHistoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementUserHistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // As in the favorites subcomponent, the scheduler is resolved here and handed over as an
      // instance.
      CatalogContentManagementUserHistoryFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // No provider field is kept, because this view model factory takes no dependencies. A fresh
      // one is created each time the map is built.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementUserHistoryViewModel.class, (Provider) CatalogContentManagementUserHistoryViewModel_Factory.create());
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the content management fragment. Its view model takes the widest set of
   * app-level dependencies in this class, while the fragment itself receives only the view model
   * factory.
   */
  private static final class CatalogContentManagementFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent {
    private final CatalogContentManagementFragmentSubcomponentImpl catalogContentManagementFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementViewModel> catalogContentManagementViewModelProvider;

    CatalogContentManagementFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementFragment catalogContentManagementFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogContentManagementFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final CatalogContentManagementFragment catalogContentManagementFragmentParam) {
      // Providers, not instances, are passed, so each repository is fetched when a view model is
      // made, not when this subcomponent is built.
      this.catalogContentManagementViewModelProvider =
          CatalogContentManagementViewModel_Factory.create(
              appComponentImpl.provideUserStatsRepositoryProvider,
              appComponentImpl.provideFavoritesRepositoryProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideFirebaseAnalyticsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogContentManagementFragment fragment) {
      injectCatalogContentManagementFragment(fragment);
    }

    private CatalogContentManagementFragment injectCatalogContentManagementFragment(
        CatalogContentManagementFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementViewModel.class, (Provider) catalogContentManagementViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the linear list fragment. Its view model needs only the catalogs repository
   * and the scheduler, both shared from the app component.
   */
  private static final class CatalogLinearListFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent {
    private final CatalogLinearListFragmentSubcomponentImpl catalogLinearListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogLinearListViewModel> catalogLinearListViewModelProvider;

    CatalogLinearListFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogLinearListFragment catalogLinearListFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogLinearListFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogLinearListFragment catalogLinearListFragmentParam) {
      // Both providers belong to the app component and are shared with the other subcomponents.
      // Nothing fragment-specific is bound here.
      this.catalogLinearListViewModelProvider =
          CatalogLinearListViewModel_Factory.create(
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogLinearListFragment fragment) {
      injectCatalogLinearListFragment(fragment);
    }

    private CatalogLinearListFragment injectCatalogLinearListFragment(
        CatalogLinearListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogLinearListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogLinearListViewModel.class, (Provider) catalogLinearListViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the ranking fragment, wired the same way as the linear list one. It uses the
   * catalogs repository and the scheduler, with nothing taken from the fragment.
   */
  private static final class CatalogRankingFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent {
    private final CatalogRankingFragmentSubcomponentImpl catalogRankingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogRankingViewModel> catalogRankingViewModelProvider;

    CatalogRankingFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogRankingFragment catalogRankingFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogRankingFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogRankingFragment catalogRankingFragmentParam) {
      this.catalogRankingViewModelProvider =
          CatalogRankingViewModel_Factory.create(
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogRankingFragment fragment) {
      injectCatalogRankingFragment(fragment);
    }

    private CatalogRankingFragment injectCatalogRankingFragment(CatalogRankingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogRankingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogRankingViewModel.class, (Provider) catalogRankingViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the calendar day fragment. It is the only one here that gives its view model
   * the app context and a value derived from the fragment instance itself.
   */
  private static final class CatalogDayFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent {
    private final CatalogDayFragmentSubcomponentImpl catalogDayFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogDayViewModel> catalogDayViewModelProvider;

    /**
     * This wraps the fragment passed to the constructor, so it is fixed for the life of this
     * subcomponent.
     */
    Provider<CatalogDayFragment> instanceProvider;

    Provider<Integer> provideDayProvider;

    CatalogDayFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam, CatalogDayFragment catalogDayFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogDayFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogDayFragment catalogDayFragmentParam) {
      // The fragment provider must be assigned first. The day factory receives this field's value
      // when create runs, so moving this line below it would hand the factory null. The day is
      // therefore read from the fragment given to the constructor, not from the one later passed
      // to inject.
      this.instanceProvider = InstanceFactory.create(catalogDayFragmentParam);
      // This must also exist before the view model factory below is built. The view model gets
      // this provider rather than a number, so the day is looked up when a view model is created,
      // not here.
      this.provideDayProvider =
          FragmentModule_CatalogDayFragmentModule_ProvideDayFactory.create(instanceProvider);
      this.catalogDayViewModelProvider =
          CatalogDayViewModel_Factory.create(
              appComponentImpl.provideAppContextProvider,
              provideDayProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogDayFragment fragment) {
      injectCatalogDayFragment(fragment);
    }

    /**
     * Only the injector and the view model factory are set. The day value reaches the view model,
     * never the fragment's fields.
     */
    private CatalogDayFragment injectCatalogDayFragment(CatalogDayFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogDayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogDayViewModel.class, (Provider) catalogDayViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the search query fragment. The view model's search tab is derived from the
   * fragment bound at construction.
   */
  private static final class CatalogSearchQueryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent {
    private final CatalogSearchQueryFragmentSubcomponentImpl catalogSearchQueryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogSearchQueryViewModel> catalogSearchQueryViewModelProvider;

    Provider<CatalogSearchQueryFragment> instanceProvider;

    /**
     * The tab is supplied through a provider and read when the view model is created. It is not
     * read when this subcomponent is built.
     */
    Provider<CatalogsTopicTab.Search> provideTabProvider;

    CatalogSearchQueryFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogSearchQueryFragment catalogSearchQueryFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogSearchQueryFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogSearchQueryFragment catalogSearchQueryFragmentParam) {
      // Order matters here as in the day subcomponent: instance, then tab, then view model. Each
      // create call copies the field's current value, so swapping any two leaves a null provider
      // inside the next factory.
      this.instanceProvider = InstanceFactory.create(catalogSearchQueryFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory.create(instanceProvider);
      this.catalogSearchQueryViewModelProvider =
          CatalogSearchQueryViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogSearchQueryFragment fragment) {
      injectCatalogSearchQueryFragment(fragment);
    }

    private CatalogSearchQueryFragment injectCatalogSearchQueryFragment(
        CatalogSearchQueryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogSearchQueryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogSearchQueryViewModel.class, (Provider) catalogSearchQueryViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the playlist fragment. The view model's playlist tab is derived from the
   * fragment bound at construction.
   */
  private static final class CatalogPlaylistFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent {
    private final CatalogPlaylistFragmentSubcomponentImpl catalogPlaylistFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogPlaylistViewModel> catalogPlaylistViewModelProvider;

    Provider<CatalogPlaylistFragment> instanceProvider;

    Provider<CatalogsTopicTab.Playlist> provideTabProvider;

    CatalogPlaylistFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogPlaylistFragment catalogPlaylistFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogPlaylistFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogPlaylistFragment catalogPlaylistFragmentParam) {
      // Keep the order instance, tab, view model. Each factory stores the field value it is given
      // at this moment, and a later assignment does not reach it.
      this.instanceProvider = InstanceFactory.create(catalogPlaylistFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory.create(instanceProvider);
      this.catalogPlaylistViewModelProvider =
          CatalogPlaylistViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogPlaylistFragment fragment) {
      injectCatalogPlaylistFragment(fragment);
    }

    private CatalogPlaylistFragment injectCatalogPlaylistFragment(CatalogPlaylistFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogPlaylistFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogPlaylistViewModel.class, (Provider) catalogPlaylistViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the showcase fragment. The view model's showcase tab is derived from the
   * fragment bound at construction.
   */
  private static final class CatalogShowcaseFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent {
    private final CatalogShowcaseFragmentSubcomponentImpl catalogShowcaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogShowcaseViewModel> catalogShowcaseViewModelProvider;

    Provider<CatalogShowcaseFragment> instanceProvider;

    Provider<CatalogsTopicTab.Showcase> provideTabProvider;

    CatalogShowcaseFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogShowcaseFragment catalogShowcaseFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogShowcaseFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogShowcaseFragment catalogShowcaseFragmentParam) {
      // Keep the order instance, tab, view model. Each create captures the field as it stands now,
      // so an unassigned field would be captured as null.
      this.instanceProvider = InstanceFactory.create(catalogShowcaseFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory.create(instanceProvider);
      this.catalogShowcaseViewModelProvider =
          CatalogShowcaseViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogShowcaseFragment fragment) {
      injectCatalogShowcaseFragment(fragment);
    }

    private CatalogShowcaseFragment injectCatalogShowcaseFragment(CatalogShowcaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogShowcaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogShowcaseViewModel.class, (Provider) catalogShowcaseViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
