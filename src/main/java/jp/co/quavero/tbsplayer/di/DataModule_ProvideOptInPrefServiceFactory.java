/*
 * Supplies an OptInPrefService built from a PreferencesHelper and a Moshi instance. The
 * constructor and create() only store the two providers and resolve nothing. get() reads one value
 * from each provider and passes both to the static provideOptInPrefService, which delegates to the
 * DataModule object.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInPrefService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class DataModule_ProvideOptInPrefServiceFactory implements Factory<OptInPrefService> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideOptInPrefServiceFactory(Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public OptInPrefService get() {
    // Java evaluates arguments left to right, so preferences are resolved before Moshi. This
    // factory keeps nothing between calls: each get() resolves both providers again and asks
    // DataModule for a service.
    return provideOptInPrefService(preferencesProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideOptInPrefServiceFactory create(Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideOptInPrefServiceFactory(preferencesProvider, moshiProvider);
  }

  public static OptInPrefService provideOptInPrefService(PreferencesHelper preferences, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if DataModule returns null, so get()
    // never hands null to a dependent binding.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOptInPrefService(preferences, moshi));
  }
}
