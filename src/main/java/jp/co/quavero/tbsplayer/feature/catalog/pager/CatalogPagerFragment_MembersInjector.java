/*
 * Fills the injectable fields of a CatalogPagerFragment from three Dagger providers. injectMembers
 * reads one value from each provider and assigns the values in a fixed order: first the Android
 * injector, through the DaggerFragment helper, then config, then afRepository. The static inject
 * methods set a single field directly without going through a provider.
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig;

/**
 * Holds the providers and reads them only when injectMembers runs, so each injection gets whatever
 * the provider hands out at that moment.
 */
public final class CatalogPagerFragment_MembersInjector implements MembersInjector<CatalogPagerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CatalogFeatureConfig> configProvider;

  private final Provider<AppsFlyerRepository> afRepositoryProvider;

  public CatalogPagerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.configProvider = configProvider;
    this.afRepositoryProvider = afRepositoryProvider;
  }

  public static MembersInjector<CatalogPagerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    return new CatalogPagerFragment_MembersInjector(androidInjectorProvider, configProvider, afRepositoryProvider);
  }

  @Override
  public void injectMembers(CatalogPagerFragment instance) {
    // The base-class injector field is set first, before the fragment's own fields, reusing the
    // helper that DaggerFragment injection already provides.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectConfig(instance, configProvider.get());
    injectAfRepository(instance, afRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's config field must be visible from this package.
   */
  public static void injectConfig(CatalogPagerFragment instance, CatalogFeatureConfig config) {
    instance.config = config;
  }

  public static void injectAfRepository(CatalogPagerFragment instance,
      AppsFlyerRepository afRepository) {
    instance.afRepository = afRepository;
  }
}
