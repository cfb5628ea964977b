/*
 * Turns catalog content values into display text: HTML summaries into styled text, second counts
 * into clock-style durations, and broadcast, availability and live-event dates into localized
 * labels. All patterns and fixed labels are read from string resources once, when the formatter is
 * constructed. The date formatters are kept and reused on every call. The availability methods
 * compare the given window with the current clock on each call, so the same item can format
 * differently as time passes. The open properties and methods let a subclass swap in other
 * patterns while the calculations stay the same.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class ContentFormatter(protected val context: Context) {
    /**
     * Every SimpleDateFormat here uses this fixed Japanese locale, so month and weekday names come
     * out in Japanese whatever the device locale is.
     */
    protected val locale: Locale = Locale.JAPANESE

    protected val scaleMSSFormat: String = context.getString(R.string.scale_m_ss_format)

    protected val scaleHMMSSFormat: String = context.getString(R.string.scale_h_mm_ss_format)

    /**
     * One date pattern serves both the start and the end date in formatOnAir.
     */
    protected open val onAirDateFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.date_format),
        locale
    )

    /**
     * onAirFormat1 receives only the start date; onAirFormat2 receives the start and end dates, in
     * that order.
     */
    protected open val onAirFormat1: String = context.getString(R.string.onair_format_1)

    protected open val onAirFormat2: String = context.getString(R.string.onair_format_2)

    protected open val playableInPreparation: String = context.getString(R.string.playable_format_in_preparation)

    protected open val playableExpired: String = context.getString(R.string.playable_format_expired)

    protected open val periodDateFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.period_date_format),
        locale
    )

    protected open val periodFormat: String = context.getString(R.string.period_format)

    private val liveDateFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.live_date_format),
        locale
    )

    private val liveDayOfWeekFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.live_dayofweek_format),
        locale
    )

    private val liveStatusNow: String = context.getString(R.string.live_status_now)

    private val liveStatusBefore: String = context.getString(R.string.live_status_before)

    companion object {
        // True only when all three values are present, duration is positive, now lies inside the
        // inclusive window and at least one full minute remains before end. Any whole day or hour
        // left also means a whole minute is left, so the three checks come down to the minute one;
        // for example, 45 seconds before end gives false.
        fun isPlayable(start: Date?, end: Date?, duration: Int?): Boolean {
            if (start != null && end != null && duration != null && duration > 0) {
                val now = Date()
                if (start.time <= now.time && now.time <= end.time) {
                    if ((end.time - now.time).toDouble().let {
                            (it / TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)).toInt() > 0 ||
                                (it / TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)).toInt() > 0 ||
                                (it / TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)).toInt() > 0
                        }
                    ) {
                        return true
                    }
                }
            }
            return false
        }
    }

    @Suppress("deprecation")
    open fun formatSummary(text: String?): Spanned {
        // Null, empty or whitespace-only text gives an empty span and is not parsed; anything else
        // is parsed as HTML in compact mode.
        return if (text.isNullOrBlank()) SpannedString("")
        else HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    fun formatScale(scale: Long?): String {
        // Treats scale as a count of seconds: 3725 splits into 1, 2 and 5 and uses the hour
        // pattern, while 125 splits into 0, 2 and 5 and uses the minute pattern. The modulo keeps
        // minutes at 59 or below, and null gives an empty string.
        scale ?: return ""
        val ss: Long = scale % 60
        val mm: Long = ((scale / 60) % 60)
        val hh: Long = (scale / 3600)
        return if (hh > 0) String.format(scaleHMMSSFormat, hh, mm, ss)
        else String.format(scaleMSSFormat, mm, ss)
    }

    open fun formatOnAir(start: Date?, end: Date?): String {
        // A missing start gives an empty string even when end is set; a missing end falls back to
        // the one-date pattern.
        return start?.let {
            val from = onAirDateFormat.format(it.time)
            val to = end?.let { onAirDateFormat.format(it.time) }
            if (to != null) {
                String.format(onAirFormat2, from, to)
            } else {
                String.format(onAirFormat1, from)
            }
        } ?: ""
    }

    /**
     * Only unwraps both Calendars to Date and delegates, so both overloads produce identical text.
     */
    open fun formatOnAir(start: Calendar?, end: Calendar?): String {
        return formatOnAir(start?.time, end?.time)
    }

    fun formatPlayable(start: Date?, end: Date?): String {
        return if (start != null && end != null) {
            val now = Date()
            // Outside the inclusive window, or with either bound missing, the result is an empty
            // string.
            if (start.time <= now.time && now.time <= end.time) {
                val diff = (end.time - now.time).toDouble()
                val diffD = (diff / TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)).toInt()
                val diffH = (diff / TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)).toInt()
                val diffM = (diff / TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)).toInt()
                // Remaining time is truncated to whole units and the first matching rule wins. For
                // example, 2.5 days left gives the day plural with 2, 30 hours gives 1 day, 90
                // minutes gives 1 hour and 59 seconds gives an empty string. Seven or more days
                // also gives an empty string.
                when {
                    diffD >= 7 ->
                        ""
                    diffD in 1..6 ->
                        context.resources.getQuantityString(R.plurals.playable_format_day_left, diffD, diffD)
                    diffH > 0 ->
                        context.resources.getQuantityString(R.plurals.playable_format_hour_left, diffH, diffH)
                    diffM > 0 ->
                        context.resources.getQuantityString(R.plurals.playable_format_minute_left, diffM, diffM)
                    else ->
                        ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun formatPeriod(start: Date?, end: Date?): String {
        return if (start != null && end != null) {
            val now = Date()
            if (start.time <= now.time && now.time <= end.time) {
                // Whole days left are truncated, and the end date is shown only while fewer than 7
                // remain: 6.9 days still shows it, exactly 7 does not.
                val diffD = ((end.time - now.time).toDouble() / TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)).toInt()
                val to = periodDateFormat.format(end.time)
                if (diffD < 7) String.format(periodFormat, to) else ""
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun formatLiveDate(item: CatalogsContentData): String? {
        // Returns null, not an empty string, when the item has no live start.
        return item.liveStart?.let { liveDateFormat.format(it) }
    }

    fun formatLiveDayOfWeek(item: CatalogsContentData): String? {
        return item.liveStart?.let {
            val dow = liveDayOfWeekFormat.format(it)
            // Keeps only the first character of the formatted day-of-week text as a short label.
            dow.substring(0, 1)
        }
    }

    fun formatLiveStatus(item: CatalogsContentData): String? {
        // hasLiveStarted yields a nullable result. True and false pick the fixed labels, and null
        // stays null so callers can tell an unknown status apart from one that has not started.
        return when (item.hasLiveStarted()) {
            true ->
                liveStatusNow
            false ->
                liveStatusBefore
            else ->
                null
        }
    }
}
