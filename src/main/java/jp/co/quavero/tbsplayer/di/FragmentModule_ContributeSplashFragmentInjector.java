/*
 * Sets up dependency injection for SplashFragment. A Dagger subcomponent factory is put into a
 * class-keyed multibound map, where it can be found at injection time by the fragment's class. The
 * subcomponent then injects the fragment using the bindings in
 * FragmentModule.SplashFragmentModule.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.splash.SplashFragment;

@Module(subcomponents = FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSplashFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private FragmentModule_ContributeSplashFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.SplashFragmentModule.class)
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SplashFragment> {
    }
  }
}
