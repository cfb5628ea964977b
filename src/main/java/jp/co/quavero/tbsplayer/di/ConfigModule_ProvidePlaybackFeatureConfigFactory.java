/*
 * Supplies PlaybackFeatureConfig by asking ConfigModule.INSTANCE on every get.
 * checkNotNullFromProvides throws on null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureConfig;

/**
 * ConfigModuleから提供する[動画再生]機能に使う設定値を生成するFactoryクラス。
 */
public final class ConfigModule_ProvidePlaybackFeatureConfigFactory implements Factory<PlaybackFeatureConfig> {
  @Override
  public PlaybackFeatureConfig get() {
    return providePlaybackFeatureConfig();
  }

  public static ConfigModule_ProvidePlaybackFeatureConfigFactory create() {
    // Returns the single instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackFeatureConfig providePlaybackFeatureConfig() {
    // The module is called anew each time, with no caching at this level.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.providePlaybackFeatureConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvidePlaybackFeatureConfigFactory INSTANCE = new ConfigModule_ProvidePlaybackFeatureConfigFactory();
  }
}
