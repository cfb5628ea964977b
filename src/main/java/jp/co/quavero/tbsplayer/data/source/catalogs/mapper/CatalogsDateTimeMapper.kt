/*
 * Parses catalog date and date-time text for the content mappers.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import java.util.Calendar
import java.util.Date

interface CatalogsDateTimeMapper {
    fun mapDate(text: String): Calendar
    fun mapTime(text: String): Date
}
