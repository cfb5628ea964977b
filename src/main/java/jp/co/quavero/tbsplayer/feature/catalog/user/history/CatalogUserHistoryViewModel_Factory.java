/*
 * Creates CatalogUserHistoryViewModel instances from three providers: catalogs repository, user
 * stats repository and scheduler. On each get it resolves all three and passes them to the view
 * model's constructor through newInstance.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogUserHistoryViewModel_Factory implements Factory<CatalogUserHistoryViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogUserHistoryViewModel_Factory(Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogUserHistoryViewModel get() {
    // Builds a new view model on every call. Whether the repositories and scheduler are shared
    // between view models depends on how their providers are scoped.
    return newInstance(catalogsRepositoryProvider.get(), userStatsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogUserHistoryViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogUserHistoryViewModel_Factory(catalogsRepositoryProvider, userStatsRepositoryProvider, schedulerProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, so it can be used
   * without any providers.
   */
  public static CatalogUserHistoryViewModel newInstance(CatalogsRepository catalogsRepository,
      UserStatsRepository userStatsRepository, SchedulerProvider schedulerProvider) {
    return new CatalogUserHistoryViewModel(catalogsRepository, userStatsRepository, schedulerProvider);
  }
}
