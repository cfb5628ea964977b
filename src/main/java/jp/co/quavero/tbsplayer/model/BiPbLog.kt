/*
 * A playback log event at a position, with the total duration attached.
 */
package jp.co.quavero.tbsplayer.model

class BiPbLog(
    val position: Int,
    val event: Event,
    val duration: Int,
) {
    enum class Event {
        START,
        LOOP,
        ENDED,
    }
}
