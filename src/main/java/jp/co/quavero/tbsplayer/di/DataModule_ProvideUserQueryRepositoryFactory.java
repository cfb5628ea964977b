/*
 * Supplies a UserQueryRepository from a UserQueryService and a SchedulerProvider. The constructor
 * stores both providers. get() resolves the service and then the scheduler, and forwards them to
 * the static provideUserQueryRepository. That method delegates to DataModule and throws on a null
 * result. The service comes from the binding that DataModule_ProvideUserQueryServiceFactory
 * describes, which builds it from the application Context.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.UserQueryRepository;
import jp.co.quavero.tbsplayer.data.source.userquery.service.UserQueryService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideUserQueryRepositoryFactory implements Factory<UserQueryRepository> {
  private final Provider<UserQueryService> dbServiceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideUserQueryRepositoryFactory(Provider<UserQueryService> dbServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserQueryRepository get() {
    // Resolved left to right, with no caching in this class. Every call repeats both lookups and
    // the module call.
    return provideUserQueryRepository(dbServiceProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideUserQueryRepositoryFactory create(Provider<UserQueryService> dbServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideUserQueryRepositoryFactory(dbServiceProvider, schedulerProviderProvider);
  }

  public static UserQueryRepository provideUserQueryRepository(UserQueryService dbService, SchedulerProvider schedulerProvider) {
    // A null repository from DataModule becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserQueryRepository(dbService, schedulerProvider));
  }
}
