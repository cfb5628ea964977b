/*
 * Creates CatalogUserQueryViewModel instances from four providers. get() pulls a value from each
 * provider on every call and passes them in constructor order to newInstance, so each call builds
 * a new view model. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.query;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.UserQueryRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogUserQueryViewModel_Factory
    implements Factory<CatalogUserQueryViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<UserQueryRepository> userQueryRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogUserQueryViewModel_Factory(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<UserQueryRepository> userQueryRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.userQueryRepositoryProvider = userQueryRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls every provider's get() each time, in the order context, catalogs repository, user-query
   * repository, scheduler provider.
   */
  @Override
  public CatalogUserQueryViewModel get() {
    return newInstance(appContextProvider.get(), catalogsRepositoryProvider.get(), userQueryRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the four providers and builds no view
   * model yet.
   */
  public static CatalogUserQueryViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<UserQueryRepository> userQueryRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogUserQueryViewModel_Factory(appContextProvider, catalogsRepositoryProvider, userQueryRepositoryProvider, schedulerProvider);
  }

  /**
   * Passes the arguments straight to the view model constructor in the same order.
   */
  public static CatalogUserQueryViewModel newInstance(Context appContext,
      CatalogsRepository catalogsRepository, UserQueryRepository userQueryRepository,
      SchedulerProvider schedulerProvider) {
    return new CatalogUserQueryViewModel(appContext, catalogsRepository, userQueryRepository, schedulerProvider);
  }
}
