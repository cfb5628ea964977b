/*
 * Base OK dialog that shows a message built from a live-content timestamp, formatted in Asia/Tokyo
 * time with a pattern taken from a string resource. The formatter is built on first use and cached
 * in the companion, so every later dispatch reuses the pattern read from the first context.
 * Subclasses supply the concrete dialog and call dispatch.
 */
package jp.co.quavero.tbsplayer.feature.detail

import android.content.Context
import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.OkDialog
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

abstract class ContentLiveMessageDialog : OkDialog(Companion.TAG, android.R.string.ok) {
    companion object {
        private const val TAG = "ContentLiveMessageDialog"
        private val ZONE_ID: ZoneId = ZoneId.of("Asia/Tokyo")
        /**
         * Cached for the life of the process, so a later locale or resource change does not
         * rebuild it.
         */
        private var formatter: DateTimeFormatter? = null

        private fun getFormatter(context: Context): DateTimeFormatter {
            var _formatter = formatter
            if (_formatter == null) {
                val pattern = context.getString(R.string.content_live_before_message_format)
                // The parseDefaulting entries only fill fields when parsing; formatting a
                // ZonedDateTime ignores them.
                _formatter = DateTimeFormatterBuilder().appendPattern(pattern)
                    .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                    .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                    .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                    .parseDefaulting(ChronoField.NANO_OF_SECOND, 0)
                    .parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
                    .toFormatter()
                formatter = _formatter
            }
            return _formatter
        }
    }

    /**
     * The timestamp is epoch milliseconds; 0 becomes 09:00 on the epoch day in Tokyo time (UTC+9).
     * requireContext throws if the fragment is not attached.
     */
    fun dispatch(fragment: Fragment, timestamp: Long) = _dispatch(
        fragment = fragment,
        message = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZONE_ID)
            .format(getFormatter(fragment.requireContext())))
}
