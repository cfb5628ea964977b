/*
 * Maps weekday keys to day values; calendarIndex follows java.util.Calendar, where Sunday is 1 and
 * Saturday 7, and OTHER takes 8, outside that range.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

enum class WeekType(val key: String) {
    MONDAY("mon") {
        override val calendarIndex get() = 2
    },
    TUESDAY("tue") {
        override val calendarIndex get() = 3
    },
    WEDNESDAY("wed") {
        override val calendarIndex get() = 4
    },
    THURSDAY("thu") {
        override val calendarIndex get() = 5
    },
    FRIDAY("fri") {
        override val calendarIndex get() = 6
    },
    SATURDAY("sat") {
        override val calendarIndex get() = 7
    },
    SUNDAY("sun") {
        override val calendarIndex get() = 1
    },
    OTHER("week_other") {
        override val calendarIndex get() = 8
    }
    ;

    abstract val calendarIndex: Int

    companion object {
        /**
         * Exact, case-sensitive match on key; null or unknown keys return null.
         */
        fun keyOf(key: String?): WeekType? {
            return entries.find { it.key == key }
        }
    }
}
