/*
 * Builds CatalogContentManagementViewModel objects for Dagger from five providers: a user stats
 * repository, a favorites repository, a catalogs repository, an analytics repository and a
 * scheduler provider. The constructor and create only store the providers, and nothing is resolved
 * until get is called. get asks each provider for a value in the constructor's parameter order and
 * hands the values to newInstance. newInstance is the one place that calls the ViewModel
 * constructor, so the provider path and direct callers build the object the same way.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogContentManagementViewModel_Factory implements Factory<CatalogContentManagementViewModel> {
  /**
   * Providers are held rather than values so that each get call resolves its dependencies at that
   * moment; whether a provider returns a shared or a fresh object is decided by its own binding.
   */
  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogContentManagementViewModel_Factory(
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogContentManagementViewModel get() {
    // Each call resolves all five providers and constructs a separate ViewModel; the factory keeps
    // no instance between calls.
    return newInstance(userStatsRepositoryProvider.get(), favoritesRepositoryProvider.get(), catalogsRepositoryProvider.get(), faRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogContentManagementViewModel_Factory create(
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogContentManagementViewModel_Factory(userStatsRepositoryProvider, favoritesRepositoryProvider, catalogsRepositoryProvider, faRepositoryProvider, schedulerProvider);
  }

  /**
   * Skips the providers, so callers that already hold the five dependencies build the ViewModel
   * directly.
   */
  public static CatalogContentManagementViewModel newInstance(
      UserStatsRepository userStatsRepository, FavoritesRepository favoritesRepository,
      CatalogsRepository catalogsRepository, FirebaseAnalyticsRepository faRepository,
      SchedulerProvider schedulerProvider) {
    return new CatalogContentManagementViewModel(userStatsRepository, favoritesRepository, catalogsRepository, faRepository, schedulerProvider);
  }
}
