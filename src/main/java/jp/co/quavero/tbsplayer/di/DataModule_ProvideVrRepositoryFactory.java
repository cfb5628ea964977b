/*
 * Builds the VR repository for injection from the VR API config, the opt-in repository, a
 * scheduler provider and preferences. get() resolves the four providers and passes their values,
 * in that order, to the shared DataModule instance. The static provideVrRepository can also be
 * called directly with values already in hand.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.VrRepository;
import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideVrRepositoryFactory implements Factory<VrRepository> {
  private final Provider<VrApiConfig> apiConfigProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public DataModule_ProvideVrRepositoryFactory(Provider<VrApiConfig> apiConfigProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VrRepository get() {
    // Nothing is cached here. Each get() resolves all four providers left to right and calls the
    // module method again, so two calls can yield two repositories unless a provider further out
    // caches them.
    return provideVrRepository(apiConfigProvider.get(), optInRepositoryProvider.get(), schedulerProvider.get(), preferencesProvider.get());
  }

  public static DataModule_ProvideVrRepositoryFactory create(
      Provider<VrApiConfig> apiConfigProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // The static create builds the factory from providers, so callers never use the constructor
    // directly.
    return new DataModule_ProvideVrRepositoryFactory(apiConfigProvider, optInRepositoryProvider, schedulerProvider, preferencesProvider);
  }

  public static VrRepository provideVrRepository(VrApiConfig apiConfig,
      OptInRepository optInRepository, SchedulerProvider schedulerProvider, PreferencesHelper preferences) {
    // A null return from the module method fails here with NullPointerException instead of
    // reaching whoever asked for the repository.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideVrRepository(apiConfig, optInRepository, schedulerProvider, preferences));
  }
}
