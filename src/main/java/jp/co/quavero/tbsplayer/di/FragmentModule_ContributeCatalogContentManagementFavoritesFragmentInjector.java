/*
 * Registers injection for CatalogContentManagementFavoritesFragment. The subcomponent below
 * carries FragmentModule.CatalogContentManagementFavoritesFragmentModule, and its factory is put
 * into the injector map under the fragment's class key.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector {
  private FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector() {}

  /**
   * The map key is the concrete fragment class, so dagger.android finds this factory only for that
   * exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogContentManagementFavoritesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogContentManagementFavoritesFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates a subcomponent through this Factory, with the fragment bound as its
   * instance.
   */
  @Subcomponent(
      modules = FragmentModule.CatalogContentManagementFavoritesFragmentModule.class
  )
  public interface CatalogContentManagementFavoritesFragmentSubcomponent extends AndroidInjector<CatalogContentManagementFavoritesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogContentManagementFavoritesFragment> {}
  }
}
