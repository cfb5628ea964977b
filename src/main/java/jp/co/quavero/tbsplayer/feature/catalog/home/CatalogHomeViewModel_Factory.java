/*
 * Creates CatalogHomeViewModel instances for Dagger through its Factory interface. The constructor
 * keeps three providers: one for the catalogs repository, one for the scheduler source and one for
 * the preferences helper. get() reads one value from each provider and passes them to newInstance,
 * which calls the view model constructor. create() and the public constructor do the same thing,
 * so either can be used to obtain a factory.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogHomeViewModel_Factory implements Factory<CatalogHomeViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public CatalogHomeViewModel_Factory(Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CatalogHomeViewModel get() {
    // Each call reads the three providers again, so whether two view models share a repository,
    // scheduler or preferences object depends on how those providers are scoped, not on this
    // factory.
    return newInstance(catalogsRepositoryProvider.get(), schedulerProvider.get(), preferencesProvider.get());
  }

  public static CatalogHomeViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new CatalogHomeViewModel_Factory(catalogsRepositoryProvider, schedulerProvider, preferencesProvider);
  }

  // Builds the view model straight from instances the caller already holds, with no providers
  // involved; get() delegates here so both paths use the same constructor call.
  public static CatalogHomeViewModel newInstance(CatalogsRepository catalogsRepository,
      SchedulerProvider schedulerProvider, PreferencesHelper preferences) {
    return new CatalogHomeViewModel(catalogsRepository, schedulerProvider, preferences);
  }
}
