/*
 * Sends VR playback beacons for START, LOOP and ENDED through VrRepository.sendPbLog. Each is a
 * VrPbLog built from the video's refId, the duration and position in whole seconds, and the
 * playback speed. The 60_000 ms LOOP_INTERVAL is handed to the PbIntervalBeaconController
 * constructor, and the three send overrides differ only in the event they pass.
 */
package jp.co.quavero.tbsplayer.feature.beacon.vr

import android.content.Context
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.feature.beacon.PbIntervalBeaconController
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.co.quavero.tbsplayer.model.VrPbLog

class VrPbBeaconController(
    private val appContext: Context,
    private val repository: VrRepository
) : PbIntervalBeaconController(LOOP_INTERVAL) {
    companion object {
        private const val LOOP_INTERVAL: Long = 1000 * 60
    }

    /**
     * Both values are truncated to whole seconds, so 59_999 ms is reported as 59. Speed is passed
     * through unchanged, and the content id is always the video's refId.
     */
    private fun sendLog(video: VideoRef, event: VrPbLog.Event, duration: Long, position: Long, speed: Float) {
        val durSec = (duration / 1000).toInt()
        val posSec = (position / 1000).toInt()
        val contentId = video.refId
        val log = VrPbLog(
            contentId,
            event,
            durSec,
            posSec,
            speed
        )
        repository.sendPbLog(log)
    }

    override fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, VrPbLog.Event.START, duration, position, speed)
    }

    override fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, VrPbLog.Event.LOOP, duration, position, speed)
    }

    override fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float) {
        sendLog(video, VrPbLog.Event.ENDED, duration, position, speed)
    }
}
