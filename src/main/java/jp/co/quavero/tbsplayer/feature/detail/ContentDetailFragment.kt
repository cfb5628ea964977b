/*
 * Shows a content's detail list with an inline video player above it. The player runs as a child
 * fragment, and the screen moves between three layouts: detail only, detail with player, and fixed
 * landscape fullscreen. Data from ContentDetailViewModel's LiveData, observed in
 * onActivityCreated, fills the list adapter, a tab header RecyclerView and a sticky header
 * decoration. ContentDetailSharedViewModel carries player events (finish, fullscreen, settings,
 * speed, login request) back to this fragment. Adding or removing the player goes through
 * startPlayer and removePlayer, which wait for onResume when the child FragmentManager has already
 * saved state; those pending flags and the layout mode are kept in the saved-instance bundle.
 */
package jp.co.quavero.tbsplayer.feature.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.NewRelic
import java.io.Serializable
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.databinding.FragmentContentDetailBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOffBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOnBinding
import jp.co.quavero.tbsplayer.databinding.ItemDetailTabRecycleViewBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.databinding.TabContentDetailBinding
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.common.NavigateViewModel
import jp.co.quavero.tbsplayer.feature.detail.adapter.ContentDetailListAdapter
import jp.co.quavero.tbsplayer.feature.detail.adapter.StickyHeaderItemDecoration
import jp.co.quavero.tbsplayer.feature.detail.callback.LinearScheduleCallback
import jp.co.quavero.tbsplayer.feature.detail.util.EcLinkHelper
import jp.co.quavero.tbsplayer.feature.detail.util.LinearChannelHelper
import jp.co.quavero.tbsplayer.feature.detail.util.LinearScheduleHelper
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment
import jp.co.quavero.tbsplayer.feature.main.MainFragment
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.fragment.AbsSensorRotateFragment
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.view.BottomSheetBlock
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsBlock
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel
import jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.ContentPlayback
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.FullscreenType
import jp.co.quavero.tbsplayer.model.RefererData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.fa.FaRecommend
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.util.MyScreen
import timber.log.Timber

/**
 * Implements the catalog, favorites, schedule, reload and delegate callbacks itself, so taps in
 * list rows, schedule rows and favorite toggles end up as navigation or view-model calls made from
 * here.
 */
