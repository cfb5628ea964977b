/*
 * Registers injection for CatalogContentManagementNotLoginFragment. A subcomponent is declared
 * with FragmentModule.CatalogContentManagementNotLoginFragmentModule, and its factory is entered
 * in the injector map keyed by this fragment class.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector {
  /**
   * The private constructor blocks instantiation, because this class only carries declarations.
   */
  private FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector() {}

  /**
   * One map entry under this fragment's class. dagger.android uses it to choose the subcomponent
   * when the fragment asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogContentManagementNotLoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogContentManagementNotLoginFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = FragmentModule.CatalogContentManagementNotLoginFragmentModule.class
  )
  public interface CatalogContentManagementNotLoginFragmentSubcomponent extends AndroidInjector<CatalogContentManagementNotLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogContentManagementNotLoginFragment> {}
  }
}
