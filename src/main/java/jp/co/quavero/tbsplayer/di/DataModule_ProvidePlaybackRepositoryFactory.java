/*
 * Supplies a PlaybackRepository that combines four dependencies: the playback API service, a
 * PreferencesHelper, a Moshi instance and a SchedulerProvider. The constructor only stores the
 * providers. get() resolves them in parameter order and passes the values to the static
 * providePlaybackRepository. That method calls DataModule and rejects a null return. The API
 * service it receives is the kind that DataModule_ProvidePlaybackApiServiceFactory produces.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository;
import jp.co.quavero.tbsplayer.data.source.playback.service.PlaybackApiService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvidePlaybackRepositoryFactory implements Factory<PlaybackRepository> {
  private final Provider<PlaybackApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvidePlaybackRepositoryFactory(Provider<PlaybackApiService> apiServiceProvider, Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PlaybackRepository get() {
    // Argument order matters for side effects: the API service is resolved first, so any client or
    // config it needs is built before preferences, Moshi and the scheduler. An exception from an
    // earlier provider skips the later ones.
    return providePlaybackRepository(apiServiceProvider.get(), preferencesProvider.get(), moshiProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvidePlaybackRepositoryFactory create(Provider<PlaybackApiService> apiServiceProvider, Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvidePlaybackRepositoryFactory(apiServiceProvider, preferencesProvider, moshiProvider, schedulerProviderProvider);
  }

  /**
   * A direct entry point that takes already-resolved values. The null check throws
   * NullPointerException if DataModule yields null.
   */
  public static PlaybackRepository providePlaybackRepository(PlaybackApiService apiService, PreferencesHelper preferences, Moshi moshi, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePlaybackRepository(apiService, preferences, moshi, schedulerProvider));
  }
}
