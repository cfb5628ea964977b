/*
 * Fills VideoPlayerFragment's injectable fields: the dispatching injector used by its
 * DaggerFragment base, an OkHttpClient and a ViewModelProvider.Factory. injectMembers reads each
 * provider once per call and writes the values. The static inject methods set a single field
 * directly, for callers that already hold the value. Because they assign the fields directly,
 * those fields cannot be private.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Only stores the providers; nothing is fetched until injectMembers runs.
  public VideoPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.httpClientProvider = httpClientProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoPlayerFragment_MembersInjector(androidInjectorProvider, httpClientProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoPlayerFragment instance) {
    // The base class's injector is set through its own helper first, then the fragment's own
    // fields, in the same order the providers are read.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Plain field assignment with no null check: whatever is passed, including null, becomes the
  // fragment's client.
  public static void injectHttpClient(VideoPlayerFragment instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectViewModelFactory(VideoPlayerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
