/*
 * Supplies a VrApiConfig. It reads the application Context from its provider and hands it to
 * ConfigModule.INSTANCE.provideVrApiConfig. The static helper takes a Context directly when no
 * provider is involved.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig;

public final class ConfigModule_ProvideVrApiConfigFactory implements Factory<VrApiConfig> {
  private final Provider<Context> appContextProvider;

  public ConfigModule_ProvideVrApiConfigFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VrApiConfig get() {
    // This factory caches nothing, so every get() fetches the Context again and runs the module
    // method again.
    return provideVrApiConfig(appContextProvider.get());
  }

  public static ConfigModule_ProvideVrApiConfigFactory create(
      Provider<Context> appContextProvider) {
    return new ConfigModule_ProvideVrApiConfigFactory(appContextProvider);
  }

  public static VrApiConfig provideVrApiConfig(Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // config reaches callers.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideVrApiConfig(appContext));
  }
}
