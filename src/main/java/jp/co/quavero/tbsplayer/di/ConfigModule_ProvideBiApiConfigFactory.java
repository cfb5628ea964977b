/*
 * Supplies BiApiConfig from ConfigModule.INSTANCE on every get and rejects a null result with an
 * exception.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig;

/**
 * ConfigModuleから提供するBIAPIのための[BiApiConfig]を生成するFactory。
 */
public final class ConfigModule_ProvideBiApiConfigFactory implements Factory<BiApiConfig> {
  @Override
  public BiApiConfig get() {
    return provideBiApiConfig();
  }

  public static ConfigModule_ProvideBiApiConfigFactory create() {
    // The shared instance comes from the lazily initialized holder.
    return InstanceHolder.INSTANCE;
  }

  public static BiApiConfig provideBiApiConfig() {
    // Does not cache, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideBiApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideBiApiConfigFactory INSTANCE = new ConfigModule_ProvideBiApiConfigFactory();
  }
}
