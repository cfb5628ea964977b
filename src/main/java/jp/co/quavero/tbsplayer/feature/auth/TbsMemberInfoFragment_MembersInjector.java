/*
 * Injects the fields of a TbsMemberInfoFragment: the Android injector, the opt-in repository and
 * the ViewModelProvider.Factory. The first two go through the static helpers of
 * DaggerFragment_MembersInjector and WebViewFragment_MembersInjector. The last goes through this
 * class's own static setter. create only wraps the three providers, and injectMembers queries each
 * of them once per call.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment_MembersInjector;

public final class TbsMemberInfoFragment_MembersInjector implements MembersInjector<TbsMemberInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TbsMemberInfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TbsMemberInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TbsMemberInfoFragment_MembersInjector(androidInjectorProvider, optInRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TbsMemberInfoFragment instance) {
    // Values are drawn from the providers at this point, one per call, in this fixed order:
    // Android injector, opt-in repository, then view model factory.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectOptInRepository(instance, optInRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so it needs viewModelFactory to be accessible from this package.
   * Being static, it can run without building an injector.
   */
  public static void injectViewModelFactory(TbsMemberInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
