/*
 * Describes one linear broadcast program entry and decides whether it is airing or upcoming at a
 * given time. Raw date strings are parsed lazily into transient cached fields, which feed the
 * millisecond getters that isOnAir and isOnAirOrScheduled compare against.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable
import java.util.Date

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsDateTimeMapperImpl
import jp.co.quavero.tbsplayer.extension.parseDate

data class LinearEpg(
    val title: String?,
    val updated_at: String?,
    val created_at: String?,
    val date: String?,
    val duration: Int?,
    val event_id: String?,
    val start_at: String?,
    val suspend_flag: Boolean?,
    val unique_program_id: String?,
    val catchup_flag: Boolean?,
    val startover_flag: Boolean?,
    val web_delivery_allowed_flag: Boolean?,
    val early_terminated_flag: Boolean?,
    val no_regional_blackout_flag: Boolean?,
    val content_id: String?,
    val archived_media_id: String?,
    val end_at: String?,
    val delivery_term: String?
) : Serializable {
    /**
     * Transient, so cached values are dropped when serialized and re-parsed on first access; a
     * failed or null parse leaves the field null, so parsing is retried on each read.
     */
    @Transient
    var parsedDate: Date? = null
        get() = field ?: date?.parseDate("yyyy/MM/dd")?.also {
            field = it
        }
    
    @Transient
    var parsedEndAt: Date? = null
        get() = field ?: end_at?.parseDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            timeZone = CatalogsDateTimeMapperImpl.TIMEZONE
        )?.also {
            field = it
        }
    
    @Transient
    var parsedStartAt: Date? = null
        get() = field ?: start_at?.parseDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            timeZone = CatalogsDateTimeMapperImpl.TIMEZONE
        )?.also {
            field = it
        }
    
    @Transient
    var startAtMillis: Long? = null
        get() = field ?: parsedStartAt?.time?.also {
            field = it
        }
    @Transient
    var endAtMillis: Long? = null
        get() = field ?: parsedEndAt?.time?.also {
            field = it
        }
    
    fun formattedOnAirTimeText(): String? {
        return delivery_term
    }
    
    /**
     * True for programs that start at or after currentMillis or are airing now; e.g. start 1000
     * with current 500 gives true, and a missing start time gives false.
     */
    fun isOnAirOrScheduled(currentMillis: Long = LinearConfig.currentDate.time): Boolean {
        val startAtMillis = startAtMillis ?: return false
        return startAtMillis >= currentMillis || isOnAir(currentMillis)
    }
    
    fun isOnAir(currentMillis: Long = LinearConfig.currentDate.time): Boolean {
        val startAtMillis = startAtMillis ?: return false
        val endAtMillis = endAtMillis ?: return false
        // Half-open range: at exactly endAtMillis the program no longer counts as on air; a
        // missing start or end returns false.
        return currentMillis in startAtMillis until endAtMillis
    }
}
