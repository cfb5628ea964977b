/*
 * Holds the video player screen's state as LiveData and derives each control's visibility, text
 * and position from a few source values that the view pushes in. The first read of
 * playbackDataResult loads the playback source, the ad VMAP URL and the resume record together,
 * and preloads thumbnail cues. Two timers run alongside: one hides the system UI after 5 s, and
 * one ticks once per second while playing. Every non-null player state goes through a throttled
 * relay that writes the resume position and raises a finished event once playback completes.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.AdRepository
import jp.co.quavero.tbsplayer.data.repository.ThumbnailRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.data.repository.VideoRepository
import jp.co.quavero.tbsplayer.data.util.GlideDisposable
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.rx.ThrottleFirstIfRelay
import jp.co.quavero.tbsplayer.lib.rx.ThrottleFirstLiveData
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.PlaybackSpeed
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import kotlin.math.min
import timber.log.Timber

/**
 * The primary constructor takes the disposable holders as parameters; the injected constructor
 * below supplies fresh ones.
 */
class VideoPlayerViewModel(
    private val appContext: Context,
    private val video: VideoRef,
    private val videoRepository: VideoRepository,
    private val thumbnailRepository: ThumbnailRepository,
    private val userStatsRepository: UserStatsRepository,
    private val adRepository: AdRepository,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: PreferencesHelper,
    private val disposables: CompositeDisposable,
    private val glideDisposables: GlideDisposable
) : ViewModel() {

    /**
     * Builds a new CompositeDisposable and a GlideDisposable tied to the app context, so each
     * ViewModel owns and clears its own subscriptions.
     */
    @Inject
    constructor(
        @Named("appContext")
        appContext: Context,
        video: VideoRef,
        videoRepository: VideoRepository,
        thumbnailRepository: ThumbnailRepository,
        userStatsRepository: UserStatsRepository,
        adRepository: AdRepository,
        preferences: PreferencesHelper,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        video,
        videoRepository,
        thumbnailRepository,
        userStatsRepository,
        adRepository,
        schedulerProvider,
        preferences,
        CompositeDisposable(),
        GlideDisposable(appContext)
    )

    /**
     * The info timer is held in its own field and is never added to disposables, so it needs a
     * separate clear here.
     */
    override fun onCleared() {
        disposables.clear()
        clearPlaybackInfoUpdateTimer()
        glideDisposables.clear()
        super.onCleared()
    }

    /**
     * Reads and writes preferences on every access; playbackSpeed below copies the entry once at
     * construction and does not follow later changes to this index.
     */
    var playbackSpeedIndex: Int
        get() = preferences.getPlaybackSpeedIndex()
        set(value) = preferences.setPlaybackSpeedIndex(value)

    // region Options
    var playbackSpeed = PlaybackSpeed.LIST[playbackSpeedIndex]
    // endregion

    // region Playback data
    val playbackDataResult: LiveData<PlaybackDataResult> by lazy {
        // The lazy block runs on first read only, after construction, so the later-declared
        // _playbackDataResult already exists and the load is started once.
        loadPlaybackData()
        _playbackDataResult
    }

    private val _playbackDataResult: MutableLiveData<PlaybackDataResult> =
        MutableLiveData()
    // endregion

    // region SystemUI
    val systemUIState = MutableLiveData<SystemUIState>()
    // endregion

    // region Player
    val playerState = MutableLiveData<LifecycleEvent>(null)
    /**
     * Starts false because updateUserPlaybackResume calls requireNotNull on its value.
     */
    val adExec = MutableLiveData<Boolean>(false)
    val settingsExec = MutableLiveData<Boolean>(false)

    /**
     * Duration and position are in milliseconds, as the /1000 and /3600000 arithmetic below
     * assumes.
     */
    val playbackDuration = MutableLiveData<Long?>(null)
    val playbackPosition = MutableLiveData<Long?>(null)
    /**
     * Stays null until the resume fetch succeeds and is cleared again once playback counts as
     * completed; while null, no resume sync is sent.
     */
    private var _userPlaybackResume: UserPlaybackResume? = null // Inner use only

    val seekExec = MutableLiveData<Boolean>(false)
    val seekPosition = MutableLiveData<Long?>(null)
    /**
     * A 100 ms throttled view of seekPosition on the io scheduler, which keeps cue lookups and
     * text updates from firing on every drag step.
     */
    private val throttleSeekPosition = ThrottleFirstLiveData.create(
        seekPosition, 100L,
        TimeUnit.MILLISECONDS, schedulerProvider.io, disposables
    )

    val playbackSubtitle = MutableLiveData<SubtitleItem>(SubtitleItem.NONE)
    // endregion

    // region Player UI
    val loadingProgressVisible = LiveDataMap.map1Always(playerState) { state ->
        state == null || state == LifecycleEvent.READY || state == LifecycleEvent.BUFFERING
    }

    /**
     * Top and center frames share one rule: UI shown, position not exactly 0 (null counts as
     * nonzero), not seeking, no settings, no ad.
     */
    val controllerTopFrameVisible = LiveDataMap.map5(
        systemUIState, playbackPosition, seekExec, settingsExec, adExec
    ) { state, position, seeking, settings, ad ->
        state == SystemUIState.SHOW
                && (position == null || position != 0L)
                && !seeking && !settings && !ad
    }
    val controllerCenterFrameVisible = LiveDataMap.map5(
        systemUIState, playbackPosition, seekExec, settingsExec, adExec
    ) { state, position, seeking, settings, ad ->
        state == SystemUIState.SHOW
                && (position == null || position != 0L)
                && !seeking && !settings && !ad
    }
    /**
     * The bottom frame skips the seeking check, so the seek bar stays visible while the user drags
     * it.
     */
    val controllerBottomFrameVisible = LiveDataMap.map4(
        systemUIState, playbackPosition, settingsExec, adExec
    ) { state, position, settings, ad ->
        state == SystemUIState.SHOW
                && (position == null || position != 0L)
                && !settings && !ad
    }
    val settingsFrameVisible = Transformations.map(settingsExec) { it }
    /**
     * The play button is the inverse of the spinner, which shows for null, READY and BUFFERING
     * states.
     */
    val playButtonVisible = Transformations.map(loadingProgressVisible) { !it }
    val playButtonResource = Transformations.map(playerState) { state ->
        when (state) {
            // Only the PLAY state shows the pause icon; every other state, null included, shows
            // play.
            LifecycleEvent.PLAY -> R.drawable.ic_pause_48
            else -> R.drawable.ic_play_48
        }
    }

    /**
     * Converts milliseconds to Int for the seek bar; a null duration gives 0.
     */
    val seekBarMax = Transformations.map(playbackDuration) { duration ->
        duration?.toInt() ?: 0
    }
    /**
     * The first lambda gates the second, so requireNotNull only sees a non-null position, and a
     * drag in progress is not overwritten by playback progress.
     */
    val seekBarProgress = LiveDataMap.map2Conditional(playbackPosition, seekExec,
        { position, seeking -> position != null && seeking != true },
        { position, _ -> requireNotNull(position).toInt() })

    /**
     * Set by the duration observer in init; both time texts switch to h:mm:ss when it is true.
     */
    private var playbackOverHour = false
    val playbackDurationText = Transformations.map(playbackDuration) { duration ->
        duration?.let { msToTime(it, playbackOverHour) } ?: ""
    }
    /**
     * While seeking, the text shows the throttled seek target; otherwise it shows the real
     * position.
     */
    val playbackPositionText = LiveDataMap.map3Always(
        playbackPosition, seekExec, throttleSeekPosition) { position, seeking, seekPos ->
        val pos = if (seeking == true && seekPos != null) seekPos else position
        // A null position yields an empty string rather than "0:00".
        pos?.let { msToTime(it, playbackOverHour) } ?: ""
    }
    // endregion

    // region Ad
    val adFrameVisible = Transformations.map(adExec) { it }
    // endregion

    // region Thumbnail
    @Volatile
    private var thumbnailCueList: List<PlaybackThumbnailCue>? = null // Inner use only

    /**
     * Yields null until the WebVTT cue list has been downloaded.
     */
    val thumbnailCue = Transformations.map(throttleSeekPosition) {
        searchForCue(it)
    }

    /**
     * The thumbnail shows only while seeking, with a cue found and no ad running.
     */
    val thumbnailVisible = LiveDataMap.map3Always(
        seekExec, thumbnailCue, adExec
    ) { seeking, cue, ad ->
        seeking == true && cue != null && ad != true
    }

    /**
     * Gives the thumbnail's horizontal fraction, for example 30,000 ms of 120,000 ms gives 0.25; a
     * zero duration gives null, avoiding a divide by zero.
     */
    val thumbnailPosition = LiveDataMap.map2Always(
        throttleSeekPosition, playbackDuration
    ) { position, duration ->
        if (position != null && duration != null && duration > 0L) {
            // Clamps to 1.0 in case the seek position runs past the duration.
            min(position.toFloat() / duration, 1.0F)
        } else {
            null
        }
    }
    // endregion

    // region Subtitle
    private val subtitleNormalOffset = appContext.resources
        .getDimensionPixelSize(R.dimen.vp_subtitle_bottom_offset)

    /**
     * Adds the control bar height so that subtitles can sit above the bottom controls.
     */
    private val subtitleControlledOffset = subtitleNormalOffset +
            appContext.resources.getDimensionPixelSize(R.dimen.vp_control_bottom_height)

    /**
     * Lifts the subtitles only while the bottom controller frame is visible.
     */
    val subtitleBottomOffset = Transformations.map(controllerBottomFrameVisible) {
        if (it) subtitleControlledOffset else subtitleNormalOffset
    }
    // endregion

    // region Events
    private val _playbackFinishedEvent = MutableLiveData<Event<Unit>>()
    val playbackFinishedEvent: LiveData<Event<Unit>> get() = _playbackFinishedEvent

    private var _systemUIEvent = MutableLiveData<Event<SystemUIState>>()
    /**
     * Proposes HIDDEN only when the UI is shown, playing and not seeking; every other combination
     * proposes SHOW.
     */
    private val nextSystemUIState = LiveDataMap.map3(
        systemUIState, playerState, seekExec
    ) { systemUIState, playerState, seekExec ->
        if (systemUIState == SystemUIState.SHOW &&
            playerState == LifecycleEvent.PLAY && !seekExec) {
            SystemUIState.HIDDEN
        } else {
            SystemUIState.SHOW
        }
    }
    val systemUIEvent: LiveData<Event<SystemUIState>> get() = _systemUIEvent

    private var _systemUIEventTimerDisposable: Disposable? = null

    private var _playbackInfoUpdateTimerDisposable: Disposable? = null
    private val _playbackInfoUpdateEvent = MutableLiveData<Event<Unit>>()
    val playbackInfoUpdateEvent: LiveData<Event<Unit>> get() = _playbackInfoUpdateEvent

    private val syncUserPlaybackResumeRelay = ThrottleFirstIfRelay<LifecycleEvent>(1L, TimeUnit.SECONDS, { state ->
        state != LifecycleEvent.END
    })

    // region Init
    init {
        // A HIDDEN proposal starts the 5 s hide timer and a SHOW proposal cancels it, so the UI
        // hides only after 5 s in an auto-hide state.
        nextSystemUIState.observeForever { state ->
            updateSystemUIEventTimer(state)
        }

        // The per-second info tick runs only in PLAY; each non-null state also feeds the resume
        // sync relay.
        playerState.observeForever { state ->
            if (state == LifecycleEvent.PLAY) {
                resetPlaybackInfoUpdateTimer()
            } else {
                clearPlaybackInfoUpdateTimer()
            }
            state?.let { syncUserPlaybackResumeRelay.emmit(it) }
        }

        // Flags durations of an hour or more: 3,600,000 ms / 3600000 = 1 gives true, and 3,599,999
        // ms gives 0, which is false.
        playbackDuration.observeForever {
            playbackOverHour = if (it != null) {
                it / 3600000 > 0
            } else false
        }

        // The relay has a one-second window and a predicate that is false for END. Errors are
        // caught inside flatMap so that one failed update does not end the sync stream.
        val syncUserPlaybackResume = syncUserPlaybackResumeRelay.observable
            .flatMap {
                updateUserPlaybackResume(it)
                    .doOnError { error -> Timber.e(error, "Sync onError:") }
                    .onErrorResumeNext(Observable.empty<Boolean>())
            }
            .observeOn(schedulerProvider.ui)

        syncUserPlaybackResume
            .subscribeBy(
                onNext = {
                    if (it) {
                        // Fires only when updateUserPlaybackResume reports the playback as
                        // completed.
                        _playbackFinishedEvent.value = Event(Unit)
                    }
                }, onError = { error ->
                    Timber.e(error, "Sync onError:")
                }, onComplete = {
                }
            )
            .addTo(disposables)
    }
    // endregion

    // region Internal methods
    private fun loadPlaybackData() {
        // publish shares one source subscription between the playback data and thumbnail chains;
        // connect() at the end runs after both have subscribed, so neither misses the emission.
        val playbackDataSource = videoRepository.getPlaybackSource(video).toObservable().publish()

        val playbackData = playbackDataSource
            .flatMapSingle { playbackSource ->
                adRepository.getVmapUrl(playbackSource)
                    .map { vmapUrl -> Pair(playbackSource, vmapUrl) }
            }
        // This is zipped with the playback data, so a failed resume fetch turns the whole result
        // into Error, and a slow fetch holds back Success.
        val userPlaybackResume = userStatsRepository.getUserPlaybackResume(video.refId)
            .map {
                // A record whose saved position equals its duration is treated as having no
                // position.
                if (it.position == it.duration) it.position = null
                it }
            .doOnSuccess { this@VideoPlayerViewModel._userPlaybackResume = it }
            .toObservable()

        val preloadThumbnail = playbackDataSource
            .flatMap { playbackSource ->
                val thumbnails = playbackSource.thumbnails
                // Only the first thumbnail track is used; an empty list emits nothing and the
                // preload simply completes.
                when {
                    thumbnails.isEmpty() -> Observable.empty()
                    else -> Observable.just(playbackSource.thumbnails[0])
                }
            }
            .flatMap { thumbnail ->
                thumbnailRepository.downloadWebvtt(thumbnail.src)
            }
            .doOnNext { webvtt -> thumbnailCueList = webvtt }
            .flatMap { webvtt ->
                Observable.fromIterable(webvtt)
            }
            .flatMapCompletable { webvtt ->
                thumbnailRepository.preloadThumbnail(webvtt, glideDisposables)
            }

        // The user resume is fetched but not passed on to the playback data
        Observable.zip(playbackData, userPlaybackResume,
            BiFunction<Pair<PlaybackSource, String>, UserPlaybackResume,
                    PlaybackData> { playbackSource, _ ->
                PlaybackData(
                    playbackSource.first, playbackSource.second, null)
            })
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onNext = {
                    _playbackDataResult.value = PlaybackDataResult.Success(it)
                },
                onError = { error ->
                    Timber.e(error, "PlaybackData: onError")
                    _playbackDataResult.value = PlaybackDataResult.Error(Event(error))
                }
            )
            .addTo(disposables)

        // Thumbnail failures are only logged and never affect playbackDataResult.
        preloadThumbnail
            .observeOn(schedulerProvider.io)
            .subscribeBy(
                onError = { error -> Timber.e(error, "Thumbnail: onError") },
                onComplete = { Timber.d("Thumbnail: preload finished") }
            )
            .addTo(disposables)

        // Must come after both subscriptions above, or the single shared emission could reach only
        // one of them.
        playbackDataSource.connect()
    }

    /**
     * States other than SHOW and HIDDEN leave the timer as it is.
     */
    private fun updateSystemUIEventTimer(systemUIState: SystemUIState) {
        when (systemUIState) {
            SystemUIState.SHOW -> clearSystemUIEventTimer()
            SystemUIState.HIDDEN -> resetSystemUIEventTimer()
            else -> {
            }
        }
    }

    private fun clearSystemUIEventTimer() {
        _systemUIEventTimerDisposable?.dispose()

        _systemUIEventTimerDisposable = null
    }

    /**
     * Disposes any pending timer first, so repeated calls restart the 5 s countdown instead of
     * stacking events.
     */
    private fun resetSystemUIEventTimer() {
        _systemUIEventTimerDisposable?.dispose()

        val disposable = Single.just(Unit)
            .delay(5, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onSuccess = {
                    _systemUIEvent.value = Event(SystemUIState.HIDDEN)
                },
                onError = {
                    Timber.e(it)
                }
            )

        _systemUIEventTimerDisposable = disposable
    }

    /**
     * Restarting disposes the old interval, so only one one-second tick stream exists at a time.
     */
    private fun resetPlaybackInfoUpdateTimer() {
        _playbackInfoUpdateTimerDisposable?.dispose()

        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onNext = {
                    _playbackInfoUpdateEvent.value = Event(Unit)
                },
                onComplete = {
                },
                onError = {
                    Timber.e(it)
                }
            )

        _playbackInfoUpdateTimerDisposable = disposable
    }

    private fun clearPlaybackInfoUpdateTimer() {
        _playbackInfoUpdateTimerDisposable?.dispose()

        _playbackInfoUpdateTimerDisposable = null
    }

    /**
     * Takes a snapshot of the record, duration, position and ad flag; when the record, duration
     * (null or 0) or position is missing, it sends nothing.
     */
    private fun updateUserPlaybackResume(lifecycleEvent: LifecycleEvent): Observable<Boolean> {
        val userPlaybackResume = this._userPlaybackResume
        val duration = playbackDuration.value
        val position = playbackPosition.value
        val ad = requireNotNull(adExec.value)

        Timber.d("Playback: state=$lifecycleEvent duration=$duration position=$position, ad=$ad")

        if (userPlaybackResume == null || duration == null || duration == 0L || position == null) {
            Timber.d("Playback: resume not sync")
            return Observable.empty()
        }

        // Completed means END within 2 s of the end. For example, duration 600,000 and position
        // 598,500 at END store 600 s for both fields; at any other state the position stored is
        // 598 s.
        val completed = (lifecycleEvent == LifecycleEvent.END && duration - position < 2000L)
        userPlaybackResume.duration = duration / 1000
        userPlaybackResume.position = (if (completed) duration else position) / 1000

        // Clearing the record stops later events from syncing again, and pinning the position to
        // the duration moves the UI to the end.
        if (completed) {
            this@VideoPlayerViewModel._userPlaybackResume = null
            this.playbackPosition.value = duration
        }

        // The shared record is changed in place before the update is sent. The result emits
        // completed once the update finishes.
        return userStatsRepository.updateUserPlaybackResume(userPlaybackResume)
            .toObservable()
            .flatMap { Observable.just(completed) }
    }
    // endregion

    fun userOperationEvent() {
        // A user interaction re-applies the current proposal, which restarts the 5 s hide
        // countdown while the UI is shown during playback.
        nextSystemUIState.value?.let {
            updateSystemUIEventTimer(it)
        }
    }

    fun searchForCue(position: Long?): PlaybackThumbnailCue? {
        // The list is read once into a local, since the download chain may replace the volatile
        // field at any moment.
        val cueList = thumbnailCueList

        return if (cueList != null && position != null) {
            // Returns the first cue whose match accepts the position; it is null when no cue
            // matches, the list is not loaded, or the position is null.
            cueList.firstOrNull { it.match(position) }
        } else {
            null
        }
    }

    /**
     * Drops leftover milliseconds. For example, 125,400 ms gives "2:05", and 3,725,000 ms in hour
     * format gives "1:02:05"; without the hour format, minutes wrap at 60.
     */
    private fun msToTime(ms: Long, hourFormat: Boolean): String {
        val sec = ms / 1000
        val s = sec % 60
        val m = sec / 60 % 60
        val h = sec / 60 / 60
        val time = if (hourFormat) {
            String.format("%d:%02d:%02d", h, m, s)
        } else {
            String.format("%d:%02d", m, s)
        }

        return time
    }
    // endregion
}