class ContentDetailFragment : AbsSensorRotateFragment(), CatalogCallback, ContentDetailFragmentDelegate,
    LinearScheduleCallback, ReloadableFragment, FavoritesCallback {
    companion object {
        /**
         * The player transaction is added to the child back stack under PLAYER_TRANSACTION and
         * found by PLAYER_TAG. Removal pops that name inclusively, and existence checks look up
         * the tag.
         */
        private const val PLAYER_TRANSACTION = "player_transaction"
        private const val PLAYER_TAG = "player_fragment"

        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_LAYOUT_MODE = "_layout_mode"
        private const val KEY_START_PLAYER_ON_RESUME = "_start_player_on_resume"
        private const val KEY_REMOVE_PLAYER_ON_RESUME = "_remove_player_on_resume"
    }

    /**
     * Navigation arguments: content id, autoPlay, start position, referer, recommendation ids and
     * the no-contents flag.
     */
    val args by navArgs<ContentDetailFragmentArgs>()

    @Inject
    lateinit var faRepository: FirebaseAnalyticsRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models are scoped to this fragment and built by the injected factory, so the
     * player child can share sharedViewModel only through this fragment's instance.
     */
    override val viewModel: ContentDetailViewModel by viewModels { viewModelFactory }
    override val sharedViewModel: ContentDetailSharedViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so a result posted by another destination, such as the questionnaire
     * screen, reaches this fragment when it returns.
     */
    private val navigateViewModel: NavigateViewModel by activityViewModels()
    private val playbackSettingsViewModel: PlaybackSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Handed to the list adapter as its CatalogCallback, so row taps call onDetailRequested and
     * onProgramRequested below.
     */
    private val callback: CatalogCallback = this

    override var _binding: FragmentContentDetailBinding? = null
    /**
     * Data of the list's top episode, set in onSuccessDetailData. It stays null until an episode
     * or linear content has loaded, and the playback methods return early while it is null.
     */
    override var content: CatalogsContentData? = null
    /**
     * Lazy cache for getNextEpisode. It is reset to null each time new detail data arrives, so the
     * next lookup reads the new list.
     */
    private var nextEpisode: CatalogsContentData? = null

    override var stateMillis: Long = 0L

    override var _adapter: ContentDetailListAdapter? = null
    /**
     * Set when a player add or remove cannot be committed because state is saved. onResume carries
     * out the pending action and clears the flag.
     */
    private var startPlayerOnResume = false
    private var removePlayerOnResume = false
    private var playOnReturn = false

    /**
     * Playback request built from the top content. _startPlayer does nothing until it exists.
     */
    private var contentPlayback: ContentPlayback? = null

    /**
     * Stays true for 500 ms after a tab click. During that time the sticky-header highlight
     * callback is ignored, so the clicked tab is not overwritten by the tabs the list scrolls
     * past.
     */
    private var scrollingForTabClick = false

    /**
     * DETAIL_ONLY and PLAYER_FIXED_FULLSCREEN fix the orientation (portrait and landscape).
     * DETAIL_AND_PLAYER requests portrait but does not fix it, so onRotationChanged can switch to
     * the sensor.
     */
    private enum class LayoutMode {
        DETAIL_ONLY,
        DETAIL_AND_PLAYER,
        PLAYER_FIXED_FULLSCREEN
    }

    /**
     * Null until the first moveLayoutMode. onCreateView always sets DETAIL_ONLY, which overwrites
     * any mode restored in onCreate.
     */
    private var layoutMode: LayoutMode? = null

    /**
     * True only when a player child exists and the fullscreen type is not DEFAULT. In landscape
     * with no player started, this is false.
     */
    override fun isFullscreenMode(): Boolean {
        return childFragmentManager.findFragmentByTag(PLAYER_TAG) != null
                && sharedViewModel.fullscreenType.value != FullscreenType.DEFAULT
    }

    /**
     * Saving these lets a deferred start or removal requested just before a configuration change
     * still happen in the recreated fragment's onResume.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(KEY_LAYOUT_MODE, layoutMode)
        outState.putBoolean(KEY_START_PLAYER_ON_RESUME, startPlayerOnResume)
        outState.putBoolean(KEY_REMOVE_PLAYER_ON_RESUME, removePlayerOnResume)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        savedInstanceState?.let {
            // The safe cast yields null when the key is missing or holds something else.
            layoutMode = it.getSerializable(KEY_LAYOUT_MODE) as? LayoutMode
            // The current field values (false on a new instance) serve as defaults when the keys
            // are absent.
            startPlayerOnResume = it.getBoolean(KEY_START_PLAYER_ON_RESUME, startPlayerOnResume)
            removePlayerOnResume = it.getBoolean(KEY_REMOVE_PLAYER_ON_RESUME, removePlayerOnResume)
        }

        // A recommendation event is logged only when both recommendingId and recommendedBy were
        // passed in.
        args.recommendingId?.let { contentId ->
            args.recommendedBy?.let { recommendedBy ->
                val fa = FaRecommend(contentId, recommendedBy)
                fa.logEvent(faRepository.fa)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")
        val context = requireActivity()

        val simpleName = this.javaClass.simpleName
        // Starts a New Relic interaction named after the runtime class, e.g. "Display
        // ContentDetailFragment".
        NewRelic.startInteraction("Display $simpleName")
        moveLayoutMode(LayoutMode.DETAIL_ONLY)

        // _binding is assigned inside this block, so the calls at its end (updateFullscreen,
        // adjustToolbarVisibility) already see a non-null binding.
        val binding = FragmentContentDetailBinding.inflate(inflater, container, false).apply detailBinding@{
            run {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@ContentDetailFragment.viewModel
                sharedViewModel = this@ContentDetailFragment.sharedViewModel
                _binding = this
            }

            // With no item animator, list updates from submitList show without change animations.
            detailRecyclerView.itemAnimator = null

            toolbarLayout.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                // Back in the toolbar pops everything down to the graph's start destination (kept,
                // because the flag is false), not just to the previous screen.
                setNavigationOnClickListener {
                    findNavController().apply {
                        val startDestination = graph.startDestination
                        Timber.i("ContentDetailFragment onCreateView startDestination : $startDestination" )
                        popBackStack(startDestination, false)
                    }
                }
            }

            val noContents = args.isNoContents
            this@ContentDetailFragment.viewModel.setNoContentVisibility(noContents)

            // The adapter gets the activity as context, this fragment as catalog callback and as
            // delegate, the bind callback below and the tab-header callbacks. attach binds it to
            // detailRecyclerView.
            _adapter = ContentDetailListAdapter(context, callback, this@ContentDetailFragment)
                .apply {
                    onBindViewHolderCallback = contentDetailViewHolderOnBindCallback
                    attach(detailRecyclerView)
                    setupTabHeaderCallback(this, this@detailBinding)
                }

            // Forwards drags on the outer seek bar to the shared view model; see
            // seekBarChangeListener.
            outerSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)

            // The player controls and the thumbnail start hidden. loadEpisodeThumbnailImage turns
            // the thumbnail on once data arrives.
            this@ContentDetailFragment.sharedViewModel.playerControllerVisible.value = false
            this@ContentDetailFragment.sharedViewModel.episodeThumbnailVisible.value = false

            // The referer argument is parsed into structured data for the player side to read from
            // the shared view model.
            this@ContentDetailFragment.sharedViewModel.refererData.value = RefererData.parseReferer(args.referer)

            // Starts in DEFAULT: system UI and bottom navigation shown, helper views shown.
            // onResume then recomputes the type from the real orientation.
            updateFullscreen(FullscreenType.DEFAULT)

            addBackPressedCallback()
            adjustToolbarVisibility()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The schedule helper is paused and resumed together with the fragment.
        linearScheduleHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Each resume recomputes the fullscreen type from the current orientation, because
        // rotation or a vertical ad may have changed while paused.
        updateOrientation(requireContext().resources.configuration.orientation)
        adjustToolbarVisibility()
        // Deferred work runs start before remove. If both flags were set, the player is added and
        // then popped again.
        if (startPlayerOnResume) {
            _startPlayer()
            startPlayerOnResume = false
        }
        if (removePlayerOnResume) {
            _removePlayer()
            removePlayerOnResume = false
        }

        linearScheduleHelper.onResume()
    }

    override fun onDestroyView() {
        // Reset so a recreated view does not start with the login request showing.
        sharedViewModel.playerLoginRequestVisible.value = false

        bottomSheetBlock.detach()
        ecLinkHelper.detach()
        linearScheduleHelper.detach()
        linearChannelHelper.detach()

        clearTabHeaderResources()
        errorProcedure.detach()
        _adapter?.detach()
        _adapter = null
        _binding = null
        // Leaving this screen always asks for portrait again, whatever layout mode was active.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroyView()
    }

    /**
     * 詳細画面へのナビゲーション
     */
    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // recommendId is the clicked contentId only when param is CatalogsContentData with a
        // non-null recommendedBy; otherwise it is null. The referer is "<ContentDetail
        // key>?content_id=<current id>", with an empty id if content has not loaded.
        val recommendId = (param as? CatalogsContentData)?.recommendedBy?.let {
            contentId
        }
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailSelf(
                contentId,
                args.autoPlay,
                recommendId,
                (param as? CatalogsContentData)?.recommendedBy,
                EventScreenType.ContentDetail.key + "?content_id=" + (content?.contentId ?: ""),
                -1
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    /**
     * 番組詳細画面へのナビゲーション
     */
    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // Same argument rules as onDetailRequested, but the target is the program screen.
        val recommendId = (param as? CatalogsContentData)?.recommendedBy?.let {
            contentId
        }
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailToProgram(
                contentId,
                args.autoPlay,
                recommendId,
                (param as? CatalogsContentData)?.recommendedBy,
                EventScreenType.ContentDetail.key + "?content_id=" + (content?.contentId ?: ""), -1
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    /**
     * Schedule taps open another detail screen with no recommendation data, keeping this screen's
     * id in the referer.
     */
    override fun onLinearScheduleContentClicked(contentId: String) {
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailSelf(
                contentId,
                args.autoPlay,
                null,
                null,
                EventScreenType.ContentDetail.key + "?content_id=" + (content?.contentId ?: ""),
                -1
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error procedure needs the view, so it is attached here and detached in
        // onDestroyView.
        errorProcedure.attach(this, viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated")
        // When the no-contents flag is already true, none of the observers or helpers below are
        // set up.
        if (isNoContents()) return

        requireNotNull(_binding).let { binding ->
            // Companion Adの広告枠大きさ調整
            val layoutParams = binding.companionAd.layoutParams
            // The companion ad slot is full screen width, and its height follows the ad's aspect
            // ratio. For width 1080 and companionAdSize (300, 250), height = 1080 * 250 / 300 =
            // 900 px. The multiplication comes first, so integer division loses less.
            layoutParams.width = resources.displayMetrics.widthPixels
            layoutParams.height =
                layoutParams.width * (sharedViewModel.companionAdSize.second) / (sharedViewModel.companionAdSize.first)
            binding.companionAd.layoutParams = layoutParams

            // The settings bottom sheet, the EC link helper and the playback settings block are
            // attached only once a binding exists.
            bottomSheetBlock.attach(binding.bottomSheetLayout, binding.bottomSheetOverlay, binding.settingsCloseButton)
            ecLinkHelper.attach()
            playbackSettingsBlock.attach(this@ContentDetailFragment, binding.playbackSettingsLayout, playbackSettingsViewModel, false)

            sharedViewModel.hasSubtitles.observe(viewLifecycleOwner) {
                updateSubtitles(it)
            }

            // Each new list is submitted first, and then the known subtitle state is applied
            // again, so the rows built from that list show it.
            viewModel.data.observe(viewLifecycleOwner) {
                it?.let { itList ->
                    onSuccessDetailData(itList)
                    sharedViewModel.hasSubtitles.value?.let { hasSubtitles ->
                        updateSubtitles(hasSubtitles)
                    }
                }
            }

            // While the EC link sheet is visible, the schedule expand button is lifted by the
            // sheet's expanded height (0 if unknown). Otherwise the helper's default margin is
            // used.
            viewModel.ecLinkBottomSheetVisibilityState.observe(viewLifecycleOwner) { ecLinkVisibility ->
                if (ecLinkVisibility) {
                    linearScheduleHelper.updateExpandButtonBottomMargin(ecLinkHelper.bottomSheetExpandedHeight ?: 0)
                } else {
                    linearScheduleHelper.updateExpandButtonBottomMargin()
                }
            }

            // While the EC sheet slides, the button follows the sheet's current visible height.
            viewModel.ecLinkBottomSheetSlideChanged.observe(viewLifecycleOwner) { data ->
                linearScheduleHelper.updateExpandButtonBottomMargin(data?.bottomSheetCurrentVisibleHeight ?: 0)
            }

            viewModel.linearState.observe(viewLifecycleOwner) { linearState ->
                if (_binding == null) return@observe
                // Schedule mode needs linear content and the schedule not disabled. Channel view
                // mode comes separately from the view model. The three branches below are:
                // schedule mode attaches both helpers, channel mode only attaches the channel
                // helper and detaches the schedule, and neither mode detaches both.
                var isLinearSchedule =
                    (linearState.isLinearContent && !viewModel.isLinearScheduleDisabled)
                val shouldLinearChannelViewMode = linearState.shouldLinearChannelViewMode

                // The schedule state is copied into both view models, and the settings layout is
                // rebound to pick up the change.
                sharedViewModel.linearState.value = isLinearSchedule
                playbackSettingsViewModel.linearState.value = isLinearSchedule
                binding.playbackSettingsLayout.viewModel = playbackSettingsViewModel

                // In schedule mode the settings sheet gets no dimming overlay.
                bottomSheetBlock.isOverlayDisabled = isLinearSchedule
                // The VR beacon is turned off while in linear channel view mode.
                sharedViewModel._enableVrBeacon.value = !shouldLinearChannelViewMode

                linearScheduleHelper.setLinearScheduleViewsVisibility(isLinearSchedule)
                linearChannelHelper.setLinearChannelViewsVisibility(isLinearSchedule || shouldLinearChannelViewMode)

                sharedViewModel.linearOrFastState.value = isLinearSchedule || shouldLinearChannelViewMode
                if (isLinearSchedule) {
                    binding.detailRecyclerView.scrollToPosition(0)
                    linearScheduleHelper.contentDetailTitleBottomPos = null
                    linearScheduleHelper.attach()
                    linearChannelHelper.attach()
                } else if (shouldLinearChannelViewMode) {
                    // Channel mode still scrolls the list to the top.
                    binding.detailRecyclerView.scrollToPosition(0)
                    linearScheduleHelper.detach()
                    linearChannelHelper.attach()
                } else {
                    linearScheduleHelper.detach()
                    linearChannelHelper.detach()
                }
            }

            // Tabs are rebuilt only when the data asks for a refresh.
            viewModel.linearChannelData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    if (it.isRefreshRequest) {
                        linearChannelHelper.updateTabs()
                    }
                }
            }

            // The schedule list is resubmitted only when the data asks for a list refresh.
            viewModel.linearData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    if (it.isListRefreshRequest) {
                        linearScheduleHelper.submitLinearSchedule(data.linearConfig)
                    }
                }
            }

            sharedViewModel.playbackFinishedEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { isFinished ->
                    if (isFinished) {
                        // A true event means playback ended. The next-episode dialog appears only
                        // when a next episode exists and continuous playback is on.
                        if (hasNextEpisode() && playbackSettingsViewModel.continuousPlaybackON) {
                            showContinuousPlaybackDialog(getNextEpisode()!!)
                        }
                    } else {
                        // A false event means the player should be closed: controls hidden,
                        // position reset, player removed and layout back to detail only.
                        sharedViewModel.playerControllerVisible.value = false
                        sharedViewModel.playbackPosition.value = 0L

                        removePlayer()
                        moveLayoutMode(LayoutMode.DETAIL_ONLY)
                    }
                }
            }
            // Entering fullscreen clears the ignored rotations and locks landscape. Leaving
            // ignores 90 and 270 degree rotations, so the device does not flip back into
            // fullscreen at once, and returns to detail-with-player.
            sharedViewModel.fullscreenEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { fullscreen ->
                    if (fullscreen) {
                        setIgnoreRotations(null)
                        moveLayoutMode(LayoutMode.PLAYER_FIXED_FULLSCREEN)
                    } else {
                        setIgnoreRotations(intArrayOf(
                            android.view.Surface.ROTATION_90, android.view.Surface.ROTATION_270
                        ))
                        moveLayoutMode(LayoutMode.DETAIL_AND_PLAYER)
                    }
                }
            }
            // A vertical ad changes the mapping in updateOrientation, where portrait becomes
            // FULLSCREEN_PORT.
            sharedViewModel.verticalAdEvent.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    updateOrientation()
                }
            }
            // Opening the settings sheet enables the back callback, so back collapses the sheet
            // first.
            sharedViewModel.playbackSettingsRequestEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    bottomSheetBlock.expand(true)
                    updateBackPressedCallback()
                }
            }
            sharedViewModel.playbackSpeedRequestEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    val speed = it.toFloat()
                    Timber.i("playbackSpeedRequestEvent run: $speed")
                    // Speed from the player is mirrored into the settings block.
                    playbackSettingsBlock.setSpeed(speed)
                }
            }
            // Every fullscreen type change hides or shows the toolbar and re-anchors the player
            // frame's bottom.
            sharedViewModel.fullscreenType.observe(viewLifecycleOwner) {
                adjustToolbarVisibility()
                adjustStreaksAspectRatioFrameLayout()
            }
            // A login request removes the player, so the login dialog is shown without playback
            // behind it.
            sharedViewModel.playerLoginRequestVisible.observe(viewLifecycleOwner) {
                if (it) {
                    removePlayer()
                }
            }
            binding.layoutDialogLoginRequest.memberRegistrationButton.setOnClickListener {
                openTbsAuth(TbsAuthType.MemberRegistration)
            }
            binding.layoutDialogLoginRequest.loginButton.setOnClickListener {
                openTbsAuth(TbsAuthType.Login)
            }

            sharedViewModel.companionAdExist.observe(viewLifecycleOwner) { exist ->
                Timber.i("companionCallback exist: $exist")
                // Only an explicit true or null value continues. Children are then removed from
                // the last index down to 1: with 3 children, index 2 goes and then index 1, and
                // the first child is kept.
                if (exist == false) return@observe
                _binding?.apply {
                    if (companionAd.childCount > 1) {
                        // index0以外の子Viewを都度削除する
                        for (p in companionAd.childCount - 1 downTo 1) {
                            companionAd.removeViewAt(p)
                        }
                    }
                }
            }

            // With no contents, EC link and schedule views are taken down and the list is emptied.
            // For a deep-link referer, it also tries to open the program screen instead.
            viewModel.noContents.observe(viewLifecycleOwner) { isNoContents ->
                if (isNoContents) {
                    ecLinkHelper.detach()
                    ecLinkHelper.setEcLinkBottomSheetVisibility(false)
                    linearScheduleHelper.detach()
                    linearScheduleHelper.setLinearScheduleViewsVisibility(false)
                    _adapter?.submitList(emptyList())
                    if (args.referer == EventScreenType.Deeplink.key) {
                        appLinkNoContentsFallback(args.contentId!!)
                    }
                }
            }

            // Only the first element of the request pair (a navigation resource id) is used.
            viewModel.navigateRequest.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { navigation ->
                    val navResId = navigation.first
                    findNavController().navigateSafe(navResId)
                }
            }

            // アンケート画面戻り時の処理
            navigateViewModel.fragmentResult.observe(viewLifecycleOwner) {
                // Only a Boolean result tagged with the questionnaire input destination is used.
                // True triggers a forced reload.
                val fragmentData = it.getContentIfNotHandled(R.id.fragment_questionnaire_input)

                (fragmentData as? Boolean)?.let { hasAnswered ->
                    if (hasAnswered) {
                        onStateChanged()
                    }
                }
            }

            // Favorite changes update the detail row in place rather than resubmitting the list.
            viewModel.favoritesData.observe(viewLifecycleOwner) { content ->
                content ?: return@observe
                _adapter?.updateFavoritesDetailContent(content)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error procedure and then the live-start dialog may each take the result. The first
        // that returns true stops it from reaching the superclass.
        if (errorProcedure.onActivityResult(this, requestCode, resultCode, data) || liveMessageDialog.onActivityResult(
                this, requestCode, resultCode, data
            )
        ) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 詳細データ取得成功時処理
     */
    private fun onSuccessDetailData(list: List<DetailContent>) {
        // Needs both binding and adapter; data arriving after the view is destroyed is dropped.
        val binding = _binding ?: return
        val adapter = _adapter ?: return
        Timber.d("onSuccessDetailData isTopContentTypeEpisode=${adapter.isTopContentTypeEpisode()}")

        adapter.submitList(list)

        // Old tab views, the scroll listener and the item decoration are removed before new ones
        // are added. Without this, decorations would pile up on every reload.
        clearTabHeaderResources()
        val tabLayout = makeTabLayout(list)
        if (tabLayout != null) {
            binding.detailTabFrame.addView(tabLayout)
        }
        // The sticky header decoration reads the adapter to decide when the tab header sticks.
        val stickyHeaderItemDecoration = StickyHeaderItemDecoration(adapter, binding.detailRecyclerView)
        binding.detailRecyclerView.addItemDecoration(stickyHeaderItemDecoration)

        stickyHeaderTabLayout = tabLayout
        this.stickyHeaderItemDecoration = stickyHeaderItemDecoration

        // エピソードでもリニアでもない場合はコンテンツなし表示にする
        if (!(adapter.isTopContentTypeEpisode() || viewModel.isLinearContent)) {
            // Only when the top row is an episode or the content is linear does the player area
            // get set up; otherwise both panels are hidden and the no-content state is shown.
            binding.ecLinkBottomSheetLayout.visibility = View.GONE
            binding.contentDetail.visibility = View.GONE
            viewModel.setNoContentVisibility(true)
        } else {
            // Only the first list item's content data drives playback. An empty list leaves
            // content unchanged.
            list.firstOrNull()?.contentData?.let { data ->

                content = data
                sharedViewModel.content.value = data
                nextEpisode = null

                // A missing title description becomes an empty string in the playback request.
                contentPlayback = ContentPlayback(
                    contentId = data.contentId,
                    contentType = data.contentType,
                    title = data.titleDescription ?: "",
                    tags = data.genre,
                    customData = data.custom_data,
                    liveStart = data.liveStart
                )
                sharedViewModel.episodeVisible.value = true
                binding.frameEpisode.setAspectRatio(16f / 9f)

                // Loaded before playback may start, so the cover shows until the player hides it.
                loadEpisodeThumbnailImage(data)

                // A tap on the cover may show the live-start dialog; auto starts below pass false
                // and show no dialog.
                binding.viewEpisodeThumbnailCover.setOnClickListener { startPlaybackIf(true) }

                linearScheduleHelper.updateExpandButtonSpaceHeight()

                ecLinkHelper.setEcLinkViewsVisibility()

                // Playback restarts on new data when autoPlay was requested or a player already
                // exists, e.g. after a forced reload while playing.
                if (args.autoPlay || hasPlayerStarted()) {
                    startPlaybackIf(false)
                }
            }
        }
    }

    /**
     * Built lazily because it captures the helpers and the adapter, which exist only after
     * onCreateView.
     */
    private val contentDetailViewHolderOnBindCallback by lazy {
        { holder: RecyclerView.ViewHolder, item: DetailContent, _: Int, _: Boolean ->
            when (item.viewType) {
                DetailContent.ViewType.TOP_EPISODE -> {
                    holder.itemView.visibility = View.VISIBLE
                    // For linear content, the schedule helper's title position is cleared after
                    // the next layout pass, since the title's position is known only then.
                    if (item.contentData?.contentType?.isLinear() == true) {
                        holder.itemView.rootView.post {
                            linearScheduleHelper.contentDetailTitleBottomPos = null
                        }
                    }
                }
                DetailContent.ViewType.TAB -> {
                    holder.itemView.visibility = View.VISIBLE

                    // With no cached tab view yet, the adapter is asked to refresh its tab item,
                    // so the header callback can build one.
                    if (null == cachedTabRecyclerView) {
                        _adapter?.requestTabItemRefresh()
                    }
                }

                else -> holder.itemView.visibility = View.VISIBLE
            }
        }
    }

    private fun appLinkNoContentsFallback(episodeContentId: String): Boolean {
        // The id must split on "_" into at least three parts; the first part is used as the
        // program id. For "p1_e2_x3", the program opened is "p1". Fewer parts return false and
        // nothing happens.
        val split = episodeContentId.split("_")
        Timber.d("appLinkNoContentsFallback :: episodeContentId: $episodeContentId split.size=${split.size}")
        if (split.size < 3) {
            return false
        }
        val contentId = split[0]
        Timber.d("appLinkNoContentsFallback :: contentId=$contentId")

        // A recommendation id is passed only if loaded content has recommendedBy.
        val recommendId = content?.recommendedBy?.let { contentId }
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailToProgramFallback(
                contentId,
                args.autoPlay,
                recommendId,
                content?.recommendedBy,
                EventScreenType.Deeplink.key,
                -1
            ).setIsNoContents(false)
        )
        return true
    }

    private fun clearTabHeaderResources() {
        val binding = _binding ?: return

        // Resetting the focus to -1 makes a rebuilt tab row highlight its first tab again.
        currentTabFocusPos = -1
        cachedTabRecyclerView = null

        // Tab RecyclerViews are detached from their adapters before removal, so the adapters'
        // captured lambdas no longer reach them.
        for (tabView in binding.detailTabFrame.children) {
            if (tabView is RecyclerView) {
                tabView.adapter = null
            }
        }
        binding.detailTabFrame.removeAllViews()

        // The decoration's scroll listener is removed separately from the decoration.
        stickyHeaderItemDecoration?.scrollListener?.let {
            binding.detailRecyclerView.removeOnScrollListener(it)
        }
        stickyHeaderItemDecoration?.let {
            binding.detailRecyclerView.removeItemDecoration(it)
        }
        stickyHeaderItemDecoration = null

        // Every tab list registered by makeTabLayout is detached and forgotten, including the one
        // handed to the adapter header.
        for (tabRecyclerView in tabRecyclerViews) {
            tabRecyclerView.adapter = null
        }
        tabRecyclerViews.clear()

        stickyHeaderTabLayout = null
    }

    private fun setupTabHeaderCallback(adapter: ContentDetailListAdapter, binding: FragmentContentDetailBinding) {
        // Three callbacks: header visibility toggles detailTabFrame; the tab-view provider returns
        // the cached tab list or builds one from the current data; the highlight callback selects
        // the tab whose title matches the section the list has scrolled to.
        adapter.setHeaderCallback({ isVisible ->
            if (isVisible) {
                binding.detailTabFrame.visibility = View.VISIBLE
            } else {
                binding.detailTabFrame.visibility = View.GONE
            }
        }, {
            // The first built tab view is reused until clearTabHeaderResources drops the cache.
            if (null != cachedTabRecyclerView) {
                cachedTabRecyclerView
            } else {
                Timber.i("GetTabLayoutCallback run")
                val data = viewModel.data.value
                val recyclerView = data?.let { itList ->
                    makeTabLayout(itList)
                }
                cachedTabRecyclerView = recyclerView
                recyclerView
            }
        }, {
            Timber.i("setChangeTabHighlight run " + it.value + " scrollingForTabClick:" + scrollingForTabClick)
            // Ignored while a tab click scroll is running, so the clicked tab stays selected.
            if (!scrollingForTabClick) {
                clearTabActive()
                setTabActiveWithCheckFunc(true, checkTarget = { _, tabName, _ ->
                    Timber.i("checkTarget")
                    getTabText(it.id) == tabName
                })
            }
        })
    }

    /**
     * Returns null when there is no context or no titled section. Otherwise returns a horizontal
     * tab list built from the detail items, registered in tabRecyclerViews.
     */
    private fun makeTabLayout(list: List<DetailContent>): RecyclerView? {
        val context = this.context ?: return null
        val layoutInflater = LayoutInflater.from(context)

        // The fragment's root view is used only for layout params; the view is not attached to it.
        val layoutBinding =
            ItemDetailTabRecycleViewBinding.inflate(layoutInflater, view as ViewGroup, false)


        val recyclerView = layoutBinding.tabRecycleView

        val validTabSources = mutableListOf<Pair<Int, String>>()
        // Pairs each titled item's list index with its tab label. For items [TOP_EPISODE, TAB,
        // TITLE_SERIES, ROW, TITLE_RELATED], the result is [(2, series), (4, related)].
        for ((index, item) in list.withIndex()) {
            val tabText = getTabText(item.viewType.id)
            if (null != tabText) {
                validTabSources.add(index to tabText)
            }
        }
        if (validTabSources.size <= 0) {
            return null
        }

        // On click, every tab is cleared, then the tab at the clicked adapter position is
        // activated, and the detail list scrolls to the section's list index.
        recyclerView.adapter = ContentDetailTabAdapter(context,
            validTabSources,
            onTabClick = { setIndex, position ->
                Timber.i("onTabClick $setIndex")
                clearTabActive()
                setTabActiveWithCheckFunc(true, checkTarget = { targetIndex: Int, _: String, _: Int ->
                    Timber.i("checkTarget")
                    setIndex == targetIndex
                })
                onTagClick(position)
            },
            getTabFocusPos = {
                currentTabFocusPos
            }

        )
        tabRecyclerViews.add(recyclerView)

        return recyclerView
    }

    /**
     * Each tab cell re-inflates its title view for the active or inactive look; no state is kept
     * in the holder.
     */
    private class ContentDetailTabAdapter(
        val context: Context,
        val list: List<Pair<Int, String>>,
        val onTabClick: (Int, Int) -> Unit,
        val getTabFocusPos: () -> Int
    ) :
        RecyclerView.Adapter<ContentDetailTabAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            Timber.i("onCreateViewHolder")
            val itemView = TabContentDetailBinding.inflate(LayoutInflater.from(context), parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list.get(position)

            val focusPos = getTabFocusPos()
            // With no focus recorded (-1), the first tab is active. Otherwise only the tab at
            // currentTabFocusPos is. For focus 2, positions 0 and 1 are inactive.
            val isTabActive =
                (focusPos == -1 && position == 0) || focusPos == position

            Timber.i("onBindViewHolder $focusPos $isTabActive $position $item")

            setTabActive(isTabActive, holder.binding.titleFrame, tabTitle = item.second, item.first, position)

        }

        /**
         * Replaces the cell's content with the on or off title layout. The title's tag holds the
         * section's list index, which setTabActiveWithCheckFunc reads back.
         */
        fun setTabActive(isActive: Boolean, targetView: LinearLayout, tabTitle: String, index: Int, position: Int) {
            Timber.i("setTabActive active:$isActive title:$tabTitle index:$index position:$position")
            val inflater = LayoutInflater.from(context)
            targetView.removeAllViews()

            targetView.isSelected = isActive
            if (isActive) {
                val titleBinding =
                    ItemCatalogCalenderPagerTabTitleOnBinding.inflate(inflater, targetView, true)

                titleBinding.titleText.text = tabTitle
                titleBinding.titleText.tag = index
                titleBinding.titleText.setOnClickListener {
                    Timber.i("setOnClickListener title:$tabTitle")
                    // The click passes the adapter position first and the section's list index
                    // second.
                    onTabClick(position, index)
                }
            } else {
                val titleBinding =
                    ItemCatalogCalenderPagerTabTitleOffBinding.inflate(inflater, targetView, true)

                titleBinding.titleText.text = tabTitle
                titleBinding.titleText.tag = index
                titleBinding.titleText.setOnClickListener {
                    Timber.i("setOnClickListener title:$tabTitle")
                    onTabClick(position, index)
                }
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(val binding: TabContentDetailBinding) : RecyclerView.ViewHolder(binding.root)

    }

    private fun onTagClick(index: Int) {
        Timber.i("onTagClick $index")
        moveToTabTitle(index)
    }

    /**
     * Smooth-scrolls the detail list so the section title sits below the list's top edge. The
     * returned value is not read by onTagClick.
     */
    private fun moveToTabTitle(index: Int): Boolean {
        val binding = _binding ?: return true

        val adapter = _adapter
        val type = adapter?.getItemViewType(index)

        // Related titles get a 120 px gap and all others 100 px.
        val offset =
            when {
                type != null && type == DetailContent.ViewType.TITLE_RECOMMEND.id -> 100
                type != null && type == DetailContent.ViewType.TITLE_SERIES.id -> 100
                type != null && type == DetailContent.ViewType.TITLE_RELATED.id -> 120
                else -> 100
            }

        Timber.i("moveToTabTitle index:$index offset:$offset")
        // 対象タイトルを先頭に合わせ、offset分ずらしてスクロールする
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(
                viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
            ): Int {
                // With SNAP_TO_START the base distance aligns the title to the top, and adding
                // offset moves it a further offset pixels down. For offset 100 the title ends 100
                // px below the top.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset
            }
        }
        smoothScroller.targetPosition = index
        // The flag is cleared by a 500 ms timer, not by the end of the scroll, so a longer scroll
        // can still update the highlight near its end.
        scrollingForTabClick = true
        Handler(Looper.getMainLooper()).postDelayed({
            scrollingForTabClick = false
            Timber.i("moveToTabTitle scrollingForTabClick = false")
        }, 500)
        binding.detailRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        return false
    }

    /**
     * Only the three section title types have tabs; null makes makeTabLayout skip the item.
     */
    private fun getTabText(viewTypeId: Int): String? {
        return when {
            viewTypeId == DetailContent.ViewType.TITLE_RECOMMEND.id -> getString(R.string.detail_content_area_recommend_title)
            viewTypeId == DetailContent.ViewType.TITLE_SERIES.id -> getString(R.string.detail_content_area_series_title)
            viewTypeId == DetailContent.ViewType.TITLE_RELATED.id -> getString(R.string.detail_content_area_related_title)
            else -> null
        }
    }

    /**
     * Matches every tab and sets it inactive.
     */
    private fun clearTabActive() {
        Timber.i("clearTabActive")
        setTabActiveWithCheckFunc(false, checkTarget = { _, _, _ ->
            true
        })
    }

    /**
     * Walks only the laid-out children of each registered tab list, re-inflating those the
     * predicate picks. Off-screen tabs get their state later from onBindViewHolder through
     * currentTabFocusPos.
     */
    private fun setTabActiveWithCheckFunc(
        active: Boolean, checkTarget: (viewGroupChildIndex: Int, tabName: String, targetViewType: Int) -> Boolean
    ) {
        Timber.i("setTabActiveWithCheckFunc active:$active")
        if (tabRecyclerViews.isEmpty()) {
            return
        }

        for (tabRecyclerView in tabRecyclerViews) {
            for (viewGroupChildIndex in 0 until tabRecyclerView.childCount) {
                val childView = tabRecyclerView.getChildAt(viewGroupChildIndex)
                if (tabRecyclerView.adapter is ContentDetailTabAdapter && childView is LinearLayout) {

                    // The title is read from the view's text, and its list index from the tag (0
                    // if the tag is not an Int).
                    val childTitleView = childView.findViewById<MaterialButton>(R.id.title_text)!!

                    val clickTitle = childTitleView.text.toString()
                    val clickedViewType = childTitleView.tag as? Int ?: 0

                    if (checkTarget(viewGroupChildIndex, clickTitle, clickedViewType)) {
                        Timber.i("setTabActiveWithCheckFunc hit $clickTitle")
                        (tabRecyclerView.adapter as ContentDetailTabAdapter).setTabActive(
                            active,
                            childView,
                            tabTitle = clickTitle,
                            clickedViewType,
                            viewGroupChildIndex
                        )
                        // The last hit becomes the focus position, and its tab list scrolls to
                        // show it.
                        if (active) {
                            currentTabFocusPos = viewGroupChildIndex
                            tabRecyclerView.scrollToPosition(viewGroupChildIndex)
                        }
                    }

                }
            }
        }
    }

    /**
     * Decision order: no content does nothing; linear channel mode starts only if no player
     * exists; non-live content starts; live content with no start time shows the thumbnail; a
     * start time in the past starts. A future start shows the thumbnail, plus the dialog when
     * showDialog is true. For a start time 10 minutes from now, a cover tap shows the dialog and
     * an auto start does not.
     */
    private fun startPlaybackIf(showDialog: Boolean) {
        Timber.d("startPlaybackIf $showDialog")
        val content = this.content ?: return

        if (viewModel.shouldLinearChannelViewMode) {
            if (hasPlayerStarted().not()) {
                startPlayback()
            }

            return
        }

        if (!content.isLive()) {
            startPlayback()
            return
        }

        val liveStart = content.liveStart
        if (liveStart == null) {
            resetPlayback()
            return
        }

        // The start time is compared with the device clock, so a wrong device time changes the
        // outcome.
        val current = System.currentTimeMillis()

        if (liveStart.time <= current) {
            startPlayback()
        } else {
            resetPlayback()
            if (showDialog) {
                liveMessageDialog.dispatch(this@ContentDetailFragment, liveStart.time)
            }
        }

    }

    /**
     * Hides the thumbnail at once and adds the player 10 ms later. In channel mode it skips the
     * add when the detail content id changed in the meantime.
     */
    private fun startPlayback() {
        _binding ?: return
        sharedViewModel.episodeThumbnailVisible.value = false
        val currentLinearChannelContentId = viewModel.contentId
        Handler(Looper.getMainLooper()).postDelayed({
            if (viewModel.shouldLinearChannelViewMode &&
                currentLinearChannelContentId != viewModel.contentId
            ) return@postDelayed // detail contentId changed, skip this playback
            startPlayer()
        }, 10)
    }

    /**
     * The thumbnail is shown only when content has loaded; it defaults to visible.
     */
    private fun resetPlayback(isEpisodeThumbnailVisible: Boolean = true) {
        _binding ?: return
        if (content != null) {
            sharedViewModel.episodeThumbnailVisible.value = isEpisodeThumbnailVisible
        }
    }

    private fun hasPlayerStarted(): Boolean = childFragmentManager.findFragmentByTag(PLAYER_TAG) != null

    /**
     * Adding the player is skipped when detached. It waits for onResume when the child manager's
     * state is saved, because committing then would throw.
     */
    private fun startPlayer() {
        if (!isAdded) {
            return
        }

        if (childFragmentManager.isStateSaved) {
            startPlayerOnResume = true
        } else {
            startPlayerOnResume = false
            _startPlayer()
        }
    }

    /**
     * Needs a playback request. The player is added only when none is tagged, while layout mode
     * and thumbnail are updated in both cases.
     */
    private fun _startPlayer() {
        contentPlayback ?: return

        with(childFragmentManager) {
            if (findFragmentByTag(PLAYER_TAG) == null) {
                val duration = content?.duration
                val pos: Long = args.pos
                // A start position at or past the known duration falls back to 0. For duration
                // 1800 and pos 1800, playback starts at 0; for pos 600, it starts at 600.
                val appLinkPos: Long =
                    if (duration != null && duration <= pos) {
                        0L
                    } else { pos }
                Timber.i("duration: $duration pos:$pos appLinkPos:$appLinkPos")
                val player = ContentPlayerFragment.newInstance(contentPlayback!!, playOnReturn, appLinkPos)
                _binding?.apply {
                    // CompanionAd用のコンテナをセット
                    player.setCompanionAdContainer(companionAd)
                }
                // Added to the back stack under PLAYER_TRANSACTION, so _removePlayer can pop
                // exactly this transaction.
                beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.video_player_fragment_container, player, PLAYER_TAG)
                    .addToBackStack(PLAYER_TRANSACTION).commit()

                // Share rows ask for the position: -1 once playback has ended, else the player's
                // current position (0 if unset).
                _adapter?.setShareSnsCallback({
                    if (player.isEnded) -1 else {
                        player.sharedViewModel.playbackPosition.value ?: 0L
                    }
                }, { visible: Boolean ->
                    player.shareDialogVisible(visible)
                })
            }
        }

        moveLayoutMode(LayoutMode.DETAIL_AND_PLAYER)
        sharedViewModel.episodeThumbnailVisible.value = false
    }

    /**
     * Same deferral rule as startPlayer: with saved state, removal waits for onResume.
     */
    override fun removePlayer(isEpisodeThumbnailVisible: Boolean) {
        if (childFragmentManager.isStateSaved) {
            removePlayerOnResume = true
        } else {
            removePlayerOnResume = false
            _removePlayer(isEpisodeThumbnailVisible)
        }
    }

    private fun _removePlayer(isEpisodeThumbnailVisible: Boolean = true) {
        with(childFragmentManager) {
            if (findFragmentByTag(PLAYER_TAG) != null) {
                // Popping inclusively removes the player transaction together with anything added
                // after it on the child back stack.
                popBackStack(PLAYER_TRANSACTION, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        resetPlayback(isEpisodeThumbnailVisible)
    }

    /**
     * サムネイル画像取得
     */
    private fun loadEpisodeThumbnailImage(catalogData: CatalogsContentData?) {
        // In linear channel mode the image is cleared first and the thumbnail stays hidden even
        // when a URL exists. A null or blank URL binds nothing.
        val url = catalogData?.thumbnailUrl
        if (viewModel.shouldLinearChannelViewMode) {
            removeEpisodeThumbnailImage()
        }
        if (!url.isNullOrBlank()) {
            _binding?.also {
                sharedViewModel.episodeThumbnailVisible.value = !viewModel.shouldLinearChannelViewMode
                ThumbnailBinder.bind(
                    it.imageEpisodeThumbnail,
                    url,
                    ThumbnailBinder.Size.MASTHEAD
                )
            }
        }
    }

    override fun removeEpisodeThumbnailImage() {
        _binding?.also {
            ThumbnailBinder.bindWhenEmptyUnbind(
                it.imageEpisodeThumbnail,
                null,
                ThumbnailBinder.Size.MASTHEAD
            )
        }
    }
    /**
     * 字幕の有無
     */
    private fun updateSubtitles(hasSubtitles: Boolean) {
        // Subtitle availability goes both to the list rows and to the settings sheet.
        _adapter?.updateSubtitles(hasSubtitles)
        playbackSettingsBlock.setSubtitlesEnabled(hasSubtitles)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The back callback is registered again on each configuration change, replacing the
        // previous one.
        addBackPressedCallback()
        playbackSettingsBlock.onConfigurationChanged(newConfig)
        // First the fullscreen type is recomputed, then the landscape height check is scheduled.
        updateOrientation(newConfig.orientation)
        updateOrientationForSizeAdjust(newConfig.orientation)
        bottomSheetBlock.onConfigurationChanged(requireContext(), newConfig)
        _adapter?.onConfigurationChanged(newConfig)
    }

    /**
     * Reads the current configuration; does nothing when detached.
     */
    private fun updateOrientation() {
        if (!isAdded) return

        val resources = requireContext().resources
        updateOrientation(resources.configuration.orientation)
    }

    /**
     * Landscape wins over a vertical ad, which wins over default. Portrait with a pending vertical
     * ad gives FULLSCREEN_PORT. The ad flag is read with peekContent, so the event is left
     * unconsumed.
     */
    private fun updateOrientation(orientation: Int) {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val isVerticalAd = sharedViewModel.verticalAdEvent.value?.peekContent() ?: false

        updateFullscreen(
            if (isLandscape) {
                FullscreenType.FULLSCREEN_LAND
            } else if (isVerticalAd) {
                FullscreenType.FULLSCREEN_PORT
            } else {
                FullscreenType.DEFAULT
            }
        )
    }

    /**
     * Same mapping as updateOrientation, but only FULLSCREEN_LAND leads to any work in
     * setEpisodeLayoutForSizeAdjust.
     */
    private fun updateOrientationForSizeAdjust(orientation: Int) {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val isVerticalAd = sharedViewModel.verticalAdEvent.value?.peekContent() ?: false

        setEpisodeLayoutForSizeAdjust(
            if (isLandscape) {
                FullscreenType.FULLSCREEN_LAND
            } else if (isVerticalAd) {
                FullscreenType.FULLSCREEN_PORT
            } else {
                FullscreenType.DEFAULT
            }
        )
    }

    private fun updateFullscreen(fullscreenType: FullscreenType) {
        val activity = getActivity() ?: return
        // Any type other than DEFAULT hides the system UI, the bottom navigation and the EC link,
        // schedule and channel views.
        val fullscreenMode = fullscreenType != FullscreenType.DEFAULT
        if (fullscreenMode) {
            MyScreen.hideSystemUI(activity)
        } else {
            MyScreen.showSystemUI(activity)
        }
        // The tab's bottom navigation hides with the system UI, so the player fills the screen.
        (parentFragment?.parentFragment as? MainFragment)?.setBottomNavigationVisible(!fullscreenMode)
        // Setting this value also fires the fullscreenType observer, which adjusts the toolbar and
        // the frame constraints.
        sharedViewModel.fullscreenType.value = fullscreenType

        ecLinkHelper.setEcLinkBottomSheetVisibility(!fullscreenMode)
        linearScheduleHelper.setLinearScheduleViewsVisibility(!fullscreenMode)
        linearChannelHelper.setLinearChannelViewsVisibility(!fullscreenMode)
        // Back in default mode, the schedule expand button is lifted above the EC sheet only when
        // that sheet is not collapsed.
        if (!fullscreenMode) {
            linearScheduleHelper.contentDetailTitleBottomPos = null
            _binding?.apply {
                if (ecLinkHelper.ecLinkBottomSheetBlock.isCollapsed) {
                    linearScheduleHelper.updateExpandButtonBottomMargin()
                } else {
                    linearScheduleHelper.updateExpandButtonBottomMargin(ecLinkHelper.bottomSheetExpandedHeight ?: 0)
                }
            }
        }

        // The back callback's enabled state depends on the new type, so it is refreshed before the
        // frame layout changes.
        updateBackPressedCallback()
        setEpisodeLayout(fullscreenType)
    }

    /**
     * Records the mode, which onRotationChanged and onRotationSettingChanged read later.
     */
    private fun moveLayoutMode(mode: LayoutMode) {
        layoutMode = mode

        when (mode) {
            LayoutMode.DETAIL_ONLY -> {
                setFixedOrientationMode(true)
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            LayoutMode.DETAIL_AND_PLAYER -> {
                setFixedOrientationMode(false)
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            LayoutMode.PLAYER_FIXED_FULLSCREEN -> {
                setFixedOrientationMode(true)
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }
    }

    /**
     * In detail-with-player mode, a physical rotation lifts the ignored rotations and hands
     * orientation to the sensor. The resulting configuration change then maps landscape to
     * FULLSCREEN_LAND in updateOrientation.
     */
    override fun onRotationChanged(rotation: Int, lastRotation: Int) {
        Timber.d("[Orientation] onRotationChanged: $rotation $layoutMode")

        if (layoutMode == LayoutMode.DETAIL_AND_PLAYER) {
            setFixedOrientationMode(true)
            setIgnoreRotations(null)
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        }
    }

    /**
     * Turning auto-rotate off always asks for portrait. Turning it on gives the sensor only in
     * detail-with-player mode.
     */
    override fun onRotationSettingChanged(autoRotation: Boolean) {
        if (autoRotation) {
            if (layoutMode == LayoutMode.DETAIL_AND_PLAYER) {
                requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            }
        } else {
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    private val playbackSettingsBlock = PlaybackSettingsBlock()

    /**
     * The settings sheet reports collapse and expansion back here and takes its landscape width
     * from getBottomSheetLandscapeWidth.
     */
    private val bottomSheetBlock = object : BottomSheetBlock() {
        override fun onCollapsed() {
            this@ContentDetailFragment.onBottomSheetCollapsed()
        }

        override fun onExpanding() {
            this@ContentDetailFragment.onBottomSheetExpanding()
        }

        override fun getLandscapeWidth(context: Context): Int {
            return this@ContentDetailFragment.getBottomSheetLandscapeWidth(context)
        }
    }

    /**
     * A collapsed sheet is made non-draggable and disables back handling unless something else
     * still needs it.
     */
    private fun onBottomSheetCollapsed() {
        sharedViewModel.playbackSettingsStatus(true)
        bottomSheetBlock.setDraggable(false)
        updateBackPressedCallback()
    }

    private fun onBottomSheetExpanding() {
        sharedViewModel.playbackSettingsStatus(false)
        updateBackPressedCallback()
    }

    /**
     * The maximum dimension is used unless it would reach the screen width. For a max of 600 px on
     * a 2400 px wide screen the width is 600; on a 540 px screen it is MATCH_PARENT.
     */
    private fun getBottomSheetLandscapeWidth(context: Context): Int {
        val maxWidth =
            context.resources.getDimensionPixelSize(R.dimen.content_player_settings_dialog_max_width)
        return if (maxWidth >= context.resources.displayMetrics.widthPixels) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            maxWidth
        }
    }

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Registered with this fragment as lifecycle owner and initially disabled.
     * updateBackPressedCallback decides when it is on. Back closes the settings sheet first, then
     * the schedule sheet, and otherwise leaves fixed fullscreen for detail-with-player.
     */
    private fun addBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            if (!bottomSheetBlock.isCollapsed) {
                bottomSheetBlock.collapse()
            } else if (!linearScheduleHelper.isCollapsed()) {
                linearScheduleHelper.getLinearScheduleBottomSheetBlock().collapse()
            } else {
                moveLayoutMode(LayoutMode.DETAIL_AND_PLAYER)
            }
        }
        updateBackPressedCallback()
    }

    /**
     * Back is intercepted only while a sheet is expanded or the player is in landscape fullscreen;
     * otherwise normal navigation handles it.
     */
    override fun updateBackPressedCallback() {
        backPressedCallback?.let {
            it.isEnabled =
                !bottomSheetBlock.isCollapsed || sharedViewModel.fullscreenType.value == FullscreenType.FULLSCREEN_LAND
                        || !linearScheduleHelper.isCollapsed()
        }
    }

    private fun setToolbarVisibility(visibility: Boolean) {
        _binding?.apply {
            toolbarLayout.toolbar.visibility = if (visibility) View.VISIBLE else View.GONE

        }
    }

    /**
     * The toolbar is hidden only while a player exists and the fullscreen type is not DEFAULT.
     */
    private fun adjustToolbarVisibility() {
        val isFullscreenMode = childFragmentManager.findFragmentByTag(PLAYER_TAG) != null
                && sharedViewModel.fullscreenType.value != FullscreenType.DEFAULT
        setToolbarVisibility(!isFullscreenMode)
    }

    /**
     * In fullscreen the player frame's bottom is tied to the parent's bottom. Otherwise it is tied
     * to the top of the channel list tab, so the tabs stay visible below the player.
     */
    private fun adjustStreaksAspectRatioFrameLayout() {
        val binding = _binding ?: return

        val streaksAspectRatioFrameLayout = binding.frameEpisode
        val id = streaksAspectRatioFrameLayout.id

        if (isFullscreenMode()) {
            val parentId = binding.contentDetail.id
            ConstraintSet()
                .apply {
                    clone(binding.contentDetail)
                    connect(id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                }
                .applyTo(binding.contentDetail)
        } else {
            val topId = binding.channelListTab.id
            ConstraintSet()
                .apply {
                    clone(binding.contentDetail)
                    connect(id, ConstraintSet.BOTTOM, topId, ConstraintSet.TOP)
                }
                .applyTo(binding.contentDetail)
        }
    }

    private fun hasNextEpisode(): Boolean = getNextEpisode() != null
    /**
     * The next episode is looked up once per data load and cached; a null result is looked up
     * again on the next call.
     */
    private fun getNextEpisode(): CatalogsContentData? {
        if (nextEpisode == null) {
            nextEpisode = _adapter?.getNextEpisode(content)
        }

        return nextEpisode
    }

    private fun showContinuousPlaybackDialog(
        content: CatalogsContentData
    ) {
        val activity = activity ?: return

        ContinuousPlaybackDialogFragment.newInstance(content)
            .apply {
                // Before navigating to the next episode, the finished state is set back to false.
                onPlayNextRequested = {
                    this@ContentDetailFragment.sharedViewModel.setPlaybackFinished(false)
                    this@ContentDetailFragment.onDetailRequested(it.contentId, it)
                }
            }
            .show(activity as Activity)
    }

    /**
     * Confirming the live-start message runs the start check again without the dialog.
     */
    private val liveMessageDialog = object : ContentLiveMessageDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            startPlaybackIf(false)
        }
    }

    private fun setEpisodeLayout(fullscreenType: FullscreenType) {
        _binding?.also { binding ->
            val set = ConstraintSet()
            set.clone(binding.contentDetail)
            // For a portrait fullscreen ad, the frame's height is constrained to 0 (filled by
            // constraints) and the aspect ratio is turned off. Otherwise it wraps a 16:9 frame.
            if (fullscreenType == FullscreenType.FULLSCREEN_PORT) {
                set.constrainHeight(binding.frameEpisode.id, 0)
                binding.frameEpisode.setAspectRatio(0f)
            } else {
                set.constrainHeight(binding.frameEpisode.id, ConstraintSet.WRAP_CONTENT)
                binding.frameEpisode.setAspectRatio(16f / 9f)
                Timber.i("setEpisodeLayout: width=${binding.frameEpisode.width} height=${binding.frameEpisode.height} fullscreenType=${fullscreenType}")
            }
            set.applyTo(binding.contentDetail)
        }
    }

    /**
     * Only landscape fullscreen triggers this. It records the frame size, checks again after 300
     * ms and, if the height has not changed, sets the height to the old width. Example: a 1080 x
     * 608 px portrait frame that still measures 608 high after rotating gets a fixed height of
     * 1080 px.
     */
    private fun setEpisodeLayoutForSizeAdjust(fullscreenType: FullscreenType) {
        if (fullscreenType == FullscreenType.FULLSCREEN_LAND) {
            _binding?.also { binding ->
                Timber.i("setEpisodeLayoutForSizeAdjust")
                val width = binding.frameEpisode.width
                val height = binding.frameEpisode.height
                Handler(Looper.getMainLooper()).postDelayed({
                    val isNotChanged = binding.frameEpisode.height == height
                    Timber.i("setEpisodeLayoutForSizeAdjust: AFTER (w:${binding.frameEpisode.width}, h:${binding.frameEpisode.height}) BEFORE (w:$width, h:$height) isNotChanged=${isNotChanged}")

                    if (isNotChanged) {
                        val isPlaying = sharedViewModel.playbackController?.isPlaying()
                        val isPlayingAd = sharedViewModel.playbackController?.isPlayingAd()
                        val hasStarted = sharedViewModel.hasStarted
                        val hasObservers = sharedViewModel.layoutChangedEvent.hasObservers()
                        Timber.i("setEpisodeLayoutForSizeAdjust: isPlaying=$isPlaying isPlayingAd=$isPlayingAd hasStarted=$hasStarted hasObservers=$hasObservers")
                        // 再生開始前はlayout変更通知時にも高さを再指定する
                        if (!hasStarted && !hasObservers) {
                            Timber.i("setEpisodeLayoutForSizeAdjust: 再生開始前のためlayoutChangedEventを設定")
                            // Before playback has started, and only when nobody observes
                            // layoutChangedEvent yet, it also reapplies the same fixed height 100
                            // ms after each layout change. The hasObservers check stops repeated
                            // rotations from adding observers.
                            sharedViewModel.layoutChangedEvent.observe(viewLifecycleOwner) {
                                Timber.i("setEpisodeLayoutForSizeAdjust layoutChangedEvent run : 問題が発生したので高さを固定値で指定 set height=$width")
                                Handler(Looper.getMainLooper()).postDelayed({
                                    val params = ConstraintSet()
                                    params.clone(binding.contentDetail)
                                    params.constrainHeight(binding.frameEpisode.id, width)
                                    params.applyTo(binding.contentDetail)
                                }, 100)
                            }
                        }
                        Timber.i("setEpisodeLayoutForSizeAdjust 問題が発生したので高さを固定値で指定: set height=$width")
                        // The fixed height is applied at once as well, whatever the playback
                        // state.
                        val params = ConstraintSet()
                        params.clone(binding.contentDetail)
                        params.constrainHeight(binding.frameEpisode.id, width)
                        params.applyTo(binding.contentDetail)
                    }
                }, 300)
            }
        }
    }

    private fun openTbsAuth(tbsAuthType: TbsAuthType) {
        Timber.i("openTbsAuth: type=$tbsAuthType")
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailToTbsAuth("", tbsAuthType.value, null)
        )
    }

    /**
     * Null or false LiveData both count as having contents.
     */
    private fun isNoContents(): Boolean {
        return viewModel.noContents.value == true
    }

    /**
     * Scrolls to the top and forces a reload.
     */
    override fun onStateChanged() {
        val binding = _binding ?: return
        // Closes any playback-resume dialog before reloading, so it does not stay over the
        // refreshed list.
        sharedViewModel.playbackResumeDialogVisibility?.invoke(false)
        binding.detailRecyclerView.scrollToPosition(0)

        viewModel.reload(forced = true)
    }

    override fun onFavoritesRequested(checked: Boolean) {
        viewModel.updateFavorites(checked)
    }

    override fun onGoToContentManagement() {
        findNavController().navigateSafe(
            ContentDetailFragmentDirections.actionContentDetailToCatalogContentManagement(
                viewModel.getProgramId()!!
            )
        )
    }

    /**
     * Reload UI comes from the binding, and a reload is offered only when no detail data has
     * loaded yet. Errors are read from the view model's error LiveData.
     */
    private val errorProcedure = object : ReloadableErrorProcedure<ContentDetailFragment, ContentDetailViewModel>() {
        override fun getReloadLayout(fragment: ContentDetailFragment): LayoutReloadBinding? {
            return _binding?.layoutReload
        }

        override fun shouldReload(
            fragment: Fragment, viewModel: ContentDetailViewModel, error: TFError
        ): Boolean {
            return viewModel.data.value == null
        }

        override fun onReload(forced: Boolean) {
            viewModel.reload(forced)
        }

        override fun getLiveData(viewModel: ContentDetailViewModel): MutableLiveData<TFError> {
            return viewModel.error
        }
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags update progress. Start and stop of touch tracking are always
            // forwarded with the current progress.
            if (fromUser) {
                sharedViewModel.progressChanged(seekBar.progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            sharedViewModel.startTrackingTouch(seekBar.progress)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            sharedViewModel.stopTrackingTouch(seekBar.progress)
        }
    }

    /**
     * Every tab list built by makeTabLayout, both the one in detailTabFrame and the one given to
     * the adapter's header. Highlight changes visit all of them.
     */
    private val tabRecyclerViews = mutableListOf<RecyclerView>()

    private var stickyHeaderTabLayout: RecyclerView? = null
    private var stickyHeaderItemDecoration: StickyHeaderItemDecoration? = null

    /**
     * Returned by the header callback until cleared, so the adapter header reuses one tab view per
     * data load.
     */
    private var cachedTabRecyclerView: RecyclerView? = null
    /**
     * -1 means no tab chosen yet, and onBindViewHolder then shows the first tab as active.
     */
    private var currentTabFocusPos = -1

    /**
     * Helpers are created on first use, which happens only after the view exists in the shown
     * calls. The schedule helper receives this fragment both as host and as its
     * LinearScheduleCallback.
     */
    private val ecLinkHelper: EcLinkHelper by lazy {
        EcLinkHelper(this)
    }

    private val linearScheduleHelper: LinearScheduleHelper by lazy {
        LinearScheduleHelper(this, this)
    }

    private val linearChannelHelper: LinearChannelHelper by lazy {
        LinearChannelHelper(this)
    }
}
