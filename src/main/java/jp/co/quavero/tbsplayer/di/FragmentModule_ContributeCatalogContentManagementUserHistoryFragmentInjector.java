/*
 * Registers injection for CatalogContentManagementUserHistoryFragment. A subcomponent containing
 * FragmentModule.CatalogContentManagementUserHistoryFragmentModule is declared, and its factory is
 * bound into the class-keyed map of AndroidInjector factories.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector {
  private FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector() {}

  /**
   * The key is the exact fragment class, so a subclass of this fragment would not match this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogContentManagementUserHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogContentManagementUserHistoryFragmentSubcomponent.Factory builder);

  /**
   * Creating the subcomponent through its Factory binds the fragment instance, so the listed
   * module can read from it.
   */
  @Subcomponent(
      modules = FragmentModule.CatalogContentManagementUserHistoryFragmentModule.class
  )
  public interface CatalogContentManagementUserHistoryFragmentSubcomponent extends AndroidInjector<CatalogContentManagementUserHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogContentManagementUserHistoryFragment> {}
  }
}
