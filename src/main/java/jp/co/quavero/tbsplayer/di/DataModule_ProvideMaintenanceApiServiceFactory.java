/*
 * Lets the dependency graph build a MaintenanceApiService from the maintenance config, an
 * OkHttpClient and a Moshi instance, all taken from providers and handed to DataModule's
 * provideMaintenanceApiService. create stores the three providers, and get resolves them each time
 * the service is requested.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig;
import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideMaintenanceApiServiceFactory implements Factory<MaintenanceApiService> {
  private final Provider<MaintenanceApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideMaintenanceApiServiceFactory(Provider<MaintenanceApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MaintenanceApiService get() {
    // Resolves the config, client and Moshi providers on every call; any sharing of those objects
    // depends on how they are scoped in the graph.
    return provideMaintenanceApiService(configProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideMaintenanceApiServiceFactory create(Provider<MaintenanceApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideMaintenanceApiServiceFactory(configProvider, httpClientProvider, moshiProvider);
  }

  public static MaintenanceApiService provideMaintenanceApiService(MaintenanceApiConfig config, OkHttpClient httpClient, Moshi moshi) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMaintenanceApiService(config, httpClient, moshi));
  }
}
