/*
 * Supplies a ThumbnailDownloadService built from an OkHttpClient alone. The constructor stores the
 * client provider. get() resolves it and passes it to the static provideThumbnailDownloadService,
 * which delegates to DataModule and throws NullPointerException on a null result.
 * DataModule_ProvideThumbnailRepositoryFactory takes this service type as its first dependency.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.thumbnail.service.ThumbnailDownloadService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideThumbnailDownloadServiceFactory implements Factory<ThumbnailDownloadService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DataModule_ProvideThumbnailDownloadServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ThumbnailDownloadService get() {
    // The client is resolved on every call and the factory keeps no service, so repeated get()
    // calls ask DataModule each time.
    return provideThumbnailDownloadService(okHttpClientProvider.get());
  }

  public static DataModule_ProvideThumbnailDownloadServiceFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_ProvideThumbnailDownloadServiceFactory(okHttpClientProvider);
  }

  public static ThumbnailDownloadService provideThumbnailDownloadService(OkHttpClient okHttpClient) {
    // The null check makes a missing service fail fast.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideThumbnailDownloadService(okHttpClient));
  }
}
