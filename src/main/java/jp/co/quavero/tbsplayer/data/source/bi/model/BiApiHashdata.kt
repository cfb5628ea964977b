/*
 * Holds hash data parsed by Moshi; every field is nullable, so empty() can return an all-null
 * instance when no customer data was sent.
 */
package jp.co.quavero.tbsplayer.data.source.bi.model

import com.squareup.moshi.Json

/**
 * taxy's type hash data
 */
data class BiApiHashdata(
        @Json(name = "id1") val id1: String?,
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "seed") val seed: String?
) {
    companion object {
        fun empty(): BiApiHashdata {
            return BiApiHashdata(null, null, null, null)
        }
    }
}
