/*
 * Supplies a UserQueryService built only from the application Context. get() resolves the Context
 * and passes it to the static provideUserQueryService, which calls DataModule and throws
 * NullPointerException if the result is null.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.userquery.service.UserQueryService;

public final class DataModule_ProvideUserQueryServiceFactory implements Factory<UserQueryService> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideUserQueryServiceFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserQueryService get() {
    // The Context provider is read on every call, and this factory holds no service between calls.
    return provideUserQueryService(appContextProvider.get());
  }

  public static DataModule_ProvideUserQueryServiceFactory create(Provider<Context> appContextProvider) {
    return new DataModule_ProvideUserQueryServiceFactory(appContextProvider);
  }

  public static UserQueryService provideUserQueryService(Context appContext) {
    // checkNotNullFromProvides rejects a null result.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserQueryService(appContext));
  }
}
