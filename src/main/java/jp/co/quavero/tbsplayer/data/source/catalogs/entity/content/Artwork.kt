/*
 * Holds one artwork entry with its url, pixel size, type, locales and countries; every field may
 * be null.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Artwork(
    val countries_restricted_to: List<String>?,
    val height: Int?,
    val locales: List<String>?,
    val type: String?,
    val url: String?,
    val width: Int?
) : Serializable
