/*
 * Supplies a ThemePreferencesManager built by PreferencesModule from a PreferencesHelper, which is
 * the type the preferences-helper factory produces. It caches nothing, so each get() asks for a
 * helper and calls the module again.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.preferences.ThemePreferencesManager;

public final class PreferencesModule_ProvideThemePreferencesManager$app_productReleaseFactory implements Factory<ThemePreferencesManager> {
  private final Provider<PreferencesHelper> preferencesProvider;

  public PreferencesModule_ProvideThemePreferencesManager$app_productReleaseFactory(
      Provider<PreferencesHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ThemePreferencesManager get() {
    // The helper is fetched on every get(), so if its provider creates new helpers, each manager
    // receives its own.
    return provideThemePreferencesManager$app_productRelease(preferencesProvider.get());
  }

  public static PreferencesModule_ProvideThemePreferencesManager$app_productReleaseFactory create(
      Provider<PreferencesHelper> preferencesProvider) {
    return new PreferencesModule_ProvideThemePreferencesManager$app_productReleaseFactory(preferencesProvider);
  }

  public static ThemePreferencesManager provideThemePreferencesManager$app_productRelease(
      PreferencesHelper preferences) {
    // A null from the module causes a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideThemePreferencesManager$app_productRelease(preferences));
  }
}
