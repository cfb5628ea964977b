/*
 * Injecting a ProgramFragment finds this factory through a class-keyed lookup; it builds a
 * subcomponent for that fragment and supplies its members from
 * FragmentModule.ProgramFragmentModule and parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;

/**
 * Registers the subcomponent factory that injects {@link ProgramFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeProgramFragmentInjector {
  private FragmentModule_ContributeProgramFragmentInjector() {}

  /**
   * A second binding of ProgramFragment.class into this map is a Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ProgramFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProgramFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.ProgramFragmentModule.class)
  public interface ProgramFragmentSubcomponent
      extends AndroidInjector<ProgramFragment> {
    /**
     * create(fragment) binds the instance so module providers can take it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProgramFragment> {}
  }
}
