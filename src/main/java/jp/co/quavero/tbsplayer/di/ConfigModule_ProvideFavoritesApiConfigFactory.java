/*
 * Supplies FavoritesApiConfig by calling ConfigModule.INSTANCE.provideFavoritesApiConfig every
 * time get runs, and rejects null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig;

/**
 * ConfigModuleから提供されるFavorites
 * APIのための[Config]を生成するFactory。
 */
public final class ConfigModule_ProvideFavoritesApiConfigFactory implements Factory<FavoritesApiConfig> {
  @Override
  public FavoritesApiConfig get() {
    return provideFavoritesApiConfig();
  }

  public static ConfigModule_ProvideFavoritesApiConfigFactory create() {
    // The factory has no fields, so one shared instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesApiConfig provideFavoritesApiConfig() {
    // Whether repeated calls return the same config depends on the module alone.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideFavoritesApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideFavoritesApiConfigFactory INSTANCE = new ConfigModule_ProvideFavoritesApiConfigFactory();
  }
}
