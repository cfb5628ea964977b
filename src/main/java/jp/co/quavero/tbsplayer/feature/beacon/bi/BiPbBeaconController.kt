/*
 * Sends BI playback beacons for START, LOOP and ENDED. Each is a BiPbLog built from the playback
 * position and the content duration in whole seconds and passed to BiRepository.sendPbLog. Timing
 * and the once-per-minute loop come from PbTimerBeaconController, and this controller reports the
 * position it is given unchanged.
 */
package jp.co.quavero.tbsplayer.feature.beacon.bi

import android.content.Context
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.feature.beacon.PbTimerBeaconController
import jp.co.quavero.tbsplayer.model.BiPbLog
import jp.co.quavero.tbsplayer.model.VideoRef

class BiPbBeaconController(
    private val appContext: Context,
    private val repository: BiRepository
) : PbTimerBeaconController(LOOP_INTERVAL) {
    companion object {
        private const val LOOP_INTERVAL: Long = 1000 * 60
    }

    private fun sendLog(video: VideoRef, event: BiPbLog.Event, duration: Long, position: Long) {
        // Truncating division: 89_999 ms becomes 89 s, and the same applies to the duration.
        val posSec = (position / 1000).toInt()
        val durSec = (duration / 1000).toInt()
        val log = BiPbLog(posSec, event, durSec)
        repository.sendPbLog(video, log)
    }

    override fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, BiPbLog.Event.START, duration, position)
    }

    override fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, BiPbLog.Event.LOOP, duration, position)
    }

    override fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, BiPbLog.Event.ENDED, duration, position)
    }
}
