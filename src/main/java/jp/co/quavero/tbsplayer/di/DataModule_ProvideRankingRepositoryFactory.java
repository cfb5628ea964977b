/*
 * Supplies a RankingRepository from the ranking API service and a SchedulerProvider. Unlike the
 * playback and video repositories, it receives no Moshi or preferences. The constructor stores the
 * two providers. get() resolves the API service and then the scheduler, and passes both to the
 * static provideRankingRepository, which delegates to DataModule and rejects null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.RankingRepository;
import jp.co.quavero.tbsplayer.data.source.ranking.service.RankingApiService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideRankingRepositoryFactory implements Factory<RankingRepository> {
  private final Provider<RankingApiService> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideRankingRepositoryFactory(Provider<RankingApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RankingRepository get() {
    // The API service provider is read first, so any config, client and Moshi it needs are built
    // before the scheduler. Nothing is cached between calls.
    return provideRankingRepository(apiServiceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideRankingRepositoryFactory create(Provider<RankingApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideRankingRepositoryFactory(apiServiceProvider, schedulerProviderProvider);
  }

  public static RankingRepository provideRankingRepository(RankingApiService apiService, SchedulerProvider schedulerProvider) {
    // A null from DataModule triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRankingRepository(apiService, schedulerProvider));
  }
}
