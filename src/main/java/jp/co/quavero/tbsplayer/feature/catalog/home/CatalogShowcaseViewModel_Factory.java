/*
 * Supplies Dagger with CatalogShowcaseViewModel instances built from a showcase tab, a
 * CatalogsRepository and a SchedulerProvider, each coming from its own provider. create stores the
 * providers, and get resolves one value from each and hands them to newInstance, which invokes the
 * constructor.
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
public final class CatalogShowcaseViewModel_Factory implements Factory<CatalogShowcaseViewModel> {
  // Kept unresolved until get is called; construction of this factory reads nothing.
  private final Provider<CatalogsTopicTab.Showcase> tabProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogShowcaseViewModel_Factory(Provider<CatalogsTopicTab.Showcase> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.tabProvider = tabProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogShowcaseViewModel get() {
    // Resolves all three providers and creates a fresh view model per call; sharing of the
    // dependencies depends on the providers' bindings.
    return newInstance(tabProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogShowcaseViewModel_Factory create(
      Provider<CatalogsTopicTab.Showcase> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogShowcaseViewModel_Factory(tabProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  // Builds the view model from values the caller already has, bypassing the providers.
  public static CatalogShowcaseViewModel newInstance(CatalogsTopicTab.Showcase tab,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new CatalogShowcaseViewModel(tab, catalogsRepository, schedulerProvider);
  }
}
