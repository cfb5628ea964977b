/*
 * Supplies RankingApiConfig by forwarding every get to ConfigModule.INSTANCE and refusing a null
 * result.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig;

/**
 * ConfigModuleに依存するクラスが必要とするRankingAPIのための[RankingApiConfig]インスタンスを生成するFactoryクラス。
 */
public final class ConfigModule_ProvideRankingApiConfigFactory implements Factory<RankingApiConfig> {
  @Override
  public RankingApiConfig get() {
    return provideRankingApiConfig();
  }

  public static ConfigModule_ProvideRankingApiConfigFactory create() {
    // All callers share one instance because the factory is stateless.
    return InstanceHolder.INSTANCE;
  }

  public static RankingApiConfig provideRankingApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideRankingApiConfig());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first access to the holder class.
     */
    static final ConfigModule_ProvideRankingApiConfigFactory INSTANCE = new ConfigModule_ProvideRankingApiConfigFactory();
  }
}
