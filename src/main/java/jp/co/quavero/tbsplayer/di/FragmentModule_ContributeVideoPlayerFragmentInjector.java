/*
 * Registers a subcomponent that injects VideoPlayerFragment and files its factory in a map keyed
 * by the fragment's class. dagger.android looks up that map when the fragment asks to be injected.
 * The subcomponent installs FragmentModule.VideoFragmentModule, so that module's bindings exist
 * only within one fragment's injection.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerFragment;

@dagger.Module(
  subcomponents = FragmentModule_ContributeVideoPlayerFragmentInjector.VideoPlayerFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeVideoPlayerFragmentInjector {
  /**
   * The module only declares abstract bindings, so it is never instantiated.
   */
  private FragmentModule_ContributeVideoPlayerFragmentInjector() {}

  /**
   * The subcomponent's Factory is bound as an AndroidInjector.Factory and keyed by
   * VideoPlayerFragment.class, which is how the dispatcher picks it for that fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.VideoFragmentModule.class)
  public interface VideoPlayerFragmentSubcomponent extends AndroidInjector<VideoPlayerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VideoPlayerFragment> {}
  }
}
