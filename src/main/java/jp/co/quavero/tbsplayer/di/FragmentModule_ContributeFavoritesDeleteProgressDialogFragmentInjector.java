/*
 * Injecting a FavoritesDeleteProgressDialogFragment looks up this factory by class, creates a
 * subcomponent for that one dialog, and fills its members from
 * FragmentModule.FavoritesDeleteProgressDialogFragmentModule plus parent-component bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment;

/**
 * Registers the subcomponent factory that injects {@link FavoritesDeleteProgressDialogFragment} in
 * the {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector {
  private FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector() {}

  /**
   * The map key is FavoritesDeleteProgressDialogFragment.class, and Dagger rejects a duplicate of
   * that key at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(FavoritesDeleteProgressDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FavoritesDeleteProgressDialogFragmentSubcomponent.Factory builder);

  /**
   * Unlike the other favorites-delete dialogs, this one installs its own module, and parent
   * bindings remain visible to it as well.
   */
  @Subcomponent(modules = FragmentModule.FavoritesDeleteProgressDialogFragmentModule.class)
  public interface FavoritesDeleteProgressDialogFragmentSubcomponent
      extends AndroidInjector<FavoritesDeleteProgressDialogFragment> {
    /**
     * create(dialog) binds the instance so the module may depend on the dialog directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoritesDeleteProgressDialogFragment> {}
  }
}
