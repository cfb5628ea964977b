/*
 * Dagger factory that creates OtherViewModel from providers of the application Context, a
 * CatalogsRepository and a SchedulerProvider. An instance built by create holds the providers and
 * resolves them when get is called. newInstance builds the view model straight from values that
 * are already resolved.
 */
package jp.co.quavero.tbsplayer.feature.other;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class OtherViewModel_Factory implements Factory<OtherViewModel> {
  /**
   * Read again on every get call, so each view model receives whatever the provider returns at
   * that moment.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OtherViewModel_Factory(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OtherViewModel get() {
    // Asks each provider for one value and builds a new view model on every call. The argument
    // order must match the constructor: context, repository, scheduler.
    return newInstance(appContextProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static OtherViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new OtherViewModel_Factory(appContextProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  public static OtherViewModel newInstance(Context appContext,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    // Calls the constructor directly, with no provider lookup.
    return new OtherViewModel(appContext, catalogsRepository, schedulerProvider);
  }
}
