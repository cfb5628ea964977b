/*
 * Supplies AppLinkViewModel instances to Dagger: each get() takes a CatalogsRepository from the
 * stored provider and passes it to newInstance, which runs the constructor, so every call yields a
 * new view model.
 */
package jp.co.quavero.tbsplayer.feature.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLinkViewModel_Factory implements Factory<AppLinkViewModel> {
  // Queried on every get() call rather than once, so each view model receives whatever the
  // provider returns at that moment.
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  public AppLinkViewModel_Factory(Provider<CatalogsRepository> catalogsRepositoryProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
  }

  @Override
  public AppLinkViewModel get() {
    return newInstance(catalogsRepositoryProvider.get());
  }

  public static AppLinkViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider) {
    return new AppLinkViewModel_Factory(catalogsRepositoryProvider);
  }

  public static AppLinkViewModel newInstance(CatalogsRepository catalogsRepository) {
    return new AppLinkViewModel(catalogsRepository);
  }
}
