package jp.co.quavero.tbsplayer.data.source.common.mapper

import java.util.regex.Pattern
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

/**
 * 日時を表す文字列の汎用パーサです。
 */
class LocalDateTimeParser(baseFormat: String) {

    companion object {
        private const val DEFAULT_TIMEZONE = "+09:00"
        /**
         * Matches text ending in a sign and four digits, with or without a colon, as in "+0900" or
         * "-05:00".
         */
        private val PATTERN_TIMEZONE = Pattern.compile("^.*[+\\-]\\d{2}:?\\d{2}$")
    }

    /**
     * The offset field makes an offset mandatory in the text, which parse appends when absent.
     */
    val format = baseFormat + "XXX"

    /**
     * Missing time fields default to zero, so date-only formats still parse.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern(format)
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .parseDefaulting(ChronoField.NANO_OF_SECOND, 0)
            .parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
            .toFormatter()

    /**
     * 指定文字列に設定されている日時を epoch millis に変換します。
     */
    fun parse(text: String): Long {
        // Text without a trailing offset is read as +09:00.
        return ZonedDateTime.parse(
                // タイムゾーン補正
                if (!PATTERN_TIMEZONE.matcher(text).matches()) text + DEFAULT_TIMEZONE else text,
                formatter
        )
        .toInstant()
        .toEpochMilli()
    }
}
