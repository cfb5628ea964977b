/*
 * Produces CatalogCalendarViewModel objects for Dagger. It resolves a CatalogsRepository and a
 * SchedulerProvider from their providers on every get and passes them to the constructor through
 * newInstance.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogCalendarViewModel_Factory implements Factory<CatalogCalendarViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Keeps both providers unresolved until get is called.
   */
  public CatalogCalendarViewModel_Factory(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogCalendarViewModel get() {
    // A new view model is built on every call; whether the repository and scheduler behind it are
    // shared depends on the providers.
    return newInstance(catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogCalendarViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogCalendarViewModel_Factory(catalogsRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without any provider.
   */
  public static CatalogCalendarViewModel newInstance(CatalogsRepository catalogsRepository,
      SchedulerProvider schedulerProvider) {
    return new CatalogCalendarViewModel(catalogsRepository, schedulerProvider);
  }
}
