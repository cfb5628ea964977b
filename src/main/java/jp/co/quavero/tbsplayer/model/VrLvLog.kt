/*
 * Holds one log record that links a video id, a timestamp and an event kind.
 */
package jp.co.quavero.tbsplayer.model

data class VrLvLog (
    val videoId: String,
    val timestamp: Long,
    val event: Event
) {
    enum class Event(val value: String) {
        START("start"),
        LOOP("loop")
    }
}
