/*
 * Member injector for CatalogLinearListFragment: two providers in, two fields out. injectMembers
 * takes the DispatchingAndroidInjector and the ViewModelProvider.Factory from their providers and
 * writes them, the first via DaggerFragment_MembersInjector and the second via the static
 * injectViewModelFactory, in that order.
 */
package jp.co.quavero.tbsplayer.feature.catalog.linear;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogLinearListFragment_MembersInjector implements MembersInjector<CatalogLinearListFragment> {
  // Read on every injectMembers call; with an unscoped binding each injection would receive a
  // different instance.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogLinearListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogLinearListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogLinearListFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogLinearListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the base-class field, so the order follows the class hierarchy.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogLinearListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field in place; the fragment sees whatever was last assigned.
    instance.viewModelFactory = viewModelFactory;
  }
}
