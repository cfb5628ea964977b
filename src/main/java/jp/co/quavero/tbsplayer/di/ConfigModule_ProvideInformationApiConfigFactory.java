/*
 * Supplies InformationApiConfig by forwarding each get to ConfigModule.INSTANCE. A null result
 * throws rather than being returned.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig;

/**
 * ConfigModuleから提供される[InformationAPI]のための[InformationApiConfig]を生成するFactory。
 */
public final class ConfigModule_ProvideInformationApiConfigFactory implements Factory<InformationApiConfig> {
  @Override
  public InformationApiConfig get() {
    return provideInformationApiConfig();
  }

  public static ConfigModule_ProvideInformationApiConfigFactory create() {
    // Returns the lazily created singleton from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static InformationApiConfig provideInformationApiConfig() {
    // Each call goes to the module again, because nothing is stored here.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideInformationApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideInformationApiConfigFactory INSTANCE = new ConfigModule_ProvideInformationApiConfigFactory();
  }
}
