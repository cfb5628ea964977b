/*
 * Records a live log event, START or LOOP, at a position.
 */
package jp.co.quavero.tbsplayer.model

class BiLvLog(
    val position: Int,
    val event: Event,
) {
    enum class Event {
        START,
        LOOP,
    }
}
