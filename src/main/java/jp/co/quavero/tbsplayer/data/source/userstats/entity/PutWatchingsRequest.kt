/*
 * Request body for storing one content item's watching state as its id, duration and last played
 * value.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity

import java.io.Serializable

data class PutWatchingsRequest(
    val content_id: String,
    val content_duration: Long,
    val last_played: Long,
): Serializable
