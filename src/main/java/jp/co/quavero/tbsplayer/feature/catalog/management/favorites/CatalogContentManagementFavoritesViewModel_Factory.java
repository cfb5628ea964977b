/*
 * Supplies CatalogContentManagementFavoritesViewModel objects whose only dependency is the
 * analytics repository. get resolves the provider on every call and passes the result to
 * newInstance, so each call yields a new ViewModel. The constructor and create only store the
 * provider.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;

public final class CatalogContentManagementFavoritesViewModel_Factory implements Factory<CatalogContentManagementFavoritesViewModel> {
  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  public CatalogContentManagementFavoritesViewModel_Factory(
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    this.faRepositoryProvider = faRepositoryProvider;
  }

  @Override
  public CatalogContentManagementFavoritesViewModel get() {
    return newInstance(faRepositoryProvider.get());
  }

  public static CatalogContentManagementFavoritesViewModel_Factory create(
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider) {
    return new CatalogContentManagementFavoritesViewModel_Factory(faRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository rather than a provider.
   */
  public static CatalogContentManagementFavoritesViewModel newInstance(
      FirebaseAnalyticsRepository faRepository) {
    return new CatalogContentManagementFavoritesViewModel(faRepository);
  }
}
