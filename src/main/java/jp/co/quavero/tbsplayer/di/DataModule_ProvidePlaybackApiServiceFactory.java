/*
 * Supplies a PlaybackApiService from a PlaybackApiConfig and an OkHttpClient. get() resolves the
 * config first and then the client, and passes both to the static providePlaybackApiService. That
 * method delegates to the DataModule object and throws NullPointerException on a null result. No
 * Moshi is passed here, unlike the ranking and questionnaire API factories.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig;
import jp.co.quavero.tbsplayer.data.source.playback.service.PlaybackApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvidePlaybackApiServiceFactory implements Factory<PlaybackApiService> {
  private final Provider<PlaybackApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public DataModule_ProvidePlaybackApiServiceFactory(Provider<PlaybackApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PlaybackApiService get() {
    // No instance is cached in this class. Each call resolves both providers again and asks
    // DataModule for a service.
    return providePlaybackApiService(configProvider.get(), httpClientProvider.get());
  }

  public static DataModule_ProvidePlaybackApiServiceFactory create(Provider<PlaybackApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider) {
    return new DataModule_ProvidePlaybackApiServiceFactory(configProvider, httpClientProvider);
  }

  public static PlaybackApiService providePlaybackApiService(PlaybackApiConfig config, OkHttpClient httpClient) {
    // checkNotNullFromProvides turns a null from the module method into an immediate
    // NullPointerException, so the failure shows up here and not later in a consumer.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePlaybackApiService(config, httpClient));
  }
}
