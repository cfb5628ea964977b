/*
 * Creates CatalogLinearListViewModel for Dagger from a catalogs repository provider and a
 * scheduler provider.
 */
package jp.co.quavero.tbsplayer.feature.catalog.linear;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogLinearListViewModel_Factory implements Factory<CatalogLinearListViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogLinearListViewModel_Factory(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogLinearListViewModel get() {
    // Asks each provider for a value on every call and builds a new view model from them. Whether
    // those dependencies are shared between view models depends on the providers passed in.
    return newInstance(catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogLinearListViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogLinearListViewModel_Factory(catalogsRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, without going
   * through any provider.
   */
  public static CatalogLinearListViewModel newInstance(CatalogsRepository catalogsRepository,
      SchedulerProvider schedulerProvider) {
    return new CatalogLinearListViewModel(catalogsRepository, schedulerProvider);
  }
}
