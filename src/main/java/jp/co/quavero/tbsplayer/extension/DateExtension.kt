/*
 * Date helpers that format with the default locale and time zone, compare calendar days, and shift
 * a date by whole days.
 */
package jp.co.quavero.tbsplayer.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Date.format(pattern: String): String {
    return SimpleDateFormat(pattern).format(this)
}

fun Date.isToday(baseDate: Date = Date()): Boolean {
    // Both dates are rendered as day strings in the default time zone, so any two times on the
    // same local day compare equal.
    return baseDate.format("yyyyMMdd") == this.format("yyyyMMdd")
}

fun Date.add(days: Int): Date {
    return Calendar.getInstance().run {
        time = this@add
        // Negative days move backwards, e.g. add(-1) keeps the clock time one day earlier.
        add(Calendar.DATE, days)
        time
    }
}
