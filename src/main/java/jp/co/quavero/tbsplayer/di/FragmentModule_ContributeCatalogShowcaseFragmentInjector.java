/*
 * A CatalogShowcaseFragment being injected gets this factory through a class-keyed map lookup,
 * which builds a per-fragment subcomponent using FragmentModule.CatalogShowcaseFragmentModule
 * together with bindings from the parent component.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogShowcaseFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogShowcaseFragmentInjector {
  private FragmentModule_ContributeCatalogShowcaseFragmentInjector() {}

  /**
   * Binding CatalogShowcaseFragment.class into this map from another module as well makes the
   * Dagger build fail.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogShowcaseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogShowcaseFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.CatalogShowcaseFragmentModule.class)
  public interface CatalogShowcaseFragmentSubcomponent
      extends AndroidInjector<CatalogShowcaseFragment> {
    /**
     * The instance given to create() is bound inside the subcomponent, letting its module depend
     * on the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogShowcaseFragment> {}
  }
}
