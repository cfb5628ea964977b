/*
 * Supplies CatalogRankingViewModel instances to Dagger. get() reads the catalogs repository and
 * scheduler provider from their providers on each call and passes them to newInstance. create only
 * wraps the two providers, while newInstance builds a view model from values the caller already
 * holds.
 */
package jp.co.quavero.tbsplayer.feature.catalog.ranking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogRankingViewModel_Factory implements Factory<CatalogRankingViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogRankingViewModel_Factory(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogRankingViewModel get() {
    // Both providers are read on every call, so whether dependencies are shared between view
    // models depends on how those providers are scoped.
    return newInstance(catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogRankingViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogRankingViewModel_Factory(catalogsRepositoryProvider, schedulerProvider);
  }

  public static CatalogRankingViewModel newInstance(CatalogsRepository catalogsRepository,
      SchedulerProvider schedulerProvider) {
    return new CatalogRankingViewModel(catalogsRepository, schedulerProvider);
  }
}
