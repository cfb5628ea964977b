/*
 * Builds the FirebaseMessagingRepository from the application Context and an AppsFlyerRepository,
 * delegating to DataModule.INSTANCE. Because the AppsFlyer binding is a provider dependency,
 * resolving this repository also resolves it, context first and AppsFlyer second.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository;

public final class DataModule_ProvideFirebaseMessagingRepositoryFactory implements Factory<FirebaseMessagingRepository> {
  private final Provider<Context> appContextProvider;

  /**
   * This provider ties the messaging repository to the AppsFlyer binding; the graph must be able
   * to supply that repository before this one can be built.
   */
  private final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  public DataModule_ProvideFirebaseMessagingRepositoryFactory(Provider<Context> appContextProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  @Override
  public FirebaseMessagingRepository get() {
    // Java argument order means the context provider is called before the AppsFlyer provider on
    // each get().
    return provideFirebaseMessagingRepository(appContextProvider.get(), appsFlyerRepositoryProvider.get());
  }

  public static DataModule_ProvideFirebaseMessagingRepositoryFactory create(
      Provider<Context> appContextProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider) {
    return new DataModule_ProvideFirebaseMessagingRepositoryFactory(appContextProvider, appsFlyerRepositoryProvider);
  }

  public static FirebaseMessagingRepository provideFirebaseMessagingRepository(Context appContext,
      AppsFlyerRepository appsFlyerRepository) {
    // The module's result is null-checked, so a missing messaging repository fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseMessagingRepository(appContext, appsFlyerRepository));
  }
}
