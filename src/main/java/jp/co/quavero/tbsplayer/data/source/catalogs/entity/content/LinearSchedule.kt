/*
 * Holds one date's linear items, keeping the date as text and parsing it on each read.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable
import java.util.Date
import jp.co.quavero.tbsplayer.extension.parseDate

data class LinearSchedule(
    val date: String?,
    val items: List<LinearItem>?
) : Serializable {

    /**
     * Null when date is null; otherwise the parseDate result for the yyyy/MM/dd pattern.
     */
    val parsedDate: Date?
        get() = date?.parseDate("yyyy/MM/dd")
}
