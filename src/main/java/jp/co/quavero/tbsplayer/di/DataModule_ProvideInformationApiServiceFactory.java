/*
 * Builds the InformationApiService from an InformationApiConfig, an OkHttpClient and a Moshi
 * instance by calling DataModule.INSTANCE. The factory holds only the three providers and resolves
 * them on every get(). The static create() and provide methods give the same wiring without going
 * through an instance.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig;
import jp.co.quavero.tbsplayer.data.source.information.service.InformationApiService;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideInformationApiServiceFactory implements Factory<InformationApiService> {
  private final Provider<InformationApiConfig> configProvider;

  /**
   * The client is taken from whichever OkHttpClient provider is passed in; since several bindings
   * share that type, the caller's wiring decides which client is used.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideInformationApiServiceFactory(Provider<InformationApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public InformationApiService get() {
    // Config, client and Moshi are requested in that order on every call; the factory caches
    // nothing, so reuse depends on the providers.
    return provideInformationApiService(configProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideInformationApiServiceFactory create(
      Provider<InformationApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideInformationApiServiceFactory(configProvider, httpClientProvider, moshiProvider);
  }

  public static InformationApiService provideInformationApiService(InformationApiConfig config,
      OkHttpClient httpClient, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so the
    // service handed out is never null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideInformationApiService(config, httpClient, moshi));
  }
}
