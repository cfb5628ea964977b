/*
 * Sets up dependency injection for TbsMemberInfoFragment. Its subcomponent factory goes into a
 * multibound map keyed by the fragment's class, where it can be looked up when the fragment is
 * injected. Injection then uses the bindings in FragmentModule.TbsMemberInfoFragmentModule.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;

@Module(subcomponents = FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTbsMemberInfoFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private FragmentModule_ContributeTbsMemberInfoFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(TbsMemberInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TbsMemberInfoFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.TbsMemberInfoFragmentModule.class)
  public interface TbsMemberInfoFragmentSubcomponent extends AndroidInjector<TbsMemberInfoFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TbsMemberInfoFragment> {
    }
  }
}
