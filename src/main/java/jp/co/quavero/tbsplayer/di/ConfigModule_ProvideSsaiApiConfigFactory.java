/*
 * Supplies SsaiApiConfig from ConfigModule.INSTANCE on each get and throws if the module returns
 * null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.ssai.config.SsaiApiConfig;

/**
 * ConfigModuleから提供されるSSAI APIの設定値を生成するFactoryクラス。
 */
public final class ConfigModule_ProvideSsaiApiConfigFactory implements Factory<SsaiApiConfig> {
  @Override
  public SsaiApiConfig get() {
    return provideSsaiApiConfig();
  }

  public static ConfigModule_ProvideSsaiApiConfigFactory create() {
    // The same holder-owned instance is returned every time.
    return InstanceHolder.INSTANCE;
  }

  public static SsaiApiConfig provideSsaiApiConfig() {
    // Each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideSsaiApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideSsaiApiConfigFactory INSTANCE = new ConfigModule_ProvideSsaiApiConfigFactory();
  }
}
