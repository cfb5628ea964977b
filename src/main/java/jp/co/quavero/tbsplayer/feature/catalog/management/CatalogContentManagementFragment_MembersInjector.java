/*
 * Completes Dagger injection for a CatalogContentManagementFragment. Two providers, fixed at
 * construction, are resolved on each injectMembers call; the resulting Android injector is stored
 * in the DaggerFragment base class by that class's own member injector, and the view-model factory
 * is assigned directly to this fragment's viewModelFactory field.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogContentManagementFragment_MembersInjector implements MembersInjector<CatalogContentManagementFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogContentManagementFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static alternative to the constructor with the same two arguments and no further work.
  public static MembersInjector<CatalogContentManagementFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogContentManagementFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogContentManagementFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Comes second, after the base-class injector has been set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogContentManagementFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
