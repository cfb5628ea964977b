/*
 * Supplies the CatalogsTopicTab.Playlist that belongs to a playlist fragment. get() obtains the
 * fragment from its provider, and the CatalogPlaylistFragmentModule instance derives the tab from
 * it.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

public final class FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory implements Factory<CatalogsTopicTab.Playlist> {
  private final Provider<CatalogPlaylistFragment> fragmentProvider;

  public FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory(
      Provider<CatalogPlaylistFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CatalogsTopicTab.Playlist get() {
    // The fragment is fetched and the tab derived again on each call, because no tab is stored in
    // this factory.
    return provideTab(fragmentProvider.get());
  }

  public static FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory create(
      Provider<CatalogPlaylistFragment> fragmentProvider) {
    return new FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory(fragmentProvider);
  }

  public static CatalogsTopicTab.Playlist provideTab(CatalogPlaylistFragment fragment) {
    // checkNotNullFromProvides turns a null tab from the module into a NullPointerException at
    // injection time, so consumers never receive a null Playlist.
    return Preconditions.checkNotNullFromProvides(FragmentModule.CatalogPlaylistFragmentModule.INSTANCE.provideTab(fragment));
  }
}
