/*
 * Supplies a UserStatsService built only from the application Context. get() resolves the Context
 * and hands it to the static provideUserStatsService, which calls DataModule and throws
 * NullPointerException on a null result.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService;

public final class DataModule_ProvideUserStatsServiceFactory implements Factory<UserStatsService> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideUserStatsServiceFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserStatsService get() {
    // The Context is read on every call, and no service instance is kept in this class.
    return provideUserStatsService(appContextProvider.get());
  }

  public static DataModule_ProvideUserStatsServiceFactory create(Provider<Context> appContextProvider) {
    return new DataModule_ProvideUserStatsServiceFactory(appContextProvider);
  }

  public static UserStatsService provideUserStatsService(Context appContext) {
    // The null check fails fast if DataModule returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserStatsService(appContext));
  }
}
