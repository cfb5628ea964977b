package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

import java.io.Serializable

/**
 * One day of the weekly calendar; key is parsed by WeekType.keyOf, id is set from its calendarIndex.
 */
data class DayOfWeek(
    var id: Int = 0,
    val key: String?,
    val label: String?,
    val play_list_id: String?,
) : Serializable
