/*
 * Supplies MaintenanceApiConfig from ConfigModule.INSTANCE on every get, failing with an exception
 * if the module yields null.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig;

/**
 * ConfigModuleより提供されるmaintenanceのためのAPIの設定値を生成するFactoryクラス。
 */
public final class ConfigModule_ProvideMaintenanceApiConfigFactory implements Factory<MaintenanceApiConfig> {
  @Override
  public MaintenanceApiConfig get() {
    return provideMaintenanceApiConfig();
  }

  public static ConfigModule_ProvideMaintenanceApiConfigFactory create() {
    // The same stateless instance is returned on each call.
    return InstanceHolder.INSTANCE;
  }

  public static MaintenanceApiConfig provideMaintenanceApiConfig() {
    // Nothing is cached, so every call reaches the module.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideMaintenanceApiConfig());
  }

  private static final class InstanceHolder {
    static final ConfigModule_ProvideMaintenanceApiConfigFactory INSTANCE = new ConfigModule_ProvideMaintenanceApiConfigFactory();
  }
}
