/*
 * Injecting a MainFragment selects this factory by class; it creates a subcomponent for that
 * fragment, filling its members from FragmentModule.MainFragmentModule and parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.main.MainFragment;

/**
 * Registers the subcomponent factory that injects {@link MainFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMainFragmentInjector {
  private FragmentModule_ContributeMainFragmentInjector() {}

  /**
   * Keyed by MainFragment.class; a duplicate key in this map is a Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.MainFragmentModule.class)
  public interface MainFragmentSubcomponent
      extends AndroidInjector<MainFragment> {
    /**
     * create(fragment) binds the fragment instance for the module to use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainFragment> {}
  }
}
