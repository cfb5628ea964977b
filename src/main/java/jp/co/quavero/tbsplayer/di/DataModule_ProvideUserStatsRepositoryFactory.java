/*
 * Supplies a UserStatsRepository that combines a remote source and a local source: the user-stats
 * API service and a UserStatsService, plus Moshi and a SchedulerProvider. The constructor stores
 * the four providers. get() resolves them in parameter order and passes them to the static
 * provideUserStatsRepository, which delegates to DataModule and rejects null. The local service is
 * built from the application Context by DataModule_ProvideUserStatsServiceFactory.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideUserStatsRepositoryFactory implements Factory<UserStatsRepository> {
  private final Provider<UserStatsApiService> apiServiceProvider;

  /**
   * Holds the provider for the UserStatsService, which is built from the application Context.
   */
  private final Provider<UserStatsService> dbServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideUserStatsRepositoryFactory(Provider<UserStatsApiService> apiServiceProvider, Provider<UserStatsService> dbServiceProvider, Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserStatsRepository get() {
    // The API service is resolved first, so its config and HTTP client are built before the local
    // service, Moshi and the scheduler. An exception from an earlier provider skips the later
    // ones, and this factory caches nothing.
    return provideUserStatsRepository(apiServiceProvider.get(), dbServiceProvider.get(), moshiProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideUserStatsRepositoryFactory create(Provider<UserStatsApiService> apiServiceProvider, Provider<UserStatsService> dbServiceProvider, Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideUserStatsRepositoryFactory(apiServiceProvider, dbServiceProvider, moshiProvider, schedulerProviderProvider);
  }

  public static UserStatsRepository provideUserStatsRepository(UserStatsApiService apiService, UserStatsService dbService, Moshi moshi, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException when DataModule returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserStatsRepository(apiService, dbService, moshi, schedulerProvider));
  }
}
