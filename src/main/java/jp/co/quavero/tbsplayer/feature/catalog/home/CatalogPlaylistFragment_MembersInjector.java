/*
 * Performs member injection for CatalogPlaylistFragment. The constructor or create keeps two
 * providers; injectMembers resolves them at injection time and assigns the DaggerFragment injector
 * field first and the viewModelFactory field second. injectViewModelFactory is public and static
 * so the factory can also be assigned on its own without a provider.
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
public final class CatalogPlaylistFragment_MembersInjector implements MembersInjector<CatalogPlaylistFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogPlaylistFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogPlaylistFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Builds a new injector on each call; nothing is cached here.
    return new CatalogPlaylistFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogPlaylistFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogPlaylistFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any factory already set, so injecting the same fragment twice replaces it with
    // the provider's current value.
    instance.viewModelFactory = viewModelFactory;
  }
}
