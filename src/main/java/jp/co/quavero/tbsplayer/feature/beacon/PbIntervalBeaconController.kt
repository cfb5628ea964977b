/*
 * Base for beacons sent once per fixed playback interval. A position is turned into a loop mark by
 * integer division by loopInterval, and a loop log goes out whenever progress enters a new mark. A
 * seek clears the last mark, and the next progress then only records the mark unless playback is
 * near the start. Subclasses supply the three send methods; pause, resume and terminate do nothing
 * here.
 */
package jp.co.quavero.tbsplayer.feature.beacon

import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.player.STRPlayBackController

import timber.log.Timber

abstract class PbIntervalBeaconController(protected val loopInterval: Long) : PbBeaconController {
    companion object {
        const val DEFAULT_SEEK_THRESHOLD = 5000L
    }

    protected open val seekThreshold = DEFAULT_SEEK_THRESHOLD

    protected var lastMark: Long? = null
    /**
     * loopInterval must be non-zero. With 10000, position 25000 gives mark 2, and
     * loopMarkToPosition turns that back into 20000, the position sent in the loop log.
     */
    protected fun positionToLoopMark(position: Long): Long {
        return position / loopInterval
    }

    protected fun loopMarkToPosition(loopMark: Long): Long {
        return loopMark * loopInterval
    }

    protected abstract fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float)
    protected abstract fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float)
    protected abstract fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float)
    override fun onStart(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float) {
        lastMark = positionToLoopMark(position)
        sendStartLog(video, duration, position, speed)
    }

    override fun onProgress(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float) {
        val loopMark = positionToLoopMark(position)
        if (lastMark == null || loopMark != lastMark) {
            Timber.d("[PBI] onProgress: $position $loopMark")
            // After a seek, positions within seekThreshold of zero still send a loop log. For
            // example, 3000 sends mark 0, while 12000 only records its mark.
            if (lastMark == null) {
                lastMark = loopMark
                if (position > seekThreshold) {
                    return
                }
                Timber.d("[PBI] seek to start: $position")
            }
            lastMark = loopMark
            sendLoopLog(video, duration, loopMarkToPosition(loopMark), speed)
        }
    }

    override fun onEnded(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float) {
        // Marks the end, so progress that arrives afterwards in the last interval sends nothing.
        lastMark = positionToLoopMark(duration)
        sendEndedLog(video, duration, position, speed)
    }

    override fun onSeek(playbackController: STRPlayBackController, video: VideoRef) {
        Timber.d("[PBI] onSeek")
        lastMark = null
    }

    override fun onPause(playbackController: STRPlayBackController, video: VideoRef) {
    }

    override fun onResume(playbackController: STRPlayBackController, video: VideoRef) {
    }

    override fun onTerminated() {
    }
}
