/*
 * Serializable movie metadata in which every field is nullable and the release date nests a ja-JP
 * string.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class MovieInfo(
    val duration: Long?,
    val original_release_date: OriginalReleaseDate?,
    val production_country: String?,
    val studio: List<String>?,
    val type: String?
) : Serializable
