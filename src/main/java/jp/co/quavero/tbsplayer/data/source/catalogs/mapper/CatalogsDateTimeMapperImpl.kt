/*
 * Parses catalog date and date-time text into java.util types, anchored to Tokyo time. Date-only
 * text goes through dateFormatter to a Calendar set to Tokyo midnight of that day. Date-time text
 * goes through the ISO formatter to a Date. Both paths pass through an epoch-millisecond value,
 * and malformed text makes ZonedDateTime.parse throw DateTimeParseException to the caller.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

object CatalogsDateTimeMapperImpl : CatalogsDateTimeMapper {

    /**
     * This zone is public so callers can share it. mapDate builds its Calendar in it, so field
     * reads give Tokyo day values.
     */
    val TIMEZONE: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")

    private const val DATE_FORMAT = "yyyy-MM-dd"

    private val ZONE_ID = ZoneId.of("Asia/Tokyo")
    /**
     * Date-only text carries no time or offset. These defaults supply them so a full ZonedDateTime
     * can be built; the offset is Tokyo's (+09:00), so the day starts at Tokyo midnight.
     */
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern(DATE_FORMAT)
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .parseDefaulting(ChronoField.NANO_OF_SECOND, 0)
            .parseDefaulting(ChronoField.OFFSET_SECONDS, 9 * 60 * 60L)
            .toFormatter()
            .withZone(ZONE_ID)

    fun mapDateToEpochMilli(text: String): Long {
        // Example: yyyy-MM-dd text becomes 00:00 at +09:00, which is 15:00 UTC on the previous day
        // in epoch millis.
        val date = ZonedDateTime.parse(text, dateFormatter)
        return date.toInstant().toEpochMilli()
    }

    override fun mapDate(text: String): Calendar = mapDateToEpochMilli(text)
        .let {
            Date(it)
        }.run {
            Calendar.getInstance(TIMEZONE).apply {
                time = this@run
            }
        }

    fun mapTimeToEpochMilli(text: String): Long {
        // ISO_DATE_TIME accepts an optional offset and zone, and text with neither is read as
        // Tokyo local time through the override zone.
        val date = ZonedDateTime.parse(text, timeFormatter)
        return date.toInstant().toEpochMilli()
    }

    override fun mapTime(text: String): Date = mapTimeToEpochMilli(text)
        .let {
            Date(it)
        }

    private fun Date.timeToString(): String {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(this.time), ZONE_ID)
            .format(timeFormatter)
    }

    private fun Calendar.dateToString(): String {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(this.timeInMillis), ZONE_ID)
            .format(dateFormatter)
    }


    private val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ISO_DATE_TIME
            .withZone(ZONE_ID)
}
