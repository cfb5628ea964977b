/*
 * Offers a fixed list of playback rates, each pairing a multiplier with its label.
 */
package jp.co.quavero.tbsplayer.model

class PlaybackSpeed private constructor(val value: Float, val text: String) {
    override fun toString(): String {
        return this.text
    }

    companion object {
        /**
         * Index into LIST of the x1.0 entry; inserting entries before it changes the default.
         */
        const val START_INDEX = 1

        val LIST = listOf(
            PlaybackSpeed(0.75F, "x0.75"),
            PlaybackSpeed(1.00F, "x1.0"),
            PlaybackSpeed(1.25F, "x1.25"),
            PlaybackSpeed(1.50F, "x1.5"),
            PlaybackSpeed(1.75F, "x1.75")
        )
    }
}
