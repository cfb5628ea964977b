/*
 * Computes ages by writing dates as yyyyMMdd integers and subtracting them, so dividing by 10000
 * counts completed birthdays. For example, 20240614 minus 19900615 is 339999, giving age 33, and a
 * day later the difference is 340000, giving 34.
 */
package jp.co.quavero.tbsplayer.util

import java.util.Date
import jp.co.quavero.tbsplayer.extension.format
import jp.co.quavero.tbsplayer.extension.parseDate

object DateHelper {
    private const val BIRTHDAY_PATTERN = "yyyyMMdd"
    fun calculateAge(birthday: String?, birthdayFormat: String = BIRTHDAY_PATTERN): Int? {
        val date = birthday?.parseDate(birthdayFormat)
        return calculateAge(date)
    }

    fun calculateAge(date: Date?): Int? {
        val birthday = date?.format(BIRTHDAY_PATTERN)?.toInt() ?: return null
        val today = Date().format(BIRTHDAY_PATTERN).toInt()
        val age = today - birthday
        // A birthday of today or later yields 0.
        return if (age > 0) age / 10000 else 0
    }

    fun calculateAgeGroup(birthday: String?, birthdayFormat: String = BIRTHDAY_PATTERN): Int? {
        val age = calculateAge(birthday, birthdayFormat) ?: return null
        // Rounds down to the decade, so 37 becomes 30.
        return age / 10 * 10
    }
}
