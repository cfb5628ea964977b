/*
 * Builds the ad API service from an AdApiConfig and an OkHttpClient obtained through providers.
 * get() reads both providers on each call and passes the values to provideAdApiService. That
 * method forwards them to DataModule's singleton and fails if the module returns null. Callers
 * that already hold both values can call the static method and skip the providers.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.quavero.tbsplayer.data.source.ad.config.AdApiConfig;
import jp.co.quavero.tbsplayer.data.source.ad.service.AdApiService;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAdApiServiceFactory implements Factory<AdApiService> {
  private final Provider<AdApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public DataModule_ProvideAdApiServiceFactory(Provider<AdApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AdApiService get() {
    // Java evaluates arguments left to right, so the config provider is always read before the
    // HTTP client provider.
    return provideAdApiService(configProvider.get(), httpClientProvider.get());
  }

  public static DataModule_ProvideAdApiServiceFactory create(Provider<AdApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new DataModule_ProvideAdApiServiceFactory(configProvider, httpClientProvider);
  }

  public static AdApiService provideAdApiService(AdApiConfig config, OkHttpClient httpClient) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of passing null on to the service's consumers.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAdApiService(config, httpClient));
  }
}
