/*
 * An OtherFragment being injected resolves this factory by its class, which creates a per-fragment
 * subcomponent fed by FragmentModule.OtherFragmentModule and parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.other.OtherFragment;

/**
 * Registers the subcomponent factory that injects {@link OtherFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOtherFragmentInjector {
  private FragmentModule_ContributeOtherFragmentInjector() {}

  /**
   * The fragment class is the map key; binding it twice into this map fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(OtherFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OtherFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.OtherFragmentModule.class)
  public interface OtherFragmentSubcomponent
      extends AndroidInjector<OtherFragment> {
    /**
     * create() binds the passed fragment for the module to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtherFragment> {}
  }
}
