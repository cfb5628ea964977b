/*
 * Fills in the injected fields of a TbsAuthFragment in three steps. The Android injector is set
 * through DaggerFragment_MembersInjector and the opt-in repository through
 * WebViewFragment_MembersInjector. The view model factory is set through this class's own static
 * setter. Each provider is queried once on every injectMembers call.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment_MembersInjector;

public final class TbsAuthFragment_MembersInjector implements MembersInjector<TbsAuthFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TbsAuthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TbsAuthFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TbsAuthFragment_MembersInjector(androidInjectorProvider, optInRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TbsAuthFragment instance) {
    // The steps run in this fixed order. Each value is taken from its provider at injection time,
    // not when the injector is created.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectOptInRepository(instance, optInRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * It is static, so it can be called without an injector instance. It writes the field directly,
   * so viewModelFactory must stay visible within this package.
   */
  public static void injectViewModelFactory(TbsAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
