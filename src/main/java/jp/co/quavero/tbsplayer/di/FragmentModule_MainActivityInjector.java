/*
 * Sets up dependency injection for MainActivity. Its subcomponent factory goes into a multibound
 * map keyed by the activity's class. The subcomponent it creates injects the activity using the
 * bindings in FragmentModule.MainActivityModule.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.host.MainActivity;

@Module(subcomponents = FragmentModule_MainActivityInjector.MainActivitySubcomponent.class)
public abstract class FragmentModule_MainActivityInjector {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private FragmentModule_MainActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.MainActivityModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
