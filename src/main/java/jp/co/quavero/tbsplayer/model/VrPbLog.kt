/*
 * Holds one playback log record with the video id, event kind, duration, position and playback
 * speed.
 */
package jp.co.quavero.tbsplayer.model

data class VrPbLog(
    val videoId: String,
    val event: Event,
    val duration: Int,
    val position: Int,
    val speed: Float
) {
    enum class Event(val value: String) {
        START("start"),
        LOOP("loop"),
        ENDED("ended")
    }
}
