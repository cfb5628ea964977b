/*
 * Registers injection for CatalogDayFragment. Its subcomponent installs
 * FragmentModule.CatalogDayFragmentModule, whose provideDay derives the int day from the injected
 * fragment, and the subcomponent factory is keyed by the fragment class.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogDayFragmentInjector {
  private FragmentModule_ContributeCatalogDayFragmentInjector() {}

  /**
   * This map entry is how dagger.android finds the day-fragment subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogDayFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogDayFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = FragmentModule.CatalogDayFragmentModule.class
  )
  public interface CatalogDayFragmentSubcomponent extends AndroidInjector<CatalogDayFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogDayFragment> {}
  }
}
