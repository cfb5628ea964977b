/*
 * A class-keyed lookup for FavoritesDeleteConfirmDialogFragment returns this factory, which builds
 * a subcomponent for that dialog and injects it using only the parent component's bindings and the
 * dialog instance, since no module is installed here.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment;

/**
 * Registers the subcomponent factory that injects {@link FavoritesDeleteConfirmDialogFragment} in
 * the {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector {
  private FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector() {}

  /**
   * Another module binding FavoritesDeleteConfirmDialogFragment.class into this map would be a
   * Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(FavoritesDeleteConfirmDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FavoritesDeleteConfirmDialogFragmentSubcomponent.Factory builder);

  /**
   * With no modules, every dependency of the dialog must be available from the parent component.
   */
  @Subcomponent
  public interface FavoritesDeleteConfirmDialogFragmentSubcomponent
      extends AndroidInjector<FavoritesDeleteConfirmDialogFragment> {
    /**
     * create(dialog) binds that instance into the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoritesDeleteConfirmDialogFragment> {}
  }
}
