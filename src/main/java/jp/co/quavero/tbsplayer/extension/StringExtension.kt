/*
 * String helpers that parse dates leniently and fill ad URL templates by substituting bracketed
 * macros and stripping leftovers.
 */
package jp.co.quavero.tbsplayer.extension

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import jp.co.quavero.tbsplayer.data.repository.advertising.REGEX_MACRO

import kotlin.text.Charsets

fun String.parseDate(
    format: String,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone? = null
): Date? {
    // Any failure, whether a bad pattern or unparseable text, yields null instead of throwing; a
    // null timeZone keeps the formatter's default zone.
    return try {
        SimpleDateFormat(format, locale)
            .apply { timeZone?.let { this.timeZone = it } }
            .parse(this)
    } catch (e: Exception) {
        null
    }
}

fun String.replaceWithBracket(
    macro: String,
    value: String
): String {
    // Replaces every occurrence, case-sensitively; the value is form-encoded first, so "a b"
    // becomes "a+b".
    return replace(
        oldValue = "[ads_params.$macro]",
        newValue = URLEncoder.encode(value, Charsets.UTF_8.name()),
        ignoreCase = false
    )
}

fun String.replaceUnsupportedMacro(): String {
    // Deletes every match of REGEX_MACRO; text with no match comes back unchanged.
    return REGEX_MACRO.replace(this, replacement = "")
}
