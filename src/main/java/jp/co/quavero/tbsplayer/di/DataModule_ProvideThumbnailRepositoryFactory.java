/*
 * Supplies a ThumbnailRepository from the thumbnail download service and a SchedulerProvider. Both
 * providers are stored at construction and resolved only in get(). get() resolves the download
 * service first and then the scheduler, and passes them to the static provideThumbnailRepository.
 * That method calls DataModule and rejects a null return.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository;
import jp.co.quavero.tbsplayer.data.source.thumbnail.service.ThumbnailDownloadService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideThumbnailRepositoryFactory implements Factory<ThumbnailRepository> {
  private final Provider<ThumbnailDownloadService> serviceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideThumbnailRepositoryFactory(Provider<ThumbnailDownloadService> serviceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ThumbnailRepository get() {
    // Because the service is resolved first, its OkHttpClient is built before the scheduler. An
    // exception there skips the scheduler lookup, and no result is cached.
    return provideThumbnailRepository(serviceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideThumbnailRepositoryFactory create(Provider<ThumbnailDownloadService> serviceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideThumbnailRepositoryFactory(serviceProvider, schedulerProviderProvider);
  }

  public static ThumbnailRepository provideThumbnailRepository(ThumbnailDownloadService service, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if DataModule returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideThumbnailRepository(service, schedulerProvider));
  }
}
