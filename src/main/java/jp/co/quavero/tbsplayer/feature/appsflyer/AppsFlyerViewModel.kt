/*
 * Tracks how long the player's content is played and sends analytics events through the
 * repository: when playback becomes ready, when an ad starts, when the post-roll ad break ends,
 * once total play time passes 10 seconds, and once the position passes 90% of the duration.
 * prepare attaches a listener to the playback controller. A PLAY event records a start time and
 * starts a one-second timer. Other events stop the timer while the player is not playing and add
 * the elapsed run to the accumulated total. Each timer tick checks both thresholds. detach stops
 * the timer, resets every counter and removes the listener.
 */
package jp.co.quavero.tbsplayer.feature.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Named
import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.model.RefererData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import jp.melrovio.streaksplayer.model.STRAd
import jp.melrovio.streaksplayer.player.STRPlayBackController
import jp.melrovio.streaksplayer.player.STRPlayerListener
import timber.log.Timber

class AppsFlyerViewModel @Inject constructor(
    @Named("appContext") appContext: Context,
    private val afRepository: AppsFlyerRepository,
) : ViewModel() {
    /**
     * Main-looper handler used to run the percentage check on the main thread, because timer ticks
     * run on the Timer's own thread.
     */
    private val _handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var _content: CatalogsContentData? = null
    private var _refererData: RefererData? = null
    private var _playbackController: STRPlayBackController? = null

    /** API連携用の再生秒数測定タイマー */
    private var playingTimer: Timer? = null
    private var startPlayingMillis: Long = 0L // 再生開始時刻
    private var accumulatedPlayingMillis: Long = 0L // 確定済みの累計再生時間
    /**
     * True means no unsaved run is pending. updateTotalPlayingMillis returns early while it is
     * true, so the same run is not added twice.
     */
    private var isModifiedTotalPlayingMillis = true // 累計再生時間へ反映済みかどうか
    /**
     * Assigning a positive value adds it to accumulatedPlayingMillis, for example 5000 plus 3000
     * gives 8000. Assigning zero or less clears it. Reading returns the accumulated value plus the
     * time since startPlayingMillis.
     */
    private var totalPlayingMillis: Long
        set(value) {
            if (value <= 0L) {
                accumulatedPlayingMillis = 0L
            } else {
                accumulatedPlayingMillis += value
            }
        }
        get() {
            return accumulatedPlayingMillis + playingMillis
        }
    private val playingMillis: Long
        get() {
            return System.currentTimeMillis() - startPlayingMillis
        }
    private var trackedPlaybackSeconds = 0L
    private var trackedPlaybackPercentage = 0.0f

    private var isPlayingAd = false

    fun prepare(
        content: CatalogsContentData?,
        refererData: RefererData? = null,
        playbackController: STRPlayBackController,
    ) {
        this._content = content
        this._refererData = refererData
        // prepare does not remove a listener added by an earlier call, so detach is expected
        // between uses.
        playbackController.addPlayerListener(playerListener)
        this._playbackController = playbackController
    }

    fun detach() {
        stopPlayingTimer()
        this._content = null
        this._refererData = null
        // 計測リセット
        trackedPlaybackSeconds = 0L
        trackedPlaybackPercentage = 0F
        startPlayingMillis = 0
        // Through the setter, assigning 0 clears accumulatedPlayingMillis. Setting the flag to
        // true afterwards stops a stale run from being added later.
        totalPlayingMillis = 0
        isModifiedTotalPlayingMillis = true
        isPlayingAd = false
        // callback削除
        this._playbackController?.removePlayerListener(playerListener)
        this._playbackController = null
    }

    private val playerListener = object : STRPlayerListener {
        override fun onReceiveLifecycleEvent(lifecycleEvent: LifecycleEvent) {
            Timber.d("AppsFlyerViewModel: LifecycleEvent=$lifecycleEvent")
            Timber.d("AppsFlyerViewModel: isPlaying=${_playbackController?.isPlaying}")
            Timber.d("AppsFlyerViewModel: isPlayingAd=${_playbackController?.isPlayingAd}")
            // READY only sends the start-play event. PLAY resumes measuring. Every other lifecycle
            // event goes to handleNotPlaying, which acts only when the controller reports it is
            // not playing.
            when (lifecycleEvent) {
                LifecycleEvent.READY -> {
                    afRepository.eventStartPlayContents(makeEventParam())
                }
                LifecycleEvent.PLAY -> {
                    handlePbPlay()
                }
                else -> {
                    handleNotPlaying()
                }
            }
        }

        override fun onAdEvent(ad: STRAd?) {
            Timber.d("AppsFlyerViewModel: ad.eventType=${ad?.eventType}")
            Timber.d("AppsFlyerViewModel: isPlaying=${_playbackController?.isPlaying}")
            Timber.d("AppsFlyerViewModel: isPlayingAd=${_playbackController?.isPlayingAd}")
            when (ad?.eventType) {
                STRAd.STRAdEventType.STARTED -> {
                    // The isPlayingAd guard means only the first STARTED event sends the ad-start
                    // event. The guard clears only when the post-roll break ends, or on detach.
                    if (!isPlayingAd) {
                        isPlayingAd = true
                        afRepository.eventStartInStreamAd(makeEventParam())
                    }
                }
                STRAd.STRAdEventType.AD_BREAK_ENDED -> {
                    if (ad.role == STRAd.STRAdRoll.POST_ROLL) {
                        afRepository.eventAllPlayedInStreamAd(makeEventParam())
                        isPlayingAd = false
                    }
                }
                else -> {}
            }
        }
    }

    private fun handlePbPlay() {
        // Saves any pending run before startPlayingMillis is overwritten; otherwise that earlier
        // playing time would be lost.
        updateTotalPlayingMillis()
        this.startPlayingMillis = System.currentTimeMillis()
        this.isModifiedTotalPlayingMillis = false
        startPlayingTimer()
    }

    private fun handleNotPlaying() {
        _playbackController?.let {
            if (!it.isPlaying) {
                // 一時停止または停止時はタイマーをストップして経過時間を再生時間として保持
                stopPlayingTimer()
                updateTotalPlayingMillis()
            }
        }
    }

    private fun startPlayingTimer() {
        // Cancels any running timer first, so repeated PLAY events never leave two timers ticking.
        stopPlayingTimer()
        Timber.d("AppsFlyerViewModel: startPlayingTimer")
        // Non-daemon timer that runs its first tick immediately (delay 0) and then one every
        // PLAYING_TIMER_INTERVAL milliseconds.
        this.playingTimer = Timer(false).also { timer ->
            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        shouldTrackingPlaybackSeconds()
                        shouldTrackingPlaybackPercentage()
                    }
                },
                0,
                PLAYING_TIMER_INTERVAL,
            )
        }
    }

    private fun stopPlayingTimer() {
        Timber.d("AppsFlyerViewModel: stopPlayingTimer")
        playingTimer?.run {
            cancel()
            purge()
        }
        playingTimer = null
    }

    // 記録必要条件を満たす秒数か否かチェック
    private fun shouldTrackingPlaybackSeconds() {
        // Fires only once: after a nonzero value is recorded, later ticks return here. For
        // example, 10999 ms truncates to 10 seconds, which is not over 10; 11000 ms gives 11
        // seconds, so the event is sent.
        if (trackedPlaybackSeconds > 0L) { return }
        val playingSeconds = getTotalPlayingSeconds()
        if ((trackedPlaybackSeconds <= 10L) && 10L < playingSeconds) {
            trackedPlaybackSeconds = playingSeconds
            afRepository.eventPlaybackSeconds(params = makeEventParam())
        }
    }

    /**
     * Integer division truncates to whole seconds. A total of zero or less gives 0.
     */
    private fun getTotalPlayingSeconds(): Long {
        val limit = totalPlayingMillis
        return if (limit > 0L) {
            limit / 1000
        } else {
            0L
        }
    }

    private fun updateTotalPlayingMillis() {
        if (isModifiedTotalPlayingMillis) { return }
        totalPlayingMillis = playingMillis
        isModifiedTotalPlayingMillis = true
    }

    private fun shouldTrackingPlaybackPercentage() {
        // Fires only once, after a rate over 0.9 is recorded. The position, duration and event are
        // handled inside the posted block on the main thread. For example, 91000 of 100000 ms
        // gives 0.91, so the event is sent.
        if (trackedPlaybackPercentage > 0F) { return }
        _playbackController?.let {
            _handler.post {
                val playingRate = getPlayingPercentage(it.currentPosition, it.duration)
                if ((0.9F < playingRate) && (0.9F >= trackedPlaybackPercentage)) {
                    trackedPlaybackPercentage = playingRate
                    afRepository.eventPlaybackPercentage(params = makeEventParam())
                }
            }
        }
    }

    /**
     * Returns an empty map when no content is set. referer is added only when eventScreenType and
     * its parameter are both non-null. genre is joined with commas and skipped when the result is
     * empty. content_id is always present when content is set.
     */
    private fun makeEventParam(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        _content?.let { data ->
            _refererData?.let { referer ->
                referer.eventScreenType?.getEventParam(referer.contentId)?.run {
                    map["referer"] = this
                }
            }
            data.genre?.joinToString(",")?.run {
                if (isNotEmpty()) { map["genre"] = this }
            }
            data.titleDescription?.run {
                map["title"] = this
            }
            map["content_id"] = data.contentId
        }
        return map
    }

    private fun getPlayingPercentage(currentPosition: Long, duration: Long): Float {
        // A position or duration of zero or less returns 0, which also avoids dividing by zero.
        return if (0 < currentPosition && 0 < duration) {
            (currentPosition.toDouble() / duration).toFloat()
        } else {
            0F
        }
    }

    companion object {
        const val TAG: String = "AppsFlyerViewModel:"
        /**
         * Timer period in milliseconds.
         */
        const val PLAYING_TIMER_INTERVAL: Long = 1000
    }
}
