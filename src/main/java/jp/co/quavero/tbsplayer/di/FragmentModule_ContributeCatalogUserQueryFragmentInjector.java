/*
 * When a CatalogUserQueryFragment is injected, its class selects this factory, which creates a
 * subcomponent for that one fragment and injects it from
 * FragmentModule.CatalogUserQueryFragmentModule plus the parent component's bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogUserQueryFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogUserQueryFragmentInjector {
  private FragmentModule_ContributeCatalogUserQueryFragmentInjector() {}

  /**
   * Keyed by the fragment class, so a second binding of that key into this map fails at Dagger
   * build time.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogUserQueryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogUserQueryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.CatalogUserQueryFragmentModule.class)
  public interface CatalogUserQueryFragmentSubcomponent
      extends AndroidInjector<CatalogUserQueryFragment> {
    /**
     * create(fragment) binds that fragment instance, so the subcomponent's module can take it as a
     * dependency.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogUserQueryFragment> {}
  }
}
