/*
 * Fans player events out to beacon controllers. prepare registers a listener on the
 * STRPlayBackController, and its lifecycle, ad and discontinuity callbacks become start, resume,
 * pause, seek, end and terminate calls on each controller, while update forwards progress. VOD
 * playback uses the pb list and live playback uses the lv list; each list holds a VR and a BI
 * controller, and the VR ones are dropped when prepare disables them. Flags such as hasStarted,
 * isPaused, hasEnded and isAd keep events from being sent twice or during ads. prepare must run
 * before any event, and detach unhooks the listener.
 */
package jp.co.quavero.tbsplayer.feature.beacon

import android.content.Context

import androidx.lifecycle.ViewModel

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.feature.beacon.bi.BiLvBeaconController
import jp.co.quavero.tbsplayer.feature.beacon.bi.BiPbBeaconController
import jp.co.quavero.tbsplayer.feature.beacon.vr.VrLvBeaconController
import jp.co.quavero.tbsplayer.feature.beacon.vr.VrPbBeaconController
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import jp.melrovio.streaksplayer.player.STRPlayBackController
import jp.melrovio.streaksplayer.player.STRPlayerListener

import timber.log.Timber

class BeaconViewModel @Inject constructor(
    @Named("appContext") appContext: Context,
    private val vrRepository: VrRepository,
    private val biRepository: BiRepository
) : ViewModel() {
    private val tag = "[Beacon M]"
    /**
     * State shared by the listener callbacks: hasStarted chooses between start and resume,
     * isPaused and hasEnded drop repeated pause and end events, and isAd mirrors the last ad mode
     * change.
     */
    private var hasStarted = false
    private var isPlayingDvr = false
    private var isPaused = false
    private var hasEnded = false
    private var hasTerminated = false
    private var isAd = false
    private val pbbcList: List<PbBeaconController> = listOf(
        VrPbBeaconController(appContext, vrRepository),
        BiPbBeaconController(appContext, biRepository)
    )
    /**
     * Typed as PbBeaconController like the VOD list, so live controllers are driven through the
     * same calls.
     */
    private val lvbcList: List<PbBeaconController> = listOf(
        VrLvBeaconController(appContext, vrRepository),
        BiLvBeaconController(appContext, biRepository)
    )

    private var _enableVrBeacon = true

    /**
     * Set by prepare and cleared by detach; the handlers return early while the video or
     * controller is null.
     */
    private var _video: VideoRef? = null
    private var _playbackController: STRPlayBackController? = null
    /**
     * Captured only at start and required by update and handlePbEnded, so progress and end beacons
     * follow a start beacon.
     */
    private var _duration: Long? = null
    private var _position: Long? = null
    private var _speed: Float? = null

    /**
     * Reads the SSAI flag from the VR live controller, which onAdModeChanged keeps up to date;
     * false if the list holds no such controller.
     */
    val isSsaiAdPlaying: Boolean
        get() {
            var isAd = false

            lvbcList.forEach {
                if (it !is VrLvBeaconController) {
                    return@forEach
                }
                isAd = it.ssaiAdPlaying
            }
            return isAd
        }

    private fun handlePbPlay() {
        val video = _video ?: return
        val playbackController = _playbackController ?: return
        // Play events while an ad is showing send nothing. The first content play after prepare or
        // resetStart sends start, and later ones send resume.
        if (playbackController.isPlaying && !playbackController.isPlayingAd) {
            if (!hasStarted) {
                handlePbStart(video, playbackController)
            } else {
                handlePbResume(video, playbackController)
            }
        }
    }

    private fun getBcList(playbackController: STRPlayBackController): List<PbBeaconController> {
        // Chooses by the player's own isLive, so DVR playback of a live stream still uses the live
        // list even though isLivePlaying returns false.
        val bcList = if (!playbackController.isLive) pbbcList else lvbcList

        if (!this._enableVrBeacon) {
            val filtered = bcList.filter {
                it !is VrLvBeaconController && it !is VrPbBeaconController
            }

            filtered.forEach {
                Timber.i("getBcList Beacon filtered it=${it}")
            }

            return filtered
        }

        return bcList
    }

    /**
     * Makes the next content play send a start beacon again. isDvr feeds isLivePlaying and is
     * passed to the VR live controller by the next prepare.
     */
    fun resetStart(isDvr: Boolean = false) {
        Timber.d("$tag resetStart")
        hasStarted = false
        isPlayingDvr = isDvr
    }

    private fun handlePbStart(video: VideoRef, playbackController: STRPlayBackController) {
        Timber.d("$tag PB start")
        hasStarted = true
        isPaused = false
        val duration = playbackController.msDuration
        _duration = duration
        val position = playbackController.currentMsPosition
        _position = position
        // Throws IllegalArgumentException when speed is null. The video check in handlePbPlay
        // already returns after detach, so this holds once prepare has run.
        val speed = requireNotNull(_speed)
        for (b in getBcList(playbackController)) {
            b.onStart(playbackController, video, duration, position, speed)
        }
    }

    private fun handlePbResume(video: VideoRef, playbackController: STRPlayBackController) {
        // Only a pause that reached the controllers allows a resume, so a second play in a row
        // sends nothing.
        if (!isPaused) {
            Timber.i("$tag PB resume:  already resumed")
            return
        }
        isPaused = false
        Timber.i("$tag PB resume")
        for (b in getBcList(playbackController)) {
            b.onResume(playbackController, video)
        }
    }

    private fun handlePbEnded() {
        if (hasEnded) return
        val video = _video ?: return
        val playbackController = _playbackController ?: return
        val duration = _duration ?: return
        val speed = requireNotNull(_speed)
        Timber.d("$tag PB ended")
        hasEnded = true
        for (b in getBcList(playbackController)) {
            // The duration is also passed as the position, so the end is reported at the full
            // length.
            b.onEnded(playbackController, video, duration, duration, speed)
        }
    }

    private fun handlePbPause() {
        // The pause is swallowed during an ad; onAdModeChanged depends on this when an ad ends.
        if (isAd) {
            return
        }

        val video = _video ?: return
        val playbackController = _playbackController ?: return
        if (hasEnded) {
            Timber.w("$tag PB pause: already ended")
            return
        }
        if (isPaused) {
            Timber.i("$tag PB pause: already paused")
            return
        }
        isPaused = true
        Timber.i("$tag PB pause")
        for (b in getBcList(playbackController)) {
            b.onPause(playbackController, video)
        }
    }

    private fun handlePbSeek() {
        val video = _video ?: return
        val playbackController = _playbackController ?: return
        if (isAd || playbackController.isPlayingAd) {
            return
        }
        // A seek after the content ended reopens playback, so a later CONTENT_COMPLETE can send
        // the end beacon again.
        if (hasEnded) {
            Timber.w("$tag PB seek: reloaded")
            hasEnded = false
        }
        Timber.i("$tag PB seek")
        for (b in getBcList(playbackController)) {
            b.onSeek(playbackController, video)
        }
    }

    private fun handlePbTerminate() {
        // Each VR live controller is terminated and isPaused is set, so a PLAY after termination
        // takes the resume path instead of being dropped as already resumed.
        lvbcList.forEach {
            if (it !is VrLvBeaconController) {
                return@forEach
            }
            it.onTerminated()
            isPaused = true
        }

        if (hasTerminated) return
        Timber.d("$tag PB terminated")
        hasTerminated = true
    }

    private val playerListener = object : STRPlayerListener {
        override fun onAdModeChanged(isPlaying: Boolean, groupIndex: Int, itemIndex: Int) {
            // An ad duration of -1 is treated as a server-side inserted ad; only then, and only on
            // live playback, is the VR live controllers' flag updated.
            val isSsai = if (_playbackController?.adDuration == -1L) true else false
            val isLive = isLivePlaying()

            if (isLive && isSsai) {
               lvbcList.forEach {
                   if (it !is VrLvBeaconController) {
                       return@forEach
                   }
                   it.ssaiAdPlaying = isPlaying
               }
            }
            // Order matters: handlePbPause runs before isAd changes. When an ad starts, isAd is
            // still false, so content is paused. When it ends, isAd is still true, so the pause is
            // skipped; then isAd becomes false and handlePbPlay resumes.
            handlePbPause()
            isAd = isPlaying
            if (!isPlaying) {
                handlePbPlay()
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            handlePbSeek()
        }

        override fun onReceiveLifecycleEvent(lifecycleEvent: LifecycleEvent) {
            Timber.d("$tag $lifecycleEvent")
            when (lifecycleEvent) {
                LifecycleEvent.PLAY -> {
                    handlePbPlay()
                }
                LifecycleEvent.CONTENT_COMPLETE -> {
                    handlePbEnded()
                }
                LifecycleEvent.PAUSE -> {
                    handlePbPause()
                }
                LifecycleEvent.TERMINATE -> {
                    handlePbTerminate()
                }
                else -> Unit
            }
        }
    }

    /**
     * Flags such as hasStarted are not reset here, so a new video needs resetStart to get a fresh
     * start beacon.
     */
    fun prepare(video: VideoRef, playbackController: STRPlayBackController, speed: Float, enableVrBeacon: Boolean) {
        _video = video
        playbackController.addPlayerListener(playerListener)
        _playbackController = playbackController
        _speed = speed
        _enableVrBeacon = enableVrBeacon

        // Passes the DVR flag from resetStart and the video's refId to the VR live controller.
        lvbcList.forEach {
            if (it !is VrLvBeaconController) {
                return
            }

            it.setDvr(isPlayingDvr)
            it.setContentId(video.refId)
        }
    }

    /**
     * Flags and duration are kept; handlers just return until the next prepare.
     */
    fun detach() {
        _video = null
        _playbackController?.removePlayerListener(playerListener)
        _playbackController = null
        _speed = null
    }

    fun update(isAd: Boolean, position: Long, speed: Float) {
        // Ad progress is dropped for VOD and DVR playback but still forwarded during live
        // playback.
        if (isAd && !isLivePlaying()) {
            return
        }

        val video = _video ?: return
        val playbackController = _playbackController ?: return
        val duration = _duration ?: return
        _position = position
        _speed = speed
        for (b in getBcList(playbackController)) {
            b.onProgress(playbackController, video, duration, position, speed)
        }
    }

    /**
     * False without a controller; DVR playback of a live stream counts as not live.
     */
    fun isLivePlaying(): Boolean {
        return _playbackController?.let {
            it.isLive && !isPlayingDvr
        } == true
    }
}
