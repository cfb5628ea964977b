/*
 * Lets the dependency graph build an OptInAndroidService from a Context and a scheduler provider,
 * both taken from providers and passed to DataModule's provideOptInAndroidService. create keeps
 * the two providers, and get resolves them on each request.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInAndroidService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideOptInAndroidServiceFactory implements Factory<OptInAndroidService> {
  private final Provider<Context> appContextProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideOptInAndroidServiceFactory(Provider<Context> appContextProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.appContextProvider = appContextProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public OptInAndroidService get() {
    // Both providers are resolved on every call, so any reuse of the service depends on how the
    // graph wraps this factory.
    return provideOptInAndroidService(appContextProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideOptInAndroidServiceFactory create(Provider<Context> appContextProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideOptInAndroidServiceFactory(appContextProvider, schedulerProviderProvider);
  }

  public static OptInAndroidService provideOptInAndroidService(Context appContext, SchedulerProvider schedulerProvider) {
    // A null result from the module is turned into a NullPointerException here rather than
    // surfacing later.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOptInAndroidService(appContext, schedulerProvider));
  }
}
