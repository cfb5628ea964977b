/*
 * Creates the AuthApiService from an AuthApiConfig, two OkHttpClients and Moshi. get() resolves
 * all four providers and passes them to provideAuthService. That method delegates to
 * DataModule.INSTANCE and rejects null.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig;
import jp.co.quavero.tbsplayer.data.source.auth.service.AuthApiService;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideAuthServiceFactory implements Factory<AuthApiService> {
  private final Provider<AuthApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Both client providers share the type OkHttpClient and are told apart only by position.
   * httpClient comes second and authHttpClient third in the constructor, create(), get() and
   * provideAuthService. Swapping them still compiles.
   */
  private final Provider<OkHttpClient> authHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideAuthServiceFactory(Provider<AuthApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<OkHttpClient> authHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.authHttpClientProvider = authHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AuthApiService get() {
    // Both clients are resolved on every call, left to right after the config, even though only
    // one service is returned.
    return provideAuthService(configProvider.get(), httpClientProvider.get(), authHttpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideAuthServiceFactory create(Provider<AuthApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<OkHttpClient> authHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideAuthServiceFactory(configProvider, httpClientProvider, authHttpClientProvider, moshiProvider);
  }

  public static AuthApiService provideAuthService(AuthApiConfig config, OkHttpClient httpClient,
      OkHttpClient authHttpClient, Moshi moshi) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthService(config, httpClient, authHttpClient, moshi));
  }
}
