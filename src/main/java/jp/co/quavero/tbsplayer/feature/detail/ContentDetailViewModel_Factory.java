/*
 * Builds a ContentDetailViewModel on demand from nine dependencies, each held as a Provider. Every
 * call to get resolves all nine providers at that moment, in constructor-parameter order, and
 * passes the values through newInstance to the view model's constructor. create only wires the
 * providers into a new factory and resolves nothing. newInstance accepts values that are already
 * resolved, so both paths end in the same constructor call. The factory holds no state besides the
 * providers, so whether two get calls share a dependency instance depends only on how each
 * provider behaves.
 */
package jp.co.quavero.tbsplayer.feature.detail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.repository.RankingRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class ContentDetailViewModel_Factory implements Factory<ContentDetailViewModel> {
  /**
   * Supplies the Context given as the view model's first constructor argument; like every provider
   * field here it is set once in the constructor and never reassigned.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the contentId String handed to the view model; the factory does not check it for null
   * or validate it, so whatever the provider returns is passed through unchanged.
   */
  private final Provider<String> contentIdProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<RankingRepository> rankingRepositoryProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ContentDetailViewModel_Factory(Provider<Context> appContextProvider,
      Provider<String> contentIdProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.contentIdProvider = contentIdProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.rankingRepositoryProvider = rankingRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    // Providers are resolved here, on each get, rather than at construction, so a provider that
    // fails or returns null only shows up when a view model is actually requested; each call
    // yields a new ContentDetailViewModel.
    return newInstance(appContextProvider.get(), contentIdProvider.get(), catalogsRepositoryProvider.get(), maintenanceRepositoryProvider.get(), rankingRepositoryProvider.get(), questionnaireRepositoryProvider.get(), favoritesRepositoryProvider.get(), faRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ContentDetailViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<String> contentIdProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ContentDetailViewModel_Factory(appContextProvider, contentIdProvider, catalogsRepositoryProvider, maintenanceRepositoryProvider, rankingRepositoryProvider, questionnaireRepositoryProvider, favoritesRepositoryProvider, faRepositoryProvider, schedulerProvider);
  }

  /**
   * Direct constructor call with concrete values that skips the providers; get routes through
   * here, so constructing via the factory or calling this directly produces an identically built
   * view model.
   */
  public static ContentDetailViewModel newInstance(Context appContext, String contentId,
      CatalogsRepository catalogsRepository, MaintenanceRepository maintenanceRepository,
      RankingRepository rankingRepository, QuestionnaireRepository questionnaireRepository,
      FavoritesRepository favoritesRepository, FirebaseAnalyticsRepository faRepository,
      SchedulerProvider schedulerProvider) {
    return new ContentDetailViewModel(appContext, contentId, catalogsRepository, maintenanceRepository, rankingRepository, questionnaireRepository, favoritesRepository, faRepository, schedulerProvider);
  }
}
