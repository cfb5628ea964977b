/*
 * Supplies an OptInRepository built from the opt-in preference service, the opt-in Android service
 * and a SchedulerProvider. The three providers are stored at construction and only resolved inside
 * get(). get() forwards their values to the static provideOptInRepository, which calls DataModule
 * and rejects a null result. Other bindings can ask for this repository as a dependency.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInAndroidService;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInPrefService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideOptInRepositoryFactory implements Factory<OptInRepository> {
  private final Provider<OptInPrefService> prefServiceProvider;

  private final Provider<OptInAndroidService> androidServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideOptInRepositoryFactory(Provider<OptInPrefService> prefServiceProvider, Provider<OptInAndroidService> androidServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.prefServiceProvider = prefServiceProvider;
    this.androidServiceProvider = androidServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public OptInRepository get() {
    // The three providers are resolved in argument order: preference service, then Android
    // service, then scheduler. If one provider throws, the later ones are not called. Nothing is
    // cached here, so each get() repeats the resolution and the module call.
    return provideOptInRepository(prefServiceProvider.get(), androidServiceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideOptInRepositoryFactory create(Provider<OptInPrefService> prefServiceProvider, Provider<OptInAndroidService> androidServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideOptInRepositoryFactory(prefServiceProvider, androidServiceProvider, schedulerProviderProvider);
  }

  public static OptInRepository provideOptInRepository(OptInPrefService prefService, OptInAndroidService androidService, SchedulerProvider schedulerProvider) {
    // Static so a component can call it directly with values it already holds, without creating a
    // factory. A null from DataModule becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOptInRepository(prefService, androidService, schedulerProvider));
  }
}
