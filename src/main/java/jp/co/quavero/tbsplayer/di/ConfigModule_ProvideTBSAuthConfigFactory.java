/*
 * Supplies TBSAuthConfig by calling ConfigModule.INSTANCE.provideTBSAuthConfig on every get,
 * turning a null result into an exception.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig;

/**
 * ConfigModule から提供するTBS-AUTHのための[TBSAuthConfig]を生成するFactory。
 */
public final class ConfigModule_ProvideTBSAuthConfigFactory implements Factory<TBSAuthConfig> {
  @Override
  public TBSAuthConfig get() {
    return provideTBSAuthConfig();
  }

  public static ConfigModule_ProvideTBSAuthConfigFactory create() {
    // A single shared instance serves every call.
    return InstanceHolder.INSTANCE;
  }

  public static TBSAuthConfig provideTBSAuthConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideTBSAuthConfig());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when InstanceHolder is first initialized.
     */
    static final ConfigModule_ProvideTBSAuthConfigFactory INSTANCE = new ConfigModule_ProvideTBSAuthConfigFactory();
  }
}
