/*
 * Builds a video player for one content item, feeds it media, ad settings and a pause-ad loader,
 * and turns player and ad callbacks into state on its own view model and on a view model shared
 * with the parent fragment. onActivityCreated asks the view model to load data, and a Playback
 * result reaches startPlayer, which configures the controller that createPlayer made in
 * onCreateView. Listener callbacks then push position, duration, ad mode and errors back into both
 * view models, while seek bar, buttons and shared events drive seeks, DVR switching and settings.
 * _binding and _playbackController are null outside the view's life and after releasePlayer, so
 * many methods return early without them. rebuildPlayer releases, recreates and reloads data,
 * which flows back into startPlayer; live playback is released on pause and rebuilt on resume.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.navigation.fragment.navArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.support.DaggerFragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.ssai.config.SsaiApiConfig
import jp.co.quavero.tbsplayer.databinding.FragmentContentPlayerBinding
import jp.co.quavero.tbsplayer.feature.appsflyer.AppsFlyerViewModel
import jp.co.quavero.tbsplayer.feature.beacon.BeaconViewModel
import jp.co.quavero.tbsplayer.feature.config.PlaybackFeatureConfig
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ControlUIState.HIDDEN
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ControlUIState.SHOW
import jp.co.quavero.tbsplayer.feature.parts.view.MultiPictureImageView
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.throttle.ActionThrottle
import jp.co.quavero.tbsplayer.model.ContentPlayback
import jp.co.quavero.tbsplayer.model.FullscreenType
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.co.quavero.tbsplayer.model.error.TFPlaybackPlayError
import jp.co.quavero.tbsplayer.model.error.TFPlaybackTimeoutError
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import jp.co.lanrevan.android.AdsLoader
import jp.co.lanrevan.android.PauseAdManager
import jp.co.lanrevan.android.SdkFactory
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import jp.melrovio.streaksplayer.imaad.STRAdLoadException
import jp.melrovio.streaksplayer.model.DashSkipOption
import jp.melrovio.streaksplayer.model.STRAd
import jp.melrovio.streaksplayer.monitor.DefaultInfoAdapter
import jp.melrovio.streaksplayer.player.AdParams
import jp.melrovio.streaksplayer.player.AdsRenderingSettings
import jp.melrovio.streaksplayer.player.CompanionAdSlotParams
import jp.melrovio.streaksplayer.player.PlayerParams
import jp.melrovio.streaksplayer.player.STRPlayBackController
import jp.melrovio.streaksplayer.player.STRPlayerListener
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.min

/**
 * 動画プレイヤー
 */
class ContentPlayerFragment : DaggerFragment() {
    /**
     * Navigation arguments: the content, the play-on-return flag and an app-link start position in
     * seconds, where -1 means none (it is multiplied by 1000 before use).
     */
    val args: ContentPlayerFragmentArgs by navArgs()

    /**
     * Factory shared by every view model below, including the one scoped to the parent fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var ssaiApiConfig: SsaiApiConfig

    @Inject lateinit var playbackFeatureConfig: PlaybackFeatureConfig

    val viewModel: ContentPlayerViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the parent fragment, so the controller reference, positions and events placed here
     * are seen by the parent's other views; requireParentFragment throws if this fragment has no
     * parent.
     */
    val sharedViewModel: ContentDetailSharedViewModel by viewModels(ownerProducer = { requireParentFragment() }) { viewModelFactory }
    private val beaconViewModel: BeaconViewModel by viewModels { viewModelFactory }
    private val afViewModel: AppsFlyerViewModel by viewModels { viewModelFactory }
    /**
     * Created in startPlayer only when the media has a non-blank pause-ad URL, and nulled by
     * releaseAds. pauseAdManager is assigned later from the loader's callback, so it can still be
     * null when playback begins; the play button only shows a pause ad once it is set.
     */
    private var adsLoader: AdsLoader? = null
    private var pauseAdManager: PauseAdManager? = null

    /**
     * Attached in onCreateView and rebuildPlayer, detached in releasePlayer, so it follows the
     * life of each controller.
     */
    private val thumbnailImageView = MultiPictureImageView()
    private val subtitleController = ContentPlayerSubtitleController()

    /**
     * Pixel margins read in onCreate; they narrow the horizontal range in which the seek thumbnail
     * frame may move.
     */
    private var thumbnailStartMargin: Int = 0
    private var thumbnailEndMargin: Int = 0

    private var _binding: FragmentContentPlayerBinding? = null
    private var _playbackController: STRPlayBackController? = null
    private var _playbackData: ContentPlayerData.Playback? = null
    private var _subtitleTracks: List<PlaybackSource.Subtitle>? = null
    /**
     * Cached window width for thumbnail placement; cleared on configuration change so the next
     * read measures again.
     */
    private var _windowWidth: Float? = null
    /**
     * Set from outside through setCompanionAdContainer and read only in startPlayer, so it must be
     * set before playback data arrives for a companion slot to be requested.
     */
    private var _companionAdContainer: ViewGroup? = null
    /**
     * Set at the end of startPlayer and kept across saved state. It stops the app-link position
     * being reused after the first start, and lets a Resume result skip the dialog when
     * playOnReturn is set.
     */
    private var hasStarted = false
    /**
     * Recorded in onPause, counting ad playback as playing. onResume uses it to resume a paused
     * controller or to rebuild a released live player; it is also set true whenever playback data
     * starts the player.
     */
    private var isPlayingOnPause = false
    /**
     * Written by both openSettings and shareDialogVisible when they pause or release the player,
     * and read when the settings close or the dialog hides, to decide whether to resume.
     */
    private var isPlayingOnSettings = false

    /**
     * Set when a user seek reaches the end of the content. A mid-roll that then finishes mutes the
     * player and shows loading until a post-roll starts or ALL_COMPLETE arrives;
     * setSeekToEndLoading(false) clears it.
     */
    private var invokeSeekToEnd = false
    /**
     * -1 means no saved volume. setSeekToEndLoading(true) saves the current volume before muting,
     * and false restores it only when a value of 0 or more was saved.
     */
    private var lastPlaybackVolume = -1.0f
    /**
     * At most one timer exists: startSsaiCountDownTimer returns if one is set, and
     * stopSsaiCountDownTimer cancels it, nulls it and zeroes ssaiDuration.
     */
    private var ssaiCountTimer: Timer? = null
    /**
     * Ad length in milliseconds, from the ad's duration in seconds times 1000 in handleAdProgress;
     * the SSAI countdown task reads it on the timer thread.
     */
    var ssaiDuration = 0L

    /**
     * Last video aspect ratio, 16:9 until the first size callback; reapplied to the frame when a
     * vertical ad ends and when the view is recreated.
     */
    private var widthRatio: Float = 16f / 9f

    /**
     * 再生が終了したかどうか
     */
    var isEnded: Boolean = false

    /**
     * 番組の再生が終了したかどうか
     */
    private var isAllCompleted: Boolean = false

