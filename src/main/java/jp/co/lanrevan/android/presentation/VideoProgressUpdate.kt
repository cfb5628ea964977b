package jp.co.lanrevan.android.presentation

import jp.co.lanrevan.android.protocol.Constant

/**
 * Seconds are computed once at construction, so 1500 ms gives currentTime 1.5. Later changes to
 * the seconds fields leave the ms fields unchanged.
 */
class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long) {
    /** Gets the content's current time in seconds.  */
    var currentTime: Float = currentTimeMs.toFloat() / Constant.MILLISECOND_MULTIPLIER


    /** Gets the content's duration in seconds.  */
    var duration: Float = durationMs.toFloat() / Constant.MILLISECOND_MULTIPLIER

    /**
     * Equality and hashCode use the mutable seconds fields, so changing them after the object is
     * stored in a hash set breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? VideoProgressUpdate ?: return false
        return currentTime == that.currentTime && duration == that.duration
    }

    override fun hashCode(): Int {
        var result = currentTime.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * Both seconds fields of this value are -0.001.
     */
    companion object {
        /** Progress value used while the video time is not ready.  */
        val VIDEO_TIME_NOT_READY: VideoProgressUpdate = VideoProgressUpdate(-1, -1)
    }
}
