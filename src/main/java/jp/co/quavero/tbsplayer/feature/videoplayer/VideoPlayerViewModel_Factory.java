/*
 * Builds VideoPlayerViewModel instances from eight dependencies held as providers: the app
 * Context, the VideoRef being played, four repositories, the preferences helper and the scheduler
 * provider. create and the constructor only store the providers. Each get() reads every provider
 * once and hands the values to newInstance, which calls the view model's constructor. Callers that
 * already hold all eight values can call newInstance directly and bypass the providers.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.quavero.tbsplayer.data.repository.AdRepository;
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.data.repository.VideoRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.model.VideoRef;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<Context> appContextProvider;

  // Read anew on each get(), so every view model receives whichever VideoRef the provider yields
  // at that moment.
  private final Provider<VideoRef> videoProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VideoPlayerViewModel_Factory(Provider<Context> appContextProvider,
      Provider<VideoRef> videoProvider, Provider<VideoRepository> videoRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<PreferencesHelper> preferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.videoProvider = videoProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.thumbnailRepositoryProvider = thumbnailRepositoryProvider;
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Providers are read left to right, once each per call; any provider that builds a new object
    // on every read therefore gives each view model its own copy.
    return newInstance(appContextProvider.get(), videoProvider.get(), videoRepositoryProvider.get(), thumbnailRepositoryProvider.get(), userStatsRepositoryProvider.get(), adRepositoryProvider.get(), preferencesProvider.get(), schedulerProvider.get());
  }

  // Equivalent to the constructor; it only wires the providers and fetches nothing, so building
  // the factory has no side effects on the dependencies.
  public static VideoPlayerViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<VideoRef> videoProvider, Provider<VideoRepository> videoRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<PreferencesHelper> preferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new VideoPlayerViewModel_Factory(appContextProvider, videoProvider, videoRepositoryProvider, thumbnailRepositoryProvider, userStatsRepositoryProvider, adRepositoryProvider, preferencesProvider, schedulerProvider);
  }

  // Performs no null checks of its own; arguments go straight to the constructor in the same order
  // as its parameters.
  public static VideoPlayerViewModel newInstance(Context appContext, VideoRef video,
      VideoRepository videoRepository, ThumbnailRepository thumbnailRepository,
      UserStatsRepository userStatsRepository, AdRepository adRepository,
      PreferencesHelper preferences, SchedulerProvider schedulerProvider) {
    return new VideoPlayerViewModel(appContext, video, videoRepository, thumbnailRepository, userStatsRepository, adRepository, preferences, schedulerProvider);
  }
}
