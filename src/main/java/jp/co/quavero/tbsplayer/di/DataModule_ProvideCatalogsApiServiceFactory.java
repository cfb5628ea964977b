/*
 * Builds the CatalogsApiService for the dependency graph from a CatalogsApiConfig, an OkHttpClient
 * and a Moshi instance, passing all three to DataModule.INSTANCE. The factory stores only the
 * three providers and resolves them on each get(). The static create() builds the factory from
 * those providers, and the static provide method does the same construction when the arguments are
 * already at hand.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig;
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsApiService;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideCatalogsApiServiceFactory implements Factory<CatalogsApiService> {
  /**
   * Holding providers instead of values means constructing the factory resolves nothing; the
   * config, client and Moshi are requested only when get() runs.
   */
  private final Provider<CatalogsApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideCatalogsApiServiceFactory(Provider<CatalogsApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CatalogsApiService get() {
    // Every call asks each provider again, in argument order (config, client, Moshi); whether the
    // same instances come back is decided by those providers, not here.
    return provideCatalogsApiService(configProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideCatalogsApiServiceFactory create(
      Provider<CatalogsApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideCatalogsApiServiceFactory(configProvider, httpClientProvider, moshiProvider);
  }

  public static CatalogsApiService provideCatalogsApiService(CatalogsApiConfig config,
      OkHttpClient httpClient, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // caller never receives a null service.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCatalogsApiService(config, httpClient, moshi));
  }
}
