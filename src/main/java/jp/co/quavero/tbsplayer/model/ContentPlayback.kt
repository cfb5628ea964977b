/*
 * A serializable playback descriptor for catalog content; its DVR start time is transient and
 * derived lazily from liveStart.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.CustomData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import java.io.Serializable
import java.util.Date

class ContentPlayback(
    val contentId: String,
    val contentType: CatalogsContentType,
    val title: String,
    val tags: List<String>?,
    val customData: CustomData?,
    val liveStart: Date?
) : Serializable {

    @Transient
    var dvrStartTimeMillis: Long? = null
        get() {
            // While the field is null, it caches liveStart's epoch millis; an explicitly set value
            // takes precedence.
            field = field ?: liveStart?.time
            return field
        }

    /**
     * DVR counts as available whenever customData has a non-null dvr value.
     */
    fun dvrAvailable(): Boolean = customData?.dvr != null

}
