/*
 * Supplies a VideoApiService from a VideoApiConfig and an OkHttpClient, without Moshi, as in the
 * playback API factory. The constructor stores both providers. get() resolves config and then
 * client, and passes them to the static provideVideoApiService. That method calls DataModule and
 * throws NullPointerException on a null result. DataModule_ProvideVideoRepositoryFactory takes
 * this service.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.video.config.VideoApiConfig;
import jp.co.quavero.tbsplayer.data.source.video.service.VideoApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideVideoApiServiceFactory implements Factory<VideoApiService> {
  private final Provider<VideoApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public DataModule_ProvideVideoApiServiceFactory(Provider<VideoApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public VideoApiService get() {
    // Nothing is cached, so each call resolves both providers again and calls the module.
    return provideVideoApiService(configProvider.get(), httpClientProvider.get());
  }

  public static DataModule_ProvideVideoApiServiceFactory create(Provider<VideoApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider) {
    return new DataModule_ProvideVideoApiServiceFactory(configProvider, httpClientProvider);
  }

  public static VideoApiService provideVideoApiService(VideoApiConfig config, OkHttpClient httpClient) {
    // A null from DataModule throws here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideVideoApiService(config, httpClient));
  }
}
