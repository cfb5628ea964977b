/*
 * Tells Dagger's Android support how to inject a CatalogUserHistoryFragment. The binding puts this
 * subcomponent's factory into a map keyed by the fragment class. A dispatching injector can then
 * look up that key and build a subcomponent, which injects the fragment with bindings from
 * FragmentModule.CatalogUserHistoryFragmentModule.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.user.history.CatalogUserHistoryFragment;

@Module(
    subcomponents = FragmentModule_ContributeCatalogUserHistoryFragmentInjector.CatalogUserHistoryFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCatalogUserHistoryFragmentInjector {
  /**
   * The private constructor keeps this class from being instantiated, since it only carries
   * annotations.
   */
  private FragmentModule_ContributeCatalogUserHistoryFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CatalogUserHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogUserHistoryFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        FragmentModule.CatalogUserHistoryFragmentModule.class
      }
  )
  public interface CatalogUserHistoryFragmentSubcomponent
      extends AndroidInjector<CatalogUserHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogUserHistoryFragment> {}
  }
}
