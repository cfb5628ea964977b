/*
 * Sets OtherFragment's injected members for Dagger. injectMembers calls get() on each stored
 * provider only when a fragment is handed in. The base DaggerFragment's android injector is set
 * first, then the view model factory is assigned directly to the fragment's viewModelFactory
 * field. That field must therefore be reachable from this package.
 */
package jp.co.quavero.tbsplayer.feature.other;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherFragment_MembersInjector implements MembersInjector<OtherFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Its value ends up in OtherFragment.viewModelFactory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OtherFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Returns a new injector over the same two providers.
  public static MembersInjector<OtherFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OtherFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OtherFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // A plain field write with no checks, so a null factory is stored as it is.
  public static void injectViewModelFactory(OtherFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
