/*
 * Turns player callbacks into start, periodic loop and ended beacons, and leaves what each beacon
 * contains to subclasses through the three abstract send methods. lastTimestamp marks the start of
 * the current loop period, and a value of 0 means not started or paused. accmTimestamp carries the
 * part of a period already played across a pause. onStart and onEnded restart the period, onPause
 * freezes it, onResume restores it, and onProgress calls sendLoopLog once loopInterval ms of
 * unpaused wall-clock time have passed.
 */
package jp.co.quavero.tbsplayer.feature.beacon

import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.player.STRPlayBackController
import timber.log.Timber

abstract class PbTimerBeaconController(
    protected val loopInterval: Long
) : PbBeaconController {
    /**
     * 0 doubles as the paused flag, so onPause and onProgress return early while it is 0.
     */
    protected var lastTimestamp: Long = 0
    protected var accmTimestamp: Long = 0

    override fun onStart(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        lastTimestamp = System.currentTimeMillis()
        // Sends the controller's current rate as speed, not the speed argument.
        sendStartLog(video, duration, position, playbackController.rate)
    }

    override fun onSeek(
        playbackController: STRPlayBackController,
        video: VideoRef
    ) {
    }

    override fun onPause(
        playbackController: STRPlayBackController,
        video: VideoRef
    ) {
        if (lastTimestamp == 0L) return
        val curr = System.currentTimeMillis()
        // Keeps the time elapsed in this period so that onResume continues the period instead of
        // starting a fresh one.
        accmTimestamp = curr - lastTimestamp
        lastTimestamp = 0L
        if (accmTimestamp < 0) {
            Timber.e("invalid state: last=${lastTimestamp} curr=${curr}")
            accmTimestamp = 0
        }
    }

    override fun onResume(
        playbackController: STRPlayBackController,
        video: VideoRef
    ) {
        // Backdates the period start by the saved time: with 20_000 ms saved and a 60_000 ms
        // interval, the next loop fires 40_000 ms after resume.
        lastTimestamp = System.currentTimeMillis() - accmTimestamp
        accmTimestamp = 0
    }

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
        val diff = curr - lastTimestamp - this.loopInterval
        if (diff < 0L) {
            Timber.d("${curr} - ${lastTimestamp} = ${curr - lastTimestamp} < ${this.loopInterval}")
            return
        } else  {
            // Advances the start by exactly loopInterval rather than setting it to curr, so late
            // ticks do not drift: last 10_000, curr 75_000 and interval 60_000 give diff 5_000 and
            // a new start of 70_000.
            lastTimestamp = curr - diff
            sendLoopLog(video, duration, position, speed)
        }
    }

    override fun onEnded(
        playbackController: STRPlayBackController,
        video: VideoRef,
        duration: Long,
        position: Long,
        speed: Float
    ) {
        lastTimestamp = System.currentTimeMillis()
        sendEndedLog(video, duration, position, speed)
    }

    override fun onTerminated() {
    }

    protected abstract fun sendStartLog(video: VideoRef, duration: Long, position: Long, speed: Float)
    protected abstract fun sendLoopLog(video: VideoRef, duration: Long, position: Long, speed: Float)
    protected abstract fun sendEndedLog(video: VideoRef, duration: Long, position: Long, speed: Float)
}
