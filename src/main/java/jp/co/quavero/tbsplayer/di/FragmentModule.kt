/*
 * Declares the Dagger-Android injectors for the main activity and for each screen fragment, along
 * with the per-screen modules installed into them. Each @ContributesAndroidInjector method makes
 * Dagger generate a subcomponent for its return type, seeded with the instance being injected, and
 * installs the listed object module. That object module includes its nested BindingModule
 * interface, so concrete @Provides methods live in the object and abstract @Binds methods live in
 * the interface. The @Binds @IntoMap entries add ViewModels to a multibound map keyed by the class
 * given to ViewModelKey, and each map is visible only inside its own subcomponent. The @Provides
 * methods read navigation values off the seed fragment's args so other bindings can request them.
 */
package jp.co.quavero.tbsplayer.di

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import javax.inject.Named

import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingFragment
import jp.co.quavero.tbsplayer.feature.app_setting.AppSettingViewModel
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthViewModel
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoViewModel
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarViewModel
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayViewModel
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeViewModel
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistViewModel
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryViewModel
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingFragment
import jp.co.quavero.tbsplayer.feature.catalog.ranking.CatalogRankingViewModel
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel
import jp.co.quavero.tbsplayer.feature.host.MainActivity
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel
import jp.co.quavero.tbsplayer.feature.information.InformationFragment
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel
import jp.co.quavero.tbsplayer.feature.main.MainFragment
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel
import jp.co.quavero.tbsplayer.feature.other.OtherFragment
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel
import jp.co.quavero.tbsplayer.feature.splash.SplashFragment
import jp.co.quavero.tbsplayer.feature.splash.SplashViewModel
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment
import jp.co.quavero.tbsplayer.lib.di.ViewModelKey
import jp.co.quavero.tbsplayer.model.ContentPlayback
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab

/**
 * Every generated subcomponent is a direct child of whichever component installs this module,
 * which makes them siblings. Bindings declared for one screen are never seen by another screen.
 * The same ViewModel key can also appear in several screens' maps without a duplicate-key
 * conflict.
 */
@Module
interface FragmentModule {

