/*
 * Lets Dagger fill the two injected members of OptoutSettingFragment. The two providers are held
 * until injectMembers runs, and only then is get() called on each. The android injector goes in
 * first, through DaggerFragment's own member injector. The view model factory follows and is
 * written straight into the fragment's viewModelFactory field, so that field has to stay visible
 * to this package.
 */
package jp.co.quavero.tbsplayer.feature.optout_setting;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptoutSettingFragment_MembersInjector implements MembersInjector<OptoutSettingFragment> {
  // Supplies the DispatchingAndroidInjector passed on to DaggerFragment's member injector.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // create wraps this constructor.
  public OptoutSettingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OptoutSettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OptoutSettingFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OptoutSettingFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static, so the field can also be set apart from injectMembers.
  public static void injectViewModelFactory(OptoutSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
