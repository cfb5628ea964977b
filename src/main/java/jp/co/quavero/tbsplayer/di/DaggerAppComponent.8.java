package jp.co.quavero.tbsplayer.di;

import android.app.Application;
import dagger.internal.Preconditions;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment;
import jp.co.quavero.tbsplayer.feature.host.MainActivity;
import jp.co.quavero.tbsplayer.feature.main.MainFragment;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment;

// Generated Dagger component. The factories below create the subcomponents that inject
// the app's fragments, its main activity and the Glide module.
public final class DaggerAppComponent {
  /**
   * Builds the root component. Each call makes a new AppComponentImpl, so each Application passed
   * in gets its own graph and its own scoped instances.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application applicationParam) {
      // A null Application throws NullPointerException here, before any binding is built, instead
      // of failing later when a binding first reads it.
      Preconditions.checkNotNull(applicationParam);
      return new AppComponentImpl(applicationParam);
    }
  }

  /**
   * Subcomponent that gives a MyAppGlideModule its HTTP client from the app-level graph. It keeps
   * only the parent reference, and inject() works on whichever instance it is handed.
   */
  private static final class MyAppGlideModuleSubcomponentImpl implements GlideModule_Bind.MyAppGlideModuleSubcomponent {
    private final MyAppGlideModuleSubcomponentImpl myAppGlideModuleSubcomponentImpl = this;

    MyAppGlideModuleSubcomponentImpl(AppComponentImpl appComponentImpl,
        MyAppGlideModule instanceParam) {
      // The parent reference is what gives this subcomponent access to provideHttpClientProvider.
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MyAppGlideModule instance) {
      // The helper's return value is dropped; the instance is changed in place.
      injectMyAppGlideModule(instance);
    }

    /**
     * Sets the client field on the given instance and hands back that same instance.
     */
    private MyAppGlideModule injectMyAppGlideModule(MyAppGlideModule instance) {
      // get() runs on every injection. Whether repeated injections share one client depends on how
      // AppComponentImpl scopes this provider.
      MyAppGlideModule_MembersInjector.injectClient(instance, appComponentImpl.provideHttpClientProvider.get());
      return instance;
    }

