/*
 * Fills the injectable fields of a CatalogContentManagementUserHistoryFragment that already
 * exists, because these values are assigned to fields rather than passed to a constructor.
 * injectMembers takes one value from each of three providers and sets them in order: the Android
 * injector through DaggerFragment_MembersInjector, then viewModelFactory, then schedulerProvider.
 * Each static inject method writes exactly one field, so it can also be called with a value
 * obtained elsewhere.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogContentManagementUserHistoryFragment_MembersInjector implements MembersInjector<CatalogContentManagementUserHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogContentManagementUserHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<CatalogContentManagementUserHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogContentManagementUserHistoryFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(CatalogContentManagementUserHistoryFragment instance) {
    // The superclass's injector field is set first through its own helper. The two assignments
    // after it write this fragment's fields directly, so those fields must stay non-private and
    // reachable from this package.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectViewModelFactory(CatalogContentManagementUserHistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(CatalogContentManagementUserHistoryFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
