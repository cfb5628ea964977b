/*
 * Wires the app's object graph for dagger.android injection. factory().create(Application) builds
 * AppComponentImpl, which sets up lazy providers for configs, HTTP clients, services and
 * repositories; most of them keep one instance. When an activity, fragment, dialog or Glide module
 * is injected, the DispatchingAndroidInjector looks up the object's class in a map of 32 entries
 * and gets a per-class subcomponent factory. That factory creates a subcomponent bound to the
 * object, and the subcomponent fills its fields. The fields include an AndroidInjector and often a
 * ViewModelFactory. That factory is built from a map of ViewModel class to provider. All shared
 * state lives in the one AppComponentImpl, and subcomponents only read its provider fields.
 */
package jp.co.quavero.tbsplayer.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.Moshi;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.AuthRepository;
import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository;
import jp.co.quavero.tbsplayer.data.repository.InformationRepository;
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.repository.RankingRepository;
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository;
import jp.co.quavero.tbsplayer.data.repository.UserQueryRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.data.repository.VrRepository;
import jp.co.quavero.tbsplayer.data.repository.advertising.AdvertisingRepository;
import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig;
import jp.co.quavero.tbsplayer.data.source.auth.service.AuthApiService;
import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig;
import jp.co.quavero.tbsplayer.data.source.bi.service.BiApiService;
import jp.co.quavero.tbsplayer.data.source.bi.service.BiPrefService;
import jp.co.quavero.tbsplayer.data.source.catalogs.config.CatalogsApiConfig;
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsApiService;
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsPrefService;
import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig;
import jp.co.quavero.tbsplayer.data.source.favorites.service.FavoritesApiService;
import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig;
import jp.co.quavero.tbsplayer.data.source.information.service.InformationApiService;
import jp.co.quavero.tbsplayer.data.source.information.service.InformationPrefService;
import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig;
import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInAndroidService;
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInPrefService;
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig;
import jp.co.quavero.tbsplayer.data.source.playback.service.PlaybackApiService;
import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiService;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnairePrefService;
import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig;
import jp.co.quavero.tbsplayer.data.source.ranking.service.RankingApiService;
import jp.co.quavero.tbsplayer.data.source.ssai.config.SsaiApiConfig;
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig;
import jp.co.quavero.tbsplayer.data.source.thumbnail.service.ThumbnailDownloadService;
import jp.co.quavero.tbsplayer.data.source.userquery.service.UserQueryService;
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService;
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService;
import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig;
import jp.co.quavero.tbsplayer.feature.app.TbsFreeApplication;
import jp.co.quavero.tbsplayer.feature.app.TbsFreeApplication_MembersInjector;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingViewModel;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel;
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthViewModel;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoViewModel;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel;
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment;
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel;
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel;
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel;
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig;
import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureConfig;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.host.MainActivity;
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel;
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.host.MainActivity_MembersInjector;
import jp.co.quavero.tbsplayer.feature.information.InformationFragment;
import jp.co.quavero.tbsplayer.feature.information.InformationFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel;
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.main.MainFragment;
import jp.co.quavero.tbsplayer.feature.main.MainFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel;
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel;
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment;
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.splash.SplashViewModel;
import jp.co.quavero.tbsplayer.feature.splash.SplashViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment_MembersInjector;
import jp.co.quavero.tbsplayer.lib.di.ViewModelFactory;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.model.ContentPlayback;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holder for the component. Its only public member is factory(), and every nested type is private,
 * so callers reach the graph only through AppComponent.Factory and AppComponent. The unchecked
 * suppression covers the raw Provider casts used to store typed ViewModel and injector-factory
 * providers as map values whose declared generic type is wider.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Not meant to be instantiated; the graph is reached through the static factory() method.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new stateless Factory. Every create call on it builds a separate AppComponentImpl
   * with its own memoized providers. Creating two components therefore gives two
   * CatalogsRepository instances, two Moshi instances, and so on, with nothing shared between
   * them.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Sole implementation of AppComponent.Factory. Its create method is the one place where the
   * Application enters the graph; the Application becomes applicationProvider in initialize2.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application applicationParam) {
      // Fails fast with NullPointerException before any wiring is done. Without this check, a null
      // Application would only surface later, when something first asked for the app Context.
      Preconditions.checkNotNull(applicationParam);
      return new AppComponentImpl(applicationParam);
    }
  }

  /**
   * Per-class factory for ContentPlayerFragment. It keeps the parent component so that every
   * subcomponent it makes reads the same app-level providers.
   * contentPlayerFragmentSubcomponentFactoryProvider creates a new one of these on each get.
   */
  private static final class ContentPlayerFragmentSubcomponentFactory implements FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent.Factory {
    private ContentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent create(ContentPlayerFragment instance) {
      // Rejects a null fragment with NullPointerException. The fragment is later wrapped by
      // InstanceFactory and read for its ContentPlayback, so a null instance must not get through.
      Preconditions.checkNotNull(instance);
      // A new subcomponent is built per call. Injecting two ContentPlayerFragment instances
      // therefore gives each its own instanceProvider, and each ContentPlayerViewModel reads its
      // ContentPlayback from its own fragment.
      return new ContentPlayerFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for ContentDetailFragment subcomponents. The subcomponent it builds reads a content id
   * String from the fragment, so each create call must receive the exact fragment being injected.
   */
  private static final class ContentDetailFragmentSubcomponentFactory implements FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent.Factory {
    private ContentDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent create(ContentDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      // The fragment passed here becomes the source of provideContentIdProvider in the new
      // subcomponent, so the id given to ContentDetailViewModel comes from this instance.
      return new ContentDetailFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for ProgramFragment subcomponents. As with ContentDetailFragment, the subcomponent
   * reads a content id from the fragment it receives, so the instance passed to create matters.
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
   * Factory for CatalogUserQueryFragment subcomponents. The subcomponent binds no fragment-derived
   * values; it needs the fragment only for the inject call that follows.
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
   * Factory for FavoritesDeleteFailedDialogFragment. Its subcomponent only sets the dialog's
   * AndroidInjector and builds no ViewModel providers.
   */
  private static final class FavoritesDeleteFailedDialogFragmentSubcomponentFactory implements FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent.Factory {
    private FavoritesDeleteFailedDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent create(
        FavoritesDeleteFailedDialogFragment instance) {
      // The null check still applies even though the subcomponent never stores the instance. A
      // null dialog would otherwise reach the members injector during inject.
      Preconditions.checkNotNull(instance);
      return new FavoritesDeleteFailedDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for FavoritesDeleteProgressDialogFragment subcomponents. These build a ViewModel
   * provider over the favorites and analytics repositories and inject a scheduler.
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
   * Factory for FavoritesDeleteConfirmDialogFragment. Like the failed-dialog variant, its
   * subcomponent sets only the AndroidInjector.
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
   * Factory for CatalogContentManagementNotLoginFragment. Its subcomponent wires the same
   * CatalogContentManagementViewModel dependencies as the plain content-management fragment, but
   * in separate provider objects.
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
   * Factory for CatalogContentManagementFavoritesFragment subcomponents. Their ViewModel depends
   * only on the Firebase analytics repository.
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
   * Factory for CatalogContentManagementUserHistoryFragment. Its subcomponent builds no fields in
   * its constructor and creates the ViewModel provider inside the map method instead.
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
   * Factory for CatalogContentManagementFragment subcomponents. Their ViewModel combines the user
   * stats, favorites, catalogs and analytics repositories with the scheduler.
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
   * Factory for CatalogLinearListFragment subcomponents. Their ViewModel needs only the catalogs
   * repository and the scheduler.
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
   * Factory for CatalogRankingFragment subcomponents. Their ViewModel uses the same two
   * dependencies as the linear list one, the catalogs repository and the scheduler.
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
   * Factory for CatalogDayFragment. Its subcomponent reads an Integer day from the fragment, so
   * the fragment must already hold the data that FragmentModule reads.
   */
  private static final class CatalogDayFragmentSubcomponentFactory implements FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent.Factory {
    private CatalogDayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent create(CatalogDayFragment instance) {
      Preconditions.checkNotNull(instance);
      // The day value is not read here. It is read later, through provideDayProvider, when the
      // ViewModel provider's get runs.
      return new CatalogDayFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for CatalogSearchQueryFragment. Its subcomponent reads a CatalogsTopicTab.Search from
   * the fragment before the ViewModel is built.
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
   * Factory for CatalogPlaylistFragment. Its subcomponent reads a CatalogsTopicTab.Playlist from
   * the fragment through FragmentModule.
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
   * Factory for CatalogShowcaseFragment. Its subcomponent reads a CatalogsTopicTab.Showcase from
   * the fragment through FragmentModule.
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
   * Factory for CatalogCalendarFragment subcomponents. Those also set the pager-level config and
   * AppsFlyer fields declared for CatalogPagerFragment.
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
   * Factory for CatalogHomeFragment subcomponents. These expose three ViewModel types and set the
   * CatalogPagerFragment fields.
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
   * Factory for MainFragment subcomponents. These provide a NotificationViewModel and inject the
   * analytics repository directly into the fragment.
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
   * Factory for SplashFragment subcomponents. Their ViewModel has the widest set of startup
   * dependencies among the fragments.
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
   * Factory for MainActivity. It is the only activity entry in the injector map, and its
   * subcomponent uses the AppCompat activity injector rather than the fragment one.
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
   * Factory for MyAppGlideModule. It is keyed in the same class map as the UI types, so a Glide
   * module can be injected through the same DispatchingAndroidInjector.
   */
  private static final class MyAppGlideModuleSubcomponentFactory implements GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory {
    private MyAppGlideModuleSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GlideModule_Bind.MyAppGlideModuleSubcomponent create(MyAppGlideModule instance) {
      Preconditions.checkNotNull(instance);
      return new MyAppGlideModuleSubcomponentImpl(appComponentImpl, instance);
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Factory for WebViewFragment subcomponents. These set only the AndroidInjector and the opt-in
   * repository; no ViewModel is involved.
   */
  private static final class WebViewFragmentSubcomponentFactory
      implements FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent create(WebViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for OptoutSettingFragment subcomponents. Their ViewModel needs the app Context, the
   * catalogs repository and the scheduler.
   */
  private static final class OptoutSettingFragmentSubcomponentFactory
      implements FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OptoutSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent create(OptoutSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OptoutSettingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for QuestionnaireEditFragment subcomponents. Their ViewModel takes the same five
   * dependencies as the questionnaire input ViewModel.
   */
  private static final class QuestionnaireEditFragmentSubcomponentFactory
      implements FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private QuestionnaireEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent create(QuestionnaireEditFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuestionnaireEditFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for QuestionnaireInputFragment subcomponents. The wiring mirrors the edit variant,
   * with questionnaire, BI and catalogs repositories.
   */
  private static final class QuestionnaireInputFragmentSubcomponentFactory
      implements FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private QuestionnaireInputFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent create(QuestionnaireInputFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuestionnaireInputFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for TbsAuthFragment. Its subcomponent reads a TbsAuthType from the fragment and sets
   * the field declared for WebViewFragment.
   */
  private static final class TbsAuthFragmentSubcomponentFactory
      implements FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsAuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent create(TbsAuthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TbsAuthFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for TbsMemberInfoFragment. Its subcomponent reads a TbsAuthType from the fragment,
   * like TbsAuthFragment, but its ViewModel gets no opt-in repository.
   */
  private static final class TbsMemberInfoFragmentSubcomponentFactory implements FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TbsMemberInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent create(
        TbsMemberInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TbsMemberInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for InformationFragment subcomponents. These build an InformationViewModel and also
   * hand the scheduler straight to the fragment.
   */
  private static final class InformationFragmentSubcomponentFactory
      implements FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InformationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent create(InformationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InformationFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for AppSettingFragment subcomponents. These expose both AppSettingViewModel and
   * PlaybackSettingsViewModel.
   */
  private static final class AppSettingFragmentSubcomponentFactory
      implements FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AppSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent create(AppSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AppSettingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for OtherFragment subcomponents. Their ViewModel uses the app Context, the catalogs
   * repository and the scheduler.
   */
  private static final class OtherFragmentSubcomponentFactory
      implements FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OtherFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent create(OtherFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OtherFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Injects a MyAppGlideModule. It does not set an AndroidInjector; it only gives the module an
   * HTTP client taken from the parent component.
   */
  private static final class MyAppGlideModuleSubcomponentImpl implements GlideModule_Bind.MyAppGlideModuleSubcomponent {
    private final MyAppGlideModuleSubcomponentImpl myAppGlideModuleSubcomponentImpl = this;

    MyAppGlideModuleSubcomponentImpl(AppComponentImpl appComponentImpl,
        MyAppGlideModule instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MyAppGlideModule instance) {
      injectMyAppGlideModule(instance);
    }

    private MyAppGlideModule injectMyAppGlideModule(MyAppGlideModule instance) {
      // Uses provideHttpClientProvider, the client built without the auth-header interceptor.
      // Being memoized, this is the same OkHttpClient instance that catalogs, BI, ranking and
      // other services receive.
      MyAppGlideModule_MembersInjector.injectClient(instance, appComponentImpl.provideHttpClientProvider.get());
      return instance;
    }

    private final AppComponentImpl appComponentImpl;
  }

  /**
   * Subcomponent for one MainActivity. It holds one ViewModel provider and builds a
   * ViewModelFactory from it on demand.
   */
  private static final class MainActivitySubcomponentImpl implements FragmentModule_MainActivityInjector.MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Assigned in initialize from the constructor. Because of that, it is non-null by the time
     * mapOfClassOfAndProviderOfViewModel can run.
     */
    Provider<MainActivityViewModel> mainActivityViewModelProvider;

    MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    /**
     * Builds a one-entry map from MainActivityViewModel.class to its provider. The raw cast widens
     * Provider<MainActivityViewModel> to the map's Provider<ViewModel> value type. ImmutableMap.of
     * rejects null values, so this must run after initialize.
     */
    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainActivityViewModel.class, ((javax.inject.Provider) mainActivityViewModelProvider));
    }

    /**
     * A new ViewModelFactory and a new map are built on each call. The providers inside are the
     * same objects, so calling it twice yields two factories over identical providers.
     */
    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity instanceParam) {
      // Passes providers, not instances, so no repository is created here. Each get on
      // mainActivityViewModelProvider builds a new MainActivityViewModel and pulls its eight
      // dependencies. Seven of them are memoized singletons from the parent component, including
      // AuthDataStore.
      this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideVrRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideAppsFlyerRepositoryProvider, appComponentImpl.provideAuthDataStoreProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Sets the activity's AndroidInjector first, then its ViewModelFactory. The injector comes
     * from a fresh DispatchingAndroidInjector built over the parent's 32-entry class map, so
     * fragments hosted by this activity can be dispatched through it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for one SplashFragment. Its single ViewModel depends on nine providers from the
   * parent component.
   */
  private static final class SplashFragmentSubcomponentImpl implements FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent {
    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<SplashViewModel> splashViewModelProvider;

    SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, SplashViewModel.class to splashViewModelProvider. A ViewModel class not listed
      // here is not in the map handed to ViewModelFactory.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(SplashViewModel.class, ((javax.inject.Provider) splashViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragment instanceParam) {
      // Among the nine providers only provideAppContextProvider is not memoized. Each
      // SplashViewModel creation therefore calls the module again for the Context, while the
      // catalogs, opt-in, BI, questionnaire, maintenance and AppsFlyer repositories, the scheduler
      // and PreferencesHelper come back as the same instances every time.
      this.splashViewModelProvider = SplashViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideBiRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideAppsFlyerRepositoryProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider);
    }

    @Override
    public void inject(SplashFragment instance) {
      injectSplashFragment(instance);
    }

    /**
     * Sets the fragment's AndroidInjector, then the ViewModelFactory. Child fragments of this
     * fragment can be injected through the injector set here.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      SplashFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for one MainFragment. It provides a NotificationViewModel and injects the
   * analytics repository as a field.
   */
  private static final class MainFragmentSubcomponentImpl implements FragmentModule_ContributeMainFragmentInjector.MainFragmentSubcomponent {
    private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<NotificationViewModel> notificationViewModelProvider;

    MainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(NotificationViewModel.class, ((javax.inject.Provider) notificationViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainFragment instanceParam) {
      // NotificationViewModel draws on the information repository and the scheduler. Both are
      // memoized, so the same notification data source is shared with InformationFragment's
      // InformationViewModel.
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(appComponentImpl.provideInformationRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(MainFragment instance) {
      injectMainFragment(instance);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MainFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // Calling get here resolves the memoized FirebaseAnalyticsRepository now, at injection time.
      // The fragment therefore holds the same instance that the ViewModels receive.
      MainFragment_MembersInjector.injectFaRepository(instance, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for one CatalogHomeFragment. It offers three ViewModel types through one
   * ViewModelFactory.
   */
  private static final class CatalogHomeFragmentSubcomponentImpl implements FragmentModule_ContributeCatalogHomeFragmentInjector.CatalogHomeFragmentSubcomponent {
    private final CatalogHomeFragmentSubcomponentImpl catalogHomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogHomeViewModel> catalogHomeViewModelProvider;

    Provider<AppLinkViewModel> appLinkViewModelProvider;

    Provider<MiraiPreviewViewModel> miraiPreviewViewModelProvider;

    CatalogHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CatalogHomeFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Three pairs in insertion order. ImmutableMap.of throws IllegalArgumentException if two
      // keys are equal, so each ViewModel class may appear only once per map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogHomeViewModel.class, ((javax.inject.Provider) catalogHomeViewModelProvider), AppLinkViewModel.class, ((javax.inject.Provider) appLinkViewModelProvider), MiraiPreviewViewModel.class, ((javax.inject.Provider) miraiPreviewViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogHomeFragment instanceParam) {
      // CatalogHomeViewModel gets catalogs, scheduler and PreferencesHelper. AppLinkViewModel and
      // MiraiPreviewViewModel, on the next two lines, depend only on the catalogs repository, so
      // all three read the same CatalogsRepository singleton.
      this.catalogHomeViewModelProvider = CatalogHomeViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider);
      this.appLinkViewModelProvider = AppLinkViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider);
      this.miraiPreviewViewModelProvider = MiraiPreviewViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider);
    }

    @Override
    public void inject(CatalogHomeFragment instance) {
      injectCatalogHomeFragment(instance);
    }

    /**
     * Runs the members injector declared for CatalogPagerFragment before CatalogHomeFragment's own
     * injector. The pager-level config and AppsFlyer repository are therefore set before the home
     * ViewModelFactory. Both pager values come from memoized providers.
     */
    private CatalogHomeFragment injectCatalogHomeFragment(CatalogHomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogPagerFragment_MembersInjector.injectConfig(instance, appComponentImpl.provideCatalogFeatureConfigProvider.get());
      CatalogPagerFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      CatalogHomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for one CatalogCalendarFragment. It is wired like the home fragment but with a
   * single ViewModel.
   */
  private static final class CatalogCalendarFragmentSubcomponentImpl implements FragmentModule_ContributeCatalogCalendarFragmentInjector.CatalogCalendarFragmentSubcomponent {
    private final CatalogCalendarFragmentSubcomponentImpl catalogCalendarFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogCalendarViewModel> catalogCalendarViewModelProvider;

    CatalogCalendarFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CatalogCalendarFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(instanceParam);
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogCalendarViewModel.class, ((javax.inject.Provider) catalogCalendarViewModelProvider));
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogCalendarFragment instanceParam) {
      // The calendar ViewModel needs only the catalogs repository and the scheduler; no value is
      // read from the fragment.
      this.catalogCalendarViewModelProvider = CatalogCalendarViewModel_Factory.create(appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogCalendarFragment instance) {
      injectCatalogCalendarFragment(instance);
    }

    /**
     * Same order as the home fragment: AndroidInjector, then the CatalogPagerFragment fields for
     * config and AppsFlyer, then the calendar's own ViewModelFactory.
     */
    private CatalogCalendarFragment injectCatalogCalendarFragment(CatalogCalendarFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogPagerFragment_MembersInjector.injectConfig(instance, appComponentImpl.provideCatalogFeatureConfigProvider.get());
      CatalogPagerFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      CatalogCalendarFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for one CatalogContentManagementFavoritesFragment. Its ViewModel takes only the
   * analytics repository, and the fragment also receives the scheduler.
   */
  private static final class CatalogContentManagementFavoritesFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementFavoritesFragmentInjector.CatalogContentManagementFavoritesFragmentSubcomponent {
    private final CatalogContentManagementFavoritesFragmentSubcomponentImpl catalogContentManagementFavoritesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementFavoritesViewModel> catalogContentManagementFavoritesViewModelProvider;

    CatalogContentManagementFavoritesFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementFavoritesFragment catalogContentManagementFavoritesFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogContentManagementFavoritesFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final CatalogContentManagementFavoritesFragment
            catalogContentManagementFavoritesFragmentParam) {
      // A single dependency: each get of this provider builds a ViewModel holding the shared
      // FirebaseAnalyticsRepository.
      this.catalogContentManagementFavoritesViewModelProvider =
          CatalogContentManagementFavoritesViewModel_Factory.create(
              appComponentImpl.provideFirebaseAnalyticsRepositoryProvider);
    }

    @Override
    public void inject(CatalogContentManagementFavoritesFragment fragment) {
      injectCatalogContentManagementFavoritesFragment(fragment);
    }

    /**
     * Injects the scheduler as a field in addition to the ViewModelFactory. It is the same
     * memoized SchedulerProvider that the ViewModels use.
     */
    private CatalogContentManagementFavoritesFragment injectCatalogContentManagementFavoritesFragment(
        CatalogContentManagementFavoritesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementFavoritesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      CatalogContentManagementFavoritesFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Here the value cast is to the raw dagger.internal.Provider type. It is still accepted as a
      // javax.inject.Provider<ViewModel> value because that type extends javax.inject.Provider.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementFavoritesViewModel.class, (Provider) catalogContentManagementFavoritesViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogContentManagementUserHistoryFragment. It has no initialize step
   * and no stored ViewModel provider.
   */
  private static final class CatalogContentManagementUserHistoryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementUserHistoryFragmentInjector.CatalogContentManagementUserHistoryFragmentSubcomponent {
    private final CatalogContentManagementUserHistoryFragmentSubcomponentImpl catalogContentManagementUserHistoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    CatalogContentManagementUserHistoryFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementUserHistoryFragment catalogContentManagementUserHistoryFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public void inject(CatalogContentManagementUserHistoryFragment fragment) {
      injectCatalogContentManagementUserHistoryFragment(fragment);
    }

    /**
     * Injects the AndroidInjector, a ViewModelFactory and the memoized scheduler, in that order.
     */
    private CatalogContentManagementUserHistoryFragment injectCatalogContentManagementUserHistoryFragment(
        CatalogContentManagementUserHistoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementUserHistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      CatalogContentManagementUserHistoryFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The ViewModel provider is obtained from
      // CatalogContentManagementUserHistoryViewModel_Factory.create() inside the map method
      // itself, with no dependencies passed. It is looked up again on every viewModelFactory call
      // instead of being kept in a field.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementUserHistoryViewModel.class, (Provider) CatalogContentManagementUserHistoryViewModel_Factory.create());
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogContentManagementFragment. It holds one ViewModel provider over
   * five parent providers.
   */
  private static final class CatalogContentManagementFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementFragmentInjector.CatalogContentManagementFragmentSubcomponent {
    private final CatalogContentManagementFragmentSubcomponentImpl catalogContentManagementFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementViewModel> catalogContentManagementViewModelProvider;

    CatalogContentManagementFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogContentManagementFragment catalogContentManagementFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogContentManagementFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final CatalogContentManagementFragment catalogContentManagementFragmentParam) {
      // The ViewModel mixes user stats and favorites, whose API services use the auth HTTP client,
      // with catalogs, which uses the plain client. Analytics and the scheduler are the other two
      // inputs.
      this.catalogContentManagementViewModelProvider =
          CatalogContentManagementViewModel_Factory.create(
              appComponentImpl.provideUserStatsRepositoryProvider,
              appComponentImpl.provideFavoritesRepositoryProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideFirebaseAnalyticsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogContentManagementFragment fragment) {
      injectCatalogContentManagementFragment(fragment);
    }

    private CatalogContentManagementFragment injectCatalogContentManagementFragment(
        CatalogContentManagementFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementViewModel.class, (Provider) catalogContentManagementViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogLinearListFragment. It holds a single ViewModel provider over the
   * catalogs repository and scheduler.
   */
  private static final class CatalogLinearListFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogLinearListFragmentInjector.CatalogLinearListFragmentSubcomponent {
    private final CatalogLinearListFragmentSubcomponentImpl catalogLinearListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogLinearListViewModel> catalogLinearListViewModelProvider;

    CatalogLinearListFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogLinearListFragment catalogLinearListFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogLinearListFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogLinearListFragment catalogLinearListFragmentParam) {
      this.catalogLinearListViewModelProvider =
          CatalogLinearListViewModel_Factory.create(
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogLinearListFragment fragment) {
      injectCatalogLinearListFragment(fragment);
    }

    /**
     * Sets only the AndroidInjector and the ViewModelFactory; no other fields are injected for
     * this fragment.
     */
    private CatalogLinearListFragment injectCatalogLinearListFragment(
        CatalogLinearListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogLinearListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogLinearListViewModel.class, (Provider) catalogLinearListViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogRankingFragment. Its ViewModel uses the catalogs repository, not
   * the RankingRepository held by the parent.
   */
  private static final class CatalogRankingFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogRankingFragmentInjector.CatalogRankingFragmentSubcomponent {
    private final CatalogRankingFragmentSubcomponentImpl catalogRankingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogRankingViewModel> catalogRankingViewModelProvider;

    CatalogRankingFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogRankingFragment catalogRankingFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogRankingFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogRankingFragment catalogRankingFragmentParam) {
      // Both arguments are memoized providers, so every CatalogRankingViewModel built here shares
      // one CatalogsRepository and one SchedulerProvider.
      this.catalogRankingViewModelProvider =
          CatalogRankingViewModel_Factory.create(
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogRankingFragment fragment) {
      injectCatalogRankingFragment(fragment);
    }

    private CatalogRankingFragment injectCatalogRankingFragment(CatalogRankingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogRankingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogRankingViewModel.class, (Provider) catalogRankingViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogDayFragment. It binds the fragment itself so that a day value can
   * be derived from it for the ViewModel.
   */
  private static final class CatalogDayFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogDayFragmentInjector.CatalogDayFragmentSubcomponent {
    private final CatalogDayFragmentSubcomponentImpl catalogDayFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogDayViewModel> catalogDayViewModelProvider;

    /**
     * Wraps the fragment passed to the constructor. Its get returns that same fragment object.
     */
    Provider<CatalogDayFragment> instanceProvider;

    /**
     * Not memoized. Each get asks FragmentModule again for the day, using the fragment held by
     * instanceProvider.
     */
    Provider<Integer> provideDayProvider;

    CatalogDayFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam, CatalogDayFragment catalogDayFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogDayFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogDayFragment catalogDayFragmentParam) {
      // Must be assigned before provideDayProvider, which captures instanceProvider. Swapping the
      // two lines would capture null and fail only when the day is first requested.
      this.instanceProvider = InstanceFactory.create(catalogDayFragmentParam);
      this.provideDayProvider =
          FragmentModule_CatalogDayFragmentModule_ProvideDayFactory.create(instanceProvider);
      // The Integer day is the second argument, after the app Context. Creating a
      // CatalogDayViewModel therefore reads the day from this subcomponent's fragment, while
      // catalogs and scheduler come from the parent.
      this.catalogDayViewModelProvider =
          CatalogDayViewModel_Factory.create(
              appComponentImpl.provideAppContextProvider,
              provideDayProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogDayFragment fragment) {
      injectCatalogDayFragment(fragment);
    }

    private CatalogDayFragment injectCatalogDayFragment(CatalogDayFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogDayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogDayViewModel.class, (Provider) catalogDayViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogSearchQueryFragment. Its ViewModel receives a
   * CatalogsTopicTab.Search derived from the fragment.
   */
  private static final class CatalogSearchQueryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogSearchQueryFragmentInjector.CatalogSearchQueryFragmentSubcomponent {
    private final CatalogSearchQueryFragmentSubcomponentImpl catalogSearchQueryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogSearchQueryViewModel> catalogSearchQueryViewModelProvider;

    Provider<CatalogSearchQueryFragment> instanceProvider;

    Provider<CatalogsTopicTab.Search> provideTabProvider;

    CatalogSearchQueryFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogSearchQueryFragment catalogSearchQueryFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogSearchQueryFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogSearchQueryFragment catalogSearchQueryFragmentParam) {
      // Binds the fragment first because provideTabProvider, on the next line, is created from it.
      // The same ordering rule applies as in the day subcomponent.
      this.instanceProvider = InstanceFactory.create(catalogSearchQueryFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogSearchQueryFragmentModule_ProvideTabFactory.create(instanceProvider);
      // The tab provider is passed unmemoized. Each ViewModel creation reads the Search tab from
      // the fragment at that time, combined with the shared catalogs repository and scheduler.
      this.catalogSearchQueryViewModelProvider =
          CatalogSearchQueryViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogSearchQueryFragment fragment) {
      injectCatalogSearchQueryFragment(fragment);
    }

    private CatalogSearchQueryFragment injectCatalogSearchQueryFragment(
        CatalogSearchQueryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogSearchQueryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogSearchQueryViewModel.class, (Provider) catalogSearchQueryViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogPlaylistFragment. It follows the same fragment-to-tab-to-ViewModel
   * chain as the search query subcomponent, with a Playlist tab.
   */
  private static final class CatalogPlaylistFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogPlaylistFragmentInjector.CatalogPlaylistFragmentSubcomponent {
    private final CatalogPlaylistFragmentSubcomponentImpl catalogPlaylistFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogPlaylistViewModel> catalogPlaylistViewModelProvider;

    Provider<CatalogPlaylistFragment> instanceProvider;

    Provider<CatalogsTopicTab.Playlist> provideTabProvider;

    CatalogPlaylistFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogPlaylistFragment catalogPlaylistFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogPlaylistFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogPlaylistFragment catalogPlaylistFragmentParam) {
      // instanceProvider, then provideTabProvider, then the ViewModel provider. Each step takes
      // the previous field as input, so this order must be kept.
      this.instanceProvider = InstanceFactory.create(catalogPlaylistFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogPlaylistFragmentModule_ProvideTabFactory.create(instanceProvider);
      this.catalogPlaylistViewModelProvider =
          CatalogPlaylistViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogPlaylistFragment fragment) {
      injectCatalogPlaylistFragment(fragment);
    }

    private CatalogPlaylistFragment injectCatalogPlaylistFragment(CatalogPlaylistFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogPlaylistFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogPlaylistViewModel.class, (Provider) catalogPlaylistViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogShowcaseFragment. It uses the same chain with a Showcase tab read
   * from the fragment.
   */
  private static final class CatalogShowcaseFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogShowcaseFragmentInjector.CatalogShowcaseFragmentSubcomponent {
    private final CatalogShowcaseFragmentSubcomponentImpl catalogShowcaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogShowcaseViewModel> catalogShowcaseViewModelProvider;

    Provider<CatalogShowcaseFragment> instanceProvider;

    Provider<CatalogsTopicTab.Showcase> provideTabProvider;

    CatalogShowcaseFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CatalogShowcaseFragment catalogShowcaseFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      initialize(catalogShowcaseFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatalogShowcaseFragment catalogShowcaseFragmentParam) {
      this.instanceProvider = InstanceFactory.create(catalogShowcaseFragmentParam);
      this.provideTabProvider =
          FragmentModule_CatalogShowcaseFragmentModule_ProvideTabFactory.create(instanceProvider);
      // The Showcase tab comes first in the argument list, followed by the catalogs repository and
      // the scheduler.
      this.catalogShowcaseViewModelProvider =
          CatalogShowcaseViewModel_Factory.create(
              provideTabProvider,
              appComponentImpl.provideCatalogsRepositoryProvider,
              appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogShowcaseFragment fragment) {
      injectCatalogShowcaseFragment(fragment);
    }

    private CatalogShowcaseFragment injectCatalogShowcaseFragment(CatalogShowcaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogShowcaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogShowcaseViewModel.class, (Provider) catalogShowcaseViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one ContentPlayerFragment. It offers three ViewModels and injects two configs
   * directly into the fragment.
   */
  private static final class ContentPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeContentPlayerFragmentInjector.ContentPlayerFragmentSubcomponent {
    private final ContentPlayerFragmentSubcomponentImpl contentPlayerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ContentPlayerFragment> instanceProvider;

    /**
     * Reads a ContentPlayback from the fragment through FragmentModule on each get, since this
     * provider is not memoized.
     */
    Provider<ContentPlayback> provideContentPlaybackProvider;

    Provider<ContentPlayerViewModel> contentPlayerViewModelProvider;

    Provider<BeaconViewModel> beaconViewModelProvider;

    Provider<AppsFlyerViewModel> appsFlyerViewModelProvider;

    ContentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ContentPlayerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final ContentPlayerFragment instanceParam) {
      this.instanceProvider = InstanceFactory.create(instanceParam);
      this.provideContentPlaybackProvider = FragmentModule_ContentPlayerFragmentModule_ProvideContentPlaybackFactory.create(instanceProvider);
      // ContentPlayerViewModel takes nine providers. All but the app Context and the
      // fragment-derived ContentPlayback are memoized singletons: playback, thumbnail, user stats,
      // advertising and catalogs repositories, PreferencesHelper and the scheduler.
      this.contentPlayerViewModelProvider = ContentPlayerViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentPlaybackProvider, appComponentImpl.providePlaybackRepositoryProvider, appComponentImpl.provideThumbnailRepositoryProvider, appComponentImpl.provideUserStatsRepositoryProvider, appComponentImpl.provideAdvertisingRepositoryProvider, appComponentImpl.providePreferencesHelper$app_productReleaseProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
      // BeaconViewModel and, on the next line, AppsFlyerViewModel need no fragment data. They
      // depend only on the Context and on shared repositories: VR and BI here, AppsFlyer next.
      this.beaconViewModelProvider = BeaconViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideVrRepositoryProvider, appComponentImpl.provideBiRepositoryProvider);
      this.appsFlyerViewModelProvider = AppsFlyerViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideAppsFlyerRepositoryProvider);
    }

    @Override
    public void inject(ContentPlayerFragment instance) {
      injectContentPlayerFragment(instance);
    }

    /**
     * After the injector and the ViewModelFactory, the fragment receives SsaiApiConfig and
     * PlaybackFeatureConfig. Both are memoized, so every player fragment gets the same config
     * objects.
     */
    private ContentPlayerFragment injectContentPlayerFragment(ContentPlayerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ContentPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ContentPlayerFragment_MembersInjector.injectSsaiApiConfig(instance, appComponentImpl.provideSsaiApiConfigProvider.get());
      ContentPlayerFragment_MembersInjector.injectPlaybackFeatureConfig(instance, appComponentImpl.providePlaybackFeatureConfigProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Three entries: the player, beacon and AppsFlyer ViewModels. ViewModelFactory receives all
      // three providers even if the fragment asks for only some.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ContentPlayerViewModel.class, (javax.inject.Provider) contentPlayerViewModelProvider, BeaconViewModel.class, (javax.inject.Provider) beaconViewModelProvider, AppsFlyerViewModel.class, (javax.inject.Provider) appsFlyerViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one ContentDetailFragment. It offers three ViewModels, one of them created
   * without any dependencies.
   */
  private static final class ContentDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeContentDetailFragmentInjector.ContentDetailFragmentSubcomponent {
    private final ContentDetailFragmentSubcomponentImpl contentDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ContentDetailFragment> instanceProvider;

    /**
     * A content id String read from the fragment on each get, since the provider is not memoized.
     */
    Provider<String> provideContentIdProvider;

    Provider<ContentDetailViewModel> contentDetailViewModelProvider;

    Provider<PlaybackSettingsViewModel> playbackSettingsViewModelProvider;

    ContentDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ContentDetailFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final ContentDetailFragment instanceParam) {
      this.instanceProvider = InstanceFactory.create(instanceParam);
      this.provideContentIdProvider = FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory.create(instanceProvider);
      // Nine inputs. The content id is the second argument, and the rest are Context plus memoized
      // catalogs, maintenance, ranking, questionnaire, favorites and analytics repositories and
      // the scheduler.
      this.contentDetailViewModelProvider = ContentDetailViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideRankingRepositoryProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
      // Built with the same two providers as in the AppSetting subcomponent, so both screens reach
      // the same PlaybackRepository.
      this.playbackSettingsViewModelProvider = PlaybackSettingsViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.providePlaybackRepositoryProvider);
    }

    @Override
    public void inject(ContentDetailFragment instance) {
      injectContentDetailFragment(instance);
    }

    /**
     * Besides the ViewModelFactory, the fragment receives the memoized analytics repository
     * directly.
     */
    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ContentDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ContentDetailFragment_MembersInjector.injectFaRepository(instance, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ContentDetailSharedViewModel's provider comes from
      // ContentDetailSharedViewModel_Factory.create() at map-building time, with no dependencies.
      // The ProgramFragment subcomponent lists the same ViewModel class in its own map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ContentDetailViewModel.class, (javax.inject.Provider) contentDetailViewModelProvider, ContentDetailSharedViewModel.class, (javax.inject.Provider) ContentDetailSharedViewModel_Factory.create(), PlaybackSettingsViewModel.class, (javax.inject.Provider) playbackSettingsViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one ProgramFragment. It is close to ContentDetailFragment but has no
   * questionnaire repository or playback settings.
   */
  private static final class ProgramFragmentSubcomponentImpl
      implements FragmentModule_ContributeProgramFragmentInjector.ProgramFragmentSubcomponent {
    private final ProgramFragmentSubcomponentImpl programFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<ProgramFragment> instanceProvider;

    Provider<String> provideContentIdProvider;

    Provider<ProgramViewModel> programViewModelProvider;

    ProgramFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProgramFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final ProgramFragment instanceParam) {
      this.instanceProvider = InstanceFactory.create(instanceParam);
      this.provideContentIdProvider = FragmentModule_ProgramFragmentModule_ProvideContentIdFactory.create(instanceProvider);
      // Eight inputs, with the fragment's content id second. The questionnaire repository used by
      // ContentDetailViewModel is absent here.
      this.programViewModelProvider = ProgramViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideMaintenanceRepositoryProvider, appComponentImpl.provideRankingRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(ProgramFragment instance) {
      injectProgramFragment(instance);
    }

    private ProgramFragment injectProgramFragment(ProgramFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ProgramFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries. ProgramViewModel uses the fragment-bound provider;
      // ContentDetailSharedViewModel uses a provider created inside this method.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ProgramViewModel.class, (javax.inject.Provider) programViewModelProvider, ContentDetailSharedViewModel.class, (javax.inject.Provider) ContentDetailSharedViewModel_Factory.create());
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one CatalogUserQueryFragment. Its ViewModel combines the catalogs repository
   * with the context-backed user query repository.
   */
  private static final class CatalogUserQueryFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogUserQueryFragmentInjector.CatalogUserQueryFragmentSubcomponent {
    private final CatalogUserQueryFragmentSubcomponentImpl catalogUserQueryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogUserQueryViewModel> catalogUserQueryViewModelProvider;

    CatalogUserQueryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CatalogUserQueryFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final CatalogUserQueryFragment instanceParam) {
      // No fragment-derived value is used. The ViewModel gets Context, catalogs, user query
      // repository and scheduler, and only the Context is recomputed per get.
      this.catalogUserQueryViewModelProvider = CatalogUserQueryViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideUserQueryRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogUserQueryFragment instance) {
      injectCatalogUserQueryFragment(instance);
    }

    /**
     * The fragment also receives the memoized AppsFlyer repository, the same instance given to the
     * catalog pager fragments and to AppsFlyerViewModel.
     */
    private CatalogUserQueryFragment injectCatalogUserQueryFragment(CatalogUserQueryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogUserQueryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      CatalogUserQueryFragment_MembersInjector.injectAfRepository(instance, appComponentImpl.provideAppsFlyerRepositoryProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogUserQueryViewModel.class, (javax.inject.Provider) catalogUserQueryViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one FavoritesDeleteFailedDialogFragment. It keeps only the parent reference
   * and creates no providers.
   */
  private static final class FavoritesDeleteFailedDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteFailedDialogFragmentInjector.FavoritesDeleteFailedDialogFragmentSubcomponent {
    private final FavoritesDeleteFailedDialogFragmentSubcomponentImpl favoritesDeleteFailedDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    FavoritesDeleteFailedDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteFailedDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoritesDeleteFailedDialogFragment instance) {
      injectFavoritesDeleteFailedDialogFragment(instance);
    }

    /**
     * Uses the DaggerDialogFragment members injector, since this type is injected as a dialog.
     * Only its AndroidInjector is set.
     */
    private FavoritesDeleteFailedDialogFragment injectFavoritesDeleteFailedDialogFragment(FavoritesDeleteFailedDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Subcomponent for one FavoritesDeleteProgressDialogFragment. It provides one ViewModel and
   * injects the scheduler as a field.
   */
  private static final class FavoritesDeleteProgressDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteProgressDialogFragmentInjector.FavoritesDeleteProgressDialogFragmentSubcomponent {
    private final FavoritesDeleteProgressDialogFragmentSubcomponentImpl favoritesDeleteProgressDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<FavoritesDeleteProgressDialogViewModel> favoritesDeleteProgressDialogViewModelProvider;

    FavoritesDeleteProgressDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteProgressDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final FavoritesDeleteProgressDialogFragment instanceParam) {
      // The ViewModel uses the favorites repository, whose API service runs on the auth HTTP
      // client, together with analytics and the scheduler.
      this.favoritesDeleteProgressDialogViewModelProvider = FavoritesDeleteProgressDialogViewModel_Factory.create(appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(FavoritesDeleteProgressDialogFragment instance) {
      injectFavoritesDeleteProgressDialogFragment(instance);
    }

    /**
     * The dialog injector comes first, then the ViewModelFactory, then the scheduler. All three
     * are in place before inject returns.
     */
    private FavoritesDeleteProgressDialogFragment injectFavoritesDeleteProgressDialogFragment(FavoritesDeleteProgressDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      FavoritesDeleteProgressDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      FavoritesDeleteProgressDialogFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(FavoritesDeleteProgressDialogViewModel.class, (javax.inject.Provider) favoritesDeleteProgressDialogViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for one FavoritesDeleteConfirmDialogFragment. Like the failed dialog, it sets
   * only the AndroidInjector.
   */
  private static final class FavoritesDeleteConfirmDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributeFavoritesDeleteConfirmDialogFragmentInjector.FavoritesDeleteConfirmDialogFragmentSubcomponent {
    private final FavoritesDeleteConfirmDialogFragmentSubcomponentImpl favoritesDeleteConfirmDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    FavoritesDeleteConfirmDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesDeleteConfirmDialogFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoritesDeleteConfirmDialogFragment instance) {
      injectFavoritesDeleteConfirmDialogFragment(instance);
    }

    private FavoritesDeleteConfirmDialogFragment injectFavoritesDeleteConfirmDialogFragment(FavoritesDeleteConfirmDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Subcomponent for one CatalogContentManagementNotLoginFragment. It provides
   * CatalogContentManagementViewModel with the same five dependencies as
   * CatalogContentManagementFragment.
   */
  private static final class CatalogContentManagementNotLoginFragmentSubcomponentImpl
      implements FragmentModule_ContributeCatalogContentManagementNotLoginFragmentInjector.CatalogContentManagementNotLoginFragmentSubcomponent {
    private final CatalogContentManagementNotLoginFragmentSubcomponentImpl catalogContentManagementNotLoginFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider<CatalogContentManagementViewModel> catalogContentManagementViewModelProvider;

    CatalogContentManagementNotLoginFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl, CatalogContentManagementNotLoginFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(instanceParam);
    }

    private void initialize(final CatalogContentManagementNotLoginFragment instanceParam) {
      // A separate provider object from the one in
      // CatalogContentManagementFragmentSubcomponentImpl. The repositories behind both are the
      // same memoized instances.
      this.catalogContentManagementViewModelProvider = CatalogContentManagementViewModel_Factory.create(appComponentImpl.provideUserStatsRepositoryProvider, appComponentImpl.provideFavoritesRepositoryProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideFirebaseAnalyticsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
    }

    @Override
    public void inject(CatalogContentManagementNotLoginFragment instance) {
      injectCatalogContentManagementNotLoginFragment(instance);
    }

    /**
     * Adds the scheduler field after the ViewModelFactory, unlike the plain content-management
     * fragment, which receives no scheduler.
     */
    private CatalogContentManagementNotLoginFragment injectCatalogContentManagementNotLoginFragment(CatalogContentManagementNotLoginFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CatalogContentManagementNotLoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      CatalogContentManagementNotLoginFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CatalogContentManagementViewModel.class, (javax.inject.Provider) catalogContentManagementViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

    /**
     * Subcomponent for one TbsMemberInfoFragment. It reads a TbsAuthType from the fragment for its
     * ViewModel.
     */
    private static final class TbsMemberInfoFragmentSubcomponentImpl implements FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final TbsMemberInfoFragmentSubcomponentImpl tbsMemberInfoFragmentSubcomponentImpl = this;

        Provider<TbsMemberInfoFragment> instanceProvider;

        /**
         * Despite its name, this provider yields a TbsAuthType read from the fragment. It is not
         * memoized, so each ViewModel creation reads it again.
         */
        Provider<TbsAuthType> provideContentIdProvider;

        Provider<TbsMemberInfoViewModel> tbsMemberInfoViewModelProvider;

        TbsMemberInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            TbsMemberInfoFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(TbsMemberInfoViewModel.class, (Provider) tbsMemberInfoViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TbsMemberInfoFragment instanceParam) {
          this.instanceProvider = InstanceFactory.create(instanceParam);
          this.provideContentIdProvider = FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory.create(instanceProvider);
          // The ViewModel gets Context, the TbsAuthType, TBSAuthConfig, the auth repository and
          // the scheduler. Only the Context and the TbsAuthType are not memoized.
          this.tbsMemberInfoViewModelProvider = TbsMemberInfoViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideTBSAuthConfigProvider, appComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(TbsMemberInfoFragment instance) {
          injectTbsMemberInfoFragment(instance);
        }

        /**
         * Applies the members injector declared for WebViewFragment to set the opt-in repository,
         * then sets this fragment's ViewModelFactory. The opt-in value is the same instance that
         * plain WebViewFragment instances receive.
         */
        private TbsMemberInfoFragment injectTbsMemberInfoFragment(TbsMemberInfoFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          TbsMemberInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one TbsAuthFragment. It follows the same TbsAuthType chain as the member
     * info subcomponent, and its ViewModel also gets the opt-in repository.
     */
    private static final class TbsAuthFragmentSubcomponentImpl implements FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final TbsAuthFragmentSubcomponentImpl tbsAuthFragmentSubcomponentImpl = this;

        Provider<TbsAuthFragment> instanceProvider;

        Provider<TbsAuthType> provideContentIdProvider;

        Provider<TbsAuthViewModel> tbsAuthViewModelProvider;

        TbsAuthFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            TbsAuthFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(TbsAuthViewModel.class, (Provider) tbsAuthViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TbsAuthFragment instanceParam) {
          this.instanceProvider = InstanceFactory.create(instanceParam);
          this.provideContentIdProvider = FragmentModule_TbsAuthFragmentModule_ProvideContentIdFactory.create(instanceProvider);
          // Six inputs. The opt-in repository is passed here in addition to being set as a field
          // during inject, and both paths give the same memoized instance.
          this.tbsAuthViewModelProvider = TbsAuthViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideTBSAuthConfigProvider, appComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(TbsAuthFragment instance) {
          injectTbsAuthFragment(instance);
        }

        /**
         * Order: AndroidInjector, the WebViewFragment-level opt-in repository, then the auth
         * ViewModelFactory.
         */
        private TbsAuthFragment injectTbsAuthFragment(TbsAuthFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          TbsAuthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one WebViewFragment. It has no ViewModel providers and no initialize step.
     */
    private static final class WebViewFragmentSubcomponentImpl implements FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final WebViewFragmentSubcomponentImpl webViewFragmentSubcomponentImpl = this;

        WebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            WebViewFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(WebViewFragment instance) {
          injectWebViewFragment(instance);
        }

        /**
         * Sets only the AndroidInjector and the opt-in repository, resolved from its memoized
         * provider at injection time.
         */
        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          return instance;
        }
    }

    /**
     * Subcomponent for one OptoutSettingFragment. It holds a single ViewModel provider.
     */
    private static final class OptoutSettingFragmentSubcomponentImpl implements FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final OptoutSettingFragmentSubcomponentImpl optoutSettingFragmentSubcomponentImpl = this;

        Provider<OptoutSettingViewModel> optoutSettingViewModelProvider;

        OptoutSettingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            OptoutSettingFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(OptoutSettingViewModel.class, (Provider) optoutSettingViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final OptoutSettingFragment instanceParam) {
          // Needs Context, the catalogs repository and the scheduler; no opt-in repository is
          // passed to this ViewModel.
          this.optoutSettingViewModelProvider = OptoutSettingViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(OptoutSettingFragment instance) {
          injectOptoutSettingFragment(instance);
        }

        private OptoutSettingFragment injectOptoutSettingFragment(OptoutSettingFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          OptoutSettingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one QuestionnaireEditFragment. It holds a single ViewModel provider.
     */
    private static final class QuestionnaireEditFragmentSubcomponentImpl implements FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final QuestionnaireEditFragmentSubcomponentImpl questionnaireEditFragmentSubcomponentImpl = this;

        Provider<QuestionnaireEditViewModel> questionnaireEditViewModelProvider;

        QuestionnaireEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            QuestionnaireEditFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(QuestionnaireEditViewModel.class, (Provider) questionnaireEditViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final QuestionnaireEditFragment instanceParam) {
          // Context, questionnaire, BI and catalogs repositories and the scheduler. The BI
          // repository itself depends on the questionnaire repository, and both are memoized, so
          // they refer to one questionnaire instance.
          this.questionnaireEditViewModelProvider = QuestionnaireEditViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideBiRepositoryProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(QuestionnaireEditFragment instance) {
          injectQuestionnaireEditFragment(instance);
        }

        private QuestionnaireEditFragment injectQuestionnaireEditFragment(QuestionnaireEditFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          QuestionnaireEditFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one QuestionnaireInputFragment. Its wiring matches the edit subcomponent
     * argument for argument.
     */
    private static final class QuestionnaireInputFragmentSubcomponentImpl implements FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final QuestionnaireInputFragmentSubcomponentImpl questionnaireInputFragmentSubcomponentImpl = this;

        Provider<QuestionnaireInputViewModel> questionnaireInputViewModelProvider;

        QuestionnaireInputFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            QuestionnaireInputFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(QuestionnaireInputViewModel.class, (Provider) questionnaireInputViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final QuestionnaireInputFragment instanceParam) {
          // Same five providers, in the same order, as the edit ViewModel. Both ViewModels
          // therefore work on the same QuestionnaireRepository.
          this.questionnaireInputViewModelProvider = QuestionnaireInputViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideBiRepositoryProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(QuestionnaireInputFragment instance) {
          injectQuestionnaireInputFragment(instance);
        }

        private QuestionnaireInputFragment injectQuestionnaireInputFragment(
            QuestionnaireInputFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          QuestionnaireInputFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one InformationFragment. It provides InformationViewModel and injects the
     * scheduler.
     */
    private static final class InformationFragmentSubcomponentImpl implements FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final InformationFragmentSubcomponentImpl informationFragmentSubcomponentImpl = this;

        Provider<InformationViewModel> informationViewModelProvider;

        InformationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            InformationFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(InformationViewModel.class, (Provider) informationViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final InformationFragment instanceParam) {
          // Uses the same two memoized providers as MainFragment's NotificationViewModel, so both
          // read one InformationRepository.
          this.informationViewModelProvider = InformationViewModel_Factory.create(appComponentImpl.provideInformationRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(InformationFragment instance) {
          injectInformationFragment(instance);
        }

        /**
         * Sets the scheduler after the ViewModelFactory. The value is the memoized
         * SchedulerProvider, so the fragment and its ViewModel share it.
         */
        private InformationFragment injectInformationFragment(InformationFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          InformationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          InformationFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
          return instance;
        }
    }

    /**
     * Subcomponent for one AppSettingFragment. It offers two ViewModel types through one factory.
     */
    private static final class AppSettingFragmentSubcomponentImpl implements FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final AppSettingFragmentSubcomponentImpl appSettingFragmentSubcomponentImpl = this;

        Provider<AppSettingViewModel> appSettingViewModelProvider;

        Provider<PlaybackSettingsViewModel> playbackSettingsViewModelProvider;

        AppSettingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            AppSettingFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AppSettingViewModel.class, (Provider) appSettingViewModelProvider, PlaybackSettingsViewModel.class, (Provider) playbackSettingsViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppSettingFragment instanceParam) {
          // AppSettingViewModel needs only the app Context. PlaybackSettingsViewModel, on the next
          // line, adds the memoized playback repository.
          this.appSettingViewModelProvider = AppSettingViewModel_Factory.create(appComponentImpl.provideAppContextProvider);
          this.playbackSettingsViewModelProvider = PlaybackSettingsViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.providePlaybackRepositoryProvider);
        }

        @Override
        public void inject(AppSettingFragment instance) {
          injectAppSettingFragment(instance);
        }

        private AppSettingFragment injectAppSettingFragment(AppSettingFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          AppSettingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Subcomponent for one OtherFragment. It holds a single ViewModel provider.
     */
    private static final class OtherFragmentSubcomponentImpl implements FragmentModule_ContributeOtherFragmentInjector.OtherFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final OtherFragmentSubcomponentImpl otherFragmentSubcomponentImpl = this;

        Provider<OtherViewModel> otherViewModelProvider;

        OtherFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            OtherFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(OtherViewModel.class, (Provider) otherViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final OtherFragment instanceParam) {
          // Context, catalogs repository and scheduler, the same three inputs as
          // OptoutSettingViewModel.
          this.otherViewModelProvider = OtherViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(OtherFragment instance) {
          injectOtherFragment(instance);
        }

        private OtherFragment injectOtherFragment(OtherFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          OtherFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

  /**
   * Root of the graph. It owns every app-level provider and builds the class-keyed injector map
   * that all subcomponents read.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Assigned by the field initializer, before the constructor body runs. The anonymous Provider
     * classes in initialize and initialize2 can therefore pass it to each subcomponent factory.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * This and the fields down to tbsMemberInfoFragmentSubcomponentFactoryProvider hold one
     * provider per injectable class, 32 in all. None is memoized, so every get builds a new
     * factory object.
     */
    Provider<GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory> myAppGlideModuleSubcomponentFactoryProvider;

    Provider<FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeSplashFragmentInjector.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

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

    Provider<FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory> questionnaireInputFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory> questionnaireEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory> optoutSettingFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory> tbsAuthFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory> tbsMemberInfoFragmentSubcomponentFactoryProvider;

    /**
     * Wraps the Application given to Factory.create. It feeds provideAppContextProvider, which
     * every Context-dependent provider reads.
     */
    Provider<Application> applicationProvider;

    Provider<Context> provideAppContextProvider;

    Provider<AppsFlyerRepository> provideAppsFlyerRepositoryProvider;

    Provider<FirebaseMessagingRepository> provideFirebaseMessagingRepositoryProvider;

    Provider<UserStatsApiConfig> provideUserStatsApiConfigProvider;

    /**
     * This and provideStreaksUserAgentProvider are two separate String bindings. The only consumer
     * shown is the header interceptor.
     */
    Provider<String> provideDefaultUserAgentProvider;

    Provider<String> provideStreaksUserAgentProvider;

    Provider<PlaybackApiConfig> providePlaybackApiConfigProvider;

    Provider<Interceptor> provideHeaderInterceptorProvider;

    Provider<Interceptor> provideAuthHeaderInterceptorProvider;

    Provider<Interceptor> provideNoContentInterceptorProvider;

    Provider<Interceptor> provideLoggingInterceptorProvider;

    Provider<Interceptor> provideStethoInterceptorProvider;

    Provider<Interceptor> provideCurlInterceptorProvider;

    /**
     * The client built with the auth-header interceptor. The user stats and favorites API services
     * use it, and the auth service receives it alongside the plain client.
     */
    Provider<OkHttpClient> provideAuthHttpClientProvider;

    Provider<Moshi> provideMoshiProvider;

    Provider<UserStatsApiService> provideUserStatsApiServiceProvider;

    Provider<UserStatsService> provideUserStatsServiceProvider;

    Provider<SchedulerProvider> provideSchedulerProvider;

    Provider<UserStatsRepository> provideUserStatsRepositoryProvider;

    Provider<PreferencesHelper> providePreferencesHelper$app_productReleaseProvider;

    Provider<OptInPrefService> provideOptInPrefServiceProvider;

    Provider<OptInAndroidService> provideOptInAndroidServiceProvider;

    Provider<OptInRepository> provideOptInRepositoryProvider;

    Provider<AuthApiConfig> provideAuthApiConfigProvider;

    /**
     * The client built without the auth-header interceptor. Catalogs, questionnaire, BI,
     * maintenance, information, ranking, playback and thumbnail services use it, as does the Glide
     * module.
     */
    Provider<OkHttpClient> provideHttpClientProvider;

    Provider<AuthApiService> provideAuthServiceProvider;

    Provider<AuthRepository> provideAuthRepositoryProvider;

    Provider<EnqueteApiConfig> provideEnqueteApiConfigProvider;

    Provider<QuestionnaireApiService> provideQuestionnaireApiServiceProvider;

    Provider<QuestionnairePrefService> provideQuestionnairePrefServiceProvider;

    Provider<QuestionnaireRepository> provideQuestionnaireRepositoryProvider;

    Provider<AuthDataStore> provideAuthDataStoreProvider;

    Provider<CatalogsApiConfig> provideCatalogsApiConfigProvider;

    Provider<CatalogsApiService> provideCatalogsApiServiceProvider;

    Provider<CatalogsPrefService> provideCatalogsPrefServiceProvider;

    Provider<CatalogsRepository> provideCatalogsRepositoryProvider;

    Provider<VrApiConfig> provideVrApiConfigProvider;

    Provider<VrRepository> provideVrRepositoryProvider;

    Provider<FirebaseAnalyticsRepository> provideFirebaseAnalyticsRepositoryProvider;

    Provider<BiApiConfig> provideBiApiConfigProvider;

    Provider<BiApiService> provideBiApiServiceProvider;

    Provider<BiPrefService> provideBiPrefServiceProvider;

    Provider<BiRepository> provideBiRepositoryProvider;

    Provider<MaintenanceApiConfig> provideMaintenanceApiConfigProvider;

    Provider<MaintenanceApiService> provideMaintenanceApiServiceProvider;

    Provider<MaintenanceRepository> provideMaintenanceRepositoryProvider;

    Provider<InformationApiConfig> provideInformationApiConfigProvider;

    Provider<InformationApiService> provideInformationApiServiceProvider;

    Provider<InformationPrefService> provideInformationPrefServiceProvider;

    Provider<InformationRepository> provideInformationRepositoryProvider;

    Provider<CatalogFeatureConfig> provideCatalogFeatureConfigProvider;

    Provider<FavoritesApiConfig> provideFavoritesApiConfigProvider;

    Provider<FavoritesApiService> provideFavoritesApiServiceProvider;

    Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

    Provider<UserQueryService> provideUserQueryServiceProvider;

    Provider<UserQueryRepository> provideUserQueryRepositoryProvider;

    Provider<RankingApiConfig> provideRankingApiConfigProvider;

    Provider<RankingApiService> provideRankingApiServiceProvider;

    Provider<RankingRepository> provideRankingRepositoryProvider;

    Provider<PlaybackApiService> providePlaybackApiServiceProvider;

    Provider<PlaybackRepository> providePlaybackRepositoryProvider;

    Provider<ThumbnailDownloadService> provideThumbnailDownloadServiceProvider;

    Provider<ThumbnailRepository> provideThumbnailRepositoryProvider;

    Provider<AdvertisingRepository> provideAdvertisingRepositoryProvider;

    Provider<SsaiApiConfig> provideSsaiApiConfigProvider;

    Provider<PlaybackFeatureConfig> providePlaybackFeatureConfigProvider;

    Provider<TBSAuthConfig> provideTBSAuthConfigProvider;

    /**
     * The four initialize steps must run in this order. Each step passes fields assigned by
     * earlier steps into later providers; for example, initialize3 reads
     * provideHeaderInterceptorProvider from initialize2. A field read before it is assigned would
     * be captured as null and fail only on a later get.
     */
    AppComponentImpl(Application applicationParam) {

      initialize(applicationParam);
      initialize2(applicationParam);
      initialize3(applicationParam);
      initialize4(applicationParam);

    }

    /**
     * Builds the dispatch table from each injectable class to its subcomponent factory provider.
     * It is rebuilt on every call, and only the providers inside are shared.
     */
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // There are 32 put calls, matching the expected size of 32, so the builder needs no
      // resizing. ImmutableMap.Builder.build throws IllegalArgumentException if a class is added
      // twice. An injectable type missing from this chain has no factory for
      // DispatchingAndroidInjector to find.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(32).put(MyAppGlideModule.class, (javax.inject.Provider) myAppGlideModuleSubcomponentFactoryProvider).put(MainActivity.class, (javax.inject.Provider) mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (javax.inject.Provider) splashFragmentSubcomponentFactoryProvider).put(MainFragment.class, (javax.inject.Provider) mainFragmentSubcomponentFactoryProvider).put(CatalogHomeFragment.class, (javax.inject.Provider) catalogHomeFragmentSubcomponentFactoryProvider).put(CatalogCalendarFragment.class, (javax.inject.Provider) catalogCalendarFragmentSubcomponentFactoryProvider).put(CatalogShowcaseFragment.class, (javax.inject.Provider) catalogShowcaseFragmentSubcomponentFactoryProvider).put(CatalogPlaylistFragment.class, (javax.inject.Provider) catalogPlaylistFragmentSubcomponentFactoryProvider).put(CatalogSearchQueryFragment.class, (javax.inject.Provider) catalogSearchQueryFragmentSubcomponentFactoryProvider).put(CatalogDayFragment.class, (javax.inject.Provider) catalogDayFragmentSubcomponentFactoryProvider).put(CatalogRankingFragment.class, (javax.inject.Provider) catalogRankingFragmentSubcomponentFactoryProvider).put(CatalogLinearListFragment.class, (javax.inject.Provider) catalogLinearListFragmentSubcomponentFactoryProvider).put(CatalogContentManagementFragment.class, (javax.inject.Provider) catalogContentManagementFragmentSubcomponentFactoryProvider).put(CatalogContentManagementUserHistoryFragment.class, (javax.inject.Provider) catalogContentManagementUserHistoryFragmentSubcomponentFactoryProvider).put(CatalogContentManagementFavoritesFragment.class, (javax.inject.Provider) catalogContentManagementFavoritesFragmentSubcomponentFactoryProvider).put(CatalogContentManagementNotLoginFragment.class, (javax.inject.Provider) catalogContentManagementNotLoginFragmentSubcomponentFactoryProvider).put(FavoritesDeleteConfirmDialogFragment.class, (javax.inject.Provider) favoritesDeleteConfirmDialogFragmentSubcomponentFactoryProvider).put(FavoritesDeleteProgressDialogFragment.class, (javax.inject.Provider) favoritesDeleteProgressDialogFragmentSubcomponentFactoryProvider).put(FavoritesDeleteFailedDialogFragment.class, (javax.inject.Provider) favoritesDeleteFailedDialogFragmentSubcomponentFactoryProvider).put(CatalogUserQueryFragment.class, (javax.inject.Provider) catalogUserQueryFragmentSubcomponentFactoryProvider).put(ProgramFragment.class, (javax.inject.Provider) programFragmentSubcomponentFactoryProvider).put(ContentDetailFragment.class, (javax.inject.Provider) contentDetailFragmentSubcomponentFactoryProvider).put(ContentPlayerFragment.class, (javax.inject.Provider) contentPlayerFragmentSubcomponentFactoryProvider).put(OtherFragment.class, (javax.inject.Provider) otherFragmentSubcomponentFactoryProvider).put(AppSettingFragment.class, (javax.inject.Provider) appSettingFragmentSubcomponentFactoryProvider).put(InformationFragment.class, (javax.inject.Provider) informationFragmentSubcomponentFactoryProvider).put(QuestionnaireInputFragment.class, (javax.inject.Provider) questionnaireInputFragmentSubcomponentFactoryProvider).put(QuestionnaireEditFragment.class, (javax.inject.Provider) questionnaireEditFragmentSubcomponentFactoryProvider).put(OptoutSettingFragment.class, (javax.inject.Provider) optoutSettingFragmentSubcomponentFactoryProvider).put(WebViewFragment.class, (javax.inject.Provider) webViewFragmentSubcomponentFactoryProvider).put(TbsAuthFragment.class, (javax.inject.Provider) tbsAuthFragmentSubcomponentFactoryProvider).put(TbsMemberInfoFragment.class, (javax.inject.Provider) tbsMemberInfoFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Called by every inject method, so each injected object receives its own
     * DispatchingAndroidInjector over the same providers. The second, String-keyed map is empty,
     * so lookups rely on the class keys alone, and a class that is not listed cannot be injected
     * through it.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns the factory providers for the first 25 entries of the injector map. Each anonymous
     * get creates a factory bound to appComponentImpl, and nothing is resolved until dispatch asks
     * for it.
     */
    private void initialize(final Application applicationParam) {
      // Each get returns a new MyAppGlideModuleSubcomponentFactory. Injecting the Glide module
      // twice therefore creates two factories and two subcomponents, both reading
      // provideHttpClientProvider.
      this.myAppGlideModuleSubcomponentFactoryProvider = new Provider<GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory>() {
        @Override
        public GlideModule_Bind.MyAppGlideModuleSubcomponent.Factory get() {
          return new MyAppGlideModuleSubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the MainActivity factory. The activity's subcomponent builds the injector
      // that its own fragments later use for dispatch.
      this.mainActivitySubcomponentFactoryProvider = new Provider<FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory>() {
        @Override
        public FragmentModule_MainActivityInjector.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // The remaining anonymous providers in this method follow the same pattern: each get
      // constructs a new subcomponent factory. Only the parent component is shared between them.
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
      // The content-management group starts here, with the parent fragment, then user history,
      // favorites and not-logged-in variants, each with its own factory.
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
      // The three favorites delete dialogs get factories like the fragments. They are injected
      // through DaggerDialogFragment's injector instead of DaggerFragment's.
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
      // Player factory provider. The player subcomponent is the one that reads a ContentPlayback
      // from the injected fragment.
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
      this.appSettingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAppSettingFragmentInjector.AppSettingFragmentSubcomponent.Factory get() {
          return new AppSettingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
    }

    /**
     * Finishes the last seven factory providers, then starts the app-level chain: Application,
     * Context, AppsFlyer and Firebase messaging, configs, user agents, interceptors, both the auth
     * client and Moshi, and user stats services.
     */
    private void initialize2(final Application application) {
      // Information, questionnaire, opt-out, web view and the two TBS auth factories complete the
      // 32 injector-map entries begun in initialize.
      this.informationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeInformationFragmentInjector.InformationFragmentSubcomponent.Factory get(
            ) {
          return new InformationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.questionnaireInputFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.Factory get(
            ) {
          return new QuestionnaireInputFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.questionnaireEditFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.Factory get(
            ) {
          return new QuestionnaireEditFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.optoutSettingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeOptoutSettingFragmentInjector.OptoutSettingFragmentSubcomponent.Factory get(
            ) {
          return new OptoutSettingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.webViewFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.Factory get(
            ) {
          return new WebViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.tbsAuthFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTbsAuthFragmentInjector.TbsAuthFragmentSubcomponent.Factory get(
            ) {
          return new TbsAuthFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.tbsMemberInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent.Factory get(
            ) {
          return new TbsMemberInfoFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Must precede provideAppContextProvider, which captures it on the next line.
      this.applicationProvider = InstanceFactory.create(application);
      // Not memoized, so every get calls the module again with the same Application. Every Context
      // consumer, including the unscoped user-agent providers, goes through this provider.
      this.provideAppContextProvider = AppModule_ProvideAppContextFactory.create(applicationProvider);
      // DoubleCheck keeps the first created instance. FirebaseMessaging, created on the next line,
      // receives this provider, so it uses the same AppsFlyerRepository that fragments and the
      // application get.
      this.provideAppsFlyerRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAppsFlyerRepositoryFactory.create(provideAppContextProvider));
      this.provideFirebaseMessagingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFirebaseMessagingRepositoryFactory.create(provideAppContextProvider, provideAppsFlyerRepositoryProvider));
      // Config with no inputs. It is memoized, so the user stats API service and any later reader
      // share one object.
      this.provideUserStatsApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideUserStatsApiConfigFactory.create());
      // Not memoized, but read only through the memoized header interceptor. The default user
      // agent is therefore resolved once, when the interceptor is first created.
      this.provideDefaultUserAgentProvider = DataModule_ProvideDefaultUserAgentFactory.create(provideAppContextProvider);
      this.provideStreaksUserAgentProvider = DataModule_ProvideStreaksUserAgentFactory.create(provideAppContextProvider);
      // Memoized and reused twice: by the header interceptor just below and by the playback API
      // service in initialize4. Both therefore see one PlaybackApiConfig.
      this.providePlaybackApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvidePlaybackApiConfigFactory.create());
      // Combines both user-agent strings with the playback config. Memoization makes this one
      // Interceptor object, which goes into both the auth client and the plain client.
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(DataModule_ProvideHeaderInterceptorFactory.create(provideDefaultUserAgentProvider, provideStreaksUserAgentProvider, providePlaybackApiConfigProvider));
      // The auth-header interceptor reaches only provideAuthHttpClientProvider. It is the single
      // interceptor that differs between the two clients.
      this.provideAuthHeaderInterceptorProvider = DoubleCheck.provider(DataModule_ProvideAuthHeaderInterceptorFactory.create());
      this.provideNoContentInterceptorProvider = DoubleCheck.provider(DataModule_ProvideNoContentInterceptorFactory.create());
      // The no-content, logging, Stetho and curl interceptors are each memoized and shared by both
      // HTTP clients, so each exists only once however many services use them.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(DataModule_ProvideLoggingInterceptorFactory.create());
      this.provideStethoInterceptorProvider = DoubleCheck.provider(DataModule_ProvideStethoInterceptorFactory.create());
      this.provideCurlInterceptorProvider = DoubleCheck.provider(DataModule_ProvideCurlInterceptorFactory.create());
      // Seven inputs: a debuggable flag from an unscoped factory, then six interceptors. The plain
      // client built in initialize3 takes the same list without the auth-header interceptor, six
      // inputs in all.
      this.provideAuthHttpClientProvider = DoubleCheck.provider(DataModule_ProvideAuthHttpClientFactory.create(AppModule_ProvideDebuggableFactory.create(), provideHeaderInterceptorProvider, provideAuthHeaderInterceptorProvider, provideNoContentInterceptorProvider, provideLoggingInterceptorProvider, provideStethoInterceptorProvider, provideCurlInterceptorProvider));
      // One Moshi instance for the whole component. It is passed to most API services, pref
      // services and repositories.
      this.provideMoshiProvider = DoubleCheck.provider(DataModule_ProvideMoshiFactory.create());
      // The user stats API service is built on the auth client. It needs config, client and Moshi,
      // all assigned above, before its first get.
      this.provideUserStatsApiServiceProvider = DoubleCheck.provider(DataModule_ProvideUserStatsApiServiceFactory.create(provideUserStatsApiConfigProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      // Built from the Context alone; no HTTP client is involved. The user stats repository
      // combines this with the API service.
      this.provideUserStatsServiceProvider = DoubleCheck.provider(DataModule_ProvideUserStatsServiceFactory.create(provideAppContextProvider));
    }

    /**
     * Creates the scheduler and then the opt-in, auth, questionnaire, catalogs, VR, analytics and
     * BI pieces. Several of them depend on each other in the order given.
     */
    private void initialize3(final Application application) {
      // Assigned first in this method because the user stats repository on the next line, and
      // nearly every later repository, receive this provider.
      this.provideSchedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerProviderFactory.create());
      // Takes the API service, the local service, Moshi and the scheduler, all set before this
      // line. The repository is created only on its first get.
      this.provideUserStatsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserStatsRepositoryFactory.create(provideUserStatsApiServiceProvider, provideUserStatsServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      // PreferencesHelper is memoized and shared by the opt-in, questionnaire, catalogs, BI,
      // information, maintenance, VR, playback and advertising providers, as well as the
      // application bootstrap.
      this.providePreferencesHelper$app_productReleaseProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesHelper$app_productReleaseFactory.create(provideAppContextProvider));
      this.provideOptInPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideOptInPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      this.provideOptInAndroidServiceProvider = DoubleCheck.provider(DataModule_ProvideOptInAndroidServiceFactory.create(provideAppContextProvider, provideSchedulerProvider));
      // The opt-in repository combines the pref-backed service with the Context-backed service.
      // Questionnaire, VR, BI, advertising, auth data store and UI code all receive this one
      // instance.
      this.provideOptInRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOptInRepositoryFactory.create(provideOptInPrefServiceProvider, provideOptInAndroidServiceProvider, provideSchedulerProvider));
      this.provideAuthApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideAuthApiConfigFactory.create());
      // The plain client. It is assigned here, after the auth client in initialize2, and both
      // share the memoized interceptor instances.
      this.provideHttpClientProvider = DoubleCheck.provider(DataModule_ProvideHttpClientFactory.create(AppModule_ProvideDebuggableFactory.create(), provideHeaderInterceptorProvider, provideNoContentInterceptorProvider, provideLoggingInterceptorProvider, provideStethoInterceptorProvider, provideCurlInterceptorProvider));
      // The auth service is the only service given both HTTP clients, plain and auth.
      this.provideAuthServiceProvider = DoubleCheck.provider(DataModule_ProvideAuthServiceFactory.create(provideAuthApiConfigProvider, provideHttpClientProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAuthRepositoryFactory.create(provideAuthServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      this.provideEnqueteApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideEnqueteApiConfigFactory.create());
      this.provideQuestionnaireApiServiceProvider = DoubleCheck.provider(DataModule_ProvideQuestionnaireApiServiceFactory.create(provideEnqueteApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideQuestionnairePrefServiceProvider = DoubleCheck.provider(DataModule_ProvideQuestionnairePrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      // The questionnaire repository depends on the opt-in repository, so opt-in must be assigned
      // before this line.
      this.provideQuestionnaireRepositoryProvider = DoubleCheck.provider(DataModule_ProvideQuestionnaireRepositoryFactory.create(provideQuestionnaireApiServiceProvider, provideQuestionnairePrefServiceProvider, provideOptInRepositoryProvider, provideSchedulerProvider));
      // Aggregates the opt-in, auth, user stats and questionnaire repositories with the scheduler.
      // Its first get, during application injection, forces creation of all four and of their
      // transitive services, clients and interceptors.
      this.provideAuthDataStoreProvider = DoubleCheck.provider(DataModule_ProvideAuthDataStoreFactory.create(provideOptInRepositoryProvider, provideAuthRepositoryProvider, provideUserStatsRepositoryProvider, provideQuestionnaireRepositoryProvider, provideSchedulerProvider));
      this.provideCatalogsApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideCatalogsApiConfigFactory.create());
      this.provideCatalogsApiServiceProvider = DoubleCheck.provider(DataModule_ProvideCatalogsApiServiceFactory.create(provideCatalogsApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideCatalogsPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideCatalogsPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
      // CatalogsRepository is the most widely used singleton. Most fragment ViewModels and
      // MainActivityViewModel receive this provider.
      this.provideCatalogsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCatalogsRepositoryFactory.create(provideCatalogsApiServiceProvider, provideCatalogsPrefServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      // Unlike most configs, the VR config takes the Context. The VR repository on the next line
      // also needs opt-in, the scheduler and PreferencesHelper.
      this.provideVrApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideVrApiConfigFactory.create(provideAppContextProvider));
      this.provideVrRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVrRepositoryFactory.create(provideVrApiConfigProvider, provideOptInRepositoryProvider, provideSchedulerProvider, providePreferencesHelper$app_productReleaseProvider));
      // The analytics repository needs only the Context. Memoization makes every ViewModel and
      // every fragment field that receives it hold one instance.
      this.provideFirebaseAnalyticsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFirebaseAnalyticsRepositoryFactory.create(provideAppContextProvider));
      this.provideBiApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideBiApiConfigFactory.create());
      this.provideBiApiServiceProvider = DoubleCheck.provider(DataModule_ProvideBiApiServiceFactory.create(provideBiApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      // The BI pref service reads PreferencesHelper and Moshi. It is used by the BI repository
      // assigned at the start of initialize4.
      this.provideBiPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideBiPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider));
    }

    /**
     * Completes the graph: BI, maintenance, information, feature config, favorites, user query,
     * ranking, playback, thumbnail and advertising, then the last three configs.
     */
    private void initialize4(final Application application) {
      // Seven inputs, including the opt-in and questionnaire repositories assigned in initialize3.
      // Moving this line earlier than those would capture null providers.
      this.provideBiRepositoryProvider = DoubleCheck.provider(DataModule_ProvideBiRepositoryFactory.create(provideAppContextProvider, provideBiApiServiceProvider, provideBiPrefServiceProvider, provideMoshiProvider, provideOptInRepositoryProvider, provideQuestionnaireRepositoryProvider, provideSchedulerProvider));
      this.provideMaintenanceApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideMaintenanceApiConfigFactory.create());
      this.provideMaintenanceApiServiceProvider = DoubleCheck.provider(DataModule_ProvideMaintenanceApiServiceFactory.create(provideMaintenanceApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      // The maintenance repository takes the scheduler and PreferencesHelper in addition to its
      // API service.
      this.provideMaintenanceRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMaintenanceRepositoryFactory.create(provideMaintenanceApiServiceProvider, provideSchedulerProvider, providePreferencesHelper$app_productReleaseProvider));
      this.provideInformationApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideInformationApiConfigFactory.create());
      this.provideInformationApiServiceProvider = DoubleCheck.provider(DataModule_ProvideInformationApiServiceFactory.create(provideInformationApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      // Unlike the other pref services, the information pref service receives no Moshi, only
      // PreferencesHelper.
      this.provideInformationPrefServiceProvider = DoubleCheck.provider(DataModule_ProvideInformationPrefServiceFactory.create(providePreferencesHelper$app_productReleaseProvider));
      this.provideInformationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideInformationRepositoryFactory.create(provideInformationApiServiceProvider, provideInformationPrefServiceProvider, provideSchedulerProvider));
      // The catalog feature config is built from the Context. It is memoized, so every catalog
      // pager fragment receives the same instance.
      this.provideCatalogFeatureConfigProvider = DoubleCheck.provider(ConfigModule_ProvideCatalogFeatureConfigFactory.create(provideAppContextProvider));
      this.provideFavoritesApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideFavoritesApiConfigFactory.create());
      // The favorites API service uses the auth client. Favorites calls therefore pass through the
      // auth-header interceptor, unlike catalogs or ranking.
      this.provideFavoritesApiServiceProvider = DoubleCheck.provider(DataModule_ProvideFavoritesApiServiceFactory.create(provideFavoritesApiConfigProvider, provideAuthHttpClientProvider, provideMoshiProvider));
      this.provideFavoritesRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFavoritesRepositoryFactory.create(provideFavoritesApiServiceProvider, provideMoshiProvider, provideSchedulerProvider));
      // The user query service is built from the Context only, and its repository adds the
      // scheduler. No HTTP client is involved.
      this.provideUserQueryServiceProvider = DoubleCheck.provider(DataModule_ProvideUserQueryServiceFactory.create(provideAppContextProvider));
      this.provideUserQueryRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserQueryRepositoryFactory.create(provideUserQueryServiceProvider, provideSchedulerProvider));
      this.provideRankingApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideRankingApiConfigFactory.create());
      this.provideRankingApiServiceProvider = DoubleCheck.provider(DataModule_ProvideRankingApiServiceFactory.create(provideRankingApiConfigProvider, provideHttpClientProvider, provideMoshiProvider));
      this.provideRankingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRankingRepositoryFactory.create(provideRankingApiServiceProvider, provideSchedulerProvider));
      // The playback API service receives the shared PlaybackApiConfig and the plain client, but
      // no Moshi.
      this.providePlaybackApiServiceProvider = DoubleCheck.provider(DataModule_ProvidePlaybackApiServiceFactory.create(providePlaybackApiConfigProvider, provideHttpClientProvider));
      // Combines the playback API service with PreferencesHelper, Moshi and the scheduler. The
      // player, content detail and app setting ViewModels share this instance.
      this.providePlaybackRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePlaybackRepositoryFactory.create(providePlaybackApiServiceProvider, providePreferencesHelper$app_productReleaseProvider, provideMoshiProvider, provideSchedulerProvider));
      // The thumbnail download service uses the plain client. The thumbnail repository built from
      // it feeds only the content player ViewModel in this component.
      this.provideThumbnailDownloadServiceProvider = DoubleCheck.provider(DataModule_ProvideThumbnailDownloadServiceFactory.create(provideHttpClientProvider));
      this.provideThumbnailRepositoryProvider = DoubleCheck.provider(DataModule_ProvideThumbnailRepositoryFactory.create(provideThumbnailDownloadServiceProvider, provideSchedulerProvider));
      // The advertising repository depends on PreferencesHelper and on the questionnaire, VR and
      // opt-in repositories, so it comes after all three.
      this.provideAdvertisingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAdvertisingRepositoryFactory.create(providePreferencesHelper$app_productReleaseProvider, provideQuestionnaireRepositoryProvider, provideVrRepositoryProvider, provideOptInRepositoryProvider, provideSchedulerProvider));
      this.provideSsaiApiConfigProvider = DoubleCheck.provider(ConfigModule_ProvideSsaiApiConfigFactory.create());
      this.providePlaybackFeatureConfigProvider = DoubleCheck.provider(ConfigModule_ProvidePlaybackFeatureConfigFactory.create());
      // TBSAuthConfig has no inputs. It is shared by the TbsAuth and TbsMemberInfo ViewModels.
      this.provideTBSAuthConfigProvider = DoubleCheck.provider(ConfigModule_ProvideTBSAuthConfigFactory.create());
    }

    /**
     * Entry point for the Application object. It must be called on a fully built component,
     * because it reads providers set by all four initialize steps.
     */
    @Override
    public void inject(TbsFreeApplication instance) {
      injectTbsFreeApplication(instance);
    }

    private TbsFreeApplication injectTbsFreeApplication(TbsFreeApplication instance) {
      // Sets the application's injector first, so later dispatch for activities and fragments uses
      // the 32-entry class map.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // Passes six values in one call. The debuggable flag comes from AppModule directly; the
      // other five come from memoized get calls. Unless something asked earlier, these calls
      // create the AppsFlyer, Firebase messaging, user stats, PreferencesHelper and AuthDataStore
      // singletons, pulling in auth, questionnaire, opt-in and their services and clients.
      TbsFreeApplication_MembersInjector.injectBootstrap(instance, AppModule.provideDebuggable(), provideAppsFlyerRepositoryProvider.get(), provideFirebaseMessagingRepositoryProvider.get(), provideUserStatsRepositoryProvider.get(), providePreferencesHelper$app_productReleaseProvider.get(), provideAuthDataStoreProvider.get());
      return instance;
    }
  }
}
