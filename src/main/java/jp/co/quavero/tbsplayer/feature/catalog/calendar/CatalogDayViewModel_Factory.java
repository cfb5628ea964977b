/*
 * Dagger Factory that builds a CatalogDayViewModel from four providers: the application Context,
 * the day as an Integer, the catalogs repository and the scheduler provider. get pulls one value
 * from each provider on every call and hands them to newInstance, so each call creates a new view
 * model. create is the static entry that wraps the providers, and newInstance can be called
 * directly with ready values.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogDayViewModel_Factory implements Factory<CatalogDayViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<Integer> dayProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogDayViewModel_Factory(Provider<Context> appContextProvider,
      Provider<Integer> dayProvider, Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.dayProvider = dayProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogDayViewModel get() {
    // The Integer from dayProvider is unboxed to the int parameter of newInstance.
    return newInstance(appContextProvider.get(), dayProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogDayViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<Integer> dayProvider, Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogDayViewModel_Factory(appContextProvider, dayProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  /**
   * Arguments pass straight to the view model constructor in the same order: context, day,
   * repository, scheduler.
   */
  public static CatalogDayViewModel newInstance(Context appContext, int day,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new CatalogDayViewModel(appContext, day, catalogsRepository, schedulerProvider);
  }
}
