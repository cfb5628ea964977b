/*
 * Registers injection for CatalogContentManagementFragment. Its subcomponent uses
 * FragmentModule.CatalogContentManagementFragmentModule, and the subcomponent's factory is bound
 * into the class-keyed map of injector factories.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogContentManagementFragmentInjector {
  private FragmentModule_ContributeCatalogContentManagementFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CatalogContentManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogContentManagementFragmentSubcomponent.Factory builder);

  /**
   * The fragment passed to the factory becomes available to bindings in the listed module.
   */
  @Subcomponent(
      modules = FragmentModule.CatalogContentManagementFragmentModule.class
  )
  public interface CatalogContentManagementFragmentSubcomponent extends AndroidInjector<CatalogContentManagementFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogContentManagementFragment> {}
  }
}
