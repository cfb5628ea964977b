/*
 * Builds the CatalogsPrefService from a PreferencesHelper and a Moshi instance by delegating to
 * DataModule.INSTANCE. get() resolves both providers on every call and then runs the same
 * null-checked path as the static provide method.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsPrefService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class DataModule_ProvideCatalogsPrefServiceFactory implements Factory<CatalogsPrefService> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideCatalogsPrefServiceFactory(Provider<PreferencesHelper> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CatalogsPrefService get() {
    // Preferences are resolved before Moshi because Java evaluates arguments left to right; each
    // call re-queries both providers.
    return provideCatalogsPrefService(preferencesProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideCatalogsPrefServiceFactory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideCatalogsPrefServiceFactory(preferencesProvider, moshiProvider);
  }

  public static CatalogsPrefService provideCatalogsPrefService(PreferencesHelper preferences,
      Moshi moshi) {
    // A null result from the module method is turned into a NullPointerException at this point
    // rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCatalogsPrefService(preferences, moshi));
  }
}
