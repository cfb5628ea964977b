/*
 * Gives a CatalogSearchQueryFragment its injected dependencies. It keeps a provider for the
 * DispatchingAndroidInjector and one for the ViewModelProvider.Factory, and on injectMembers
 * obtains a value from each and assigns them, delegating the first to DaggerFragment's member
 * injector and setting the second through injectViewModelFactory.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogSearchQueryFragment_MembersInjector implements MembersInjector<CatalogSearchQueryFragment> {
  // Both providers are final and set once in the constructor; values are only requested inside
  // injectMembers.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogSearchQueryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogSearchQueryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogSearchQueryFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogSearchQueryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogSearchQueryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment to the fragment's field; no check is made on the value passed in.
    instance.viewModelFactory = viewModelFactory;
  }
}
