/*
 * Sets the injectable fields of a CatalogContentManagementNotLoginFragment after it has been
 * created. injectMembers pulls one value from each stored provider and assigns them in order:
 * first the Android injector through DaggerFragment_MembersInjector, then viewModelFactory, then
 * schedulerProvider. The static inject methods each write a single field, so they can be reused
 * alone with an already resolved value.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.notlogin;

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
public final class CatalogContentManagementNotLoginFragment_MembersInjector implements MembersInjector<CatalogContentManagementNotLoginFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogContentManagementNotLoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<CatalogContentManagementNotLoginFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogContentManagementNotLoginFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(CatalogContentManagementNotLoginFragment instance) {
    // Providers are queried again on every injectMembers call, so injecting twice may hand out
    // different instances unless the bindings are scoped. The direct field writes below require
    // those fields to be non-private and visible in this package.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectViewModelFactory(CatalogContentManagementNotLoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(CatalogContentManagementNotLoginFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
