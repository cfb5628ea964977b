/*
 * Lets the dependency graph build an InformationRepository on demand. It takes an API service, a
 * preference service and a scheduler provider from their providers and passes them to DataModule's
 * provideInformationRepository. create wires the three providers once, and get is the path taken
 * each time the repository is requested. The static method also accepts ready instances directly.
 * No instance is cached in this class, so any reuse depends on how the graph wraps the factory.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.InformationRepository;
import jp.co.quavero.tbsplayer.data.source.information.service.InformationApiService;
import jp.co.quavero.tbsplayer.data.source.information.service.InformationPrefService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideInformationRepositoryFactory implements Factory<InformationRepository> {
  private final Provider<InformationApiService> apiServiceProvider;

  private final Provider<InformationPrefService> prefServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideInformationRepositoryFactory(Provider<InformationApiService> apiServiceProvider, Provider<InformationPrefService> prefServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefServiceProvider = prefServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public InformationRepository get() {
    // Resolves all three providers on every call, so each get asks the module for a repository
    // again.
    return provideInformationRepository(apiServiceProvider.get(), prefServiceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideInformationRepositoryFactory create(Provider<InformationApiService> apiServiceProvider, Provider<InformationPrefService> prefServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideInformationRepositoryFactory(apiServiceProvider, prefServiceProvider, schedulerProviderProvider);
  }

  public static InformationRepository provideInformationRepository(InformationApiService apiService, InformationPrefService prefService, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // repository fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideInformationRepository(apiService, prefService, schedulerProvider));
  }
}
