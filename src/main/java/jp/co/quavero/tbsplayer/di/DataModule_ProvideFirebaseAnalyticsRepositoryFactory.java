/*
 * Creates the FirebaseAnalyticsRepository from the application Context through
 * DataModule.INSTANCE. The context is resolved on every get(), and the result is null-checked.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;

public final class DataModule_ProvideFirebaseAnalyticsRepositoryFactory implements Factory<FirebaseAnalyticsRepository> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideFirebaseAnalyticsRepositoryFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FirebaseAnalyticsRepository get() {
    // No instance is kept, so two calls produce two module invocations; any single shared
    // repository must come from scoping outside this factory.
    return provideFirebaseAnalyticsRepository(appContextProvider.get());
  }

  public static DataModule_ProvideFirebaseAnalyticsRepositoryFactory create(
      Provider<Context> appContextProvider) {
    return new DataModule_ProvideFirebaseAnalyticsRepositoryFactory(appContextProvider);
  }

  public static FirebaseAnalyticsRepository provideFirebaseAnalyticsRepository(
      Context appContext) {
    // A null from the module becomes a NullPointerException here, so consumers can rely on
    // receiving a repository.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseAnalyticsRepository(appContext));
  }
}
