/*
 * Serializable release date whose jaJP field Moshi fills from the JSON key ja-JP.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import com.squareup.moshi.Json
import java.io.Serializable

data class OriginalReleaseDate(@Json(name = "ja-JP") val jaJP: String?) : Serializable
