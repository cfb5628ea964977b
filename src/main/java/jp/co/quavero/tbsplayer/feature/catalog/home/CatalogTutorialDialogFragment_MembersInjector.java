/*
 * Fills the preferences field of a CatalogTutorialDialogFragment for Dagger: injectMembers fetches
 * a PreferencesHelper from the provider and passes it to the static injectPreferences, which
 * assigns the field directly.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import dagger.MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class CatalogTutorialDialogFragment_MembersInjector implements MembersInjector<CatalogTutorialDialogFragment> {
  private final Provider<PreferencesHelper> preferencesProvider;

  public CatalogTutorialDialogFragment_MembersInjector(Provider<PreferencesHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CatalogTutorialDialogFragment> create(
      Provider<PreferencesHelper> preferencesProvider) {
    return new CatalogTutorialDialogFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(CatalogTutorialDialogFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(CatalogTutorialDialogFragment instance,
      PreferencesHelper preferences) {
    // Assigns the field directly, so preferences must stay visible within this package for this
    // line to compile.
    instance.preferences = preferences;
  }
}
