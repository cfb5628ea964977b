/*
 * Supplies the CatalogsTopicTab.Search tied to a search query fragment. Each get() fetches the
 * fragment from its provider and lets the CatalogSearchQueryFragmentModule instance produce the
 * Search tab.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

public final class FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory implements Factory<CatalogsTopicTab.Search> {
  private final Provider<CatalogSearchQueryFragment> fragmentProvider;

  public FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory(
      Provider<CatalogSearchQueryFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CatalogsTopicTab.Search get() {
    // There is no caching: two get() calls ask the module twice, and each call may return a
    // different Search object.
    return provideTab(fragmentProvider.get());
  }

  public static FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory create(
      Provider<CatalogSearchQueryFragment> fragmentProvider) {
    return new FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory(fragmentProvider);
  }

  public static CatalogsTopicTab.Search provideTab(CatalogSearchQueryFragment fragment) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a
    // missing Search tab shows up as a failed injection rather than a null field.
    return Preconditions.checkNotNullFromProvides(FragmentModule.CatalogSearchQueryFragmentModule.INSTANCE.provideTab(fragment));
  }
}