    /**
     * プレイヤーのイベントリスナー
     */
    private val playerListener = object : STRPlayerListener {
        // Only logs; state handling is done in onReceiveLifecycleEvent.
        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            Timber.d("PlayerStateChanged: $playbackState")
        }

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Ignored once the view is gone.
            val binding: FragmentContentPlayerBinding =
                _binding ?: return
            // Aspect ratio uses the pixel ratio, so 1920x1080 at 1.0 and 1440x1080 at 4/3 both
            // give about 1.78; a zero height gives 1 instead of dividing by zero.
            val aspectRatio = if (height == 0) {
                1f
            } else {
                width * pixelWidthHeightRatio / height
            }
            val verticalAd = sharedViewModel.verticalAdEvent.value
            // The frame is not resized while a vertical ad is shown, but widthRatio is still
            // updated so the verticalAdEvent observer can restore the right shape afterwards.
            if (verticalAd?.peekContent() != true) {
                binding.videoFrame.setAspectRatio(aspectRatio)
            }
            widthRatio = aspectRatio
        }

        override fun onReceiveLifecycleEvent(lifecycleEvent: LifecycleEvent) {
            Timber.d("LifecycleEvent: $lifecycleEvent")
            // Events after the view is destroyed or the controller released are dropped.
            if (_binding == null) {
                return
            }
            val playbackController =
                _playbackController ?: return

            when (lifecycleEvent) {
                LifecycleEvent.VOLUME_CHANGE ->
                    // NOP
                    return

                // With DVR, clears stale ad state once the controller reports no ad playing, and
                // refreshes the duration so the seek bar range follows the growing DVR window;
                // live playback clears the same ad state.
                LifecycleEvent.TIMELINE_UPDATE -> {
                    if (viewModel.dvrAvailable) {
                        if (_playbackController?.isPlayingAd() != true && viewModel.adExec.value == true) {
                            viewModel.adExec.value = false
                            setAdPlayerControllerVisible(false)
                        }
                        val duration = getDvrPlaybackDuration()
                        viewModel.playbackDuration.value = duration
                        sharedViewModel.playbackDuration.value = duration
                    }
                    if (viewModel.isLivePlaying) {
                        if (_playbackController?.isPlayingAd() != true && viewModel.adExec.value == true) {
                            viewModel.adExec.value = false
                            setAdPlayerControllerVisible(false)
                        }
                    }
                }

                else -> {
                    // NOP
                }
            }
            // Published for every event that reaches here; only VOLUME_CHANGE returns before this
            // point.
            viewModel.playerState.value = lifecycleEvent
            if (lifecycleEvent == LifecycleEvent.READY) {
                // At READY, liveExec is true at the live edge: with DVR that means not in DVR
                // playback, otherwise whatever the controller reports as live.
                viewModel.liveExec.value = if (viewModel.dvrAvailable) {
                    !viewModel.isDvrPlayback
                } else {
                    playbackController.isLive()
                }
            } else if (lifecycleEvent == LifecycleEvent.BUFFERING) {
                // Buffering resets both completion flags, so after a seek back a later
                // ALL_COMPLETE reports the finish again.
                isAllCompleted = false
                isEnded = false
            } else if (lifecycleEvent == LifecycleEvent.PLAY) {
                // On PLAY, fills the duration if still unset, marks the shared start and fires the
                // layout event only once, reapplies speed for the current live state and hides any
                // pause ad.
                updateDuration(playbackController)
                val hasStarted = sharedViewModel.hasStarted
                if (hasStarted != true) {
                    sharedViewModel.hasStarted = true
                }
                val event = sharedViewModel.layoutChangedEvent.value
                if (event?.peekContent() != true) {
                    sharedViewModel.layoutChangedEvent(true)
                }
                viewModel.updateDvrState()
                setSpeed(false, playbackController.isLive())
                hidePauseAd()
            } else if (lifecycleEvent == LifecycleEvent.BUFFERING_TIMEOUT) {
                // Timeouts and the player errors below are published as one-shot Events on the
                // view model's error LiveData.
                viewModel.getError().value = Event(TFPlaybackTimeoutError(cause = lifecycleEvent))
            } else if (
                lifecycleEvent == LifecycleEvent.ERROR ||
                lifecycleEvent == LifecycleEvent.SOURCE_ERROR ||
                lifecycleEvent == LifecycleEvent.DRM_ERROR ||
                lifecycleEvent == LifecycleEvent.DRM_UNSUPPORTED_ERROR ||
                lifecycleEvent == LifecycleEvent.LIVE_BEHIND_ERROR
            ) {
                viewModel.getError().value = Event(
                    TFPlaybackPlayError(cause = lifecycleEvent)
                )
            } else if (lifecycleEvent == LifecycleEvent.ALL_COMPLETE) {
                // Unmutes and ends any seek-to-end loading; isAllCompleted makes
                // setPlaybackFinished run once until the next BUFFERING.
                setSeekToEndLoading(false)
                if (!isAllCompleted) {
                    isAllCompleted = true
                    sharedViewModel.setPlaybackFinished()
                }
                sharedViewModel.companionAdExist.value = false
            } else if (lifecycleEvent == LifecycleEvent.END) {
                isEnded = true
            } else if (lifecycleEvent == LifecycleEvent.TERMINATE) {
                handleAdTerminateForSSAI()
            } else if (lifecycleEvent == LifecycleEvent.PLAYBACK_PARAMETER_CHANGE) {
                // When the controller's rate differs from the chosen speed during DVR playback
                // outside an ad, the shared view model is asked for speed settings with the
                // controller's rate.
                val changeRate = playbackController.rate != viewModel.playbackSpeed.value
                val isAd = viewModel.adMode.value == true
                Timber.i(
                    "changeRate:${changeRate} dvrAvailable:${viewModel.dvrAvailable} " +
                            "isDvrPlaying:${viewModel.isDvrPlaying} isAd:${isAd}"
                )
                if (changeRate && viewModel.dvrAvailable && viewModel.isDvrPlaying && !isAd) {
                    Timber.i("requestSpeedSettings")
                    sharedViewModel.requestSpeedSettings(speed = playbackController.rate)
                }
            }
        }

        override fun onRenderedFirstFrame() {
            // NOP
        }

        // Ads always run at rate 1.0 through setSpeed. Leaving ad mode fills a missing duration,
        // clears the vertical-ad layout and lets the SSAI countdown stop.
        override fun onAdModeChanged(isAd: Boolean, adGroupIndex: Int, adIndexInAdGroup: Int) {
            Timber.d("adMode: $isAd")
            val playbackController = _playbackController ?: return
            viewModel.adMode.value = isAd
            setSpeed(isAd, playbackController.isLive())
            if (!isAd) {
                updateDuration(playbackController)
                sharedViewModel.setVerticalAdEvent(false)
            }
            handleAdModeChangedForSSAI(isAd = isAd)
        }

        // Runs once per player: it returns when a duration is already stored, and rebuildPlayer
        // clears that value. It also waits until content, not an ad, is playing.
        private fun updateDuration(playbackController: STRPlayBackController) {
            if (viewModel.playbackDuration.value != null) {
                return
            }
            if (!playbackController.isPlaying() || playbackController.isPlayingAd()) {
                return
            }
            // At the DVR live edge, position is the offset from the DVR start and the duration
            // equals it, so the ratio is 1 and the thumbnail sits at the right end; for VOD, 30000
            // of 600000 ms gives 0.05.
            val position = if (viewModel.dvrAvailable && !viewModel.isDvrPlayback) {
                getLivePlaybackPosition()
            } else {
                playbackController.currentMsPosition
            }
            val duration = if (viewModel.dvrAvailable && !viewModel.isDvrPlayback) {
                position
            } else {
                playbackController.msDuration
            }
            Timber.d("Player duration: $duration $position")
            viewModel.playbackDuration.value = duration
            viewModel.playbackPosition.value = position
            sharedViewModel.playbackDuration.value = duration
            sharedViewModel.playbackPosition.value = position
            updateThumbnailPosition(ratio = position.toFloat() / duration.toFloat())
        }

        override fun onPlayerError(playbackException: PlaybackException?) {
            Timber.e(playbackException)
            // Tags the report with the content's refId before recording, wrapping the exception in
            // a Throwable that keeps its message.
            FirebaseCrashlytics.getInstance().setCustomKey("ref_id", viewModel.refId)
            playbackException?.let { err ->
                FirebaseCrashlytics.getInstance().recordException(Throwable(err.message, err))
            }
            super.onPlayerError(playbackException)
        }

        override fun onAdEvent(ad: STRAd) {
            if (ad.eventType != STRAd.STRAdEventType.AD_PROGRESS) {
                Timber.d("onAdEvent ad:${ad}")
            }
            handleAdEvent(ad = ad)
        }

        override fun onAdError(ex: STRAdLoadException?) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().setCustomKey("ref_id", viewModel.refId)
            ex?.let { err ->
                FirebaseCrashlytics.getInstance().recordException(Throwable(err.message, err))
            }
            // A failed ad load resets ad flags, swaps back to the normal controls and restarts the
            // view model's info update timer.
            viewModel.adExec.value = false
            viewModel.adMode.value = false
            setAdPlayerControllerVisible(false)
            setPlayerControllerVisible(true)
            viewModel.resetPlaybackInfoUpdateTimer()
            super.onAdError(ex)
        }


    }

    /**
     * シークバーの変更イベント
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Only user drags update the seek position; progress set by code is ignored here.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            Timber.i("onProgressChanged")
            if (fromUser) {
                this@ContentPlayerFragment.onProgressChanged(seekBar.progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            Timber.i("onStartTrackingTouch")
            this@ContentPlayerFragment.onStartTrackingTouch(seekBar.progress.toLong())
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Timber.i("onStopTrackingTouch seekTo:${seekBar.progress.toLong()}")
            this@ContentPlayerFragment.onStopTrackingTouch(seekBar.progress.toLong())
        }
    }

    /**
     * These three flags are restored in onCreate, so resume and settings decisions survive
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_HAS_STARTED, hasStarted)
        outState.putBoolean(KEY_IS_PLAYING_ON_PAUSE, isPlayingOnPause)
        outState.putBoolean(KEY_IS_PLAYING_ON_SETTINGS, isPlayingOnSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Margins are read once; they do not change with configuration.
        val res = requireContext().resources
        thumbnailStartMargin = res.getDimensionPixelSize(R.dimen.content_player_vp_thumbnail_margin_start)
        thumbnailEndMargin = res.getDimensionPixelSize(R.dimen.content_player_vp_thumbnail_margin_end)
        if (savedInstanceState != null) {
            hasStarted = savedInstanceState.getBoolean(KEY_HAS_STARTED, hasStarted)
            isPlayingOnPause = savedInstanceState.getBoolean(KEY_IS_PLAYING_ON_PAUSE, isPlayingOnPause)
            isPlayingOnSettings = savedInstanceState.getBoolean(KEY_IS_PLAYING_ON_SETTINGS, isPlayingOnSettings)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()
        // Keeps the screen on while the view exists; onDestroyView clears the flag.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val binding: FragmentContentPlayerBinding =
            FragmentContentPlayerBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ContentPlayerFragment.viewModel
        }
        _binding = binding

        // The frame starts at widthRatio before any video size arrives. The controller is created
        // here, before any data, because startPlayer returns without one.
        binding.videoFrame.setAspectRatio(widthRatio)
        setPlayerControllerVisible(false)
        thumbnailImageView.attach(activity, binding.thumbnailImage)
        createPlayer(activity, binding)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A paused controller restarts its monitor and plays again only if it was playing at
        // pause. A live player was released in onPause, so it is rebuilt only when it was playing
        // then.
        val playbackController = _playbackController
        if (playbackController != null) {
            playbackController.restartMonitor()
            if (isPlayingOnPause) {
                playbackController.play()
            }
        } else {
            if (isPlayingOnPause && viewModel.isLivePlaying) {
                rebuildPlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Live playback is released entirely rather than paused; other content is paused and its
        // monitor paused.
        isPlayingOnPause = _playbackController?.let {
            it.isPlaying || it.isPlayingAd
        } == true
        if (viewModel.isLivePlaying) {
            releasePlayer()
        } else {
            _playbackController?.apply {
                pause()
                pauseMonitor()
            }
        }
    }

    override fun onDestroyView() {
        // The player, listeners, ads and binding are released before the error handler is detached
        // and the keep-screen-on flag cleared.
        release()
        errorProcedure.detach()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun release() {
        releasePlayer()
        // Clears click and seek listeners so the binding's views hold no callbacks into this
        // fragment after the view is gone.
        _binding?.apply {
            layoutDialogPlaybackResume.playbackRestartButton.setOnClickListener(null)
            layoutDialogPlaybackResume.playbackResumeButton.setOnClickListener(null)
            playButton.setOnClickListener(null)
            forwardButton.setOnClickListener(null)
            backwardButton.setOnClickListener(null)
            viewTogglePlayerController.setOnClickListener(null)
            settingsOpenButton.setOnClickListener(null)
            fullscreenButton.setOnClickListener(null)
            fullscreenSeekBar.setOnSeekBarChangeListener(null)
            dvrSwitch.setOnClickListener(null)
            pauseAdCloseButton.setOnClickListener(null)
        }
        releaseAds()
        _binding = null
    }

    /** Releases the ads loader and the pause ad, so that a new player starts with none. */
    private fun releaseAds() {
        // The loader is released and destroyed before being dropped; the pause ad is hidden before
        // its manager is destroyed.
        adsLoader?.apply {
            release()
            destroy()
        }
        adsLoader = null
        hidePauseAd()
        pauseAdManager?.destroy()
        pauseAdManager = null
    }

    private fun releasePlayer() {
        // Tears down one controller while keeping the binding, so rebuildPlayer can create a new
        // controller in the same views.
        beaconViewModel.detach()
        afViewModel.detach()
        thumbnailImageView.detach()
        subtitleController.clear()
        val sharedPlaybackController = sharedViewModel.playbackController
        // The shared reference is cleared only when it still points at this fragment's controller,
        // so a controller that another place stored there is left alone.
        if (sharedPlaybackController != null && sharedPlaybackController == _playbackController) {
            sharedViewModel.playbackController = null
        }
        // The listener is removed and ad params cleared after release, so no callbacks reach this
        // fragment from the old controller.
        _playbackController?.apply {
            surfaceViewClear()
            release()
            removePlayerListener(playerListener)
            setAdParams(null)
        }
        _playbackController = null
        // Per-player state is reset so the next controller starts with no countdown, no pending
        // seek-to-end, no saved volume and fresh watching counters.
        stopSsaiCountDownTimer()
        invokeSeekToEnd = false
        lastPlaybackVolume = -1.0f
        viewModel.loadingProgressVisibleBySystem.value = false
        viewModel.userPlayingTime = 0
        viewModel.lastUpdatedPlayingTime = -1
        viewModel.isUpdateWatchingsApiAuthFailed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView always sets the binding before this runs.
        val binding = requireNotNull(_binding)

        // Both resume dialog buttons hide the dialog and load the next data: one restarts from the
        // beginning, the other resumes.
        binding.layoutDialogPlaybackResume.playbackRestartButton.setOnClickListener {
            viewModel.playbackResumeVisible.value = false
            viewModel.loadData(next = true, restart = true)
        }

        binding.layoutDialogPlaybackResume.playbackResumeButton.setOnClickListener {
            viewModel.playbackResumeVisible.value = false
            viewModel.loadData(next = true, restart = false)
        }

        // Hides the controls and seeks to the start.
        binding.reloadButton.setOnClickListener {
            setPlayerControllerVisible(false)
            seekByPosition(0)
        }

        // At the DVR live edge, the button releases a playing player and rebuilds a stopped one at
        // live instead of pausing. Otherwise it toggles play and pause; pausing VOD, or live
        // during DVR playback, shows the pause ad when one is loaded and no ad is running.
        binding.playButton.setOnClickListener {
            if (viewModel.dvrAvailable && !viewModel.isDvrPlaying) {
                // DVR 対応のライブ再生中は、プレイヤーを解放または再構築する
                if (_playbackController?.isPlaying == true) {
                    releasePlayer()
                } else {
                    rebuildPlayer(isDvr = false)
                }
                return@setOnClickListener
            }
            _playbackController?.apply {
                if (isPlaying) {
                    pause()
                    if (!(args.contentPlayback.contentType.isLive) ||
                        ((args.contentPlayback.contentType.isLive) &&
                                viewModel.isDvrPlaying)){
                        if(pauseAdManager != null &&
                            viewModel.adMode.value != true){
                            pauseAdManager?.show()
                            viewModel.pauseAdVisible.value = true
                        }
                    }
                } else {
                    play()
                }
            }
        }

        // The skip flag is set before seeking; seekByOffset keeps the target within 0 and the
        // duration.
        binding.forwardButton.setOnClickListener {
            viewModel.skipResetNextWatchingDataUpdateTimeInTimer = true
            seekByOffset(10 * 1000L) // 10秒送り
            viewModel.userOperationEvent()
        }

        binding.backwardButton.setOnClickListener {
            viewModel.skipResetNextWatchingDataUpdateTimeInTimer = true
            seekByOffset(-10 * 1000L) // 10秒戻し
            viewModel.userOperationEvent()
        }

        binding.fullscreenSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)

        // Toggling is ignored while settings are open.
        binding.viewTogglePlayerController.setOnClickListener {
            if (viewModel.settingsExec.value == true) {
                return@setOnClickListener
            }
            val isVisible = viewModel.controlUIState.value == HIDDEN
            setPlayerControllerVisible(isVisible)
        }

        binding.settingsOpenButton.setOnClickListener {
            openSettings()
        }

        binding.fullscreenButton.setOnClickListener {
            sharedViewModel.toggleFullscreen()
        }

        // From DVR playback the current position is passed, which returns to live; from live, 0 is
        // passed, which switchDvrPlaybackMode raises to 1 when entering DVR.
        binding.dvrSwitch.setOnClickListener {
            if (viewModel.dvrAvailable) {
                val pos = if (viewModel.isDvrPlaying) viewModel.playbackPosition.value else 0L
                switchDvrPlaybackMode(pos ?: 0)
            }
        }

        // Attached after the listeners; onActivityResult also goes through it, and onDestroyView
        // detaches it.
        errorProcedure.attach(this, viewModel)

        binding.pauseAdCloseButton.setOnClickListener {
            hidePauseAd()
        }
    }

    /**
     * Works when no pause-ad manager exists; the visibility flag is cleared either way.
     */
    private fun hidePauseAd(){
        pauseAdManager?.hide()
        viewModel.pauseAdVisible.value = false
    }

    /**
     * Observers below use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 動画再生情報読み込み
        viewModel.loadData(next = false, restart = false, appLinkPos = args.appLinkPos)

        viewModel.data.observe(viewLifecycleOwner) { event ->
            val value = event.getContentIfNotHandled() ?: return@observe
            when (value) {
                is ContentPlayerData.Login ->
                    showLoginRequestDialog()

                is ContentPlayerData.Resume -> {
                    if (args.playOnReturn && hasStarted) {
                        viewModel.loadData(next = true, restart = false)
                    } else {
                        viewModel.playbackResumeVisible.value = true
                    }
                }

                is ContentPlayerData.Playback -> {
                    // The app-link position applies only before the first start: appLinkPos 90
                    // gives a start of 90000 ms. Otherwise playback begins at the last stored
                    // position, or 0.
                    _playbackData = value
                    _subtitleTracks = value.playbackSource.subtitles
                    sharedViewModel.hasSubtitles.value = _subtitleTracks?.isNotEmpty() == true
                    setSubtitleController()
                    val pos = viewModel.playbackPosition.value ?: 0L
                    val useAppLinkPos = args.appLinkPos != -1L && !hasStarted
                    startPlayer(if (useAppLinkPos) args.appLinkPos * 1000 else pos, useAppLinkPos)
                    // Marks the player as playing so a pause and resume resumes it, or rebuilds it
                    // for live.
                    isPlayingOnPause = true
                }
            }
        }

        // UI制御
        viewModel.onControlUIEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                setPlayerControllerVisible(
                    when (state) {
                        HIDDEN -> false
                        SHOW -> true
                    }
                )
            }
        }

        // 広告再生時のコントローラーのUI制御
        viewModel.onControlAdUIEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                setAdPlayerControllerVisible(
                    when (state) {
                        HIDDEN -> false
                        SHOW -> true
                    }
                )
            }
        }

        // プレイヤー情報更新
        viewModel.playbackInfoUpdateEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                updatePlaybackInfo()
            }
        }

        // プレイヤー終了時
        viewModel.playbackFinishedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                setPlayerControllerVisible(true)
            }
        }

        // Mirrors the inline seek bar's visibility to the parent.
        viewModel.outerSeekBarVisible.observe(viewLifecycleOwner) {
            sharedViewModel.playerControllerVisible.value = it
        }

        // A cue is drawn only if it covers the current seek position.
        viewModel.thumbnailCue.observe(viewLifecycleOwner) {
            it?.let { cue ->
                updateThumbnailImage(cue)
            }
        }

        viewModel.thumbnailPosition.observe(viewLifecycleOwner) {
            it?.let { ratio ->
                updateThumbnailPosition(ratio)
            }
        }

        viewModel.subtitleBottomOffset.observe(viewLifecycleOwner) { offset ->
            subtitleController.setBottomOffset(offset)
        }

        // Linear and fullscreen state come from the parent; fullscreen is true for any type but
        // DEFAULT.
        sharedViewModel.linearState.observe(viewLifecycleOwner) { value ->
            viewModel.linearState.value = value
        }

        sharedViewModel.fullscreenType.observe(viewLifecycleOwner) { value ->
            viewModel.isFullscreen.value = value != FullscreenType.DEFAULT
        }

        // Seek events from the parent's seek bar go to the same handlers as the inline seek bar.
        sharedViewModel.progressChangedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { seekTo ->
                onProgressChanged(seekTo)
            }
        }

        sharedViewModel.startTrackingTouchEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { seekTo ->
                onStartTrackingTouch(seekTo)
            }
        }

        sharedViewModel.stopTrackingTouchEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { seekTo ->
                onStopTrackingTouch(seekTo)
            }
        }

        sharedViewModel.playbackSettingsStatusEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { status ->
                onPlaybackSettingsStatus(status)
            }
        }

        // A vertical ad sets the frame ratio to 0 and hides subtitles; when it ends, the last
        // video ratio and subtitles come back.
        sharedViewModel.verticalAdEvent.observe(viewLifecycleOwner) {
            if (it.peekContent()) {
                _binding?.let { binding ->
                    binding.videoFrame.setAspectRatio(0f)
                    binding.subtitleView.visibility = View.INVISIBLE
                }
            } else {
                _binding?.let { binding ->
                    binding.videoFrame.setAspectRatio(widthRatio)
                    binding.subtitleView.visibility = View.VISIBLE
                }
            }
        }

        // レジュームダイアログの表示制御
        sharedViewModel.playbackResumeDialogVisibility = { visible ->
            viewModel.playbackResumeVisible.value = visible
        }
    }

    /**
     * Handles playback errors from the view model and their activity results.
     */
    private val errorProcedure = ContentPlayerErrorProcedure()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error handler sees results first; super runs only if it did not consume them.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Drops the cached window width, then resets subtitles in a message posted to the main looper,
     * so it runs after this callback returns.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetWindowWidth()
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    setSubtitleController()
                },
                0
            )
    }

    /**
     * Only sets state; the layout observes controlUIState.
     */
    private fun setPlayerControllerVisible(visible: Boolean) {
        viewModel.controlUIState.value = if (visible) SHOW else HIDDEN
    }

    /**
     * Also restarts the view model's ad-control timer on each change.
     */
    private fun setAdPlayerControllerVisible(visible: Boolean) {
        Timber.i("setAdPlayerControllerVisible visible: $visible")
        viewModel.controlAdUIState.value = if(visible) SHOW else HIDDEN
        viewModel.setControlAdUIEventTimer()
    }

    private fun createPlayer(activity: Activity, binding: FragmentContentPlayerBinding) {
        // Monitoring adapter read by the controller. User id is given only when logged in, and
        // media ids stay null until playback data has arrived.
        val adapter = object : DefaultInfoAdapter(context) {
            override fun getUserId(): String? =
                if (isLoggedIn()) {
                    LoginHelper.userId
                } else {
                    null
                }

            override fun getCatalog(): String? {
                Timber.i("getCatalog: [PRD]sample_catalog")
                return "sample_catalog"
            }

            override fun getAppName(): String? = "Sample Player"

            override fun getAppVersion(): String? = "4.0.68(249)"

            override fun getProject(): String? {
                Timber.i("getProject: [PRD]sample_project")
                return "sample_project"
            }

            override fun getContentId(): String? {
                return viewModel.playbackContentId
            }

            override fun getContentType(): String? {
                return args.contentPlayback.contentType.value
            }

            override fun getTitle(): String? {
                return args.contentPlayback.title
            }

            override fun getMediaId(): String? {
                return _playbackData?.playbackSource?.id
            }

            override fun getMediaRefId(): String? {
                return _playbackData?.playbackSource?.refId
            }

            override fun getTags(): Array<String>? {
                return args.contentPlayback.tags?.toTypedArray()
            }

            override fun isFullScreen(): Boolean {
                return viewModel.isFullscreen.value == true
            }

            override fun getUserAgent(): String? = null

            override fun isDebug(): Boolean = false
        }
        adapter.setPlayerView(binding.surfaceView)
        // Built with the application context and monitoring on; stored both here and on the shared
        // view model so the parent can reach it.
        val playbackController = STRPlayBackController.Builder(activity.applicationContext)
            .setUseMonitor(true, adapter)
            .build()
        _playbackController = playbackController
        sharedViewModel.playbackController = playbackController
        // The maximum video size comes from the chosen quality; setPlaybackQuality changes it
        // later.
        val playerParams = PlayerParams().apply {
            surfaceView(binding.surfaceView)
            val playbackQuality: PlaybackQuality = viewModel.playbackQuality
            maxVideoSize(playbackQuality.maxVideoWidth, playbackQuality.maxVideoHeight)
        }
        playbackController.createPlayer(playerParams)
        playbackController.addPlayerListener(playerListener)
    }

    /**
     * Clears the stored duration so updateDuration computes it again, releases the old controller,
     * reattaches the thumbnail view and creates a new one. The reload's Playback result then calls
     * startPlayer; nothing happens without an activity or binding.
     */
    private fun rebuildPlayer(isDvr: Boolean = false) {
        val activity = activity ?: return
        val binding = _binding ?: return
        viewModel.playbackDuration.value = null
        releasePlayer()
        thumbnailImageView.attach(activity, binding.thumbnailImage)
        createPlayer(activity, binding)
        viewModel.loadData(next = false, restart = false, isDvr = isDvr)
    }

    private fun startPlayer(position: Long, existAppLinkPos: Boolean) {
        Timber.d("startPlayer: $position")
        val binding = _binding ?: return
        val playbackController =  _playbackController ?: return
        val data = _playbackData ?: return
        // CSAI ad fields are added to the media while each source's CSAI ads are set to null; CSAI
        // ads are given through AdParams below.
        val media = data.playbackSource.source
            .buildUpon()
            .adFields(data.csaiAdFields)
            .build()
        media.sources.forEach { source ->
            source.setCsaiAds(null)
        }
        playbackController.setMedia(media)
        val params = playbackController.currentPlaybackParams
        // Live content started at 0 gets no explicit start position; any other case starts at the
        // given position.
        if (!(args.contentPlayback.contentType.isLive && position == 0L)) {
            params.startPositionMs(position)
        }
        params.isReplaceUrlIfLoadFailed(true)
        // DASH loading is set to skip a segment when the last attempt fails with HTTP 403.
        val dashSkipOption = DashSkipOption()
        dashSkipOption.isSkipWhenLastFail = true
        dashSkipOption.skipErrorCode = intArrayOf(HttpURLConnection.HTTP_FORBIDDEN)
        params.dashSkipOption(dashSkipOption)
        val vmapUrl = data.vmapUrl
        Timber.i("vmap: $vmapUrl")
        val csaiAds = data.csaiAds
        Timber.i("csaiAds: $csaiAds")
        val isDvr = viewModel.dvrAvailable && viewModel.isDvrPlayback
        val adParams = AdParams().apply {
            adLibraryType(1)
            if (isDvr) {
                // DVR 再生時はライブエッジのキューを無視する
                ignoreLiveEdgeCue(true)
            }
            adUri(vmapUrl)
            csaiAds(csaiAds)
            // The pre-roll is skipped only when resuming non-DVR content at a position above 0
            // with no app-link start: a resume at 120000 ms skips it, while a start at 0, from an
            // app link or in DVR keeps it.
            skipPreRoll(!isDvr && position > 0 && !existAppLinkPos)
            playAdBeforeStartPosition(false)
            adLayout(binding.adLayout)
            language("ja")
            reuseMode(2)
            needAdEventCallback(true)
            // A timeout of 0 leaves the ad library's own VAST load timeout.
            if (playbackFeatureConfig.vastLoadTimeoutMillis != 0) {
                vastLoadTimeoutMillis(playbackFeatureConfig.vastLoadTimeoutMillis)
            }
            ssaiAdBaseUrl(ssaiApiConfig.baseUrl)
            // CSAI 広告は常に読み込む
            isExecLoadCsai { _, _ -> true }
            nonceParams(data.palParams) // Google PAL のパラメータを渡す
            adsRenderingSettings(
                AdsRenderingSettings()
                    .bitrateKbps(2200)
                    .enablePreloading(false)
            )

            // A companion slot is requested only when a container was set, sized from the shared
            // view model's pair truncated to whole pixels.
            _companionAdContainer?.let { container ->
                val width = sharedViewModel.companionAdSize.first.toInt()
                val height = sharedViewModel.companionAdSize.second.toInt()
                companionAdSlots(listOf(CompanionAdSlotParams(
                    container,
                    width,
                    height
                )))
            }
        }
        playbackController.setAdParams(adParams)
        // Beacon and tracking view models are prepared for each new controller; releasePlayer
        // detaches them.
        beaconViewModel.prepare(VideoRef(viewModel.refId),
            playbackController = playbackController,
            speed = viewModel.playbackSpeed.value,
            enableVrBeacon = sharedViewModel.enableVrBeacon)
        afViewModel.prepare(
            content = sharedViewModel.content.value,
            refererData = sharedViewModel.refererData.value,
            playbackController = playbackController)
        // Drops any earlier loader and pause ad, so only the pause ad for this media is loaded.
        releaseAds()
        data.playbackSource.getPauseAdUrl()?.let { pauseAdUrl ->
            if(pauseAdUrl.isNotBlank()) {
                val adLoader = SdkFactory.createAdsLoader(
                    context = requireActivity(),
                    container = null,
                    appVersion = "4.0.68",
                )!!
                adLoader.addPauseAdsLoadedListener(object : AdsLoader.PauseAdLoadedListener {
                    override fun onPauseAdManagerLoaded(pauseAdManagerLoadedEvent: AdsLoader.PauseAdManagerLoadedEvent) {
                        val pauseAdmanager: PauseAdManager =
                            pauseAdManagerLoadedEvent.pauseAdManager
                        pauseAdmanager.setup()
                        // The manager is set up and stored only when loading completes, so it
                        // remains null until then.
                        this@ContentPlayerFragment.pauseAdManager = pauseAdmanager
                    }
                })
                adLoader.requestPauseAd(
                    requireActivity().applicationContext,
                    "4.0.68", // version
                    pauseAdUrl,
                    binding.pauseAdImage,
                )
                this@ContentPlayerFragment.adsLoader = adLoader
            }
        }
        // prepare runs last, after media, ad params and trackers are set.
        playbackController.prepare()
        hasStarted = true
    }

    fun setCompanionAdContainer(companionAdContainer: ViewGroup) {
        this._companionAdContainer = companionAdContainer
    }

    /**
     * Records the drag position only while a controller exists; seekPosition also selects the
     * thumbnail cue.
     */
    private fun onProgressChanged(position: Long) {
        _playbackController?.apply {
            viewModel.seekPosition.value = position
        }
    }

    /**
     * Marks seeking on both view models and tells subtitles a seek began.
     */
    private fun onStartTrackingTouch(position: Long) {
        _playbackController?.apply {
            viewModel.seekPosition.value = position
            viewModel.seekExec.value = true
            sharedViewModel.seekExec.value = true
            subtitleController.onSeek()
        }
    }

    fun onStopTrackingTouch(position: Long) {
        Timber.i("onStopTrackingTouch position:${position}")
        _playbackController?.apply {
            // With DVR and duration 3600000, a release at 3550000 is within 60 s of the end: DVR
            // playback returns to live, and live stays live with positions set to the duration. A
            // release at 1000000 while live switches to DVR there.
            if (viewModel.dvrAvailable) {
                val duration = getDvrPlaybackDuration()
                if (position >= duration - 60 * 1000) {
                    if (viewModel.isDvrPlaying) {
                        switchDvrPlaybackMode(duration)
                    } else {
                        // ライブの終端付近の場合はそのままライブ再生を続ける
                        viewModel.seekPosition.value = duration
                        viewModel.seekExec.value = false
                        sharedViewModel.seekExec.value = false
                        viewModel.playbackPosition.value = duration
                        sharedViewModel.playbackPosition.value = duration
                    }
                    return
                } else if (!viewModel.isDvrPlaying) {
                    switchDvrPlaybackMode(position)
                    return
                }
            }

            Timber.i("onStopTrackingTouch position:${position} msDuration:${msDuration}")
            var target = position
            // Reaching the end pulls the target back one second, so 600000 of 600000 becomes
            // 599000, and marks the seek-to-end state used by ad events.
            if (msDuration <= target) {
                Timber.i("onStopTrackingTouch is reach end")
                // 終点を超えるため、1000ミリ秒前に戻す
                target -= 1000
                invokeSeekToEnd = true
            }
            viewModel.skipResetNextWatchingDataUpdateTimeInTimer = true
            viewModel.seekPosition.value = target
            viewModel.seekExec.value = false
            sharedViewModel.seekExec.value = false
            // This is the controller's own seekTo, so subtitles and playback info are not updated
            // here; the positions are stored explicitly below.
            seekTo(target)

            viewModel.playbackPosition.value = target
            sharedViewModel.playbackPosition.value = target
        }
    }

    private fun switchDvrPlaybackMode(position: Long) {
        // Enters DVR only from live once live playback has started; any other call returns to
        // live. A DVR target of 0 becomes 1.
        val isDvr =
            viewModel.dvrAvailable && !viewModel.isDvrPlaying && viewModel.isPlayLiveStarted
        val target = if (isDvr && position < 1) 1 else position
        viewModel.seekPosition.value = target
        viewModel.seekExec.value = false
        sharedViewModel.seekExec.value = false
        viewModel.playbackPosition.value = target
        sharedViewModel.playbackPosition.value = target
        // Positions are stored before the rebuild so the reload resumes from them; the beacon
        // start is reset for the new mode.
        rebuildPlayer(isDvr = isDvr)
        beaconViewModel.resetStart(isDvr)
    }

    private fun seekByOffset(duration: Long) {
        val playbackController =  _playbackController ?: return
        val currentPosition = playbackController.currentMsPosition
        val maxPosition = playbackController.msDuration
        val newPosition = currentPosition + duration
        // Clamps the target: 5000 ms minus 10000 gives 0, and 595000 plus 10000 on a 600000 ms
        // item gives 600000.
        val seekTo = when {
            newPosition < 0L -> 0L
            newPosition <= maxPosition -> newPosition
            else -> maxPosition
        }
        seekTo(playbackController, seekTo)
    }

    private fun seekByPosition(position: Long) {
        _playbackController?.apply {
            seekTo(this, position)
        }
    }

    /**
     * Playback info is updated with the requested position rather than read back from the
     * controller.
     */
    private fun seekTo(playbackController: STRPlayBackController, position: Long) {
        playbackController.seekTo(position)
        subtitleController.onSeek()
        updatePlaybackInfo(position)
    }

    private fun updatePlaybackInfo(position: Long? = null) {
        if (_binding == null) {
            Timber.w("updatePlaybackInfo: binding null")
            return
        }
        val playbackController = _playbackController

        if (playbackController == null) {
            Timber.w("updatePlaybackInfo: controller null")
            return
        }
        // At the DVR live edge, the position is the offset from the DVR start; otherwise the given
        // position or the controller's current one.
        val livePosition = if (viewModel.dvrAvailable && !viewModel.isDvrPlaying) {
            getLivePlaybackPosition()
        } else position ?: playbackController.currentMsPosition
        val isAd = viewModel.adExec.value == true
        // During ads, positions and subtitles are left as they are, but the beacon is still
        // updated with the ad flag.
        if (!isAd && !playbackController.isPlayingAd) {
            Timber.d("Player: position: $livePosition")
            if (viewModel.dvrAvailable) {
                // In DVR playback the duration is the seekable end; at the live edge, position and
                // duration both equal the offset, keeping the bar full.
                val duration =
                    if (viewModel.isDvrPlaying) _playbackController?.seekableEnd ?: 0
                    else livePosition
                if (viewModel.isDvrPlaying) {
                    viewModel.playbackPosition.value = livePosition
                    sharedViewModel.playbackPosition.value = livePosition
                    viewModel.playbackDuration.value = duration
                    sharedViewModel.playbackDuration.value = duration
                } else {
                    viewModel.playbackDuration.value = duration
                    sharedViewModel.playbackDuration.value = duration
                    viewModel.playbackPosition.value = duration
                    sharedViewModel.playbackPosition.value = duration
                }
            } else {
                viewModel.playbackPosition.value = livePosition
                sharedViewModel.playbackPosition.value = livePosition
            }

            subtitleController.onProgress(livePosition)
        }
        beaconViewModel.update(
            isAd = isAd,
            position = livePosition,
            speed = viewModel.playbackSpeed.value
        )
    }

    private fun updateThumbnailImage(cue: PlaybackThumbnailCue) {
        // The offset within the cue picks the frame: a seek to 125000 with a cue starting at
        // 120000 passes 5000 together with the cue's mpf.
        val position = viewModel.seekPosition.value ?: return
        if (!cue.match(position)) {
            return
        }
        thumbnailImageView.update(cue.url, position - cue.startPosition, cue.mpf)
    }

    private fun _getWindowWidth(): Float {
        val c = requireContext()
        // API 30 and above take the display from the context, older levels from the window
        // service. Real metrics include system bars; without a display the resources' width is
        // used.
        val display = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            c.display
        } else {
            @Suppress("DEPRECATION")
            (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        return if (display != null) {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getRealMetrics(metrics)
            metrics.widthPixels
        } else {
            c.resources.displayMetrics.widthPixels
        }.toFloat()
    }

    /**
     * Measured on first use and cached until resetWindowWidth.
     */
    private fun getWindowWidth(): Float = _windowWidth ?: _getWindowWidth().also { _windowWidth = it }

    private fun resetWindowWidth() {
        _windowWidth = null
    }

    /**
     * The frame moves between left and right minus its own width. With frame x 0, width 1080,
     * window 1080, margins 16 and a 200 px thumbnail, left is 16, right 1064, and ratio 0.5 puts
     * it at 16 + 848 × 0.5 = 440.
     */
    private fun updateThumbnailPositionByProportion(ratio: Float) {
        val binding = _binding ?: return
        val windowWidth = getWindowWidth()
        val left = binding.videoFrame.x + thumbnailStartMargin
        val right = min(binding.videoFrame.x + binding.videoFrame.width, windowWidth) - thumbnailEndMargin
        binding.thumbnailFrame.x = left + (right - left - binding.thumbnailFrame.width) * ratio
    }

    private fun updateThumbnailPosition(ratio: Float) {
        updateThumbnailPositionByProportion(ratio)
    }

    /**
     * Captures the text after clickThroughUrl= up to a comma or whitespace, ignoring case.
     */
    private val PATTERN_CLICK_THROUGH =
        Pattern.compile("clickThroughUrl=([^,\\s]+)", Pattern.CASE_INSENSITIVE)

    /**
     * Configured with a one-second skip duration; its action opens the click-through.
     */
    private val clickThoughThrottle: ActionThrottle<String> =
        ActionThrottle(
            skipDuration = 1,
            unit = TimeUnit.SECONDS,
            action = { this.handleAdClickThrough(it) }
        )

    /**
     * Needs both binding and controller; events arriving without them are dropped.
     */
    private fun handleAdEvent(ad: STRAd) {
        val binding = _binding ?: return
        val playbackController = _playbackController ?: return
        if (ad.eventType != STRAd.STRAdEventType.AD_PROGRESS) {
            Timber.i("handleAdEvent: ad.eventType ${ad.eventType}")
        }
        Timber.d("adEvent: ${ad.eventType}")
        when (ad.eventType) {
            STRAd.STRAdEventType.STARTED -> {
                viewModel.adExec.value = true
                setAdPlayerControllerVisible(true)
                sharedViewModel.companionAdExist.value = false
                // A companion ad counts only when some companion's size matches the slot size
                // exactly.
                ad.companionAds?.let {
                    it.forEach { c ->
                        val width = sharedViewModel.companionAdSize.first.toInt()
                        val height = sharedViewModel.companionAdSize.second.toInt()
                        if (c.width == width && c.height == height) {
                            sharedViewModel.companionAdExist.value = true
                        }
                    }
                }
                // A post-roll starting after a seek to the end ends the muted loading state.
                if (invokeSeekToEnd && ad.role == STRAd.STRAdRoll.POST_ROLL) {
                    setSeekToEndLoading(false)
                }
                subtitleController.onSuspend()
                setPlayerControllerVisible(false)

                // The click-through button is shown only when the ad title contains clickable,
                // ignoring case, and a URL is found.
                val clickable = ad.title?.contains("clickable", ignoreCase = true) ?: false
                val clickThrough = getClickThrough(ad)
                if (clickable && clickThrough != null) {
                    binding.adClickThroughButton.visibility = View.VISIBLE
                    binding.adClickThroughButton.setOnClickListener {
                        clickThoughThrottle.emit(clickThrough)
                    }
                } else {
                    binding.adClickThroughButton.visibility = View.INVISIBLE
                    binding.adClickThroughButton.setOnClickListener(null)
                }
                handleAdProgress(ad, 0)
                // A single ad shows no counter; the second of three shows 2/3.
                if (ad.adPodInfo.adPosition == 1 && ad.adPodInfo.totalAds == 1) {
                    binding.adPos.text = ""
                } else {
                    binding.adPos.text = "${ad.adPodInfo.adPosition}/${ad.adPodInfo.totalAds}"
                }
            }

            STRAd.STRAdEventType.ALL_ADS_COMPLETED -> {
                resetAdView()
                // A mid-roll finishing after a seek to the end mutes and shows loading until the
                // post-roll starts or playback completes.
                if (invokeSeekToEnd && ad.role == STRAd.STRAdRoll.MID_ROLL) {
                    setSeekToEndLoading(true)
                }
                if (beaconViewModel.isSsaiAdPlaying) {
                    stopSsaiCountDownTimer()
                }
            }

            STRAd.STRAdEventType.CONTENT_RESUME_REQUESTED -> {
                // コンテンツに戻る（広告モードが解除される）
                resetAdView()
            }

            STRAd.STRAdEventType.FIRST_QUARTILE,
            STRAd.STRAdEventType.MIDPOINT,
            STRAd.STRAdEventType.THIRD_QUARTILE,
            STRAd.STRAdEventType.AD_PROGRESS,
            -> {
                // Quartile and progress events refresh the countdown with the controller's current
                // ad position.
                val position = playbackController.getAdCurrentPosition()
                handleAdProgress(ad, position)
            }

            STRAd.STRAdEventType.PLAY_AD -> {
                sharedViewModel.setVerticalAdEvent(ad.isVerticalAd)

                // レイアウトサイズ調整
                sharedViewModel.layoutChangedEvent(true)
            }

            STRAd.STRAdEventType.RESUMED,
            STRAd.STRAdEventType.COMPLETED -> {
                // レイアウトサイズ調整
                sharedViewModel.layoutChangedEvent(true)
            }

            // Toggles the ad controls only while an ad is playing and marked as running.
            STRAd.STRAdEventType.TAPPED -> {
                if (
                    _playbackController?.isPlayingAd == true &&
                    viewModel.adExec.value == true
                ) {
                    val isVisible = viewModel.controlAdUIState.value == HIDDEN
                    setAdPlayerControllerVisible(isVisible)
                }
            }

            else -> {
                // No operation.
            }
        }
    }

    /**
     * Returns when no ad is marked running, so repeated completion events change nothing.
     */
    private fun resetAdView() {
        if (viewModel.adExec.value != true) return
        _binding?.apply {
            adClickThroughButton.visibility = View.INVISIBLE
            adClickThroughButton.setOnClickListener(null)
            adResidValue.text = ""
        }
        viewModel.adExec.value = false
        setAdPlayerControllerVisible(false)
    }

    private fun setSeekToEndLoading(visible: Boolean) {
        Timber.d("setSeekToEndLoading: $visible")
        val playbackController = _playbackController ?: return
        // Saving the volume before muting lets the false branch restore it; that branch also ends
        // the seek-to-end state.
        if (visible) {
            viewModel.loadingProgressVisibleBySystem.value = true
            lastPlaybackVolume = playbackController.volume
            playbackController.volume = 0.0f
        } else {
            viewModel.loadingProgressVisibleBySystem.value = false
            if (lastPlaybackVolume >= 0.0f) {
                playbackController.volume = lastPlaybackVolume
            }
            invokeSeekToEnd = false
        }
    }

    /**
     * voxxClickthroughUrl が無い場合は adString から clickThroughUrl を抽出する
     */
    private fun getClickThrough(ad: STRAd): String? {
        // The ad's own URL wins when not blank; otherwise the first match in adString, or null
        // when adString is null or has no match.
        val voxxClickthroughUrl = ad.voxxClickthroughUrl
        return if (!voxxClickthroughUrl.isNullOrBlank()) {
            voxxClickthroughUrl
        } else {
            ad.adString?.let {
                val matcher = PATTERN_CLICK_THROUGH.matcher(it)
                if (matcher.find()) {
                    matcher.group(1)
                } else {
                    null
                }
            }
        }
    }

    private fun handleAdProgress(ad: STRAd, position: Long) {
        val binding = _binding ?: return

        // Seconds left round up: a 15 s ad at 14200 ms leaves 800 ms, and (800 + 999) / 1000 gives
        // 1.
        ssaiDuration = (ad.duration * 1000).toLong()
        val timeLeft = ssaiDuration - position
        val timeSecLeft = (timeLeft + 999) / 1000

        // For SSAI ads the timer drives the countdown and is started once; other ads write the
        // remaining time directly.
        if(beaconViewModel.isSsaiAdPlaying){
            if(ssaiCountTimer == null) {
                startSsaiCountDownTimer()
            }
        } else {
            binding.adResidValue.text = viewModel.secToTime(if (timeLeft > 0) timeSecLeft else 0)
        }
    }

    /**
     * 再生終了時に SSAI 広告のカウントダウンを止める
     */
    fun handleAdTerminateForSSAI() {
        Timber.i("handleAdTerminateForSSAI")

        if(beaconViewModel.isSsaiAdPlaying) {
            stopSsaiCountDownTimer()
        }
    }

    /**
     * 広告モードの変更に合わせて SSAI 広告のカウントダウンを切り替える
     */
    fun handleAdModeChangedForSSAI(isAd: Boolean) {
        // The countdown is switched only for live playback with an ad duration of -1.
        val playbackController = _playbackController
        val isAdromall = playbackController != null
                && playbackController.adDuration == -1L
        val isLivePlaying = beaconViewModel.isLivePlaying()

        Timber.i("handleAdModeChangedForSSAI isAd${isAd}" +
                " isLivePlaying:${isLivePlaying}" +
                " isMidroll:${isAdromall}")
        if (isLivePlaying && isAdromall) {
            sharedViewModel.companionAdExist.value = false
            if(isAd) {
                startSsaiCountDownTimer()
            } else {
                stopSsaiCountDownTimer()
            }
        }
    }

    fun stopSsaiCountDownTimer(){
        Timber.i("stopSsaiCountDownTimer")
        ssaiCountTimer?.cancel()
        ssaiCountTimer = null
        ssaiDuration = 0
    }

    fun startSsaiCountDownTimer(){
        Timber.i("startSsaiCountDownTimer")
        // Needs the binding, which the task captures, and returns if a timer already runs.
        val binding = _binding ?: return
        if(ssaiCountTimer != null){
            return
        }

        var timerCount = 0
        ssaiCountTimer = Timer()
        // Runs at once and then every 1000 ms on the timer's thread, posting text to the main
        // thread. With ssaiDuration 15000 it shows 15, 14 and so on, then stays at 0.
        ssaiCountTimer?.schedule(object : TimerTask() {
            override fun run() {
                // 1秒ごとに広告の残り時間を更新する
                val timeSecLeft = (ssaiDuration / 1000 - timerCount).coerceAtLeast(0L)
                timerCount++
                binding.root.post {
                    binding.adResidValue.text = viewModel.secToTime(timeSecLeft)
                }
            }
        }, 0, 1000)
    }

    private fun handleAdClickThrough(url: String) {
        val context = context ?: return
        val binding = _binding ?: return

        // VOD reports the tap to the controller and opens the browser. Excluded episodes open the
        // browser directly; otherwise the ad layout's learn-more handling is tried first.
        if (postClickthroughEventIfVod(context = context, url = url)) return

        if (viewModel.isClickTrackingExcludeEpisode()) {
            ExternalWebSite.openWebsiteUri(context, Uri.parse(url))
            return
        }

        // clickLearnMore で処理されなかった場合はブラウザで開く
        if (!AdUiHandler.clickLearnMore(binding.adLayout)) {
            ExternalWebSite.openWebsiteUri(context, Uri.parse(url))
        }
    }

    /**
     * VOD の場合は広告クリックを通知してブラウザで開く
     */
    private fun postClickthroughEventIfVod(context: Context, url: String): Boolean {
        if (args.contentPlayback.contentType.isLive) return false
        _playbackController?.onTapVideoClicks()
        ExternalWebSite.openWebsiteUri(context, Uri.parse(url))
        return true
    }

    private fun showLoginRequestDialog() {
        sharedViewModel.playerLoginRequestVisible.value = true
    }

    /**
     * Showing the dialog records whether playback was running and pauses; hiding resumes only if
     * it was.
     */
    fun shareDialogVisible(visible: Boolean) {
        val playbackController =  _playbackController ?: return
        if (visible) {
            isPlayingOnSettings = playbackController.isPlaying
            playbackController.pause()
        } else {
            if (isPlayingOnSettings) {
                playbackController.play()
                isPlayingOnSettings = false
            }
        }
    }

    /**
     * Linear playback keeps running. At the DVR live edge the player is released and rebuilt when
     * settings close; otherwise it is paused.
     */
    private fun openSettings() {
        _binding ?: return
        val playbackController = _playbackController ?: return
        sharedViewModel.requestPlaybackSettings()
        setPlayerControllerVisible(false)
        setSubtitleController()
        isPlayingOnSettings = playbackController.isPlaying
        if (isPlayingOnSettings) {
            if (sharedViewModel.isLinear) {
                // リニアの場合はそのまま再生し続ける
                return
            }
            if (viewModel.dvrAvailable && !viewModel.isDvrPlaying) {
                // プレイヤーを解放し、設定が終了してからプレイヤーを再構築する
                releasePlayer()
            } else {
                playbackController.pause()
            }
        }
    }

    /**
     * collapsed true means settings closed: speed, subtitles and quality are reapplied, then
     * playback resumes or the live player is rebuilt if it was playing.
     */
    private fun onPlaybackSettingsStatus(collapsed: Boolean) {
        viewModel.settingsExec.value = !collapsed
        setPlayerControllerVisible(collapsed)
        if (!collapsed) {
            return
        }
        setSpeed(viewModel.adExec.value == true, viewModel.liveExec.value == true)
        setSubtitleController()
        setPlaybackQuality()
        if (isPlayingOnSettings) {
            if (viewModel.dvrAvailable && !viewModel.isDvrPlaying) {
                // プレイヤーを再構築する
                rebuildPlayer(isDvr = false)
            } else {
                _playbackController?.play()
            }
        }
    }

    private fun setSpeed(isAd: Boolean, isLive: Boolean) {
        // Ads and live playback at the edge use 1.0; DVR playback and VOD use the chosen speed.
        val isLiveOrRealTimeDvr = isLive && !(viewModel.dvrAvailable && viewModel.isDvrPlaying)
        val speed =
            if (isAd || isLiveOrRealTimeDvr) 1.0F
            else viewModel.playbackSpeed.value

        Timber.d("setSpeed　$speed" +
                " isLiveOrRealTimeDvr:${isLiveOrRealTimeDvr}" +
                " isLive:${isLive} dvrAvailable:${viewModel.dvrAvailable} isDvrPlaying:${viewModel.isDvrPlaying}")
        _playbackController?.apply {
            rate = speed
        }
    }

    private fun setSubtitleController() {
        val binding = _binding ?: return
        // Only the first subtitle track is used, and only when subtitles are on; otherwise
        // subtitles are cleared.
        val path = if (_subtitleTracks.isNullOrEmpty() || !viewModel.playbackSubtitlesON) {
            null
        } else {
            _subtitleTracks?.get(0)?.src
        }
        if (path != null) {
            subtitleController.set(binding.subtitleView, path)
        } else {
            subtitleController.clear()
        }
    }

    private fun setPlaybackQuality() {
        val playbackController = _playbackController ?: return
        val playbackQuality: PlaybackQuality = viewModel.playbackQuality
        playbackController.setMaxVideoSize(playbackQuality.maxVideoWidth, playbackQuality.maxVideoHeight)
    }

    /**
     * プレイヤーのポジションではなく、番組の放送期間からの差分を取得する
     */
    private fun getLivePlaybackPosition(): Long {
        // Offset of the current UTC time from the DVR start: 1800000 ms after the start gives
        // 1800000. Without a controller the current time counts as 0.
        val currentAsUtc = _playbackController?.currentPositionAsUTC ?: 0L
        val dvrStart = viewModel.getDvrStartTimeMillis()
        val position = currentAsUtc - dvrStart
        Timber.d("getLivePlaybackPosition :: currentAsUtc=$currentAsUtc, dvrStart=$dvrStart, position=$position")
        return position
    }

    /**
     * プレイヤーの duration を取得する。
     * DVR再生時は、単位が msec である seekableEnd を duration として使う。
     */
    private fun getDvrPlaybackDuration(): Long {
        // DVR playback uses the seekable end; otherwise the stored duration, with null giving 0.
        val duration =
            if (viewModel.isDvrPlayback) _playbackController?.seekableEnd
            else viewModel.playbackDuration.value
        val result = duration ?: 0L
        Timber.d("getDvrPlaybackDuration :: duration=$result")
        return result
    }

    companion object {
        private const val KEY_HAS_STARTED = "_has_started"
        private const val KEY_IS_PLAYING_ON_PAUSE = "_is_playing_on_pause"
        private const val KEY_IS_PLAYING_ON_SETTINGS = "_is_playing_on_settings"

        /**
         * Packs the arguments into the navigation args bundle; playOnResume fills the builder's
         * second argument.
         */
        fun newInstance(
                contentPlayback: ContentPlayback,
                playOnResume: Boolean,
                appLinkPos: Long,
        ): ContentPlayerFragment {
            return ContentPlayerFragment().apply {
                arguments = ContentPlayerFragmentArgs
                        .Builder(
                                contentPlayback,
                                playOnResume,
                                appLinkPos,
                        )
                        .build()
                        .toBundle()
            }
        }
    }
}
