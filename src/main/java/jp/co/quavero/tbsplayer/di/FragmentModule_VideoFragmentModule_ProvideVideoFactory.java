/*
 * Provides the VideoRef for the video-player scope by passing the VideoPlayerFragment to
 * VideoFragmentModule's provideVideo. get() reads the fragment provider on every call, so the
 * result follows the fragment that provider returns at that moment. The static provideVideo lets
 * callers that already hold a fragment skip the provider.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerFragment;
import jp.co.quavero.tbsplayer.model.VideoRef;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_VideoFragmentModule_ProvideVideoFactory implements Factory<VideoRef> {
  private final Provider<VideoPlayerFragment> fragmentProvider;

  public FragmentModule_VideoFragmentModule_ProvideVideoFactory(
      Provider<VideoPlayerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public VideoRef get() {
    return provideVideo(fragmentProvider.get());
  }

  public static FragmentModule_VideoFragmentModule_ProvideVideoFactory create(
      Provider<VideoPlayerFragment> fragmentProvider) {
    return new FragmentModule_VideoFragmentModule_ProvideVideoFactory(fragmentProvider);
  }

  public static VideoRef provideVideo(VideoPlayerFragment fragment) {
    // Throws NullPointerException if the module yields null, so a VideoRef from this factory is
    // never null.
    return Preconditions.checkNotNullFromProvides(FragmentModule.VideoFragmentModule.INSTANCE.provideVideo(fragment));
  }
}
