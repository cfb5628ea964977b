/*
 * A ViewModel for the content player screen: loadData builds a Single that gathers the playback
 * source, ad parameters, PAL nonce parameters and the resume point, then publishes the result
 * through dataSink. The view writes raw player inputs such as playerState, playbackPosition,
 * seekExec, liveExec and isFullscreen, and LiveDataMap combinators turn them into the visibility,
 * icon and text values it binds to. Each playerState change updates the finished flag and starts
 * or stops a one-second timer that periodically syncs the resume position to the backend. The same
 * change is pushed through a serialized relay that emits playbackFinishedEvent when the player
 * reports END. onCleared disposes the shared subscriptions and Glide requests.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.data.repository.advertising.AdvertisingRepository
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.data.util.GlideDisposable
import jp.co.quavero.tbsplayer.extension.firstCausesForTFAuthErrorOrNull
import jp.co.quavero.tbsplayer.feature.app.isPlaybackResumeEnabled
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.rx.ThrottleFirstLiveData
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.ContentPlayback
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.PlaybackSpeed
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.model.error.TFPlaybackApiError
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import jp.melrovio.streaksplayer.model.STRCSAIAd
import jp.melrovio.streaksplayer.player.STRPalNonceParams

import kotlin.math.min

import timber.log.Timber

/**
 * The sink, CompositeDisposable and GlideDisposable are taken as parameters here, so a caller of
 * this constructor can supply its own instances.
 */
