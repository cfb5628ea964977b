/*
 * Injects fields into a MainFragment. injectMembers sets the Android injector through the
 * DaggerFragment base helper first, then the view model factory, then the analytics repository.
 * Each Provider is resolved only at injection time. The static inject methods assign the fields
 * directly and can be called one at a time to set a single dependency. create() just wraps the
 * three providers.
 */
package jp.co.quavero.tbsplayer.feature.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // This is the only dependency that differs from InformationFragment's injector, which supplies a
  // scheduler provider in its place.
  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    return new MainFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, faRepositoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Superclass state is written before this class's own fields, and each provider.get() runs
    // once per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFaRepository(instance, faRepositoryProvider.get());
  }

  public static void injectViewModelFactory(MainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check, so the fragment receives whatever value is passed.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFaRepository(MainFragment instance,
      FirebaseAnalyticsRepository faRepository) {
    // Also a plain assignment; calling it alone replaces only the repository and leaves the other
    // fields as they were.
    instance.faRepository = faRepository;
  }
}
