/*
 * Supplies the CatalogsTopicTab.Showcase for a showcase fragment. get() resolves the fragment
 * through its provider, and the CatalogShowcaseFragmentModule instance maps that fragment to its
 * Showcase tab.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

public final class FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory implements Factory<CatalogsTopicTab.Showcase> {
  private final Provider<CatalogShowcaseFragment> fragmentProvider;

  public FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory(
      Provider<CatalogShowcaseFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CatalogsTopicTab.Showcase get() {
    // Each call re-resolves the fragment and asks the module again; this factory holds only the
    // provider.
    return provideTab(fragmentProvider.get());
  }

  public static FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory create(
      Provider<CatalogShowcaseFragment> fragmentProvider) {
    return new FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory(fragmentProvider);
  }

  public static CatalogsTopicTab.Showcase provideTab(CatalogShowcaseFragment fragment) {
    // A null Showcase from the module is stopped here with NullPointerException, so the injected
    // tab is never null.
    return Preconditions.checkNotNullFromProvides(FragmentModule.CatalogShowcaseFragmentModule.INSTANCE.provideTab(fragment));
  }
}
