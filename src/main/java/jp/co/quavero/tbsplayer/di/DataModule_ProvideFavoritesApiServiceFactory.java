/*
 * Builds the FavoritesApiService from a FavoritesApiConfig, an OkHttpClient and a Moshi instance,
 * delegating construction to DataModule.INSTANCE. get() resolves the three providers on each call
 * and returns the null-checked result. The client comes from whichever OkHttpClient provider is
 * passed second to the constructor or create().
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig;
import jp.co.quavero.tbsplayer.data.source.favorites.service.FavoritesApiService;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideFavoritesApiServiceFactory implements Factory<FavoritesApiService> {
  private final Provider<FavoritesApiConfig> configProvider;

  /**
   * Both this and the plain client used elsewhere are typed OkHttpClient, so only the wiring that
   * passes this provider decides which client the favorites service uses.
   */
  private final Provider<OkHttpClient> authHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideFavoritesApiServiceFactory(Provider<FavoritesApiConfig> configProvider,
      Provider<OkHttpClient> authHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.authHttpClientProvider = authHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FavoritesApiService get() {
    // Each get() re-resolves config, client and Moshi in that order and passes them positionally
    // to the module method.
    return provideFavoritesApiService(configProvider.get(), authHttpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideFavoritesApiServiceFactory create(
      Provider<FavoritesApiConfig> configProvider, Provider<OkHttpClient> authHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideFavoritesApiServiceFactory(configProvider, authHttpClientProvider, moshiProvider);
  }

  public static FavoritesApiService provideFavoritesApiService(FavoritesApiConfig config,
      OkHttpClient authHttpClient, Moshi moshi) {
    // NullPointerException is thrown here when the module yields null, so a FavoritesApiService
    // obtained through this factory is never null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFavoritesApiService(config, authHttpClient, moshi));
  }
}
