/*
 * Supplies a PreferencesHelper by passing the Context from its provider to PreferencesModule. It
 * stores no result, so every get() fetches a Context and calls the module anew.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory implements Factory<PreferencesHelper> {
  private final Provider<Context> appContextProvider;

  public PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PreferencesHelper get() {
    return providePreferencesHelper$app_productRelease(appContextProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory create(
      Provider<Context> appContextProvider) {
    return new PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory(appContextProvider);
  }

  public static PreferencesHelper providePreferencesHelper$app_productRelease(Context appContext) {
    // The null check turns a null from the module into an immediate NullPointerException instead
    // of letting null reach the code that asked for the helper.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.providePreferencesHelper$app_productRelease(appContext));
  }
}
