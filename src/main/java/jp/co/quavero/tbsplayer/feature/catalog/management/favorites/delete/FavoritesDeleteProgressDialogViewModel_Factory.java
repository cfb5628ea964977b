/*
 * Builds FavoritesDeleteProgressDialogViewModel objects for the dependency graph. The constructor
 * keeps three providers, get() takes one value from each and hands them to newInstance, which
 * calls the view model constructor in the fixed order favorites repository, analytics repository,
 * scheduler provider. create is a static route to the constructor, and newInstance serves callers
 * that already hold the three dependencies.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesDeleteProgressDialogViewModel_Factory implements Factory<FavoritesDeleteProgressDialogViewModel> {
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FavoritesDeleteProgressDialogViewModel_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FavoritesDeleteProgressDialogViewModel get() {
    // Every call asks all three providers again and builds a new view model; whether the
    // repositories and scheduler are shared between view models depends on how those providers are
    // bound.
    return newInstance(favoritesRepositoryProvider.get(), faRepositoryProvider.get(), schedulerProvider.get());
  }

  public static FavoritesDeleteProgressDialogViewModel_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FavoritesDeleteProgressDialogViewModel_Factory(favoritesRepositoryProvider, faRepositoryProvider, schedulerProvider);
  }

  public static FavoritesDeleteProgressDialogViewModel newInstance(
      FavoritesRepository favoritesRepository, FirebaseAnalyticsRepository faRepository,
      SchedulerProvider schedulerProvider) {
    return new FavoritesDeleteProgressDialogViewModel(favoritesRepository, faRepository, schedulerProvider);
  }
}
