/*
 * Reply to a watching deletion. Every field is nullable and defaults to null.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity

import java.io.Serializable

data class DeleteWatchingsResponse(

    val user_id: String? = null,
    val content_id: String? = null,
    val message: String? = null
): Serializable
