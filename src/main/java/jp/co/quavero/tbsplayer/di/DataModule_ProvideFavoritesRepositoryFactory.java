/*
 * Assembles the FavoritesRepository from a FavoritesApiService, a Moshi instance and a
 * SchedulerProvider by delegating to DataModule.INSTANCE. The service is reached only through its
 * provider, so it is built when get() first runs and not when the factory is created. The static
 * create() and the provide method mirror the instance path.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.source.favorites.service.FavoritesApiService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideFavoritesRepositoryFactory implements Factory<FavoritesRepository> {
  /**
   * The service provider is kept unresolved, so the favorites service is not built until get()
   * runs.
   */
  private final Provider<FavoritesApiService> apiServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataModule_ProvideFavoritesRepositoryFactory(
      Provider<FavoritesApiService> apiServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The three providers are queried left to right on every call; the factory caches nothing
    // between calls.
    return provideFavoritesRepository(apiServiceProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideFavoritesRepositoryFactory create(
      Provider<FavoritesApiService> apiServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideFavoritesRepositoryFactory(apiServiceProvider, moshiProvider, schedulerProvider);
  }

  public static FavoritesRepository provideFavoritesRepository(FavoritesApiService apiService,
      Moshi moshi, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides converts a null repository from the module into a
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFavoritesRepository(apiService, moshi, schedulerProvider));
  }
}
