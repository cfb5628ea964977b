/*
 * Supplies a UserStatsApiService from a UserStatsApiConfig, an OkHttpClient and a Moshi instance.
 * The constructor stores the three providers. get() resolves them in order and forwards the values
 * to the static provideUserStatsApiService. That method calls DataModule and throws on a null
 * result. DataModule_ProvideUserStatsRepositoryFactory consumes this service.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideUserStatsApiServiceFactory implements Factory<UserStatsApiService> {
  private final Provider<UserStatsApiConfig> configProvider;

  /**
   * Named authHttpClient, unlike the httpClient used by the other API factories. Which
   * OkHttpClient binding feeds it is decided by the component that constructs this factory.
   */
  private final Provider<OkHttpClient> authHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideUserStatsApiServiceFactory(Provider<UserStatsApiConfig> configProvider, Provider<OkHttpClient> authHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.authHttpClientProvider = authHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserStatsApiService get() {
    // Order is config, client, Moshi. If one provider throws, the later ones are not called, and
    // nothing is cached.
    return provideUserStatsApiService(configProvider.get(), authHttpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideUserStatsApiServiceFactory create(Provider<UserStatsApiConfig> configProvider, Provider<OkHttpClient> authHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideUserStatsApiServiceFactory(configProvider, authHttpClientProvider, moshiProvider);
  }

  public static UserStatsApiService provideUserStatsApiService(UserStatsApiConfig config, OkHttpClient authHttpClient, Moshi moshi) {
    // A null from DataModule throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserStatsApiService(config, authHttpClient, moshi));
  }
}
