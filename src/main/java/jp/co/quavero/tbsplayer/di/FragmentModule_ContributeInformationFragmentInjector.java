/*
 * A class-keyed lookup for InformationFragment returns this factory, which builds a subcomponent
 * for that fragment and injects it from FragmentModule.InformationFragmentModule and the parent
 * component's bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.information.InformationFragment;

/**
 * Registers the subcomponent factory that injects {@link InformationFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInformationFragmentInjector {
  private FragmentModule_ContributeInformationFragmentInjector() {}

  /**
   * Binding InformationFragment.class into this map from a second module fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(InformationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InformationFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.InformationFragmentModule.class)
  public interface InformationFragmentSubcomponent
      extends AndroidInjector<InformationFragment> {
    /**
     * create(fragment) binds the given instance so the module's providers can take the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InformationFragment> {}
  }
}
