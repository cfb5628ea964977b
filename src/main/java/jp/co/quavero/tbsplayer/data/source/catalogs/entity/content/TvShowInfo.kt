/*
 * Holds a TV show's catalog metadata with every field nullable; because it is Serializable, its
 * list elements must be serializable too.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class TvShowInfo(
    val network: List<String>?,
    val original_finale_date: String?,
    val original_premiere_date: String?,
    val production_country: String?,
    val type: String?,
    val related_items: List<RelatedItem>?
) : Serializable
