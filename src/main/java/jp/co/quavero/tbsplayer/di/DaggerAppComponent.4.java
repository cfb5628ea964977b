package jp.co.quavero.tbsplayer.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Map;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingViewModel;
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthViewModel;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoViewModel;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.information.InformationFragment;
import jp.co.quavero.tbsplayer.feature.information.InformationFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel;
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel_Factory;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment;
import jp.co.quavero.tbsplayer.feature.other.OtherFragment_MembersInjector;
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel;
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel_Factory;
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
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment_MembersInjector;
import jp.co.quavero.tbsplayer.lib.di.ViewModelFactory;

// Each fragment subcomponent wires its fragment's view models, repositories and members injection
// from the parent AppComponentImpl.
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
    /**
     * Subcomponent for one TbsMemberInfoFragment. It reads every shared provider from the parent
     * AppComponentImpl it holds, so it must not outlive that component. Its own state is only the
     * provider chain built in initialize.
     */
    private static final class TbsMemberInfoFragmentSubcomponentImpl implements FragmentModule_ContributeTbsMemberInfoFragmentInjector.TbsMemberInfoFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final TbsMemberInfoFragmentSubcomponentImpl tbsMemberInfoFragmentSubcomponentImpl = this;

        Provider<TbsMemberInfoFragment> instanceProvider;

        /**
         * Built from the fragment instance below, so the TbsAuthType handed to the view model
         * comes from this particular fragment rather than from app-wide state.
         */
        Provider<TbsAuthType> provideContentIdProvider;

        Provider<TbsMemberInfoViewModel> tbsMemberInfoViewModelProvider;

        TbsMemberInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            TbsMemberInfoFragment instanceParam) {
          this.appComponentImpl = appComponentImpl;

          initialize(instanceParam);
        }

        /**
         * The keys are the only view model classes this subcomponent's factory can supply. A
         * request for any other class finds no provider here. ImmutableMap.of throws on a
         * duplicate key, and the map is rebuilt on every call, so a duplicate would fail every
         * injection.
         */
        @SuppressWarnings("unchecked")
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          // The raw cast is needed because a Provider of TbsMemberInfoViewModel is not a Provider
          // of ViewModel under Java's invariant generics. The unchecked warning is suppressed for
          // that reason.
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(TbsMemberInfoViewModel.class, (Provider) tbsMemberInfoViewModelProvider);
        }

        /**
         * Each call returns a new factory over a new map, but the providers inside are always the
         * fields set up once in initialize.
         */
        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Order matters here. Each create call captures the provider reference it is given at that
         * moment. So instanceProvider must be set before provideContentIdProvider, and both must
         * be set before the view model provider, or null would be passed along.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final TbsMemberInfoFragment instanceParam) {
          // InstanceFactory rejects a null instance, so creating this subcomponent with a null
          // fragment fails here.
          this.instanceProvider = InstanceFactory.create(instanceParam);
          this.provideContentIdProvider = FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory.create(instanceProvider);
          this.tbsMemberInfoViewModelProvider = TbsMemberInfoViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideTBSAuthConfigProvider, appComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(TbsMemberInfoFragment instance) {
          injectTbsMemberInfoFragment(instance);
        }

        /**
         * Injection runs from the base type down. First comes the DaggerFragment injector, which
         * gives the fragment the parent's dispatching injector for its children. Next is the
         * opt-in repository field set by WebViewFragment's injector, and last is this fragment's
         * own view model factory. The repository is fetched with get() at this point, so the
         * fragment holds the object, not a provider.
         */
        private TbsMemberInfoFragment injectTbsMemberInfoFragment(TbsMemberInfoFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          TbsMemberInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * Same shape as the member-info subcomponent, with its own TbsAuthType taken from the
     * TbsAuthFragment instance.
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
          // Unlike the member-info view model, this one also receives the opt-in repository, on
          // top of the one injected into the fragment itself.
          this.tbsAuthViewModelProvider = TbsAuthViewModel_Factory.create(appComponentImpl.provideAppContextProvider, provideContentIdProvider, appComponentImpl.provideTBSAuthConfigProvider, appComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideOptInRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(TbsAuthFragment instance) {
          injectTbsAuthFragment(instance);
        }

        /**
         * Same base-first order as TbsMemberInfoFragment: Android injector, then the
         * WebViewFragment opt-in repository, then the view model factory.
         */
        private TbsAuthFragment injectTbsAuthFragment(TbsAuthFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          TbsAuthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

    /**
     * WebViewFragment has no view model in this subcomponent. Nothing is built at creation time
     * and instanceParam is not kept, so the subcomponent only performs members injection.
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
         * These two calls form the base that TbsAuthFragment and TbsMemberInfoFragment repeat
         * before adding their own view model factory.
         */
        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WebViewFragment_MembersInjector.injectOptInRepository(instance, appComponentImpl.provideOptInRepositoryProvider.get());
          return instance;
        }
    }

    /**
     * This view model needs only app-wide providers, so the fragment instance passed in is never
     * used.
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
          // The same three parent providers feed OtherViewModel, but the two subcomponents wire
          // them separately. Changing one does not change the other.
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
     * The questionnaire edit and input subcomponents build their view models from the same five
     * parent providers. A new dependency added to one is not picked up by the other.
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
          this.questionnaireEditViewModelProvider = QuestionnaireEditViewModel_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.provideQuestionnaireRepositoryProvider, appComponentImpl.provideBiRepositoryProvider, appComponentImpl.provideCatalogsRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(QuestionnaireEditFragment instance) {
          injectQuestionnaireEditFragment(instance);
        }

        /**
         * This fragment gets only the Android injector and its view model factory. There is no
         * opt-in repository here, unlike the WebViewFragment family.
         */
        private QuestionnaireEditFragment injectQuestionnaireEditFragment(QuestionnaireEditFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          QuestionnaireEditFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
        }
    }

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
     * This view model depends only on the information repository and the scheduler, not on the app
     * context.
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
          this.informationViewModelProvider = InformationViewModel_Factory.create(appComponentImpl.provideInformationRepositoryProvider, appComponentImpl.provideSchedulerProvider);
        }

        @Override
        public void inject(InformationFragment instance) {
          injectInformationFragment(instance);
        }

        private InformationFragment injectInformationFragment(InformationFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          InformationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          // The scheduler is injected into the fragment directly as well as into the view model.
          // The fragment's copy is taken with get() at injection time.
          InformationFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
          return instance;
        }
    }

    /**
     * This is the only subcomponent whose factory serves two view model classes.
     * AppSettingFragment can obtain both AppSettingViewModel and PlaybackSettingsViewModel from
     * the one factory it is given.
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
          // The two keys must stay distinct. Giving both entries the same class would make
          // ImmutableMap.of throw each time the factory is built.
          return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AppSettingViewModel.class, (Provider) appSettingViewModelProvider, PlaybackSettingsViewModel.class, (Provider) playbackSettingsViewModelProvider);
        }

        ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * The two view model providers are independent of each other, so their order here does not
         * matter. Both only need parent providers that already exist.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppSettingFragment instanceParam) {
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
     * Same dependencies as the opt-out setting view model: the app context, the catalogs
     * repository and the scheduler.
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
}
