/*
 * A class-keyed lookup for ContentDetailFragment returns this factory; each call creates a
 * subcomponent for one fragment, injecting it from FragmentModule.ContentDetailFragmentModule and
 * parent-component bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment;

/**
 * Registers the subcomponent factory that injects {@link ContentDetailFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(
    subcomponents =
        FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent
            .class)
public abstract class FragmentModule_ContributeContentDetailFragmentInjector {
  private FragmentModule_ContributeContentDetailFragmentInjector() {}

  /**
   * Dagger reports a build error if ContentDetailFragment.class is bound into this map twice.
   */
  @Binds
  @IntoMap
  @ClassKey(ContentDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContentDetailFragmentSubcomponent.Factory builder);

  /**
   * Being a child subcomponent, it resolves anything its module lacks from the parent.
   */
  @Subcomponent(modules = FragmentModule.ContentDetailFragmentModule.class)
  public interface ContentDetailFragmentSubcomponent
      extends AndroidInjector<ContentDetailFragment> {
    /**
     * create() binds the passed fragment so the module can use it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentDetailFragment> {}
  }
}
