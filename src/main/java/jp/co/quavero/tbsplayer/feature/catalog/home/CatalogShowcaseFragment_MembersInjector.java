/*
 * Injects a CatalogShowcaseFragment in two steps: the DaggerFragment base field receives the
 * Android injector, then viewModelFactory receives the factory, both fetched from providers at the
 * moment injectMembers runs.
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
public final class CatalogShowcaseFragment_MembersInjector implements MembersInjector<CatalogShowcaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogShowcaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Equivalent to calling the constructor, offered as a static factory method.
  public static MembersInjector<CatalogShowcaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogShowcaseFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogShowcaseFragment instance) {
    // Delegating the base field leaves its assignment to the base class's injector, so this class
    // writes only viewModelFactory itself.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogShowcaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Only this field is written; the static form lets the factory be set without building an
    // injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
