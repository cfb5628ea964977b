/*
 * Adds MyAppGlideModule to Dagger's class-keyed map of injector factories. It is backed by a
 * subcomponent with no modules of its own, so injection can use only bindings visible from the
 * parent component.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GlideModule_Bind.MyAppGlideModuleSubcomponent.class)
public abstract class GlideModule_Bind {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private GlideModule_Bind() {}

  @Binds
  @IntoMap
  @ClassKey(MyAppGlideModule.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyAppGlideModuleSubcomponent.Factory builder);

  @Subcomponent
  public interface MyAppGlideModuleSubcomponent extends AndroidInjector<MyAppGlideModule> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyAppGlideModule> {
    }
  }
}
