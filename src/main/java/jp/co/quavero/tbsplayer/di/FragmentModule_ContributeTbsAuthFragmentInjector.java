/*
 * Sets up dependency injection for TbsAuthFragment. Its subcomponent factory goes into a
 * class-keyed multibound map of injector factories. The subcomponent it creates injects the
 * fragment using the bindings from FragmentModule.TbsAuthFragmentModule.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;

@Module(subcomponents = FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTbsAuthFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private FragmentModule_ContributeTbsAuthFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(TbsAuthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TbsAuthFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.TbsAuthFragmentModule.class)
  public interface TbsAuthFragmentSubcomponent extends AndroidInjector<TbsAuthFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TbsAuthFragment> {
    }
  }
}
