/*
 * Supplies CatalogsApiConfig by delegating each get to ConfigModule.INSTANCE and throwing if the
 * module returns null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig;

/**
 * ConfigModuleから提供される[カタログ]APIのための[Config]を生成するFactory。
 */
public final class ConfigModule_ProvideCatalogsApiConfigFactory implements Factory<CatalogsApiConfig> {
  @Override
  public CatalogsApiConfig get() {
    return provideCatalogsApiConfig();
  }

  public static ConfigModule_ProvideCatalogsApiConfigFactory create() {
    // Always the same instance, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static CatalogsApiConfig provideCatalogsApiConfig() {
    // The module is consulted on every call, with no caching here.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideCatalogsApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideCatalogsApiConfigFactory INSTANCE = new ConfigModule_ProvideCatalogsApiConfigFactory();
  }
}
