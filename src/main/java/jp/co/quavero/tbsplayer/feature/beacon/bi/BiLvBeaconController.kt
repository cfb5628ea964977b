/*
 * Sends BI live-view beacons through BiRepository.sendLvLog, with the player's total played
 * position in whole seconds. A START goes out when playback begins, and a LOOP goes out once per
 * minute of unpaused playing time. Timing comes from PbTimerBeaconController. The start, progress
 * and ended overrides only swap the reported position for playbackController.totalPlayedPosition,
 * and sendEndedLog sends nothing, so no ENDED beacon goes out.
 */
package jp.co.quavero.tbsplayer.feature.beacon.bi

import android.content.Context
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.feature.beacon.PbTimerBeaconController
import jp.co.quavero.tbsplayer.model.BiLvLog
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.player.STRPlayBackController
import timber.log.Timber

class BiLvBeaconController(
    private val appContext: Context,
    private val repository: BiRepository
) : PbTimerBeaconController(LOOP_INTERVAL) {
    companion object {
        /**
         * 60_000 ms, the minimum wall-clock gap between LOOP beacons.
         */
        private const val LOOP_INTERVAL: Long = 1000 * 60
    }

    private fun sendLog(video: VideoRef, event: BiLvLog.Event, millis: Long) {
        // Integer division truncates: 125_400 ms is reported as 125 s.
        val sec = (millis / 1000).toInt()
        val log = BiLvLog(sec, event)
        repository.sendLvLog(video, log)
    }

    override fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, BiLvLog.Event.START, position)
    }

    override fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        Timber.i("position: ${position}")
        sendLog(video, BiLvLog.Event.LOOP, position)
    }

    /**
     * Left empty, so onEnded still restarts the timer but reports nothing.
     */
    override fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
    }

    override fun onStart(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        // The position argument is ignored here, and likewise in onEnded and onProgress, in favour
        // of totalPlayedPosition.
        super.onStart(playbackController, video, duration, playbackController.totalPlayedPosition, speed)
    }

    override fun onEnded(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        super.onEnded(playbackController, video, duration, playbackController.totalPlayedPosition, speed)
    }

    override fun onProgress(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        super.onProgress(playbackController, video, duration, playbackController.totalPlayedPosition, speed)
    }
}
