/*
 * Hands MiraiPreviewViewModel instances to Dagger: each get() takes a CatalogsRepository from the
 * stored provider and passes it to newInstance, which calls the constructor, so every call yields
 * a separate view model.
 */
package jp.co.quavero.tbsplayer.feature.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MiraiPreviewViewModel_Factory implements Factory<MiraiPreviewViewModel> {
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  public MiraiPreviewViewModel_Factory(
      Provider<CatalogsRepository> catalogsRepositoryProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
  }

  @Override
  public MiraiPreviewViewModel get() {
    return newInstance(catalogsRepositoryProvider.get());
  }

  public static MiraiPreviewViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider) {
    return new MiraiPreviewViewModel_Factory(catalogsRepositoryProvider);
  }

  // Usable directly when a repository is already at hand, with no provider or factory instance
  // involved.
  public static MiraiPreviewViewModel newInstance(CatalogsRepository catalogsRepository) {
    return new MiraiPreviewViewModel(catalogsRepository);
  }
}
