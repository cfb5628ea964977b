/*
 * Provides a BiPrefService from a PreferencesHelper and a Moshi instance. get() resolves both
 * providers and passes them through provideBiPrefService to DataModule.INSTANCE, with a null
 * result rejected.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.bi.service.BiPrefService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class DataModule_ProvideBiPrefServiceFactory implements Factory<BiPrefService> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideBiPrefServiceFactory(Provider<PreferencesHelper> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BiPrefService get() {
    // Preferences are resolved before Moshi. The module is invoked on every call, since this
    // factory stores no instance.
    return provideBiPrefService(preferencesProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideBiPrefServiceFactory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideBiPrefServiceFactory(preferencesProvider, moshiProvider);
  }

  /**
   * Usable directly with ready instances, skipping the providers.
   */
  public static BiPrefService provideBiPrefService(PreferencesHelper preferences, Moshi moshi) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBiPrefService(preferences, moshi));
  }
}
