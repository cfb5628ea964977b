/*
 * Models an availability record as a type plus a nullable list of offers, all fields nullable and
 * Serializable.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable
import jp.co.quavero.tbsplayer.lib.moshi.SingleToArray

class Availability(
    @SingleToArray val offers: List<Offers>?,
    val type: String?
) : Serializable {
    /**
     * The window bounds stay raw strings, so no date parsing or checking happens here.
     */
    class Offers(
        val offering_type: String?,
        val window_start: String?,
        val window_end: String?,
        val is_live: Boolean?
    ) : Serializable
}
