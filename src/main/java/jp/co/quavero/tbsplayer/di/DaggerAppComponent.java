package jp.co.quavero.tbsplayer.di;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Provider;

import java.util.Map;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;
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
import jp.co.quavero.tbsplayer.feature.information.InformationFragment;
import jp.co.quavero.tbsplayer.feature.main.MainFragment;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;

/**
 * Holder class for the component implementation. It has no members of its own.
 */
public final class DaggerAppComponent {

  /**
   * Holds one provider per injectable class, and each provider yields a factory for that class's
   * subcomponent. A new screen needs a field here and an entry in the map below; a field alone is
   * never consulted.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * These fields are package-private and not final, so they can be assigned after construction.
     * They must be set before either method below is called.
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

    Provider<FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory> contentDetailFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory> contentPlayerFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory> appSettingFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory> optoutSettingFragmentSubcomponentFactoryProvider;

    Provider<GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory> myAppGlideModuleSubcomponentFactoryProvider;

    /**
     * Every call builds a new map from the current provider fields. Nothing is cached, so a field
     * reassigned later shows up in the next map built.
     */
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The expected size of 32 matches the 32 entries put here, so keep the two in step when a
      // screen is added or removed. build() throws if the same class is put twice, and put()
      // throws on a null value, so every provider field must already be assigned before this runs.
      // Each value is cast to a raw Provider because a Provider of one concrete Factory type is
      // not assignable to a Provider of Factory<?>, since generics are invariant.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(32).put(MyAppGlideModule.class, (javax.inject.Provider) myAppGlideModuleSubcomponentFactoryProvider).put(MainActivity.class, (javax.inject.Provider) mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (javax.inject.Provider) splashFragmentSubcomponentFactoryProvider).put(MainFragment.class, (javax.inject.Provider) mainFragmentSubcomponentFactoryProvider).put(CatalogHomeFragment.class, (javax.inject.Provider) catalogHomeFragmentSubcomponentFactoryProvider).put(CatalogCalendarFragment.class, (javax.inject.Provider) catalogCalendarFragmentSubcomponentFactoryProvider).put(CatalogShowcaseFragment.class, (javax.inject.Provider) catalogShowcaseFragmentSubcomponentFactoryProvider).put(CatalogPlaylistFragment.class, (javax.inject.Provider) catalogPlaylistFragmentSubcomponentFactoryProvider).put(CatalogSearchQueryFragment.class, (javax.inject.Provider) catalogSearchQueryFragmentSubcomponentFactoryProvider).put(CatalogDayFragment.class, (javax.inject.Provider) catalogDayFragmentSubcomponentFactoryProvider).put(CatalogRankingFragment.class, (javax.inject.Provider) catalogRankingFragmentSubcomponentFactoryProvider).put(CatalogLinearListFragment.class, (javax.inject.Provider) catalogLinearListFragmentSubcomponentFactoryProvider).put(CatalogContentManagementFragment.class, (javax.inject.Provider) catalogContentManagementFragmentSubcomponentFactoryProvider).put(CatalogContentManagementUserHistoryFragment.class, (javax.inject.Provider) catalogContentManagementUserHistoryFragmentSubcomponentFactoryProvider).put(CatalogContentManagementFavoritesFragment.class, (javax.inject.Provider) catalogContentManagementFavoritesFragmentSubcomponentFactoryProvider).put(CatalogContentManagementNotLoginFragment.class, (javax.inject.Provider) catalogContentManagementNotLoginFragmentSubcomponentFactoryProvider).put(FavoritesDeleteConfirmDialogFragment.class, (javax.inject.Provider) favoritesDeleteConfirmDialogFragmentSubcomponentFactoryProvider).put(FavoritesDeleteProgressDialogFragment.class, (javax.inject.Provider) favoritesDeleteProgressDialogFragmentSubcomponentFactoryProvider).put(FavoritesDeleteFailedDialogFragment.class, (javax.inject.Provider) favoritesDeleteFailedDialogFragmentSubcomponentFactoryProvider).put(CatalogUserQueryFragment.class, (javax.inject.Provider) catalogUserQueryFragmentSubcomponentFactoryProvider).put(ProgramFragment.class, (javax.inject.Provider) programFragmentSubcomponentFactoryProvider).put(ContentDetailFragment.class, (javax.inject.Provider) contentDetailFragmentSubcomponentFactoryProvider).put(ContentPlayerFragment.class, (javax.inject.Provider) contentPlayerFragmentSubcomponentFactoryProvider).put(OtherFragment.class, (javax.inject.Provider) otherFragmentSubcomponentFactoryProvider).put(AppSettingFragment.class, (javax.inject.Provider) appSettingFragmentSubcomponentFactoryProvider).put(InformationFragment.class, (javax.inject.Provider) informationFragmentSubcomponentFactoryProvider).put(QuestionnaireInputFragment.class, (javax.inject.Provider) questionnaireInputFragmentSubcomponentFactoryProvider).put(QuestionnaireEditFragment.class, (javax.inject.Provider) questionnaireEditFragmentSubcomponentFactoryProvider).put(OptoutSettingFragment.class, (javax.inject.Provider) optoutSettingFragmentSubcomponentFactoryProvider).put(WebViewFragment.class, (javax.inject.Provider) webViewFragmentSubcomponentFactoryProvider).put(TbsAuthFragment.class, (javax.inject.Provider) tbsAuthFragmentSubcomponentFactoryProvider).put(TbsMemberInfoFragment.class, (javax.inject.Provider) tbsMemberInfoFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Every call returns a new injector that wraps a new map, so callers that need the same
     * instance must keep the one they got.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map is keyed by class name and is empty here, so lookup goes only through the
      // class-keyed map built above. An activity, fragment or module whose class has no entry
      // there gets no factory to inject it. A subclass is not matched through its parent's entry,
      // because each key is one exact class.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }
  }
}
