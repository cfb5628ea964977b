/*
 * When a CatalogLinearListFragment is injected, a lookup by its class returns this factory, which
 * builds a subcomponent for that one fragment and fills its members from
 * FragmentModule.CatalogLinearListFragmentModule plus parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogLinearListFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogLinearListFragmentInjector {
  private FragmentModule_ContributeCatalogLinearListFragmentInjector() {}

  /**
   * The map key is the fragment class, and Dagger rejects a second binding of the same key into
   * this map at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogLinearListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogLinearListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.CatalogLinearListFragmentModule.class)
  public interface CatalogLinearListFragmentSubcomponent
      extends AndroidInjector<CatalogLinearListFragment> {
    /**
     * create(fragment) binds that instance into the new subcomponent, so its module can depend on
     * the fragment itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogLinearListFragment> {}
  }
}
