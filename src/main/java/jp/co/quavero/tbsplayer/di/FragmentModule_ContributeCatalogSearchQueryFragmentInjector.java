/*
 * Injection of a CatalogSearchQueryFragment resolves this factory from the map by class, builds a
 * subcomponent for that fragment alone, and fills its members from
 * FragmentModule.CatalogSearchQueryFragmentModule and parent bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogSearchQueryFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogSearchQueryFragmentInjector {
  private FragmentModule_ContributeCatalogSearchQueryFragmentInjector() {}

  /**
   * The entry is keyed by the fragment class; a duplicate key in the same map is a Dagger build
   * error.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogSearchQueryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogSearchQueryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.CatalogSearchQueryFragmentModule.class)
  public interface CatalogSearchQueryFragmentSubcomponent
      extends AndroidInjector<CatalogSearchQueryFragment> {
    /**
     * create(fragment) binds that fragment instance so providers in its module can receive the
     * fragment directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogSearchQueryFragment> {}
  }
}
