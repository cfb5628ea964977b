/*
 * Supplies an EncryptedPreferencesHelper by taking a Context from its provider and passing it to
 * PreferencesModule's provide method. It keeps no instance between calls, so each get() calls the
 * module again.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.preferences.EncryptedPreferencesHelper;

public final class PreferencesModule_ProvideEncryptedPreferencesHelper$app_productReleaseFactory implements Factory<EncryptedPreferencesHelper> {
  private final Provider<Context> appContextProvider;

  public PreferencesModule_ProvideEncryptedPreferencesHelper$app_productReleaseFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EncryptedPreferencesHelper get() {
    return provideEncryptedPreferencesHelper$app_productRelease(appContextProvider.get());
  }

  public static PreferencesModule_ProvideEncryptedPreferencesHelper$app_productReleaseFactory create(
      Provider<Context> appContextProvider) {
    return new PreferencesModule_ProvideEncryptedPreferencesHelper$app_productReleaseFactory(appContextProvider);
  }

  public static EncryptedPreferencesHelper provideEncryptedPreferencesHelper$app_productRelease(Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // neither get() nor this method ever hands out null.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideEncryptedPreferencesHelper$app_productRelease(appContext));
  }
}
