/*
 * Dagger factory that creates OptoutSettingViewModel from three providers: the application
 * Context, a CatalogsRepository and a SchedulerProvider. The instance form keeps the providers and
 * resolves them only when get is called. The static create wraps the providers, and newInstance
 * builds the view model directly from values that are already resolved.
 */
package jp.co.quavero.tbsplayer.feature.optout_setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class OptoutSettingViewModel_Factory implements Factory<OptoutSettingViewModel> {
  /**
   * Each provider is read once per get call, not when the factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OptoutSettingViewModel_Factory(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OptoutSettingViewModel get() {
    // Each call asks every provider for a value and builds a new view model. The arguments must
    // stay in the constructor's parameter order: context, repository, scheduler.
    return newInstance(appContextProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static OptoutSettingViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new OptoutSettingViewModel_Factory(appContextProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  public static OptoutSettingViewModel newInstance(Context appContext,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new OptoutSettingViewModel(appContext, catalogsRepository, schedulerProvider);
  }
}
