/*
 * Supplies CatalogFeatureConfig built from the app Context. Each get takes a Context from its
 * provider and passes it to ConfigModule.INSTANCE.provideCatalogFeatureConfig. A null result is
 * rejected.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig;

/**
 * ConfigModuleから提供するCatalogの「機能」向けに使われる設定値を生成するFactoryクラス。
 */
public final class ConfigModule_ProvideCatalogFeatureConfigFactory implements Factory<CatalogFeatureConfig> {
  /**
   * The Context is fetched from here on every get rather than kept.
   */
  private final Provider<Context> appContextProvider;

  public ConfigModule_ProvideCatalogFeatureConfigFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CatalogFeatureConfig get() {
    return provideCatalogFeatureConfig(appContextProvider.get());
  }

  public static ConfigModule_ProvideCatalogFeatureConfigFactory create(
      Provider<Context> appContextProvider) {
    // A new factory is made per call because each one holds its own provider.
    return new ConfigModule_ProvideCatalogFeatureConfigFactory(appContextProvider);
  }

  public static CatalogFeatureConfig provideCatalogFeatureConfig(Context appContext) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideCatalogFeatureConfig(appContext));
  }
}
