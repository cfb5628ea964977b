/*
 * Builds AppSettingViewModel objects for dependency injection: get() takes a Context from the
 * stored provider and passes it to newInstance, which calls the view model constructor directly.
 */
package jp.co.quavero.tbsplayer.feature.app_setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppSettingViewModel_Factory implements Factory<AppSettingViewModel> {
  private final Provider<Context> appContextProvider;

  public AppSettingViewModel_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppSettingViewModel get() {
    // The provider is read again on every call, and this factory keeps no view model of its own.
    return newInstance(appContextProvider.get());
  }

  public static AppSettingViewModel_Factory create(Provider<Context> appContextProvider) {
    return new AppSettingViewModel_Factory(appContextProvider);
  }

  public static AppSettingViewModel newInstance(Context appContext) {
    return new AppSettingViewModel(appContext);
  }
}
