/*
 * Supplies PlaybackApiConfig by delegating each get to
 * ConfigModule.INSTANCE.providePlaybackApiConfig, and rejects a null result.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig;

/**
 * ConfigModuleから提供するPlayback APIのための[PlaybackApiConfig]を生成するFactory。
 */
public final class ConfigModule_ProvidePlaybackApiConfigFactory implements Factory<PlaybackApiConfig> {
  @Override
  public PlaybackApiConfig get() {
    return providePlaybackApiConfig();
  }

  public static ConfigModule_ProvidePlaybackApiConfigFactory create() {
    // One shared instance suffices, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackApiConfig providePlaybackApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.providePlaybackApiConfig());
  }

  private static final class InstanceHolder {
    /**
     * Initialized lazily when InstanceHolder is first touched.
     */
    static final ConfigModule_ProvidePlaybackApiConfigFactory INSTANCE = new ConfigModule_ProvidePlaybackApiConfigFactory();
  }
}
