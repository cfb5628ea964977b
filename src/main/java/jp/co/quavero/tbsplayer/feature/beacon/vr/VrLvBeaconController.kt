/*
 * Sends VR live-view beacons through VrRepository.sendLvLog: a START at playback begin, then LOOPs
 * spaced by 60 s of rate-weighted playing time. Each beacon is a VrLvLog stamped with the wall
 * clock and sent with rate, DVR flag, position and content id. The base onProgress is replaced by
 * an accumulator, diffsum, so faster playback reaches the interval sooner, and onTerminated
 * freezes the period as onPause does. While ssaiAdPlaying is true, pause and resume are ignored,
 * so the period keeps running through ads. Callers set the DVR flag, content id and ad flag from
 * outside.
 */
package jp.co.quavero.tbsplayer.feature.beacon.vr

import android.content.Context
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.feature.beacon.PbTimerBeaconController
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.co.quavero.tbsplayer.model.VrLvLog
import jp.melrovio.streaksplayer.player.STRPlayBackController
import timber.log.Timber

class VrLvBeaconController(
    private val appContext: Context,
    private val repository: VrRepository
) : PbTimerBeaconController(LOOP_INTERVAL) {
    companion object {
        private const val LOOP_INTERVAL: Long = 1000 * 60
        private const val TAG = "VrLvBeaconController"
    }

    /**
     * While null, beacons fall back to video.refId as the content id.
     */
    private var _contentId: String? = null
    private var _isDvr: Boolean = false
    private var _ssaiAdPlaying: Boolean = false

    var ssaiAdPlaying: Boolean
        get() = _ssaiAdPlaying
        set(playing) {
            Timber.d("setSsaiAdPlaying playing:" + playing)
            _ssaiAdPlaying = playing
        }

    fun setDvr (isDvr: Boolean) {
        this._isDvr = isDvr
    }

    fun setContentId(id: String) {
        // Later calls are ignored, so the first id is kept for the life of this controller.
        if (_contentId != null) return // 最初の一度のみ
        _contentId = id
    }

    override fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        val log = VrLvLog(video.refId, System.currentTimeMillis(), VrLvLog.Event.START)
        // The START beacon always reports position 0. The UTC position that onStart passes in is
        // not used here.
        repository.sendLvLog(log, speed, _isDvr, 0, _contentId ?: video.refId)
    }

    override fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        val log = VrLvLog(video.refId, System.currentTimeMillis(), VrLvLog.Event.LOOP)
        repository.sendLvLog(log, speed, _isDvr, position, _contentId ?: video.refId)
    }

    override fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
    }

    override fun onStart(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        super.onStart(playbackController, video, duration, playbackController.getCurrentPositionAsUTC(), speed)
    }

    override fun onPause(
        playbackController: STRPlayBackController,
        video: VideoRef
    ) {
        if (_ssaiAdPlaying) {
            Timber.d("VrLvBeaconController ssai playing")
            return
        }
        super.onPause(playbackController, video)
    }

    override fun onResume(playbackController: STRPlayBackController, video: VideoRef) {
        if (_ssaiAdPlaying) {
            Timber.d("VrLvBeaconController ssai playing")
            return
        }
        super.onResume(playbackController, video)
    }

    /**
     * Same steps as the base onPause: it saves the unreported slice and marks the timer stopped,
     * so a later onResume would carry that slice forward.
     */
    override fun onTerminated() {
        if (lastTimestamp == 0L) return
        val curr = System.currentTimeMillis()
        accmTimestamp = curr - lastTimestamp
        lastTimestamp = 0L
        if (accmTimestamp < 0) {
            Timber.e("invalid state: last=${lastTimestamp} curr=${curr}")
            accmTimestamp = 0
        }
    }

    // 再生速度を掛けた経過時間の累計
    private var diffsum: Float = 0.0f

    override fun onProgress(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        if (lastTimestamp == 0L) {
            Timber.d("return pause")
            return
        }

        val curr = System.currentTimeMillis()

        fun diffSpeed(): Float {
            // Uses the controller's rate, not the speed argument: 30_000 ms at rate 2.0 counts as
            // 60_000.
            return (curr - lastTimestamp) * playbackController.rate
        }

        val diff = diffSpeed()
        val previousTimestamp = lastTimestamp
        // Moving lastTimestamp to curr on every call counts each slice once. After a resume, the
        // first slice includes the time saved at pause.
        lastTimestamp = curr

        this.diffsum += diff

        // With the 60_000 ms interval, rate 1.0 fires after about 60 s of wall time and rate 2.0
        // after about 30 s.
        if (this.diffsum < this.loopInterval) {
            Timber.d("${curr} - ${previousTimestamp} = ${this.diffsum} < ${this.loopInterval} diff:${diff} speed ${playbackController.rate}")
            return
        }

        // Shadows the incoming position with the player's current UTC position.
        val position = playbackController.currentPositionAsUTC
        // Resets to 0 rather than subtracting the interval, so any overshoot past 60_000 is
        // dropped.
        this.diffsum = 0.0f
        sendLoopLog(video, duration, position, playbackController.rate)
    }
}
