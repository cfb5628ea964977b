/*
 * A class-keyed lookup for CatalogRankingFragment yields this factory; it creates a subcomponent
 * for that one fragment, whose members come from FragmentModule.CatalogRankingFragmentModule and
 * the parent component's bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment;

/**
 * Registers the subcomponent factory that injects {@link CatalogRankingFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCatalogRankingFragmentInjector {
  private FragmentModule_ContributeCatalogRankingFragmentInjector() {}

  /**
   * Dagger fails the build if another module also binds CatalogRankingFragment.class into this
   * map.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogRankingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogRankingFragmentSubcomponent.Factory builder);

  /**
   * As a child of the installing component, this subcomponent sees every parent binding.
   */
  @Subcomponent(modules = FragmentModule.CatalogRankingFragmentModule.class)
  public interface CatalogRankingFragmentSubcomponent
      extends AndroidInjector<CatalogRankingFragment> {
    /**
     * create() binds the given fragment so its module can inject it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogRankingFragment> {}
  }
}
