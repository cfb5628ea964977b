package jp.co.lanrevan.android.parser

import android.content.Context
import android.util.TypedValue

object Utils {
    /**
     * A VAST time, HH:MM:SS or HH:MM:SS.mmm, in seconds. Null, or text that is no such time,
     * gives 0.
     */
    fun convertDateFormatToSeconds(time: String?): Double {
        val parts = time?.trim()?.split(":") ?: return 0.0
        if (parts.size != 3) return 0.0
        val hours = parts[0].toIntOrNull() ?: return 0.0
        val minutes = parts[1].toIntOrNull() ?: return 0.0
        val seconds = parts[2].toDoubleOrNull() ?: return 0.0
        return hours * 3600.0 + minutes * 60.0 + seconds
    }

    fun dpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
