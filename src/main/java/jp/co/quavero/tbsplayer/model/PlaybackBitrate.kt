/*
 * Wraps an Int bitrate in a fixed ascending list of six presets, with named presets picked by
 * index.
 */
package jp.co.quavero.tbsplayer.model

class PlaybackBitrate(val value: Int) {
    /**
     * Yields the bare digits, for example "400000".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val LIST = arrayOf(
            PlaybackBitrate(400_000),
            PlaybackBitrate(600_000),
            PlaybackBitrate(900_000),
            PlaybackBitrate(1_500_000),
            PlaybackBitrate(2_400_000),
            PlaybackBitrate(4_800_000)
        )
        val LOWEST: PlaybackBitrate = LIST[0]
        /**
         * Index 3 gives 1,500,000 and index 4 below gives 2,400,000.
         */
        val MIDDLE: PlaybackBitrate = LIST[3]
        val STANDARD: PlaybackBitrate = LIST[4]
    }
}
