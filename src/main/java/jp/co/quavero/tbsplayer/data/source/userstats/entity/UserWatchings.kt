/*
 * Carries one watch-history record and converts it into a UserPlaybackResume.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity

import java.io.Serializable

import jp.co.quavero.tbsplayer.model.UserPlaybackResume

data class UserWatchings(
    val content_duration: Long,
    val expired_at: Int,
    val user_id: String,
    val content_id: String,
    val last_played: Long,
    val created_at: Long
) : Serializable {

    /**
     * Both values are scaled by 1000, so last_played 90 gives position 90000. expired_at and
     * created_at are dropped.
     */
    fun toUserPlaybackResume(): UserPlaybackResume {
        return UserPlaybackResume(
            refId = content_id,
            duration = content_duration * 1000L,
            position = last_played * 1000L
        )
    }
}
