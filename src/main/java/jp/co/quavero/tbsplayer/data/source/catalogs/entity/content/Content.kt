package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

/**
 * Serializable like Artwork and Character. advisory and external_content_id are List<Any>, so
 * their elements carry no fixed type.
 */
data class Content(
    val advisory: List<Any>?,
    val artwork: List<Artwork>?,
    val content_group_id: String?,
    val content_id: String?,
    val content_type: String?,
    val copyright: String?,
    val credit: List<Credit>?,
    val custom_data: CustomData?,
    val description: List<Description>?,
    val external_content_id: List<Any>?,
    val genre: List<String>?,
    val is_original: Boolean?,
    val keywords: List<String>?,
    val movie_info: MovieInfo?,
    val pub_date: String?,
    val rating: List<Rating>?,
    val related_links: List<RelatedLink>?,
    val title: List<Title>?,
    val tv_episode_info: TvEpisodeInfo?,
    val tv_show_info: TvShowInfo?,
    val live_event_info: LiveEventInfo?,
    val linear_info: LinearInfo?,
    val availability: Availability?
) : Serializable
