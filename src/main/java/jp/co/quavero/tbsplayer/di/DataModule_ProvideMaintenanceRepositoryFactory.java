/*
 * Lets the dependency graph build a MaintenanceRepository from the maintenance API service, a
 * scheduler provider and the preferences helper. All three come from providers and go to
 * DataModule's provideMaintenanceRepository. The API service provider itself may be backed by the
 * maintenance service factory, so a get here can build that service as well. create wires the
 * providers once, and get runs the chain on each request.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository;
import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideMaintenanceRepositoryFactory implements Factory<MaintenanceRepository> {
  private final Provider<MaintenanceApiService> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public DataModule_ProvideMaintenanceRepositoryFactory(Provider<MaintenanceApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MaintenanceRepository get() {
    // The arguments are passed in the order the module method declares, with the scheduler before
    // the preferences, which differs from the field order above.
    return provideMaintenanceRepository(apiServiceProvider.get(), schedulerProviderProvider.get(), preferencesProvider.get());
  }

  public static DataModule_ProvideMaintenanceRepositoryFactory create(Provider<MaintenanceApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new DataModule_ProvideMaintenanceRepositoryFactory(apiServiceProvider, schedulerProviderProvider, preferencesProvider);
  }

  public static MaintenanceRepository provideMaintenanceRepository(MaintenanceApiService apiService, SchedulerProvider schedulerProvider, PreferencesHelper preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMaintenanceRepository(apiService, schedulerProvider, preferences));
  }
}
