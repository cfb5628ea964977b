/*
 * Builds a ContentPlayerViewModel from nine dependencies, each held as a Provider: the application
 * Context, the ContentPlayback being played, six repositories or helpers, and the
 * SchedulerProvider. get resolves every provider at call time, in constructor-parameter order, and
 * routes the values through newInstance. create only stores the providers and resolves nothing.
 * newInstance takes values that are already resolved, so both paths end in the same constructor
 * call. No state is kept beyond the providers, so whether two get calls share a dependency
 * instance depends only on how each provider behaves.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository;
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.data.repository.advertising.AdvertisingRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.model.ContentPlayback;

public final class ContentPlayerViewModel_Factory implements Factory<ContentPlayerViewModel> {
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the ContentPlayback for the player; the factory passes it on without a null check, so
   * any non-null requirement has to be met by whatever provider is wired in.
   */
  private final Provider<ContentPlayback> contentPlaybackProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  /**
   * Provider of the SchedulerProvider dependency itself; the name is shared with that type, but
   * this field is the Dagger Provider wrapper around it.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ContentPlayerViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ContentPlayback> contentPlaybackProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.contentPlaybackProvider = contentPlaybackProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.thumbnailRepositoryProvider = thumbnailRepositoryProvider;
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContentPlayerViewModel get() {
    // Providers are resolved on each call, not when the factory is created, so a failure in any
    // provider only appears when a view model is requested; each call yields a new
    // ContentPlayerViewModel.
    return newInstance(appContextProvider.get(), contentPlaybackProvider.get(), playbackRepositoryProvider.get(), thumbnailRepositoryProvider.get(), userStatsRepositoryProvider.get(), advertisingRepositoryProvider.get(), preferencesProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ContentPlayerViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ContentPlayback> contentPlaybackProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ContentPlayerViewModel_Factory(appContextProvider, contentPlaybackProvider, playbackRepositoryProvider, thumbnailRepositoryProvider, userStatsRepositoryProvider, advertisingRepositoryProvider, preferencesProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  /**
   * Construction path that skips the providers and takes concrete values; get ends here too, so
   * both routes build the view model the same way.
   */
  public static ContentPlayerViewModel newInstance(Context appContext,
      ContentPlayback contentPlayback, PlaybackRepository playbackRepository,
      ThumbnailRepository thumbnailRepository, UserStatsRepository userStatsRepository,
      AdvertisingRepository advertisingRepository, PreferencesHelper preferences,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new ContentPlayerViewModel(appContext, contentPlayback, playbackRepository, thumbnailRepository, userStatsRepository, advertisingRepository, preferences, catalogsRepository, schedulerProvider);
  }
}
