/*
 * Injects WebViewFragment's dependencies: injectMembers first hands the Android injector to the
 * base fragment's injector and then assigns optInRepository, taking a value from each provider on
 * every call. The static injectOptInRepository sets that single field on its own.
 */
package jp.co.quavero.tbsplayer.feature.webview;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.OptInRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  public WebViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider) {
    return new WebViewFragment_MembersInjector(androidInjectorProvider, optInRepositoryProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // The base-class field is set before the subclass field, following the class hierarchy.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectOptInRepository(instance, optInRepositoryProvider.get());
  }

  // Writes the field directly, so optInRepository must stay visible from this package.
  public static void injectOptInRepository(WebViewFragment instance,
      OptInRepository optInRepository) {
    instance.optInRepository = optInRepository;
  }
}
