/*
 * Builds a CatalogSearchQueryViewModel for Dagger from a search tab, a CatalogsRepository and a
 * SchedulerProvider, each taken from its own provider. create wraps the three providers, and get
 * pulls one value from each and passes them to newInstance, which calls the constructor directly.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogSearchQueryViewModel_Factory implements Factory<CatalogSearchQueryViewModel> {
  // Held unresolved; nothing is read from any provider until get runs.
  private final Provider<CatalogsTopicTab.Search> tabProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogSearchQueryViewModel_Factory(Provider<CatalogsTopicTab.Search> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.tabProvider = tabProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogSearchQueryViewModel get() {
    // Queries every provider and constructs a new view model on each call; whether the
    // dependencies are shared depends on how the providers themselves are bound.
    return newInstance(tabProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogSearchQueryViewModel_Factory create(
      Provider<CatalogsTopicTab.Search> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogSearchQueryViewModel_Factory(tabProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  // Lets callers supply the three values directly without going through the providers.
  public static CatalogSearchQueryViewModel newInstance(CatalogsTopicTab.Search tab,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new CatalogSearchQueryViewModel(tab, catalogsRepository, schedulerProvider);
  }
}