    /**
     * This field is declared after the constructor but is still final and assigned there; Java
     * field order does not matter here.
     */
    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the ContentPlayerFragment subcomponent. Its constructor is private, so only
   * DaggerAppComponent creates it, and always with the parent component. Every factory below
   * follows this same shape.
   */
  private static final class ContentPlayerFragmentSubcomponentFactory implements FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory {
    private ContentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent create(ContentPlayerFragment instance) {
      // A null fragment throws NullPointerException at create time, so no subcomponent is ever
      // built without its target instance. The same check guards every create() below.
      Preconditions.checkNotNull(instance);
      return new ContentPlayerFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the ContentDetailFragment subcomponent. Each create() call returns a new
   * subcomponent bound to the shared parent.
   */
  private static final class ContentDetailFragmentSubcomponentFactory implements FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory {
    private ContentDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent create(ContentDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ContentDetailFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the ProgramFragment subcomponent, bound to the same parent as all the others.
   */
  private static final class ProgramFragmentSubcomponentFactory implements FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent.Factory {
    private ProgramFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent create(ProgramFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProgramFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogUserQueryFragment subcomponent.
   */
  private static final class CatalogUserQueryFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent.Factory {
    private CatalogUserQueryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent create(CatalogUserQueryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogUserQueryFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the FavoritesDeleteFailedDialogFragment subcomponent. Each dialog fragment has its
   * own factory, as the other fragments do.
   */
  private static final class FavoritesDeleteFailedDialogFragmentSubcomponentFactory implements FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.Factory {
    private FavoritesDeleteFailedDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent create(
        FavoritesDeleteFailedDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FavoritesDeleteFailedDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the FavoritesDeleteProgressDialogFragment subcomponent.
   */
  private static final class FavoritesDeleteProgressDialogFragmentSubcomponentFactory implements FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent.Factory {
    private FavoritesDeleteProgressDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent create(
        FavoritesDeleteProgressDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FavoritesDeleteProgressDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the FavoritesDeleteConfirmDialogFragment subcomponent.
   */
  private static final class FavoritesDeleteConfirmDialogFragmentSubcomponentFactory implements FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent.Factory {
    private FavoritesDeleteConfirmDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent create(
        FavoritesDeleteConfirmDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FavoritesDeleteConfirmDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogContentManagementNotLoginFragment subcomponent.
   */
  private static final class CatalogContentManagementNotLoginFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent.Factory {
    private CatalogContentManagementNotLoginFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent create(
        CatalogContentManagementNotLoginFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogContentManagementNotLoginFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogContentManagementFavoritesFragment subcomponent.
   */
  private static final class CatalogContentManagementFavoritesFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent.Factory {
    private CatalogContentManagementFavoritesFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent create(
        CatalogContentManagementFavoritesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogContentManagementFavoritesFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogContentManagementUserHistoryFragment subcomponent.
   */
  private static final class CatalogContentManagementUserHistoryFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent.Factory {
    private CatalogContentManagementUserHistoryFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent create(
        CatalogContentManagementUserHistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogContentManagementUserHistoryFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogContentManagementFragment subcomponent. It is separate from the
   * factories for the favorites, history and not-logged-in screens, each of which gets its own
   * subcomponent.
   */
  private static final class CatalogContentManagementFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent.Factory {
    private CatalogContentManagementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent create(
        CatalogContentManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogContentManagementFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogLinearListFragment subcomponent.
   */
  private static final class CatalogLinearListFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent.Factory {
    private CatalogLinearListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent create(CatalogLinearListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogLinearListFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogRankingFragment subcomponent.
   */
  private static final class CatalogRankingFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent.Factory {
    private CatalogRankingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent create(CatalogRankingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogRankingFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogDayFragment subcomponent. It is separate from the
   * CatalogCalendarFragment factory even though both classes share a package.
   */
  private static final class CatalogDayFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.Factory {
    private CatalogDayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent create(CatalogDayFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogDayFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogSearchQueryFragment subcomponent.
   */
  private static final class CatalogSearchQueryFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent.Factory {
    private CatalogSearchQueryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent create(CatalogSearchQueryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogSearchQueryFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogPlaylistFragment subcomponent.
   */
  private static final class CatalogPlaylistFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent.Factory {
    private CatalogPlaylistFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent create(CatalogPlaylistFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogPlaylistFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogShowcaseFragment subcomponent.
   */
  private static final class CatalogShowcaseFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent.Factory {
    private CatalogShowcaseFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent create(CatalogShowcaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogShowcaseFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogCalendarFragment subcomponent.
   */
  private static final class CatalogCalendarFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent.Factory {
    private CatalogCalendarFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent create(CatalogCalendarFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogCalendarFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the CatalogHomeFragment subcomponent.
   */
  private static final class CatalogHomeFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent.Factory {
    private CatalogHomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent create(CatalogHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CatalogHomeFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the MainFragment subcomponent.
   */
  private static final class MainFragmentSubcomponentFactory implements FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent.Factory {
    private MainFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent create(MainFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MainFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the SplashFragment subcomponent.
   */
  private static final class SplashFragmentSubcomponentFactory implements FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory {
    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent create(SplashFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the MainActivity subcomponent. It is declared through
   * FragmentModule_MainActivityInjector, so the activity binding lives alongside the fragment
   * bindings.
   */
  private static final class MainActivitySubcomponentFactory implements FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory {
    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_MainActivityInjector.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for the MyAppGlideModule subcomponent. Unlike the others, it builds
   * MyAppGlideModuleSubcomponentImpl, whose inject() fills the module's HTTP client.
   */
  private static final class MyAppGlideModuleSubcomponentFactory implements GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory {
    private MyAppGlideModuleSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GlideModule_Bind.MyAppGlideModuleSubcomponent create(MyAppGlideModule instance) {
      // A null module throws NullPointerException here, even though the created subcomponent then
      // injects only the instance passed to inject().
      Preconditions.checkNotNull(instance);
      return new MyAppGlideModuleSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }
}
