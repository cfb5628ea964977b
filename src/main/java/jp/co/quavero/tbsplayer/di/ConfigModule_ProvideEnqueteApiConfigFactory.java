/*
 * Supplies EnqueteApiConfig from ConfigModule.INSTANCE on each get. checkNotNullFromProvides turns
 * a null into an exception.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig;

/**
 * ConfigModuleに依存するクラスが必要とする[EnqueteAPI]のための[EnqueteApiConfig]のインスタンスを生成するFactoryクラス。
 */
public final class ConfigModule_ProvideEnqueteApiConfigFactory implements Factory<EnqueteApiConfig> {
  @Override
  public EnqueteApiConfig get() {
    return provideEnqueteApiConfig();
  }

  public static ConfigModule_ProvideEnqueteApiConfigFactory create() {
    // Hands out the single holder-owned instance.
    return InstanceHolder.INSTANCE;
  }

  public static EnqueteApiConfig provideEnqueteApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideEnqueteApiConfig());
  }

  private static final class InstanceHolder {
    /**
     * Built when the holder class is first initialized, which happens on the first create call.
     */
    static final ConfigModule_ProvideEnqueteApiConfigFactory INSTANCE = new ConfigModule_ProvideEnqueteApiConfigFactory();
  }
}
