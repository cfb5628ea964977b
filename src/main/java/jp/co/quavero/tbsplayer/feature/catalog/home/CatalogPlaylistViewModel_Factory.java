/*
 * Creates CatalogPlaylistViewModel instances for Dagger through its Factory interface. The
 * constructor keeps three providers: one for the CatalogsTopicTab.Playlist tab, one for the
 * catalogs repository and one for the scheduler source. get() reads each provider once and passes
 * the values to newInstance, which calls the view model constructor in that argument order.
 * create() and the public constructor do the same thing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogPlaylistViewModel_Factory implements Factory<CatalogPlaylistViewModel> {
  private final Provider<CatalogsTopicTab.Playlist> tabProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogPlaylistViewModel_Factory(Provider<CatalogsTopicTab.Playlist> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.tabProvider = tabProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogPlaylistViewModel get() {
    // The tab is read from its provider on every call, so each view model is bound to whatever
    // Playlist the provider supplies at that moment.
    return newInstance(tabProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CatalogPlaylistViewModel_Factory create(
      Provider<CatalogsTopicTab.Playlist> tabProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogPlaylistViewModel_Factory(tabProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  // Builds the view model from instances the caller already holds, with the tab first to match the
  // constructor's parameter order; get() delegates here.
  public static CatalogPlaylistViewModel newInstance(CatalogsTopicTab.Playlist tab,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    return new CatalogPlaylistViewModel(tab, catalogsRepository, schedulerProvider);
  }
}
