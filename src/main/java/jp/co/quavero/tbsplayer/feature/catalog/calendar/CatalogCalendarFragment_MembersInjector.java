/*
 * Fills the injected fields of CatalogCalendarFragment for Dagger. injectMembers asks each of its
 * four providers for one value per call and writes the values into the fragment in a fixed order.
 * The android injector is set through the static setter of DaggerFragment_MembersInjector, and
 * config and the AppsFlyer repository through those of CatalogPagerFragment_MembersInjector.
 * viewModelFactory is set last through this class's own injectViewModelFactory. create is a static
 * shortcut to the constructor.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig;

public final class CatalogCalendarFragment_MembersInjector implements MembersInjector<CatalogCalendarFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CatalogFeatureConfig> configProvider;

  private final Provider<AppsFlyerRepository> afRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CatalogCalendarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.configProvider = configProvider;
    this.afRepositoryProvider = afRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogCalendarFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CatalogFeatureConfig> configProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogCalendarFragment_MembersInjector(androidInjectorProvider, configProvider, afRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogCalendarFragment instance) {
    // The first three fields are written through other injectors' static setters rather than by
    // assignment here; the fragment instance is handed to each of them in turn.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    CatalogPagerFragment_MembersInjector.injectConfig(instance, configProvider.get());
    CatalogPagerFragment_MembersInjector.injectAfRepository(instance, afRepositoryProvider.get());
    // Fills the fragment's own field last, after the fields set by the other injectors.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory has to be accessible from this package. The
   * annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment.viewModelFactory")
  public static void injectViewModelFactory(CatalogCalendarFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
