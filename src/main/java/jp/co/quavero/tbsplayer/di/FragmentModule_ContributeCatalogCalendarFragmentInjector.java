/*
 * Registers injection for CatalogCalendarFragment. A dedicated subcomponent built on
 * FragmentModule.CatalogCalendarFragmentModule is declared, and its factory is added to the
 * class-keyed injector map that dagger.android searches.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogCalendarFragmentInjector {
  private FragmentModule_ContributeCatalogCalendarFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CatalogCalendarFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogCalendarFragmentSubcomponent.Factory builder);

  /**
   * AndroidInjector.Factory.create receives the fragment instance, so bindings in the listed
   * module can depend on that fragment.
   */
  @Subcomponent(
      modules = FragmentModule.CatalogCalendarFragmentModule.class
  )
  public interface CatalogCalendarFragmentSubcomponent extends AndroidInjector<CatalogCalendarFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogCalendarFragment> {}
  }
}
