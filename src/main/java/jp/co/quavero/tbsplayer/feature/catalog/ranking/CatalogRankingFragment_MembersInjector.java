/*
 * Fills CatalogRankingFragment's injected fields. injectMembers fetches one
 * DispatchingAndroidInjector and one ViewModelProvider.Factory from the stored providers and hands
 * them over: the injector to DaggerFragment_MembersInjector for the base field, the factory to
 * injectViewModelFactory, which assigns it to the fragment.
 */
package jp.co.quavero.tbsplayer.feature.catalog.ranking;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogRankingFragment_MembersInjector implements MembersInjector<CatalogRankingFragment> {
  // Neither provider is called before injectMembers, so building this injector creates no
  // dependency.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CatalogRankingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CatalogRankingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CatalogRankingFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogRankingFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CatalogRankingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Calling this by itself sets only the factory; the base-class injector stays as it was.
    instance.viewModelFactory = viewModelFactory;
  }
}
