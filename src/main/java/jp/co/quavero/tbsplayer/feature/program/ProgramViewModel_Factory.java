/*
 * Builds ProgramViewModel instances for Dagger by holding one Provider for each constructor
 * dependency and resolving them all when get() is called. create wraps the public constructor, and
 * newInstance builds the ViewModel directly from already-resolved values.
 */
package jp.co.quavero.tbsplayer.feature.program;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository;
import jp.co.quavero.tbsplayer.data.repository.RankingRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class ProgramViewModel_Factory implements Factory<ProgramViewModel> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<String> contentIdProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<RankingRepository> rankingRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the eight providers in the same order in which the ProgramViewModel constructor takes
   * its arguments.
   */
  public ProgramViewModel_Factory(Provider<Context> appContextProvider,
      Provider<String> contentIdProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.contentIdProvider = contentIdProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.rankingRepositoryProvider = rankingRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls each provider's get() once and passes the results to newInstance, so every call builds a
   * new ProgramViewModel. Whether the dependencies themselves are new depends on each provider.
   */
  @Override
  public ProgramViewModel get() {
    return newInstance(appContextProvider.get(), contentIdProvider.get(), catalogsRepositoryProvider.get(), maintenanceRepositoryProvider.get(), rankingRepositoryProvider.get(), favoritesRepositoryProvider.get(), faRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static ProgramViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<String> contentIdProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProgramViewModel_Factory(appContextProvider, contentIdProvider, catalogsRepositoryProvider, maintenanceRepositoryProvider, rankingRepositoryProvider, favoritesRepositoryProvider, faRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the ViewModel from values the caller has already resolved, bypassing the providers.
   * Arguments are passed through in the same order the ProgramViewModel constructor declares them.
   */
  public static ProgramViewModel newInstance(Context appContext, String contentId,
      CatalogsRepository catalogsRepository, MaintenanceRepository maintenanceRepository,
      RankingRepository rankingRepository, FavoritesRepository favoritesRepository,
      FirebaseAnalyticsRepository faRepository, SchedulerProvider schedulerProvider) {
    return new ProgramViewModel(appContext, contentId, catalogsRepository, maintenanceRepository, rankingRepository, favoritesRepository, faRepository, schedulerProvider);
  }
}
