/*
 * Provides an AppsFlyerRepository by passing the application Context from its provider to
 * DataModule.INSTANCE.provideAppsFlyerRepository. The static helper serves callers that already
 * hold a Context.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;

public final class DataModule_ProvideAppsFlyerRepositoryFactory implements Factory<AppsFlyerRepository> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideAppsFlyerRepositoryFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppsFlyerRepository get() {
    // Runs the module method on every call, because this factory keeps no instance of its own.
    return provideAppsFlyerRepository(appContextProvider.get());
  }

  public static DataModule_ProvideAppsFlyerRepositoryFactory create(
      Provider<Context> appContextProvider) {
    return new DataModule_ProvideAppsFlyerRepositoryFactory(appContextProvider);
  }

  public static AppsFlyerRepository provideAppsFlyerRepository(Context appContext) {
    // Throws NullPointerException through checkNotNullFromProvides if the module yields null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAppsFlyerRepository(appContext));
  }
}
