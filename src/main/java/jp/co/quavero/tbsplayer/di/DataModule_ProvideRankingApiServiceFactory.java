/*
 * Supplies a RankingApiService from a RankingApiConfig, an OkHttpClient and a Moshi instance. The
 * providers are stored at construction and resolved only inside get(). get() forwards the three
 * values to the static provideRankingApiService. That method calls DataModule and throws
 * NullPointerException if the result is null. The service it builds is the input that
 * DataModule_ProvideRankingRepositoryFactory expects.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig;
import jp.co.quavero.tbsplayer.data.source.ranking.service.RankingApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideRankingApiServiceFactory implements Factory<RankingApiService> {
  private final Provider<RankingApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideRankingApiServiceFactory(Provider<RankingApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RankingApiService get() {
    // Resolved in argument order: config, client, then Moshi. This class keeps no instance, so
    // each call repeats the lookups and the module call.
    return provideRankingApiService(configProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideRankingApiServiceFactory create(Provider<RankingApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideRankingApiServiceFactory(configProvider, httpClientProvider, moshiProvider);
  }

  public static RankingApiService provideRankingApiService(RankingApiConfig config, OkHttpClient httpClient, Moshi moshi) {
    // checkNotNullFromProvides makes a null module result fail at this point.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRankingApiService(config, httpClient, moshi));
  }
}
