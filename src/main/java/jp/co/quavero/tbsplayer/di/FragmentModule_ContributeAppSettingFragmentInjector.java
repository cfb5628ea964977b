/*
 * Registers how AppSettingFragment gets injected. A subcomponent is declared for the fragment, and
 * its factory is bound into a map keyed by the fragment's class, so dagger.android can look it up
 * when injecting.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAppSettingFragmentInjector {
  private FragmentModule_ContributeAppSettingFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(AppSettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppSettingFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = FragmentModule.AppSettingFragmentModule.class
  )
  public interface AppSettingFragmentSubcomponent extends AndroidInjector<AppSettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppSettingFragment> {}
  }
}
