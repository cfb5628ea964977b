package jp.co.quavero.tbsplayer.data.source.bi.model

import com.squareup.moshi.Json

/**
 * taxy's type cid
 */
data class BiApiCid(
        @Json(name = "tbs-chth-id1") val id1: String,
        @Json(name = "tbs-chth-id2") val id2: Long,
        @Json(name = "tbs-chth-token") val token: Long,
        @Json(name = "tbs-chth-chlg") val chlg: String
)
