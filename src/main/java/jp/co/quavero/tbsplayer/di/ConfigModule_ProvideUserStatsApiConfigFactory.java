/*
 * Supplies UserStatsApiConfig by delegating each get to ConfigModule.INSTANCE. A null result is
 * rejected by checkNotNullFromProvides.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig;

/**
 * ConfigModuleから提供するuser_stats'APIのための[UserStatsApiConfig]を生成するFactoryクラス。
 */
public final class ConfigModule_ProvideUserStatsApiConfigFactory implements Factory<UserStatsApiConfig> {
  @Override
  public UserStatsApiConfig get() {
    return provideUserStatsApiConfig();
  }

  public static ConfigModule_ProvideUserStatsApiConfigFactory create() {
    // The factory holds no state, so the one holder instance is reused.
    return InstanceHolder.INSTANCE;
  }

  public static UserStatsApiConfig provideUserStatsApiConfig() {
    // The config is not cached here, so each call goes back to the module.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideUserStatsApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideUserStatsApiConfigFactory INSTANCE = new ConfigModule_ProvideUserStatsApiConfigFactory();
  }
}
