/*
 * When a FavoritesDeleteFailedDialogFragment is injected, its class selects this factory; the
 * resulting subcomponent has no modules, so the dialog's members are satisfied solely from
 * parent-component bindings and the bound dialog itself.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment;

/**
 * Registers the subcomponent factory that injects {@link FavoritesDeleteFailedDialogFragment} in
 * the {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector {
  private FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector() {}

  /**
   * Keyed by the dialog class; binding the same key into this map twice fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(FavoritesDeleteFailedDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FavoritesDeleteFailedDialogFragmentSubcomponent.Factory builder);

  /**
   * Any new dependency added to the dialog must therefore be bound in the parent component.
   */
  @Subcomponent
  public interface FavoritesDeleteFailedDialogFragmentSubcomponent
      extends AndroidInjector<FavoritesDeleteFailedDialogFragment> {
    /**
     * create(dialog) binds the dialog instance inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoritesDeleteFailedDialogFragment> {}
  }
}
