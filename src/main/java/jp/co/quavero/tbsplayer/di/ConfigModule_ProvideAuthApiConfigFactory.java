/*
 * Supplies AuthApiConfig by calling ConfigModule.INSTANCE.provideAuthApiConfig on each get, and
 * fails fast if that returns null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig;

/**
 * ConfigModuleから提供するAuthenticationAPIのためのConfigを生成するFactory。
 */
public final class ConfigModule_ProvideAuthApiConfigFactory implements Factory<AuthApiConfig> {
  @Override
  public AuthApiConfig get() {
    return provideAuthApiConfig();
  }

  public static ConfigModule_ProvideAuthApiConfigFactory create() {
    // Every call returns the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static AuthApiConfig provideAuthApiConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideAuthApiConfig());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only on first use, which creates the instance lazily.
     */
    static final ConfigModule_ProvideAuthApiConfigFactory INSTANCE = new ConfigModule_ProvideAuthApiConfigFactory();
  }
}
