/*
 * Injecting a CatalogPlaylistFragment looks up this factory by class, creates a subcomponent
 * scoped to that single fragment, and supplies its injected members from
 * FragmentModule.CatalogPlaylistFragmentModule and the parent component.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogPlaylistFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogPlaylistFragmentInjector {
  private FragmentModule_ContributeCatalogPlaylistFragmentInjector() {}

  /**
   * Keyed by CatalogPlaylistFragment.class, so binding that same key twice into the map fails the
   * Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogPlaylistFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogPlaylistFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.CatalogPlaylistFragmentModule.class)
  public interface CatalogPlaylistFragmentSubcomponent
      extends AndroidInjector<CatalogPlaylistFragment> {
    /**
     * The fragment handed to create() is bound as an instance, so the module's providers may take
     * it as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogPlaylistFragment> {}
  }
}
