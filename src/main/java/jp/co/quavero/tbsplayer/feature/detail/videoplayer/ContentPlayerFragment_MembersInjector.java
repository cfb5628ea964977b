/*
 * Fills the injected fields of a ContentPlayerFragment. injectMembers first sets the Android
 * injector through DaggerFragment's member injector, then sets the view-model factory, the SSAI
 * config and the playback feature config, resolving each provider at the moment of injection. The
 * static inject methods assign directly to the fragment's fields, so those fields must be
 * accessible from this package. They can also be called one at a time to set a single field.
 * create only wraps the four providers and resolves none of them.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.ssai.config.SsaiApiConfig;
import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureConfig;

public final class ContentPlayerFragment_MembersInjector implements MembersInjector<ContentPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SsaiApiConfig> ssaiApiConfigProvider;

  private final Provider<PlaybackFeatureConfig> playbackFeatureConfigProvider;

  public ContentPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SsaiApiConfig> ssaiApiConfigProvider,
      Provider<PlaybackFeatureConfig> playbackFeatureConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ssaiApiConfigProvider = ssaiApiConfigProvider;
    this.playbackFeatureConfigProvider = playbackFeatureConfigProvider;
  }

  public static MembersInjector<ContentPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SsaiApiConfig> ssaiApiConfigProvider,
      Provider<PlaybackFeatureConfig> playbackFeatureConfigProvider) {
    return new ContentPlayerFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, ssaiApiConfigProvider, playbackFeatureConfigProvider);
  }

  @Override
  public void injectMembers(ContentPlayerFragment instance) {
    // The base-class injector field is set through the base injector's static method rather than
    // assigned here, and this happens before the subclass's own fields are set.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSsaiApiConfig(instance, ssaiApiConfigProvider.get());
    injectPlaybackFeatureConfig(instance, playbackFeatureConfigProvider.get());
  }

  /**
   * The annotation names the fully qualified field that the method below writes, so the string has
   * to stay in step with the field's actual name and class.
   */
  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment.viewModelFactory")
  public static void injectViewModelFactory(ContentPlayerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment with no null check; whatever the provider returned, including null,
    // ends up on the fragment.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment.ssaiApiConfig")
  public static void injectSsaiApiConfig(ContentPlayerFragment instance,
      SsaiApiConfig ssaiApiConfig) {
    instance.ssaiApiConfig = ssaiApiConfig;
  }

  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment.playbackFeatureConfig")
  public static void injectPlaybackFeatureConfig(ContentPlayerFragment instance,
      PlaybackFeatureConfig playbackFeatureConfig) {
    instance.playbackFeatureConfig = playbackFeatureConfig;
  }
}