class ContentPlayerViewModel(
    appContext: Context,
    private val contentPlayback: ContentPlayback,
    private val playbackRepository: PlaybackRepository,
    private val thumbnailRepository: ThumbnailRepository,
    private val userStatsRepository: UserStatsRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val preferences: PreferencesHelper,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataSink: MutableLiveData<Event<ContentPlayerData>>,
    private val disposables: CompositeDisposable,
    private val glideDisposables: GlideDisposable
) : ViewModel() {

    /**
     * Dagger uses this constructor; it creates a new MutableLiveData, CompositeDisposable and
     * GlideDisposable for each ViewModel instance.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        contentPlayback: ContentPlayback,
        playbackRepository: PlaybackRepository,
        thumbnailRepository: ThumbnailRepository,
        userStatsRepository: UserStatsRepository,
        advertisingRepository: AdvertisingRepository,
        preferences: PreferencesHelper,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        contentPlayback,
        playbackRepository,
        thumbnailRepository,
        userStatsRepository,
        advertisingRepository,
        preferences,
        catalogsRepository,
        schedulerProvider,
        MutableLiveData(),
        CompositeDisposable(),
        GlideDisposable(appContext)
    )

    // 次回バックエンドへのユーザー再生ポジション更新API送信時間
    var nextUpdateUserResumeRequestTime: Long = 0L
    /**
     * Set from the auth error type when the update or delete resume request fails. While it is
     * true, updateUserPlaybackResume, deleteUserPlaybackResumeWhenContentFinished and
     * isNextUpdateUserResumeRequestTimeElapsed all stop resume syncing, until outside code resets
     * it.
     */
    var isUpdateWatchingsApiAuthFailed = false
    // リニア
    var isPlayLiveStarted: Boolean = false
    // DVR
    var isDvrPlayback: Boolean = false

    /**
     * Receives either the auth error found in the cause chain or the error mapped by
     * TFErrorHandler from loadData. It also feeds loadingProgressVisible, which hides the spinner
     * while the event's content is non-null.
     */
    private val error: MutableLiveData<Event<TFError>> = MutableLiveData()
    fun getError(): MutableLiveData<Event<TFError>> {
        return error
    }

    val data: LiveData<Event<ContentPlayerData>>
        get() = dataSink

    /**
     * Starts as the catalogue contentId. loadData replaces it with the DVR id when it loads DVR
     * playback, and refId exposes it for the crash report key.
     */
    var playbackContentId: String = contentPlayback.contentId
    /**
     * Volatile because the thumbnail chain writes it off the main thread while searchForCue reads
     * it from a LiveData mapping.
     */
    @Volatile
    private var thumbnailCueList: List<PlaybackThumbnailCue>? = null

    /**
     * These four values are read from the repository on every access and are not cached here.
     */
    val playbackSpeedIndex: Int
        get() = playbackRepository.getPlaybackSpeedIndex()

    val playbackSpeed: PlaybackSpeed
        get() = playbackRepository.getPlaybackSpeed()

    val playbackQuality: PlaybackQuality
        get() = playbackRepository.getPlaybackQuality()

    val playbackSubtitlesON: Boolean
        get() = playbackRepository.getPlaybackSubtitlesON()

    val controlUIState: MutableLiveData<ControlUIState> = MutableLiveData()

    val isFullscreen: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Null until the player reports its first event; loading treats null as loading, so the
     * spinner can show before playback starts.
     */
    val playerState: MutableLiveData<LifecycleEvent> = MutableLiveData(null)

    val settingsExec: MutableLiveData<Boolean> = MutableLiveData(false)

    val adExec: MutableLiveData<Boolean> = MutableLiveData(false)

    val adMode: MutableLiveData<Boolean> = MutableLiveData(false)

    val linearState: MutableLiveData<Boolean> = MutableLiveData(false)

    val liveExec: MutableLiveData<Boolean> = MutableLiveData(false)

    val dvrExec: MutableLiveData<Boolean> = MutableLiveData(false)

    val playbackDuration: MutableLiveData<Long> = MutableLiveData(null)

    val playbackPosition: MutableLiveData<Long> = MutableLiveData(null)
    /**
     * True only for a position above zero; null or 0 count as not started.
     */
    private val playbackStarted: LiveData<Boolean> = LiveDataMap.map1Always(playbackPosition) { it != null && it > 0 }

    val seekExec: MutableLiveData<Boolean> = MutableLiveData(false)

    val seekPosition: MutableLiveData<Long?> = MutableLiveData(null)
    /**
     * seekPosition is rate-limited through ThrottleFirstLiveData with a 100 ms window on the io
     * scheduler and tied to disposables. The position text, thumbnail cue and thumbnail position
     * all read this throttled stream rather than the raw one.
     */
    private val throttleSeekPosition: LiveData<Long?> = ThrottleFirstLiveData.create(seekPosition, 100, TimeUnit.MILLISECONDS, schedulerProvider.io, disposables)

    val playbackResumeVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Written only by updatePlaybackFinished.
     */
    private val playbackFinished: MutableLiveData<Boolean> = MutableLiveData(false)

    val pauseAdVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    private val loading = LiveDataMap.map1Always(playerState) { it == null || it == LifecycleEvent.BUFFERING }

    // システムから明示的に指定された状態
    val loadingProgressVisibleBySystem: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * && binds tighter than ||, so the spinner shows when (loading, resume prompt not shown, and
     * no pending error) or when the system forces it. For example, loading=true, resume=true and
     * bySystem=true gives true.
     */
    val loadingProgressVisible = LiveDataMap.map4Always(loading, playbackResumeVisible, error, loadingProgressVisibleBySystem) { loading, resume, error, bySystem ->
        loading == true && resume != true && error?.peekContent() == null || bySystem == true
    }

    val clickCoverEnabled = LiveDataMap.map3(loading, playbackResumeVisible, pauseAdVisible) { loading, resume, pause ->
        loading == true || resume == true || pause == true
    }

    /**
     * With SHOW, the controls are visible unless settings are open or an ad runs in ad mode. With
     * HIDDEN or an unset state they also need playback to be finished, so controls stay up on
     * finished content. For example, HIDDEN, finished=true, no settings and no ad gives true.
     */
    val controlUIVisible = LiveDataMap.map5(controlUIState, settingsExec, adExec, adMode, playbackFinished) { state, settings, ad, adMode, finished ->
        when (state) {
            ControlUIState.SHOW -> (settings != true) && (ad != true || adMode != true)
            else -> (settings != true) && (ad != true || adMode != true) && (finished == true)
        }
    }

    val fullscreenButtonVisible = LiveDataMap.map3(controlUIVisible, liveExec, playbackStarted) { visible, live, started ->
        visible == true && (live == true || started == true)
    }

    /**
     * The logged (live != true || linear == true) term is diagnostic only. The result requires
     * controls visible, playback started, and neither live nor linear.
     */
    val settingsButtonVisible = LiveDataMap.map4(controlUIVisible, liveExec, linearState, playbackStarted) { visible, live, linear, started ->
        Timber.i("settingsButtonVisible: controlUIVisible:$visible liveExec:$live linearState:$linear (!liveExec || linearState):${live != true || linear == true} playbackStarted:$started")
        visible == true && started == true && live != true && linear != true
    }

    val dvrSwitchIconResource = dvrExec.map {
        when (it) {
            true -> R.drawable.ic_skip_next
            false -> R.drawable.ic_skip_previous
        }
    }

    val dvrStatusLabel = dvrExec.map {
        when (it) {
            true -> R.string.dvr_status_label_dvr
            false -> R.string.dvr_status_label_live
        }
    }

    /**
     * dvrAvailable is a plain property, not a source, so this and the other DVR mappings
     * re-evaluate only when their LiveData inputs change.
     */
    val dvrStatusLabelVisible = LiveDataMap.map2(controlUIVisible, playbackFinished) { visible, finished ->
        visible == true && dvrAvailable && finished != true
    }

    val dvrStatusLabelBackgroundResource = dvrExec.map {
        when (it) {
            true -> R.drawable.shape_dvr_status_label_dvr
            false -> R.drawable.shape_dvr_status_label_live
        }
    }

    val dvrSwitchText = dvrExec.map {
        when (it) {
            true -> R.string.watch_live
            false -> R.string.watch_dvr
        }
    }

    val dvrSwitchVisible = LiveDataMap.map2(controlUIVisible, playbackFinished) { visible, finished ->
        visible == true && dvrAvailable && finished != true
    }

    /**
     * The center frame (play and skip area) needs visible controls, started and not finished
     * playback, and no seek in progress. Live streams show it only when DVR is available.
     */
    val controlUICenterFrameVisible = LiveDataMap.map5(controlUIVisible, liveExec, playbackStarted, playbackFinished, seekExec) { visible, live, started, finished, seek ->
        visible == true && (dvrAvailable || live != true) && started == true && finished != true && seek != true
    }

    /**
     * For DVR-capable content, the skip controls show only in DVR mode; otherwise they show
     * whenever playback is not live.
     */
    val controlUICenterFrameVisibleSkipVisible = LiveDataMap.map3(controlUIVisible, liveExec, dvrExec) { visible, live, dvr ->
        visible == true && if (dvrAvailable) dvr == true else live != true
    }

    /**
     * The portrait bottom bar is hidden in fullscreen, on live, before start and while seeking. A
     * finished state hides it only for DVR-capable content.
     */
    val normalControlUIBottomFrameVisible = LiveDataMap.map6(controlUIVisible, isFullscreen, liveExec, playbackStarted, playbackFinished, seekExec) { visible, full, live, started, finished, seek ->
        visible == true && full != true && live != true && started == true && seek != true && (!dvrAvailable || finished != true)
    }

    val normalControlUIBottomFramePositionTextVisible = LiveDataMap.map2(normalControlUIBottomFrameVisible, liveExec) { visible, live ->
        visible == true && !dvrAvailable && live != true
    }

    /**
     * Precedence gives (dvrAvailable && !finished) || !live. A finished DVR-capable live stream
     * therefore hides the fullscreen bottom bar.
     */
    val fullscreenControlUIBottomFrameVisible = LiveDataMap.map5(controlUIVisible, isFullscreen, liveExec, playbackStarted, playbackFinished) { visible, full, live, started, finished ->
        visible == true && full == true && (dvrAvailable && finished != true || live != true) && started == true
    }

    val fullscreenControlUIBottomFramePositionTextVisible = LiveDataMap.map2(fullscreenControlUIBottomFrameVisible, liveExec) { visible, live ->
        visible == true && !dvrAvailable && live != true
    }

    val fullscreenLiveControlUIMarginEnable = fullscreenControlUIBottomFrameVisible.map {
        it == true && dvrAvailable
    }

    /**
     * The live frame shows for DVR-capable content until it finishes, or whenever live playback is
     * running.
     */
    val liveControlUIFrameVisible = LiveDataMap.map3(controlUIVisible, liveExec, playbackFinished) { visible, live, finished ->
        visible == true && (dvrAvailable && finished != true || live == true)
    }

    /**
     * The gray dot marks DVR (time-shifted) viewing and the red dot marks the live edge.
     */
    val liveMarkerResource = dvrExec.map {
        when (it) {
            true -> R.drawable.dot_gray_8
            false -> R.drawable.dot_red_8
        }
    }
    val playButtonVisible = LiveDataMap.map2(loadingProgressVisible, playbackFinished) { loading, finished ->
        loading != true && finished != true
    }

    /**
     * Restart is offered only for finished content that is neither DVR-capable nor live.
     */
    val restartButtonVisible = LiveDataMap.map3(loadingProgressVisible, playbackFinished, liveExec) { loading, finished, live ->
        loading != true && finished == true && !dvrAvailable && live != true
    }

    /**
     * The outer seek bar is suppressed while the pause ad is visible.
     */
    val outerSeekBarVisible = LiveDataMap.map3(controlUIVisible, liveExec, pauseAdVisible) { visible, live, pause ->
        visible == true && (dvrAvailable || live != true) && pause != true
    }

    val fullscreenButtonResource = isFullscreen.map {
        when (it) {
            true -> R.drawable.ic_player_fullscreen_off
            false -> R.drawable.ic_player_fullscreen_on
        }
    }

    /**
     * TIMELINE_UPDATE and PLAYBACK_PARAMETER_CHANGE keep the icon that was showing by reading this
     * LiveData's own current value, falling back to play. On PLAY, DVR-capable content watched at
     * the live edge shows stop, and other playback shows pause.
     */
    val playButtonResource = playerState.map {
        when (it) {
            LifecycleEvent.TIMELINE_UPDATE -> get_playButtonResource() ?: R.drawable.ic_player_play
            LifecycleEvent.PLAYBACK_PARAMETER_CHANGE -> get_playButtonResource() ?: R.drawable.ic_player_play
            LifecycleEvent.PLAY -> {
                if (dvrAvailable && !isDvrPlayback) {
                    R.drawable.ic_player_stop
                } else {
                    R.drawable.ic_pause
                }
            }
            else -> R.drawable.ic_player_play
        }
    }

    /**
     * Milliseconds are truncated to Int for the SeekBar, and null becomes 0.
     */
    val seekBarMax = playbackDuration.map { it?.toInt() ?: 0 }

    /**
     * Progress is emitted only for a non-null position while no seek is in progress, so playback
     * ticks do not overwrite the thumb the user is dragging.
     */
    val seekBarProgress = LiveDataMap.map2Conditional(playbackPosition, seekExec, { position, seek ->
        position != null && seek != true
    }) { position, _ -> requireNotNull(position).toInt() }

    /**
     * The hour format depends on playbackOverHour, which the playbackDuration observer in init
     * keeps up to date.
     */
    val playbackDurationText = playbackDuration.map {
        it?.let { msToTime(it, playbackOverHour) } ?: ""
    }

    /**
     * While seeking, the throttled seek position is shown; otherwise the real playback position.
     * Null yields an empty string.
     */
    val playbackPositionText = LiveDataMap.map3Always(playbackPosition, seekExec, throttleSeekPosition) { position, seek, seekPosition ->
        val p = if (seek == true && seekPosition != null) {
            seekPosition
        } else {
            position
        }
        p?.let { msToTime(it, playbackOverHour) } ?: ""
    }

    val thumbnailCue = throttleSeekPosition.map { position ->
        searchForCue(position)
    }

    val thumbnailVisible = LiveDataMap.map3Always(seekExec, thumbnailCue, adMode) { seek, cue, ad ->
        seek == true && cue != null && ad != true
    }

    /**
     * The ratio is capped at 1. For example, position 90,000 and duration 60,000 give 1.5, which
     * becomes 1f. A null or zero duration yields null.
     */
    val thumbnailPosition = LiveDataMap.map2Always(throttleSeekPosition, playbackDuration) { position, duration ->
        if (position != null && duration != null && duration > 0) {
            min(position.toFloat() / duration, 1f)
        } else {
            null
        }
    }

    /**
     * These offsets are read once from resources at construction. Both controlled offsets add
     * their bar height to the normal offset.
     */
    private val subtitleNormalOffset: Int = appContext.resources.getDimensionPixelSize(R.dimen.content_player_subtitle_bottom_offset)
    private val subtitleControlledOffsetPortrait: Int = subtitleNormalOffset + appContext.resources.getDimensionPixelSize(R.dimen.content_player_subtitle_bottom_height_portrait)
    private val subtitleControlledOffsetFullScreen: Int = subtitleNormalOffset + appContext.resources.getDimensionPixelSize(R.dimen.content_player_subtitle_bottom_height_fullscreen)

    /**
     * Hidden controls use the normal offset; visible controls add the fullscreen or portrait bar
     * height, so subtitles clear the control bar.
     */
    val subtitleBottomOffset: LiveData<Int> = LiveDataMap.map2(controlUIVisible, isFullscreen) { visible, full ->
        when {
            visible != true -> subtitleNormalOffset
            full == true -> subtitleControlledOffsetFullScreen
            else -> subtitleControlledOffsetPortrait
        }
    }

    /* 広告のコントロールUI状態 */
    val controlAdUIState: MutableLiveData<ControlUIState> = MutableLiveData()

    /* 広告のコントロールUIのフレームの領域表示有無 */
    val adFrameVisible = LiveDataMap.map3(adExec, adMode, controlAdUIState) { exec, adMode, controlAdUIState ->
        exec == true && adMode == true && controlAdUIState == ControlUIState.SHOW
    }

    /**
     * Receives HIDDEN when a five-second auto-hide timer fires.
     */
    private val _onControlUIEvent: MutableLiveData<Event<ControlUIState>> = MutableLiveData()
    val onControlUIEvent: LiveData<Event<ControlUIState>>
        get() = _onControlUIEvent

    /**
     * The value is a timer command, not the state to display. HIDDEN, which starts the auto-hide
     * countdown, is chosen when controls are shown, no seek is in progress, and either the player
     * is playing or a live timeline update arrives while no timer exists. Every other case yields
     * SHOW, which cancels the countdown.
     */
    private val nextControlUIState = LiveDataMap.map4(controlUIState, playerState, seekExec, liveExec) { controlUIState, playerState, seek, live ->
        Timber.d("nextControlUIState :: controlUIState=$controlUIState, playerState=$playerState, seekExec=$seek, liveExec=$live")
        when {
            controlUIState == ControlUIState.SHOW &&
                    (playerState == LifecycleEvent.PLAY ||
                            live == true && playerState == LifecycleEvent.TIMELINE_UPDATE && _controlUIEventTimerDisposable == null) &&
                    seek != true -> ControlUIState.HIDDEN
            else -> ControlUIState.SHOW
        }
    }

    /**
     * When true, clearPlaybackInfoUpdateTimer keeps nextUpdateUserResumeRequestTime and
     * updateNextUpdateUserResumeRequestTime returns early. Each timer tick clears it again.
     */
    var skipResetNextWatchingDataUpdateTimeInTimer: Boolean = false

    /**
     * Posted on the ui scheduler when handlePlayerLifecycleEventUpdated emits true, which happens
     * only for END.
     */
    private val _playbackFinishedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val playbackFinishedEvent: LiveData<Event<Unit>>
        get() = _playbackFinishedEvent

    /**
     * Posted once per second while the playback info timer runs.
     */
    private val _playbackInfoUpdateEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val playbackInfoUpdateEvent: LiveData<Event<Unit>>
        get() = _playbackInfoUpdateEvent

    /**
     * Set by loadContent and cleared by loadLive. When it is null, the update, delete and
     * lifecycle sync methods return without touching the backend.
     */
    private var _userPlaybackResume: UserPlaybackResume? = null
    private var _controlUIEventTimerDisposable: Disposable? = null
    private var _controlAdUIEventTimerDisposable: Disposable? = null
    private var _playbackInfoUpdateTimerDisposable: Disposable? = null

    /**
     * Stops repeated delete requests during one play session. PLAY resets it, and a failed delete
     * clears it so a later attempt can retry.
     */
    private var isUserPlaybackResumeDeleted: Boolean = false
    private var isVirtFinsihed: Boolean = false
    /**
     * True once the duration reaches one hour; msToTime then includes the hour field.
     */
    private var playbackOverHour: Boolean = false

    val refId: String
        get() = playbackContentId

    /**
     * -1 means there is no baseline yet, so the next updateUserPlayingTime adds zero and only
     * records the current time.
     */
    var lastUpdatedPlayingTime: Long = -1
    /**
     * BehaviorRelay keeps the latest event; toSerialized orders concurrent accept calls.
     */
    private val syncPlayerLifecycleEvent: Relay<LifecycleEvent> = BehaviorRelay.create<LifecycleEvent>().toSerialized()

    init {
        // Each new timer command from nextControlUIState starts or cancels the control auto-hide
        // timer.
        nextControlUIState.observeForever { nextControlUIState ->
            updateControlUIEventTimer(nextControlUIState)
        }

        // Starting a seek clears the finished flag, so controls leave the finished layout while
        // the user scrubs.
        seekExec.observeForever { seek ->
            updatePlaybackFinished(playerState.value, seek)
        }

        // PLAY restarts the one-second sync timer. PAUSE saves the resume position before stopping
        // the timer. CONTENT_COMPLETE attempts deletion of the resume record. Any other event,
        // including null, stops the timer.
        playerState.observeForever { playerState ->
            updatePlaybackFinished(playerState, seekExec.value)

            when (playerState) {
                LifecycleEvent.PLAY -> resetPlaybackInfoUpdateTimer()
                LifecycleEvent.READY,
                LifecycleEvent.TIMELINE_UPDATE,
                LifecycleEvent.PLAYBACK_PARAMETER_CHANGE -> {/*NOP*/}
                LifecycleEvent.PAUSE -> {
                    updateUserPlaybackResume()
                    clearPlaybackInfoUpdateTimer()
                }
                LifecycleEvent.CONTENT_COMPLETE -> {
                    deleteUserPlaybackResumeWhenContentFinished()
                    clearPlaybackInfoUpdateTimer()
                }
                else -> clearPlaybackInfoUpdateTimer()
            }

            // Only non-null events reach the relay, because RxJava 2 relays reject null values.
            if (playerState != null) {
                syncPlayerLifecycleEvent.accept(playerState)
            }
        }

        playbackDuration.observeForever {
            if (it != null) {
                // Integer division: 3,599,999 / 3,600,000 is 0, so false; 3,600,000 gives 1, so
                // true.
                playbackOverHour = it / (1000 * 60 * 60) > 0
            }
        }

        // Each relayed event runs through handlePlayerLifecycleEventUpdated, which emits nothing
        // or one Boolean. Only true triggers the finished event on the ui scheduler.
        syncPlayerLifecycleEvent
            .serialize()
            .flatMap(::handlePlayerLifecycleEventUpdated)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = { Timber.e(it, "Sync onError:") },
                onNext = { isFinished: Boolean? -> if (isFinished == true) { _playbackFinishedEvent.value = Event(Unit) } }
            ).addTo(disposables)
    }

    /**
     * The playback info timer is not in disposables, so it is disposed separately before the
     * shared container is cleared.
     */
    override fun onCleared() {
        _playbackInfoUpdateTimerDisposable?.dispose()
        _playbackInfoUpdateTimerDisposable = null
        disposables.clear()
        glideDisposables.clear()

        super.onCleared()
    }

    /**
     * Wall-clock milliseconds of playback with a positive position since the last loadData. It
     * gates the first resume update after three seconds.
     */
    var userPlayingTime: Long = 0L

    /**
     * Returns the first cue whose match accepts the position. The result is null until the WebVTT
     * cue list has been downloaded.
     */
    private fun searchForCue(position: Long?): PlaybackThumbnailCue? {
        if (thumbnailCueList == null || position == null) {
            return null
        }

        return thumbnailCueList?.find { it.match(position) }
    }

    /**
     * Builds live playback: an optional user refresh with an opt-in check, the playback source for
     * the live ATI, ad parameters, PAL parameters, and then a Playback with no resume. Clearing
     * _userPlaybackResume first makes the resume sync methods skip this playback.
     */
    private fun loadLive(contentId: String): Single<ContentPlayerData> {
        _userPlaybackResume = null

        // TmpData is mutable because each flatMap step fills one field and passes the same object
        // on.
        return Single.just(TmpData())
            .flatMap { data ->
                if (!isLoggedIn()) {
                    Single.just(data)
                } else {
                    LoginHelper.fetchUser()
                        .map { response ->
                            checkOptinState(response)
                            data
                        }
                        .onErrorReturn {
                            // Auth errors whose type asks for a dialog propagate to loadData's
                            // onError. All other failures of the user fetch are swallowed so that
                            // playback can still load.
                            val type = AuthErrorHelper.handleAuthError(it)
                            if (type?.shouldDialog == true) {
                                throw it
                            }
                            data
                        }
                }
            }
            .flatMap { data ->
                playbackRepository.getPlaybackSource(contentId, preferences.getLiveAti())
                    .map { playbackSource ->
                        data.playbackSource = playbackSource
                        data
                    }
            }
            .flatMap { data ->
                advertisingRepository.createAdvertisingParameters(
                        data.playbackSource ?: throw IllegalArgumentException("Required value was null."),
                        true,
                        false
                    ).map {
                        // The Triple from the ad repository fills the VMAP URL, the CSAI ads and
                        // their fields.
                        data.apply {
                            vmapUrl = it.first
                            csaiAds = it.second
                            csaiAdFields = it.third
                        }
                    }
            }
            .flatMap { data ->
                advertisingRepository.getPalParams()
                    .map { palParams ->
                        data.apply {
                            this.palParams = palParams
                        }
                    }
            }
            .map { data ->
                Timber.i("loadLive csaiAds: ${data.csaiAds} csaiAdFields: ${data.csaiAdFields}")

                // The source is re-checked because TmpData fields are nullable, even though the
                // earlier step set it.
                ContentPlayerData.Playback(
                    playbackSource = data.playbackSource ?: throw IllegalArgumentException("Required value was null."),
                    vmapUrl = data.vmapUrl,
                    csaiAds = data.csaiAds,
                    csaiAdFields = data.csaiAdFields,
                    userPlaybackResume = null,
                    palParams = data.palParams
                )
            }
    }

    /**
     * Picks a resume record first and then decides between full playback data and
     * ContentPlayerData.Resume, which lets the view ask the user. With loadData's default
     * appLinkPos of 0 the playback branch is taken, so Resume is emitted only for a negative
     * appLinkPos on non-next, non-fresh and non-DVR content.
     */
    private fun loadContent(contentId: String, next: Boolean, restart: Boolean, appLinkPos: Long): Single<ContentPlayerData> {
        return Single
            .defer {
                // Inside defer, _userPlaybackResume and isDvrPlayback are read at subscription
                // time, which is when loadData calls connect.
                val userPlaybackResume = _userPlaybackResume
                if (!next || userPlaybackResume == null) {
                    Timber.i("loadContent isDvrPlayback: $isDvrPlayback")
                    if (isDvrPlayback) {
                        // A DVR load gets a record for the DVR id that is not cached in
                        // _userPlaybackResume, so the cached value stays as it was.
                        Single.just(UserPlaybackResume(contentId))
                    } else if (isLoggedIn()) {
                        userStatsRepository.getUserPlaybackResume(contentId)
                            .map {
                                // A record the server marks as finished is reset with setFresh, so
                                // playback starts from the beginning instead of the end.
                                if (it.isFinished()) {
                                    it.setFresh()
                                }
                                it
                            }
                            .onErrorReturn {
                                val type = AuthErrorHelper.handleAuthError(it)
                                if (type?.shouldDialog == true) {
                                    throw it
                                }
                                // After a swallowed auth error, a new record is created and cached
                                // so the resume sync still has an object to update.
                                UserPlaybackResume.newUserPlaybackResume(contentId).apply {
                                    _userPlaybackResume = this
                                }
                            }
                            .doOnSuccess {
                                _userPlaybackResume = it
                            }
                    } else {
                        Single.just(UserPlaybackResume.newUserPlaybackResume(contentId).also {
                            _userPlaybackResume = it
                        })
                    }
                } else {
                    // For a next or restart load with a cached record, the record is reused;
                    // restart resets it with setFresh first.
                    if (restart) {
                        userPlaybackResume.setFresh()
                    }
                    Single.just(userPlaybackResume)
                }
            }
            .flatMap { userPlaybackResume ->
                if ((next || userPlaybackResume.isFresh() || dvrAvailable || isDvrPlayback || appLinkPos >= 0)) {
                    // Full data is fetched for next, fresh, DVR-capable or DVR loads and for
                    // appLinkPos >= 0. Only the remaining case returns Resume without a network
                    // call.
                    Single.just(TmpData())
                        .flatMap { data ->
                            if (!isLoggedIn()) {
                                Single.just(data)
                            } else {
                                LoginHelper.fetchUser()
                                    .map { response ->
                                        checkOptinState(response)
                                        data
                                    }
                                    .onErrorReturn {
                                        val type = AuthErrorHelper.handleAuthError(it)
                                        if (type?.shouldDialog == true) {
                                            throw it
                                        }
                                        data
                                    }
                            }
                        }
                        .flatMap { data ->
                            val playbackAti = if (isDvrPlayback) {
                                preferences.getDvrAti()
                            } else {
                                preferences.getVodAti()
                            }

                            // DVR playback requests the source with the DVR ATI, and other VOD
                            // playback with the VOD ATI.
                            playbackRepository.getPlaybackSource(contentId, playbackAti)
                                .map { playbackSource ->
                                    data.playbackSource = playbackSource
                                    data
                                }
                        }
                        .flatMap { data ->
                            val playbackSource: PlaybackSource? = data.playbackSource

                            advertisingRepository.createAdvertisingParameters(
                                    playbackSource ?: throw IllegalArgumentException("Required value was null."),
                                    isDvrPlayback,
                                    isDvrPlayback
                                ).map {
                                    data.apply {
                                        vmapUrl = it.first
                                        csaiAds = it.second
                                        csaiAdFields = it.third
                                    }
                                }
                        }
                        .flatMap { data ->
                            advertisingRepository.getPalParams()
                                .map { palParams ->
                                    data.apply {
                                        this.palParams = palParams
                                    }
                                }
                        }
                        .map { data ->
                            ContentPlayerData.Playback(
                                playbackSource = data.playbackSource ?: throw IllegalArgumentException("Required value was null."),
                                vmapUrl = data.vmapUrl,
                                csaiAds = data.csaiAds,
                                csaiAdFields = data.csaiAdFields,
                                userPlaybackResume = userPlaybackResume,
                                palParams = data.palParams
                            )
                        }
                } else {
                    // Resume carries no payload; loadData forwards it to dataSink unchanged.
                    Single.just(ContentPlayerData.Resume)
                }
            }
    }

    /**
     * The default isDvr is true only when the content is DVR-capable, DVR is not running yet and
     * live has started, which is the switch from live to DVR. The Single is published so the UI
     * handler and the thumbnail preload share one load, and connect runs only after both have
     * subscribed.
     */
    fun loadData(next: Boolean, restart: Boolean, isDvr: Boolean = dvrAvailable && !isDvrPlaying && isPlayLiveStarted, appLinkPos: Long = 0) {
        Timber.d("load: $next $restart $isDvr")
        userPlayingTime = 0L
        lastUpdatedPlayingTime = -1L
        isDvrPlayback = isDvr
        // The DVR id comes from customData and falls back to the normal contentId.
        playbackContentId = if (isDvr) contentPlayback.customData?.dvr ?: contentPlayback.contentId else contentPlayback.contentId
        // DVR playback is loaded through loadContent even for content whose type is live.
        val isLive = if (isDvrPlayback) false else contentPlayback.contentType.isLive
        Timber.d("loadData: isDvrPlayback=$isDvrPlayback, contentId=$playbackContentId, isLive=$isLive")

        val connectableData = if (isLive) {
            loadLive(playbackContentId)
        } else {
            loadContent(playbackContentId, next, restart, appLinkPos)
        }
            .toObservable()
            .publish()

        connectableData
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.w(it)
                    it.firstCausesForTFAuthErrorOrNull()?.let { authError ->
                        error.value = Event(authError)
                    } ?: run {
                        // Errors without an auth cause are mapped by TFErrorHandler. Playback API
                        // errors are also sent to Crashlytics with refId as the ref_id key.
                        val tfError = TFErrorHandler.handle(it)
                        if (tfError is TFPlaybackApiError) {
                            FirebaseCrashlytics.getInstance().setCustomKey("ref_id", refId)
                            FirebaseCrashlytics.getInstance().recordException(tfError.e)
                        }
                        error.value = Event(tfError)
                    }
                },
                onNext = { contentPlayerData ->
                    if (contentPlayerData is ContentPlayerData.Playback) {
                        // For DVR-capable content after live has started, the current seek
                        // position is kept across the reload. Otherwise the position is seeded
                        // from the resume record, or 0.
                        playbackPosition.value = if (dvrAvailable && isPlayLiveStarted) {
                            // DVRあり、再生済：現在再生中のポジションを維持
                            seekPosition.value ?: 0L
                        } else {
                            // 上記以外：レジューム情報のポジションを設定
                            contentPlayerData.userPlaybackResume?.position ?: 0L
                        }
                    }
                    dataSink.value = Event(contentPlayerData)
                }
            )
            .addTo(disposables)

        // Takes the first thumbnail with a non-empty src, or nothing for Resume, downloads its
        // WebVTT cues, stores them for searchForCue and preloads each image through
        // glideDisposables. observeOn only moves the terminal callbacks to io, and
        // TFPlaybackApiError failures are not logged.
        connectableData
            .flatMap<PlaybackSource.Thumbnail> { contentPlayerData ->
                ((if (contentPlayerData is ContentPlayerData.Playback) contentPlayerData.playbackSource.thumbnails else emptyList<PlaybackSource.Thumbnail>())
                    .find { thumbnail -> thumbnail.src.isNotEmpty() })
                    ?.let { Observable.just(it) } ?: Observable.empty()
            }
            .flatMap { thumbnailRepository.downloadWebvtt(it.src) }
            .doOnNext { thumbnailCueList = it }
            .flatMap { Observable.fromIterable(it) }
            .flatMapCompletable { thumbnailRepository.preloadThumbnail(it, glideDisposables) }
            .observeOn(schedulerProvider.io)
            .subscribeBy(
                onError = { if (it !is TFPlaybackApiError) { Timber.w(it, "Thumbnail: onError") } },
                onComplete = { Timber.d("Thumbnail: preload finished") }
            )
            .addTo(disposables)

        // connect has to come last so that neither subscriber misses the single emission.
        connectableData.connect()
    }

    private class TmpData(
        var playbackSource: PlaybackSource? = null,
        var csaiAds: List<STRCSAIAd>? = null,
        var csaiAdFields: Map<String, String>? = null,
        var vmapUrl: String? = null,
        var palParams: STRPalNonceParams? = null
    )

    /**
     * OPTIN時間更新
     */
    private fun checkOptinState(apiResponseUser: User) {
        Timber.i("checkOptinState")
        /**
         * A missing timestamp counts as 0, so when both are missing the server state is copied
         * locally.
         */
        val apiUpdateTime = apiResponseUser.updated_at?.toLong() ?: 0
        val localUpdateTime = LoginHelper.privacyOptInTime ?: 0
        // ローカルの更新時刻の方が新しい場合はデータパッチして、そうじゃなければローカルを最新状態へ
        if (localUpdateTime > apiUpdateTime) {
            Timber.i("checkOptinState ローカルの更新時刻のほうが新しい localTime=$localUpdateTime apiTime=$apiUpdateTime")
            // The local change is newer, so its opt-in value is pushed to the server.
            updatePrivacyOptInState(LoginHelper.getLocalPrivacyOptInState().is_external_sharing_enabled)
        } else {
            Timber.i("checkOptinState ローカルの更新時刻のほうが古い localTime=$localUpdateTime apiTime=$apiUpdateTime")
            val isExternalSharingEnabled = apiResponseUser.opt_in?.is_external_sharing_enabled
            // The server value and its timestamp overwrite the local state when the server is
            // newer or equal.
            LoginHelper.setPrivacyOptInState(isExternalSharingEnabled, apiResponseUser.updated_at?.toLong())
        }
    }

    /**
     * If the server update fails, the value is stored locally with the current time. The local
     * state is then newer than the server's, so the next checkOptinState pushes it again.
     */
    fun updatePrivacyOptInState(optIn: Boolean) {
        Timber.i("updatePrivacyOptInState")
        LoginHelper.updatePrivacyOptInStateAndTime(optIn)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    LoginHelper.setPrivacyOptInState(optIn, System.currentTimeMillis())
                    AuthErrorHelper.handleAuthError(it)
                },
                onSuccess = {
                }
            ).addTo(disposables)
    }

    /**
     * Falls back to false while liveExec is unset.
     */
    val isLivePlaying: Boolean
        get() = liveExec.value ?: false

    val dvrAvailable: Boolean
        get() = contentPlayback.dvrAvailable()

    /**
     * Returns 0 when the content has no DVR start time.
     */
    fun getDvrStartTimeMillis(): Long {
        return contentPlayback.dvrStartTimeMillis ?: 0L
    }

    val isDvrPlaying: Boolean
        get() = dvrExec.value ?: false

    /**
     * dvrExec is written only for DVR-capable content and becomes true only when live has started
     * and the current load is DVR. isPlayLiveStarted latches after that, so dvrExec sees the value
     * from before this call.
     */
    fun updateDvrState() {
        if (dvrAvailable) {
            dvrExec.value = isPlayLiveStarted && isDvrPlayback
        }
        if (liveExec.value == true) {
            isPlayLiveStarted = true
        }
    }

    /**
     * A seek clears the finished flag, ALL_COMPLETE sets it, PLAY clears it, and every other state
     * leaves it as it is.
     */
    private fun updatePlaybackFinished(playerState: LifecycleEvent?, seekExec: Boolean?) {
        when {
            seekExec == true -> playbackFinished.value = false
            else -> when (playerState) {
                LifecycleEvent.ALL_COMPLETE -> playbackFinished.value = true
                LifecycleEvent.PLAY -> playbackFinished.value = false
                else -> {/* Do nothing */}
            }
        }
    }

    /**
     * Lets the playButtonResource mapping read its own last value, so some events keep the current
     * icon.
     */
    private fun get_playButtonResource(): Int? {
        return playButtonResource.value
    }

    /**
     * For example, 3,725 s counts as over an hour and gives "1:02:05"; 125 s gives "2:05".
     */
    fun secToTime(sec: Long): String {
        val over60min = sec >= 60 * 60
        return msToTime(sec * 1000, over60min)
    }

    /**
     * Negative input is clamped to 0. Without the hour flag the minutes wrap at 60, so 3,725,000
     * ms with over60min false gives "2:05".
     */
    private fun msToTime(ms: Long, over60min: Boolean): String {
        val s = if (ms >= 0) ms / 1000 else 0
        val seconds = s % 60
        val minutes = s / 60 % 60
        val hour = s / 60 / 60

        return if (over60min) {
            String.format("%d:%02d:%02d", hour, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    //
    // Control UI
    //
    private fun clearControlUIEventTimer() {
        _controlUIEventTimerDisposable?.dispose()
        _controlUIEventTimerDisposable = null
    }

    /**
     * Any running countdown is cancelled first, so only the latest five-second timer posts HIDDEN.
     * This disposable is held in its own field and not added to disposables.
     */
    private fun resetControlUIEventTimer() {
        _controlUIEventTimerDisposable?.dispose()
        _controlUIEventTimerDisposable = Single.just(Unit)
            .delay(5, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    _onControlUIEvent.value = Event(ControlUIState.HIDDEN)
                }
            )
    }

    /**
     * Turns a user tap into a timer command: visible controls start the auto-hide countdown and
     * hidden ones cancel it. Nothing happens while controlUIState is unset.
     */
    fun userOperationEvent() {
        controlUIState.value?.let {
            updateControlUIEventTimer(
                when (it) {
                    ControlUIState.SHOW -> ControlUIState.HIDDEN
                    ControlUIState.HIDDEN -> ControlUIState.SHOW
                }
            )
        }
    }

    private fun updateControlUIEventTimer(controlUIState: ControlUIState) {
        Timber.d("updateControlUIEventTimer controlUIState=$controlUIState, playerState=${playerState.value}, _controlUIEventTimerDisposable=${_controlUIEventTimerDisposable?.isDisposed}")
        // During live timeline updates, a SHOW command leaves a running countdown alone so the
        // ticks do not cancel it. With no timer, isDisposed is null, the test fails and the normal
        // path runs.
        if (isLivePlaying && controlUIState == ControlUIState.SHOW && playerState.value ==  LifecycleEvent.TIMELINE_UPDATE && _controlUIEventTimerDisposable?.isDisposed == false) {
            return
        }

        when (controlUIState) {
            ControlUIState.SHOW -> clearControlUIEventTimer()
            ControlUIState.HIDDEN -> resetControlUIEventTimer()
        }
    }

    /**
     * The getter reads the backing field at access time, so declaring it before that field is
     * harmless.
     */
    val onControlAdUIEvent: LiveData<Event<ControlUIState>>
        get() = _onControlAdUIEvent
    private val _onControlAdUIEvent: MutableLiveData<Event<ControlUIState>> = MutableLiveData()

    private fun clearControlAdUIEventTimer() {
        _controlAdUIEventTimerDisposable?.dispose()
        _controlAdUIEventTimerDisposable = null
    }

    /**
     * Same five-second countdown as the main controls, but it posts to the ad control event.
     */
    private fun resetControlAdUIEventTimer() {
        _controlAdUIEventTimerDisposable?.dispose()
        _controlAdUIEventTimerDisposable = Single.just(Unit)
            .delay(5, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    _onControlAdUIEvent.value = Event(ControlUIState.HIDDEN)
                }
            )
    }

    private fun updateControlAdUIEventTimer(controlUIState: ControlUIState) {
        when (controlUIState) {
            ControlUIState.SHOW -> clearControlAdUIEventTimer()
            ControlUIState.HIDDEN -> resetControlAdUIEventTimer()
        }
    }

    /**
     * Same toggle as userOperationEvent, applied to the ad controls state.
     */
    fun setControlAdUIEventTimer() {
        controlAdUIState.value?.let {
            updateControlAdUIEventTimer(
                when (it) {
                    ControlUIState.SHOW -> ControlUIState.HIDDEN
                    ControlUIState.HIDDEN -> ControlUIState.SHOW
                }
            )
        }
    }

    //
    // Playback info update
    //
    private fun clearPlaybackInfoUpdateTimer() {
        // Resetting to 0 lets the first eligible tick of the next timer send an update at once,
        // unless the skip flag keeps the scheduled time.
        Timber.d("clearPlaybackInfoUpdateTimer")
        if (!skipResetNextWatchingDataUpdateTimeInTimer) {
            nextUpdateUserResumeRequestTime = 0L
        }
        _playbackInfoUpdateTimerDisposable?.dispose()
        _playbackInfoUpdateTimerDisposable = null
    }

    /**
     * On each one-second tick it accumulates playing time and posts the info event. Once more than
     * three seconds have played and the scheduled time has passed, it sends the resume position
     * and schedules the next send ten seconds later. Because the schedule is set on start, the
     * first send comes about ten seconds after PLAY.
     */
    fun resetPlaybackInfoUpdateTimer() {
        Timber.d("resetPlaybackInfoUpdateTimer")
        _playbackInfoUpdateTimerDisposable?.dispose()

        updateUserPlayingTime()
        updateNextUpdateUserResumeRequestTime()
        _playbackInfoUpdateTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    updateUserPlayingTime()
                    _playbackInfoUpdateEvent.value = Event(Unit)

                    if (isPlaybackResumeInitUpdateDelayTimeElapsed() && isNextUpdateUserResumeRequestTimeElapsed()) {
                        // The elapsed-time check is repeated inside
                        // isNextUpdateUserResumeRequestTimeElapsed, so the first condition adds no
                        // extra gate.
                        updateUserPlaybackResume()
                        updateNextUpdateUserResumeRequestTime()
                    }

                    skipResetNextWatchingDataUpdateTimeInTimer = false
                }
            )
    }

    private fun isPlaybackResumeInitUpdateDelayTimeElapsed(): Boolean {
        // Strictly greater, so exactly 3,000 ms does not yet qualify.
        return userPlayingTime > USER_PLAYBACK_RESUME_INIT_UPDATE_DELAY_TIME
    }

    /**
     * Adds the wall-clock time since the previous call; for example, calls at 1,000 ms and 2,005
     * ms add 1,005. A non-positive position resets the baseline and adds nothing.
     */
    private fun updateUserPlayingTime() {
        val playbackPosition = playbackPosition.value ?: 0L
        if (playbackPosition <= 0) {
            lastUpdatedPlayingTime = -1
            return
        }

        val now = System.currentTimeMillis()
        val lastTime = if (lastUpdatedPlayingTime < 0) now else lastUpdatedPlayingTime
        userPlayingTime += now - lastTime
        lastUpdatedPlayingTime = now
    }

    private fun updateNextUpdateUserResumeRequestTime() {
        if (skipResetNextWatchingDataUpdateTimeInTimer) {
            return
        }
        // The next send is scheduled 10,000 ms from now.
        nextUpdateUserResumeRequestTime = System.currentTimeMillis() + USER_PLAYBACK_RESUME_UPDATE_INTERVAL
    }

    private fun isNextUpdateUserResumeRequestTimeElapsed(): Boolean {
        // Also re-checks the auth failure flag and the app-wide resume setting, so a timer tick
        // stops sending once either one disables syncing.
        return !isUpdateWatchingsApiAuthFailed && isPlaybackResumeEnabled &&
                isPlaybackResumeInitUpdateDelayTimeElapsed() &&
                System.currentTimeMillis() > nextUpdateUserResumeRequestTime
    }

    /**
     * Skips live, DVR-capable or unloaded playback. Near-end or completed playback goes to
     * deletion instead. Otherwise, after three seconds of play, it sends whole seconds, so 125,400
     * ms becomes 125. The request is added to a new CompositeDisposable, so onCleared does not
     * cancel it.
     */
    fun updateUserPlaybackResume() {
        if (isUpdateWatchingsApiAuthFailed || !isPlaybackResumeEnabled) {
            return
        }

        val userPlaybackResume = _userPlaybackResume
        val playbackDuration = playbackDuration.value
        val playbackPosition = playbackPosition.value
        val playerState = playerState.value
        Timber.d("updateUserPlaybackResume: state=$playerState duration=$playbackDuration position=$playbackPosition" +
                ", isLivePlaying=$isLivePlaying dvrAvailable=$dvrAvailable")
        if (userPlaybackResume == null || playbackDuration == null || playbackDuration == 0L || playbackPosition == null || isLivePlaying || dvrAvailable) {
            Timber.d("Playback: resume not sync")
            return
        }

        if (playerState == LifecycleEvent.CONTENT_COMPLETE || hasVirtFinished(playbackPosition, playbackDuration)) {
            deleteUserPlaybackResumeWhenContentFinished()
            return
        }

        if (!isPlaybackResumeInitUpdateDelayTimeElapsed()) {
            return
        }

        userPlaybackResume.duration = playbackDuration / 1000
        userPlaybackResume.position = playbackPosition / 1000
        userStatsRepository.updateUserPlaybackResume(userPlaybackResume).subscribeBy(
            onError = {
                val type = AuthErrorHelper.handleAuthError(it)
                if (type != null) {
                    // Only an E22 401 sets the failure flag; any other auth error type clears it.
                    isUpdateWatchingsApiAuthFailed = type.isE22_401
                }
            }
        ).addTo(CompositeDisposable())
    }

    /**
     * Deletes the resume record when content is complete, or when PLAY or PAUSE happens within the
     * near-end threshold. The position is then set to the full duration. For an unfinished record
     * the fields are updated but no request is sent.
     */
    private fun deleteUserPlaybackResumeWhenContentFinished() {
        if (isUpdateWatchingsApiAuthFailed || !isPlaybackResumeEnabled || isUserPlaybackResumeDeleted) {
            return
        }

        val userPlaybackResume = _userPlaybackResume
        val playbackDuration = playbackDuration.value
        val playbackPosition = playbackPosition.value
        val playerState = playerState.value
        Timber.d("deleteUserPlaybackResume: state=$playerState duration=$playbackDuration position=$playbackPosition" +
                ", isLivePlaying=$isLivePlaying dvrAvailable=$dvrAvailable")
        if (userPlaybackResume == null || playbackDuration == null || playbackPosition == null || isLivePlaying || dvrAvailable) {
            Timber.d("deleteUserPlaybackResume: resume not sync")
            return
        }

        val isContentFinished =
            playerState == LifecycleEvent.CONTENT_COMPLETE ||
                    (playerState == LifecycleEvent.PLAY || playerState == LifecycleEvent.PAUSE) && hasVirtFinished(playbackPosition, playbackDuration)
        userPlaybackResume.duration = playbackDuration / 1000
        userPlaybackResume.position = (if (isContentFinished) playbackDuration else playbackPosition) / 1000
        if (isContentFinished) {
            // The flag is set before the request so that overlapping calls return early; a failure
            // clears it to allow a retry.
            isUserPlaybackResumeDeleted = true
            userStatsRepository.deleteUserPlaybackResume(userPlaybackResume).subscribeBy(
                onError = {
                    isUserPlaybackResumeDeleted = false
                    val type = AuthErrorHelper.handleAuthError(it)
                    if (type != null) {
                        isUpdateWatchingsApiAuthFailed = type.isE23_401
                    }
                }
            ).addTo(CompositeDisposable())
        }
    }

    /**
     * This runs synchronously from the relay's accept in the playerState observer. PLAY resets the
     * delete and near-end flags. END marks the content as finished, moves playbackPosition to the
     * duration and emits true. A TERMINATE that arrives after the end emits nothing. Here the
     * record stores milliseconds, not the seconds written by the sync methods.
     */
    private fun handlePlayerLifecycleEventUpdated(lifecycleEvent: LifecycleEvent): Observable<Boolean> {
        val userPlaybackResume = _userPlaybackResume
        val playbackDuration = playbackDuration.value
        val playbackPosition = playbackPosition.value
        Timber.d("Playback: state=$lifecycleEvent duration=$playbackDuration position=$playbackPosition")
        if (lifecycleEvent == LifecycleEvent.PLAY) {
            isUserPlaybackResumeDeleted = false
            isVirtFinsihed = false
        }
        if (userPlaybackResume == null || playbackDuration == null || playbackDuration == 0L || playbackPosition == null) {
            Timber.d("Playback: resume not sync")
            return Observable.empty()
        }

        val isContentReady = lifecycleEvent == LifecycleEvent.END
        val isContentFinished = isContentReady || hasVirtFinished(playbackPosition, playbackDuration)

        if (lifecycleEvent == LifecycleEvent.TERMINATE && isContentFinished) {
            return Observable.empty()
        }

        userPlaybackResume.duration = playbackDuration
        userPlaybackResume.position = if (isContentFinished) playbackDuration else playbackPosition

        if (isContentReady) {
            this@ContentPlayerViewModel.playbackPosition.value = playbackDuration
        }
        return Observable.just(isContentReady)
    }

    /**
     * The threshold is 1% of the duration, capped at 10,000 ms. For a duration of 600,000 it is
     * 6,000, so position 595,000 leaves 5,000 and counts as finished. The result is also stored in
     * isVirtFinsihed.
     */
    private fun hasVirtFinished(position: Long, duration: Long): Boolean {
        val remainingTime = duration - position
        val time = duration * 0.01
        val virtTime = if (time < 10000) time else 10000.0

        isVirtFinsihed = remainingTime < virtTime

        return isVirtFinsihed
    }

    companion object {
        /**
         * Both values are in milliseconds: 3 s of play before the first sync, then 10 s between
         * syncs.
         */
        private const val USER_PLAYBACK_RESUME_INIT_UPDATE_DELAY_TIME = 3 * 1000L
        private const val USER_PLAYBACK_RESUME_UPDATE_INTERVAL = 10 * 1000L
    }

    private fun getCachedCatalogsConfig(): CatalogsConfig? {
        return catalogsRepository.localCatalogsConfig
    }

    /**
     * Checks the catalogue contentId, not playbackContentId, and returns false when the config or
     * its exclude list is missing.
     */
    fun isClickTrackingExcludeEpisode(): Boolean {
        return getCachedCatalogsConfig()?.exclude_episodes?.contains(contentPlayback.contentId) == true
    }
}
