/*
 * Creates the InformationPrefService from a PreferencesHelper by delegating to
 * DataModule.INSTANCE. get() resolves the helper on every call, and the result passes through the
 * same null check as the static provide method.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.information.service.InformationPrefService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class DataModule_ProvideInformationPrefServiceFactory implements Factory<InformationPrefService> {
  private final Provider<PreferencesHelper> preferenceProvider;

  public DataModule_ProvideInformationPrefServiceFactory(
      Provider<PreferencesHelper> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public InformationPrefService get() {
    // The helper is looked up again on each call, so this factory shares no state between calls.
    return provideInformationPrefService(preferenceProvider.get());
  }

  public static DataModule_ProvideInformationPrefServiceFactory create(
      Provider<PreferencesHelper> preferenceProvider) {
    return new DataModule_ProvideInformationPrefServiceFactory(preferenceProvider);
  }

  public static InformationPrefService provideInformationPrefService(PreferencesHelper preference) {
    // A null service from the module becomes a NullPointerException here instead of reaching the
    // code that injects it.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideInformationPrefService(preference));
  }
}
