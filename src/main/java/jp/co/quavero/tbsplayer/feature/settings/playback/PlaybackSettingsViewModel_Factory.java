/*
 * Supplies PlaybackSettingsViewModel instances to dependency injection: get() reads the
 * application Context and the PlaybackRepository from their providers and hands them to
 * newInstance, which calls the view model constructor. The static create wraps two providers in a
 * factory, and newInstance builds a view model from values a caller already holds.
 */
package jp.co.quavero.tbsplayer.feature.settings.playback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackSettingsViewModel_Factory implements Factory<PlaybackSettingsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public PlaybackSettingsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public PlaybackSettingsViewModel get() {
    // Both providers are read on every call and nothing is cached, so each get() returns a new
    // view model.
    return newInstance(appContextProvider.get(), playbackRepositoryProvider.get());
  }

  public static PlaybackSettingsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new PlaybackSettingsViewModel_Factory(appContextProvider, playbackRepositoryProvider);
  }

  public static PlaybackSettingsViewModel newInstance(Context appContext,
      PlaybackRepository playbackRepository) {
    return new PlaybackSettingsViewModel(appContext, playbackRepository);
  }
}
