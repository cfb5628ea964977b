/*
 * Sets the injectable fields of CatalogContentManagementFavoritesFragment: the Android injector it
 * inherits through DaggerFragment, a ViewModelProvider.Factory and a SchedulerProvider.
 * injectMembers resolves each provider once per call and writes the values in a fixed order, the
 * inherited injector first and then the fragment's own two fields. The static inject methods
 * assign one field from a given value without any provider. They rely on those fields being
 * reachable from this package.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogContentManagementFavoritesFragment_MembersInjector implements MembersInjector<CatalogContentManagementFavoritesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogContentManagementFavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<CatalogContentManagementFavoritesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogContentManagementFavoritesFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(CatalogContentManagementFavoritesFragment instance) {
    // The inherited field is set through DaggerFragment's own injector, so this class writes only
    // the fields the fragment declares itself.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectViewModelFactory(CatalogContentManagementFavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field write with no null check; whatever value is passed, including null, replaces the
    // current one, and a second injectMembers call overwrites all three fields.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(CatalogContentManagementFavoritesFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
