/*
 * Fills the injected fields of a CatalogHomeFragment from four Dagger providers. create, or the
 * constructor, stores the providers, and each call to injectMembers reads every provider once and
 * passes its value on. The Android injector goes through DaggerFragment's injector, config and
 * AppsFlyerRepository go through CatalogPagerFragment's injector, and the ViewModel factory is set
 * by this class's own static method.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig;

public final class CatalogHomeFragment_MembersInjector implements MembersInjector<CatalogHomeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CatalogFeatureConfig> configProvider;

  private final Provider<AppsFlyerRepository> afRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogHomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.configProvider = configProvider;
    this.afRepositoryProvider = afRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogHomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogHomeFragment_MembersInjector(androidInjectorProvider, configProvider, afRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogHomeFragment instance) {
    // Each provider's get() runs on every injection; whether it returns a new object or a shared
    // one depends on how the binding is scoped.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    CatalogPagerFragment_MembersInjector.injectConfig(instance, configProvider.get());
    CatalogPagerFragment_MembersInjector.injectAfRepository(instance, afRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay visible to this package. Other code
   * can call this method to set the factory without touching the other three fields.
   */
  public static void injectViewModelFactory(CatalogHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
