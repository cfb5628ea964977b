/*
 * Builds a BiApiService from a BiApiConfig, an OkHttpClient and Moshi. get() resolves the three
 * providers in that order and forwards them to provideBiApiService. That method delegates to
 * DataModule.INSTANCE and throws if the module returns null.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig;
import jp.co.quavero.tbsplayer.data.source.bi.service.BiApiService;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideBiApiServiceFactory implements Factory<BiApiService> {
  /**
   * All three fields are providers, so config, client and Moshi are resolved only when a service
   * is requested.
   */
  private final Provider<BiApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideBiApiServiceFactory(Provider<BiApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BiApiService get() {
    // Nothing is cached, so each call resolves the providers again and asks the module for a
    // service again.
    return provideBiApiService(configProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideBiApiServiceFactory create(
      Provider<BiApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideBiApiServiceFactory(configProvider, httpClientProvider, moshiProvider);
  }

  public static BiApiService provideBiApiService(BiApiConfig config, OkHttpClient httpClient,
      Moshi moshi) {
    // checkNotNullFromProvides raises NullPointerException on a null service.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBiApiService(config, httpClient, moshi));
  }
}
