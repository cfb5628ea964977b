/*
 * When an OptoutSettingFragment is injected, a class-keyed map lookup returns this factory, which
 * builds a subcomponent for that fragment using FragmentModule.OptoutSettingFragmentModule and
 * parent-component bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;

/**
 * Registers the subcomponent factory that injects {@link OptoutSettingFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOptoutSettingFragmentInjector {
  private FragmentModule_ContributeOptoutSettingFragmentInjector() {}

  /**
   * Dagger fails the build if OptoutSettingFragment.class is bound into this map more than once.
   */
  @Binds
  @IntoMap
  @ClassKey(OptoutSettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptoutSettingFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.OptoutSettingFragmentModule.class)
  public interface OptoutSettingFragmentSubcomponent
      extends AndroidInjector<OptoutSettingFragment> {
    /**
     * create(fragment) binds that instance so module providers can receive the fragment as a
     * dependency.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OptoutSettingFragment> {}
  }
}
