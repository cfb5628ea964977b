/*
 * Enumerates quality presets by string id with maximum video size limits, and byId maps a stored
 * id back to an entry.
 */
package jp.co.quavero.tbsplayer.model

enum class PlaybackQuality(
    val id: String,
    val maxVideoWidth: Int,
    val maxVideoHeight: Int
) {
    /**
     * Int.MAX_VALUE leaves both dimensions effectively uncapped.
     */
    STANDARD("standard", Int.MAX_VALUE, Int.MAX_VALUE),
    SAVING("saving", 1, 540);

    companion object {
        val DEFAULT: PlaybackQuality = STANDARD

        /**
         * Linear search over entries that returns null for an unknown id, so callers can fall back
         * to DEFAULT.
         */
        fun byId(id: String): PlaybackQuality? {
            return PlaybackQuality.entries.firstOrNull { it.id == id }
        }
    }
}
