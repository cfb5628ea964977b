/*
 * Request body naming the single content item whose watching record is deleted.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity

import java.io.Serializable

data class DeleteWatchingsRequest(
    val content_id: String
) : Serializable
