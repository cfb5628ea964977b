/*
 * Supplies VideoApiConfig by asking ConfigModule.INSTANCE on every get, and throws rather than
 * returning null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.video.config.VideoApiConfig;

/**
 * ConfigModuleから提供される[VideoAPI]のための[VideoApiConfig]のインスタンスを生成するFactoryクラス。
 */
public final class ConfigModule_ProvideVideoApiConfigFactory implements Factory<VideoApiConfig> {
  @Override
  public VideoApiConfig get() {
    return provideVideoApiConfig();
  }

  public static ConfigModule_ProvideVideoApiConfigFactory create() {
    // Returns the lazily created shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static VideoApiConfig provideVideoApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideVideoApiConfig());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first initialization of the holder class.
     */
    static final ConfigModule_ProvideVideoApiConfigFactory INSTANCE = new ConfigModule_ProvideVideoApiConfigFactory();
  }
}
