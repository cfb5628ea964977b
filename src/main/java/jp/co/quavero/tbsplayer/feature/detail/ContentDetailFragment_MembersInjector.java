/*
 * Fills the injected fields of a ContentDetailFragment. injectMembers takes one value from each of
 * its three providers and sets them in order: the Android injector through
 * DaggerFragment_MembersInjector, then the view model factory, then faRepository. The static
 * inject methods assign the fields directly, so those fields must be visible from this package.
 */
package jp.co.quavero.tbsplayer.feature.detail;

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
public final class ContentDetailFragment_MembersInjector implements MembersInjector<ContentDetailFragment> {
  // Feeds the field set through DaggerFragment_MembersInjector, not one of the fields assigned by
  // this class's own inject methods.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  public ContentDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
  }

  public static MembersInjector<ContentDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    return new ContentDetailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, faRepositoryProvider);
  }

  @Override
  public void injectMembers(ContentDetailFragment instance) {
    // Providers are queried at injection time, so a provider that creates new objects gives each
    // fragment its own.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFaRepository(instance, faRepositoryProvider.get());
  }

  // Public and static, so a caller already holding a factory can set the field without an injector
  // instance.
  public static void injectViewModelFactory(ContentDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFaRepository(ContentDetailFragment instance,
      FirebaseAnalyticsRepository faRepository) {
    instance.faRepository = faRepository;
  }
}
