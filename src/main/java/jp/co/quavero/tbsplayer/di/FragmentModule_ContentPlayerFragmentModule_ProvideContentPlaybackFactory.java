/*
 * Supplies the ContentPlayback belonging to a content player fragment. get() resolves the fragment
 * via its provider, and the ContentPlayerFragmentModule instance extracts the playback object from
 * it.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment;
import jp.co.quavero.tbsplayer.model.ContentPlayback;

public final class FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory implements Factory<ContentPlayback> {
  private final Provider<ContentPlayerFragment> fragmentProvider;

  public FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory(
      Provider<ContentPlayerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ContentPlayback get() {
    // No playback is cached, so every get() reads through the module again and sees whatever the
    // fragment currently exposes.
    return provideContentPlayback(fragmentProvider.get());
  }

  public static FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory create(
      Provider<ContentPlayerFragment> fragmentProvider) {
    return new FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory(fragmentProvider);
  }

  public static ContentPlayback provideContentPlayback(ContentPlayerFragment fragment) {
    // A null ContentPlayback from the module raises NullPointerException here, so injection fails
    // at once instead of leaving a null playback behind.
    return Preconditions.checkNotNullFromProvides(FragmentModule.ContentPlayerFragmentModule.INSTANCE.provideContentPlayback(fragment));
  }
}
