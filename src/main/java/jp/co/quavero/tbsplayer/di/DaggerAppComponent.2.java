package jp.co.quavero.tbsplayer.di;

import android.app.Application;
import dagger.internal.Provider;

/**
 * Outer holder for the component implementation. AppComponentImpl is private, so instances can
 * only be created from code inside this class.
 */
public final class DaggerAppComponent {
  /**
   * Holds one Provider per injector factory. Each provider builds a factory tied to this
   * component. The fields start out null and are filled in by initialize.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Alias for this, so the anonymous Provider classes in initialize can pass the component
     * without writing AppComponentImpl.this. Field initializers run before any method body, so the
     * alias is already set by the time initialize runs or any get() is called.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are neither final nor private because initialize assigns them after
     * construction. Any read before initialize has run sees null, so initialize must run first.
     */
    Provider<GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory> myAppGlideModuleSubcomponentFactoryProvider;

    /**
     * Every field below follows the same rule as the one above. Each one is written exactly once
     * in initialize and is null until then.
     */
    Provider<FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent.Factory> catalogHomeFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent.Factory> catalogCalendarFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent.Factory> catalogShowcaseFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent.Factory> catalogPlaylistFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent.Factory> catalogSearchQueryFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.Factory> catalogDayFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent.Factory> catalogRankingFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent.Factory> catalogLinearListFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent.Factory> catalogContentManagementFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent.Factory> catalogContentManagementUserHistoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent.Factory> catalogContentManagementFavoritesFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent.Factory> catalogContentManagementNotLoginFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent.Factory> favoritesDeleteConfirmDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent.Factory> favoritesDeleteProgressDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.Factory> favoritesDeleteFailedDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent.Factory> catalogUserQueryFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent.Factory> programFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory> contentDetailFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory> contentPlayerFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.Factory> otherFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory> appSettingFragmentSubcomponentFactoryProvider;

    /**
     * Assigns every provider field, and must finish before any of the fields is read. The order of
     * the assignments does not matter. No provider calls another while it is being assigned, and
     * each get() reads only appComponentImpl, and only when it is called. Adding an injector takes
     * a field here plus a matching assignment in this method. Without the assignment, that field
     * stays null.
     */
    private void initialize(final Application applicationParam) {
      // get() builds a new factory on each call and caches nothing. For example, two calls to this
      // provider's get() return two distinct MyAppGlideModuleSubcomponentFactory objects. Both are
      // constructed with the same component. Callers that need one shared factory must keep the
      // first instance themselves.
      this.myAppGlideModuleSubcomponentFactoryProvider = new Provider<GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory>() {
        @Override
        public GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory get() {
          // appComponentImpl is read when get() runs, not when the anonymous class is created.
          // Since it is final and set before initialize, every factory is constructed with this
          // same component instance.
          return new MyAppGlideModuleSubcomponentFactory(appComponentImpl);
        }
      };
      // Same shape as the provider above: a fresh factory on every get(), built with the same
      // component instance.
      this.mainActivitySubcomponentFactoryProvider = new Provider<FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory>() {
        @Override
        public FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.mainFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent.Factory get() {
          return new MainFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogHomeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent.Factory get() {
          return new CatalogHomeFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogCalendarFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent.Factory get() {
          return new CatalogCalendarFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogShowcaseFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent.Factory get() {
          return new CatalogShowcaseFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogPlaylistFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent.Factory get() {
          return new CatalogPlaylistFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogSearchQueryFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent.Factory get() {
          return new CatalogSearchQueryFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogDayFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.Factory get() {
          return new CatalogDayFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogRankingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent.Factory get() {
          return new CatalogRankingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogLinearListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent.Factory get() {
          return new CatalogLinearListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogContentManagementFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent.Factory get() {
          return new CatalogContentManagementFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogContentManagementUserHistoryFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent.Factory get() {
          return new CatalogContentManagementUserHistoryFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogContentManagementFavoritesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent.Factory get() {
          return new CatalogContentManagementFavoritesFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogContentManagementNotLoginFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent.Factory get() {
          return new CatalogContentManagementNotLoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.favoritesDeleteConfirmDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent.Factory get() {
          return new FavoritesDeleteConfirmDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.favoritesDeleteProgressDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent.Factory get() {
          return new FavoritesDeleteProgressDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.favoritesDeleteFailedDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.Factory get() {
          return new FavoritesDeleteFailedDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.catalogUserQueryFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent.Factory get() {
          return new CatalogUserQueryFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.programFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent.Factory get() {
          return new ProgramFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.contentDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory get() {
          return new ContentDetailFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.contentPlayerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory get() {
          return new ContentPlayerFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.otherFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.Factory get() {
          return new OtherFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Last assignment in initialize. After this line every provider field assigned in this
      // method is non-null. No field here is assigned anywhere else in the class, so none is ever
      // replaced afterwards.
      this.appSettingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory get() {
          return new AppSettingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
    }

  }
}
