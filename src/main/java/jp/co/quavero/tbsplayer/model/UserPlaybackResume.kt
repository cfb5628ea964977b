/*
 * Stores a resume point for one content reference and encodes its state in position: null or zero
 * means unwatched, and a positive position equal to duration means finished.
 */
package jp.co.quavero.tbsplayer.model

data class UserPlaybackResume(
        val refId: String,

        var duration: Long? = null,

        var position: Long? = null,

        var timestamp: Long = 0
) {
    @Suppress("NOTHING_TO_INLINE")
    inline fun isFresh(): Boolean {
        return position == null || position == 0L
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun setFresh() {
        position = null
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun isFinished(): Boolean {
        // Position 600 with duration 600 is finished, but a zero or missing duration never counts
        // as finished.
        return duration != null && position != null && position!! > 0 && position == duration
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun setFinished() {
        position = duration
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun updateTimestampWhenDefault() {
        // Only a zero or negative timestamp is replaced, so a timestamp that is already set is
        // kept.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis()
        }
    }

    companion object {
        fun newUserPlaybackResume(contentId: String): UserPlaybackResume {
            return UserPlaybackResume(refId = contentId)
        }
    }
}
