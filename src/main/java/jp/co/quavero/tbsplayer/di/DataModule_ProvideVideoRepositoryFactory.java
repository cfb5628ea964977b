/*
 * Supplies a VideoRepository from a Moshi instance, the video API service and a SchedulerProvider.
 * Unlike the other repository factories, Moshi comes first in the parameter list. The constructor
 * stores the providers. get() resolves them and passes them to the static provideVideoRepository,
 * which calls DataModule and rejects a null result.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.VideoRepository;
import jp.co.quavero.tbsplayer.data.source.video.service.VideoApiService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideVideoRepositoryFactory implements Factory<VideoRepository> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<VideoApiService> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideVideoRepositoryFactory(Provider<Moshi> moshiProvider, Provider<VideoApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.moshiProvider = moshiProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public VideoRepository get() {
    // Because Moshi is first in the argument list, it is resolved before the API service and its
    // HTTP client. If the Moshi provider throws, the API service is never built, and no result is
    // cached between calls.
    return provideVideoRepository(moshiProvider.get(), apiServiceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideVideoRepositoryFactory create(Provider<Moshi> moshiProvider, Provider<VideoApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideVideoRepositoryFactory(moshiProvider, apiServiceProvider, schedulerProviderProvider);
  }

  public static VideoRepository provideVideoRepository(Moshi moshi, VideoApiService apiService, SchedulerProvider schedulerProvider) {
    // Arguments must stay in DataModule's order (moshi, apiService, schedulerProvider). Since
    // apiService and schedulerProvider have different types, a mismatch would fail to compile. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideVideoRepository(moshi, apiService, schedulerProvider));
  }
}
