/*
 * Supplies the ad API configuration by asking the ConfigModule singleton for it and rejecting a
 * null result; the factory is stateless, so every caller shares one instance.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.ad.config.AdApiConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideAdApiConfigFactory implements Factory<AdApiConfig> {
  @Override
  public AdApiConfig get() {
    return provideAdApiConfig();
  }

  public static ConfigModule_ProvideAdApiConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdApiConfig provideAdApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideAdApiConfig());
  }

  // The JVM creates INSTANCE the first time this holder class is touched, which is the first
  // create() call, with no explicit locking.
  private static final class InstanceHolder {
    private static final ConfigModule_ProvideAdApiConfigFactory INSTANCE = new ConfigModule_ProvideAdApiConfigFactory();
  }
}
