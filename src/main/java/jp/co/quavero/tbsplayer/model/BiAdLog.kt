/*
 * Describes one ad log entry; each Event carries its own fixed string code.
 */
package jp.co.quavero.tbsplayer.model

class BiAdLog(
    val event: Event,
    val roll: String,
    val adServerUrl: String?,
    val adId: String,
) {

    enum class Event(val id: String) {
        START("001"),
        ENDED("003"),
    }

}
