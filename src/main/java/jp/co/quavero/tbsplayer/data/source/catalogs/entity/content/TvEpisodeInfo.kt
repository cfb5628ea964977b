/*
 * Holds one TV episode's catalog metadata with every field nullable; serializing an instance also
 * requires RelatedItem to be Serializable.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class TvEpisodeInfo(
    val duration: Long?,
    val episode_number: Int?,
    val original_air_date: String?,
    val season_content_id: String?,
    val season_number: Int?,
    val show_content_id: String?,
    val type: String?,
    val related_items: List<RelatedItem>?
) : Serializable
