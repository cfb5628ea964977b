/*
 * Sets the Dagger-injected state of a CatalogDayFragment: the Android injector declared by
 * DaggerFragment and the fragment's own viewModelFactory. Both arrive as providers held from
 * construction, and each injectMembers call takes a new get() from each, so whether fragments
 * share one factory depends on how that binding is scoped.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogDayFragment_MembersInjector implements MembersInjector<CatalogDayFragment> {
  // Stored, not resolved, so nothing is fetched until injection.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogDayFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogDayFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogDayFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogDayFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogDayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write: viewModelFactory must be visible from this package, and calling this
    // alone leaves the Android injector unset.
    instance.viewModelFactory = viewModelFactory;
  }
}
