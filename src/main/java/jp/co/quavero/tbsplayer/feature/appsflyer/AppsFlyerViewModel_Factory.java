/*
 * Builds AppsFlyerViewModel objects for dependency injection from two providers, one for a Context
 * and one for an AppsFlyerRepository. The static create wraps the providers in a new factory.
 * get() reads both providers on every call and hands the values to newInstance, which runs the
 * constructor.
 */
package jp.co.quavero.tbsplayer.feature.appsflyer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;

public final class AppsFlyerViewModel_Factory implements Factory<AppsFlyerViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<AppsFlyerRepository> afRepositoryProvider;

  public AppsFlyerViewModel_Factory(Provider<Context> appContextProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.afRepositoryProvider = afRepositoryProvider;
  }

  @Override
  public AppsFlyerViewModel get() {
    // The context is read before the repository, and the arguments must keep the order of the
    // AppsFlyerViewModel constructor.
    return newInstance(appContextProvider.get(), afRepositoryProvider.get());
  }

  public static AppsFlyerViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    return new AppsFlyerViewModel_Factory(appContextProvider, afRepositoryProvider);
  }

  public static AppsFlyerViewModel newInstance(Context appContext,
      AppsFlyerRepository afRepository) {
    return new AppsFlyerViewModel(appContext, afRepository);
  }
}
