/*
 * Injecting a ContentPlayerFragment finds this factory by the fragment's class; it builds a
 * subcomponent for that fragment and fills its members from
 * FragmentModule.ContentPlayerFragmentModule and the parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment;

/**
 * Registers the subcomponent factory that injects {@link ContentPlayerFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeContentPlayerFragmentInjector {
  private FragmentModule_ContributeContentPlayerFragmentInjector() {}

  /**
   * This key must be unique in the map; a duplicate ContentPlayerFragment.class entry fails the
   * Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(ContentPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContentPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.ContentPlayerFragmentModule.class)
  public interface ContentPlayerFragmentSubcomponent
      extends AndroidInjector<ContentPlayerFragment> {
    /**
     * create(fragment) binds that instance so module providers can take the fragment as a
     * parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentPlayerFragment> {}
  }
}
