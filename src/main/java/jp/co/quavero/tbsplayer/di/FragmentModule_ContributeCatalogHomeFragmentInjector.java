/*
 * Registers injection for CatalogHomeFragment. A subcomponent using
 * FragmentModule.CatalogHomeFragmentModule is declared, and its factory is bound into the injector
 * map under the fragment's class.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogHomeFragmentInjector {
  private FragmentModule_ContributeCatalogHomeFragmentInjector() {}

  /**
   * dagger.android looks up this entry by the fragment's class to build the subcomponent for
   * injection.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogHomeFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = FragmentModule.CatalogHomeFragmentModule.class
  )
  public interface CatalogHomeFragmentSubcomponent extends AndroidInjector<CatalogHomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogHomeFragment> {}
  }
}