    @Module(includes = [MainActivityModule.BindingModule::class])
    object MainActivityModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(MainActivityViewModel::class)
            fun bindViewModel(viewModel: MainActivityViewModel): ViewModel
        }
    }

    /**
     * This injector sits in the same module as the fragment injectors, so the activity
     * subcomponent is their sibling. As a result, MainActivityViewModel's map entry is not
     * reachable from inside any fragment subcomponent.
     */
    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    fun mainActivityInjector(): MainActivity

    // Main, Catalog
    @Module(includes = [MainFragmentModule.BindingModule::class])
    object MainFragmentModule {
        @Module
        interface BindingModule {
            /**
             * NotificationViewModel is the only map entry in MainFragment's subcomponent.
             */
            @Binds
            @IntoMap
            @ViewModelKey(NotificationViewModel::class)
            fun bindNotificationViewModel(viewModel: NotificationViewModel): ViewModel
        }
    }

    /**
     * The catalog home screen's map gets three entries. Inside that subcomponent, the home,
     * MiraiPreview and AppLink ViewModels can all be looked up by class.
     */
    @Module(includes = [CatalogHomeFragmentModule.BindingModule::class])
    object CatalogHomeFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogHomeViewModel::class)
            fun bindCatalogHomeViewModel(viewModel: CatalogHomeViewModel): ViewModel

            @Binds
            @IntoMap
            @ViewModelKey(MiraiPreviewViewModel::class)
            fun bindMiraiPreviewViewModel(viewModel: MiraiPreviewViewModel): ViewModel

            @Binds
            @IntoMap
            @ViewModelKey(AppLinkViewModel::class)
            fun bindAppLinkViewModel(viewModel: AppLinkViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the linear-list screen.
     */
    @Module(includes = [CatalogLinearListFragmentModule.BindingModule::class])
    object CatalogLinearListFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogLinearListViewModel::class)
            fun bindCatalogLinearListViewModel(viewModel: CatalogLinearListViewModel): ViewModel
        }
    }

    @Module(includes = [CatalogPlaylistFragmentModule.BindingModule::class])
    object CatalogPlaylistFragmentModule {
        /**
         * Reads the tab from the seed fragment's args. The method is unscoped, so it runs again on
         * every request. The return type is the Playlist subtype, and Dagger matches exact types,
         * so a request for plain CatalogsTopicTab is not satisfied by this binding.
         */
        @Provides
        fun provideTab(fragment: CatalogPlaylistFragment): CatalogsTopicTab.Playlist =
            fragment.args.tab

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogPlaylistViewModel::class)
            fun bindCatalogPlaylistViewModel(viewModel: CatalogPlaylistViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the ranking screen.
     */
    @Module(includes = [CatalogRankingFragmentModule.BindingModule::class])
    object CatalogRankingFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogRankingViewModel::class)
            fun bindCatalogRankingViewModel(viewModel: CatalogRankingViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the user-query screen.
     */
    @Module(includes = [CatalogUserQueryFragmentModule.BindingModule::class])
    object CatalogUserQueryFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogUserQueryViewModel::class)
            fun bindCatalogUserQueryViewModel(viewModel: CatalogUserQueryViewModel): ViewModel
        }
    }

    @Module(includes = [CatalogSearchQueryFragmentModule.BindingModule::class])
    object CatalogSearchQueryFragmentModule {
        /**
         * Mirrors the playlist module's provideTab, but exposes the Search subtype read from
         * CatalogSearchQueryFragment's args. Only that exact type is bound in this subcomponent.
         */
        @Provides
        fun provideTab(fragment: CatalogSearchQueryFragment): CatalogsTopicTab.Search =
            fragment.args.tab

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogSearchQueryViewModel::class)
            fun bindCatalogSearchQueryViewModel(viewModel: CatalogSearchQueryViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the content-management screen.
     */
    @Module(includes = [CatalogContentManagementFragmentModule.BindingModule::class])
    object CatalogContentManagementFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogContentManagementViewModel::class)
            fun bindCatalogContentManagementViewModel(viewModel: CatalogContentManagementViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the favorites tab of content management.
     */
    @Module(includes = [CatalogContentManagementFavoritesFragmentModule.BindingModule::class])
    object CatalogContentManagementFavoritesFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogContentManagementFavoritesViewModel::class)
            fun bindCatalogContentManagementFavoritesViewModel(viewModel: CatalogContentManagementFavoritesViewModel): ViewModel
        }
    }

    @Module(includes = [CatalogContentManagementNotLoginFragmentModule.BindingModule::class])
    object CatalogContentManagementNotLoginFragmentModule {
        @Module
        interface BindingModule {
            /**
             * Uses the same key and target as CatalogContentManagementFragmentModule's entry. The
             * two sit in different subcomponents' maps, so they do not clash, and each
             * subcomponent resolves its own instance.
             */
            @Binds
            @IntoMap
            @ViewModelKey(CatalogContentManagementViewModel::class)
            fun bindCatalogContentManagementViewModel(viewModel: CatalogContentManagementViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the viewing-history tab of content management.
     */
    @Module(includes = [CatalogContentManagementUserHistoryFragmentModule.BindingModule::class])
    object CatalogContentManagementUserHistoryFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogContentManagementUserHistoryViewModel::class)
            fun bindCatalogContentManagementUserHistoryViewModel(viewModel: CatalogContentManagementUserHistoryViewModel): ViewModel
        }
    }

    // catalog shelf
    @Module(includes = [CatalogShowcaseFragmentModule.BindingModule::class])
    object CatalogShowcaseFragmentModule {
        /**
         * Exposes the Showcase subtype from the fragment's args, in the same way the playlist and
         * search modules expose theirs.
         */
        @Provides
        fun provideTab(fragment: CatalogShowcaseFragment): CatalogsTopicTab.Showcase =
            fragment.args.tab

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogShowcaseViewModel::class)
            fun bindCatalogShowcaseViewModel(viewModel: CatalogShowcaseViewModel): ViewModel
        }
    }

    // other
    @Module(includes = [OtherFragmentModule.BindingModule::class])
    object OtherFragmentModule {
        /**
         * Holds the single map entry for the "other" screen.
         */
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(OtherViewModel::class)
            fun bindOtherViewModel(viewModel: OtherViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the information screen.
     */
    @Module(includes = [InformationFragmentModule.BindingModule::class])
    object InformationFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(InformationViewModel::class)
            fun bindInformationViewModel(viewModel: InformationViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the splash screen.
     */
    @Module(includes = [SplashFragmentModule.BindingModule::class])
    object SplashFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(SplashViewModel::class)
            fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel
        }
    }

    @Module(includes = [ContentDetailFragmentModule.BindingModule::class])
    object ContentDetailFragmentModule {
        @Provides
        @Named("contentId")
        fun provideContentId(fragment: ContentDetailFragment): String =
            fragment.args.contentId

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(ContentDetailViewModel::class)
            fun bindContentDetailViewModel(viewModel: ContentDetailViewModel): ViewModel

            /**
             * The program screen binds this key as well. Its map is separate, so each screen
             * resolves its own entry.
             */
            @Binds
            @IntoMap
            @ViewModelKey(ContentDetailSharedViewModel::class)
            fun bindContentDetailSharedViewModel(viewModel: ContentDetailSharedViewModel): ViewModel

            /**
             * AppSettingFragmentModule also binds this key. The map here belongs only to the
             * detail screen's subcomponent.
             */
            @Binds
            @IntoMap
            @ViewModelKey(PlaybackSettingsViewModel::class)
            fun bindPlaybackSettingsViewModel(viewModel: PlaybackSettingsViewModel): ViewModel
        }
    }

    @Module(includes = [ProgramFragmentModule.BindingModule::class])
    object ProgramFragmentModule {
        @Provides
        @Named("contentId")
        fun provideContentId(fragment: ProgramFragment): String =
            fragment.args.contentId

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(ProgramViewModel::class)
            fun bindProgramViewModel(viewModel: ProgramViewModel): ViewModel

            /**
             * Same entry as in ContentDetailFragmentModule, so the shared ViewModel can also be
             * resolved by class from the program screen's subcomponent.
             */
            @Binds
            @IntoMap
            @ViewModelKey(ContentDetailSharedViewModel::class)
            fun bindContentDetailSharedViewModel(viewModel: ContentDetailSharedViewModel): ViewModel
        }
    }

    @Module(includes = [AppSettingFragmentModule.BindingModule::class])
    object AppSettingFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(AppSettingViewModel::class)
            fun bindAppSettingViewModel(viewModel: AppSettingViewModel): ViewModel

            /**
             * Gives the settings screen its own map entry for PlaybackSettingsViewModel, separate
             * from the detail screen's entry.
             */
            @Binds
            @IntoMap
            @ViewModelKey(PlaybackSettingsViewModel::class)
            fun bindPlaybackSettingsViewModel(viewModel: PlaybackSettingsViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the opt-out settings screen.
     */
    @Module(includes = [OptoutSettingFragmentModule.BindingModule::class])
    object OptoutSettingFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(OptoutSettingViewModel::class)
            fun bindOptoutSettingViewModel(viewModel: OptoutSettingViewModel): ViewModel
        }
    }

    @Module(includes = [TbsMemberInfoFragmentModule.BindingModule::class])
    object TbsMemberInfoFragmentModule {
        @Provides
        @Named("authType")
        fun provideContentId(fragment: TbsMemberInfoFragment): TbsAuthType? =
            TbsAuthType.Companion.valueOf(fragment.args.type)

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(TbsMemberInfoViewModel::class)
            fun bindTbsMemberInfoViewModel(viewModel: TbsMemberInfoViewModel): ViewModel
        }
    }

    @Module(includes = [TbsAuthFragmentModule.BindingModule::class])
    object TbsAuthFragmentModule {
        /**
         * Works the same as the member-info module's provider, reading TbsAuthFragment's args
         * instead. Both fragments expose an identically qualified, nullable auth type to their own
         * subcomponents.
         */
        @Provides
        @Named("authType")
        fun provideContentId(fragment: TbsAuthFragment): TbsAuthType? =
            TbsAuthType.Companion.valueOf(fragment.args.type)

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(TbsAuthViewModel::class)
            fun bindTbsAuthViewModel(viewModel: TbsAuthViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the questionnaire input screen.
     */
    @Module(includes = [QuestionnaireInputFragmentModule.BindingModule::class])
    object QuestionnaireInputFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(QuestionnaireInputViewModel::class)
            fun bindQuestionnaireInputViewModel(viewModel: QuestionnaireInputViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the questionnaire edit screen.
     */
    @Module(includes = [QuestionnaireEditFragmentModule.BindingModule::class])
    object QuestionnaireEditFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(QuestionnaireEditViewModel::class)
            fun bindQuestionnaireEditViewModel(viewModel: QuestionnaireEditViewModel): ViewModel
        }
    }

    @Module(includes = [ContentPlayerFragmentModule.BindingModule::class])
    object ContentPlayerFragmentModule {
        /**
         * This binding is unqualified, so any request for ContentPlayback in the player
         * subcomponent receives the object held in the fragment's args. A second unqualified
         * ContentPlayback binding here would be a duplicate-binding error.
         */
        @Provides
        fun provideContentPlayback(fragment: ContentPlayerFragment): ContentPlayback =
            fragment.args.contentPlayback

        /**
         * The player screen's map holds three entries (the player, beacon and AppsFlyer
         * ViewModels), each resolvable by class within this subcomponent only.
         */
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(ContentPlayerViewModel::class)
            fun bindContentPlayerViewModel(viewModel: ContentPlayerViewModel): ViewModel

            @Binds
            @IntoMap
            @ViewModelKey(BeaconViewModel::class)
            fun bindBeaconViewModel(viewModel: BeaconViewModel): ViewModel

            @Binds
            @IntoMap
            @ViewModelKey(AppsFlyerViewModel::class)
            fun bindAppsFlyerViewModel(viewModel: AppsFlyerViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the calendar screen.
     */
    @Module(includes = [CatalogCalendarFragmentModule.BindingModule::class])
    object CatalogCalendarFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogCalendarViewModel::class)
            fun bindCatalogCalendarViewModel(viewModel: CatalogCalendarViewModel): ViewModel
        }
    }

    @Module(includes = [CatalogDayFragmentModule.BindingModule::class])
    object CatalogDayFragmentModule {
        @Provides
        @Named("day")
        fun provideDay(fragment: CatalogDayFragment): Int =
            fragment.args.day

        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(CatalogDayViewModel::class)
            fun bindCatalogDayViewModel(viewModel: CatalogDayViewModel): ViewModel
        }
    }

    /**
     * Holds the single map entry for the favorites-delete progress dialog.
     */
    @Module(includes = [FavoritesDeleteProgressDialogFragmentModule.BindingModule::class])
    object FavoritesDeleteProgressDialogFragmentModule {
        @Module
        interface BindingModule {
            @Binds
            @IntoMap
            @ViewModelKey(FavoritesDeleteProgressDialogViewModel::class)
            fun bindFavoritesDeleteProgressDialogViewModel(viewModel: FavoritesDeleteProgressDialogViewModel): ViewModel
        }
    }

    /**
     * MainFragment's subcomponent installs only MainFragmentModule, so NotificationViewModel is
     * the only ViewModel in its map.
     */
    @ContributesAndroidInjector(modules = [MainFragmentModule::class])
    abstract fun contributeMainFragmentInjector(): MainFragment

    /**
     * Installs the home module, giving the home fragment's subcomponent its three ViewModel
     * entries.
     */
    @ContributesAndroidInjector(modules = [CatalogHomeFragmentModule::class])
    abstract fun contributeCatalogHomeFragmentInjector(): CatalogHomeFragment

    @ContributesAndroidInjector(modules = [CatalogLinearListFragmentModule::class])
    abstract fun contributeCatalogLinearListFragmentInjector(): CatalogLinearListFragment

    @ContributesAndroidInjector(modules = [CatalogCalendarFragmentModule::class])
    abstract fun contributeCatalogCalendarFragmentInjector(): CatalogCalendarFragment

    @ContributesAndroidInjector(modules = [CatalogDayFragmentModule::class])
    abstract fun contributeCatalogDayFragmentInjector(): CatalogDayFragment

    /**
     * Installs the module whose provideTab reads from this fragment, so the tab binding and its
     * ViewModel entry live in one subcomponent.
     */
    @ContributesAndroidInjector(modules = [CatalogPlaylistFragmentModule::class])
    abstract fun contributeCatalogPlaylistFragmentInjector(): CatalogPlaylistFragment

    @ContributesAndroidInjector(modules = [CatalogRankingFragmentModule::class])
    abstract fun contributeCatalogRankingFragmentInjector(): CatalogRankingFragment

    @ContributesAndroidInjector(modules = [CatalogUserQueryFragmentModule::class])
    abstract fun contributeCatalogUserQueryFragmentInjector(): CatalogUserQueryFragment

    @ContributesAndroidInjector(modules = [CatalogSearchQueryFragmentModule::class])
    abstract fun contributeCatalogSearchQueryFragmentInjector(): CatalogSearchQueryFragment

    @ContributesAndroidInjector(modules = [CatalogContentManagementFragmentModule::class])
    abstract fun contributeCatalogContentManagementFragmentInjector(): CatalogContentManagementFragment

    @ContributesAndroidInjector(modules = [CatalogContentManagementFavoritesFragmentModule::class])
    abstract fun contributeCatalogContentManagementFavoritesFragmentInjector(): CatalogContentManagementFavoritesFragment

    /**
     * The not-logged-in fragment gets its own module, even though that module binds the same
     * ViewModel class as the content-management screen.
     */
    @ContributesAndroidInjector(modules = [CatalogContentManagementNotLoginFragmentModule::class])
    abstract fun contributeCatalogContentManagementNotLoginFragmentInjector(): CatalogContentManagementNotLoginFragment

    @ContributesAndroidInjector(modules = [CatalogContentManagementUserHistoryFragmentModule::class])
    abstract fun contributeCatalogContentManagementUserHistoryFragmentInjector(): CatalogContentManagementUserHistoryFragment

    @ContributesAndroidInjector(modules = [CatalogShowcaseFragmentModule::class])
    abstract fun contributeCatalogShowcaseFragmentInjector(): CatalogShowcaseFragment

    @ContributesAndroidInjector(modules = [OtherFragmentModule::class])
    abstract fun contributeOtherFragmentInjector(): OtherFragment

    @ContributesAndroidInjector(modules = [InformationFragmentModule::class])
    abstract fun contributeInformationFragmentInjector(): InformationFragment

    @ContributesAndroidInjector(modules = [SplashFragmentModule::class])
    abstract fun contributeSplashFragmentInjector(): SplashFragment

    @ContributesAndroidInjector(modules = [ContentDetailFragmentModule::class])
    abstract fun contributeContentDetailFragmentInjector(): ContentDetailFragment

    @ContributesAndroidInjector(modules = [ProgramFragmentModule::class])
    abstract fun contributeProgramFragmentInjector(): ProgramFragment

    @ContributesAndroidInjector(modules = [AppSettingFragmentModule::class])
    abstract fun contributeAppSettingFragmentInjector(): AppSettingFragment

    @ContributesAndroidInjector(modules = [OptoutSettingFragmentModule::class])
    abstract fun contributeOptoutSettingFragmentInjector(): OptoutSettingFragment

    @ContributesAndroidInjector(modules = [TbsAuthFragmentModule::class])
    abstract fun contributeTbsAuthFragmentInjector(): TbsAuthFragment

    @ContributesAndroidInjector(modules = [TbsMemberInfoFragmentModule::class])
    abstract fun contributeTbsMemberInfoFragmentInjector(): TbsMemberInfoFragment

    @ContributesAndroidInjector(modules = [QuestionnaireInputFragmentModule::class])
    abstract fun contributeQuestionnaireInputFragmentInjector(): QuestionnaireInputFragment

    @ContributesAndroidInjector(modules = [QuestionnaireEditFragmentModule::class])
    abstract fun contributeQuestionnaireEditFragmentInjector(): QuestionnaireEditFragment

    /**
     * Installs the player module, so ContentPlayback comes from this fragment's args and sits
     * beside its three ViewModel entries.
     */
    @ContributesAndroidInjector(modules = [ContentPlayerFragmentModule::class])
    abstract fun contributeContentPlayerFragmentInjector(): ContentPlayerFragment

    /**
     * No module is installed, so this subcomponent can inject only the parent component's bindings
     * plus the WebViewFragment itself.
     */
    @ContributesAndroidInjector
    abstract fun contributeWebViewFragmentInjector(): WebViewFragment

    /**
     * Like the web view injector, this one installs no module, so no screen-specific bindings or
     * ViewModel entries exist for this dialog.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoritesDeleteConfirmDialogFragmentInjector(): FavoritesDeleteConfirmDialogFragment

    /**
     * Installs no module either, so the same parent-only visibility applies to the failed dialog.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoritesDeleteFailedDialogFragmentInjector(): FavoritesDeleteFailedDialogFragment

    /**
     * Unlike the confirm and failed dialogs, this dialog installs a module, so its progress
     * ViewModel can be resolved from the map.
     */
    @ContributesAndroidInjector(modules = [FavoritesDeleteProgressDialogFragmentModule::class])
    abstract fun contributeFavoritesDeleteProgressDialogFragmentInjector(): FavoritesDeleteProgressDialogFragment
}
