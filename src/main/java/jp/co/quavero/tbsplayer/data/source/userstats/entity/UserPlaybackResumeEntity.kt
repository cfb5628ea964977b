package jp.co.quavero.tbsplayer.data.source.userstats.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.quavero.tbsplayer.model.UserPlaybackResume

/**
 * One row of the "user_playback_resume" table that UserStatsService's queries read. finished is
 * FINISHED (1) when the position has reached the duration, else NOT_FINISHED (2).
 */
@Entity(tableName = "user_playback_resume")
data class UserPlaybackResumeEntity(
    @PrimaryKey
    val id: String,
    val duration: Long,
    val position: Long,
    val timestamp: Long = System.currentTimeMillis(),
    val finished: Int = if (position > 0L && position == duration) FINISHED else NOT_FINISHED
) {
    companion object {
        const val FINISHED = 1
        const val NOT_FINISHED = 2

        const val NAME = "_user_playback_resume"
        const val COLUMN_ID = "_id"
        const val COLUMN_DURATION = "_duration"
        const val COLUMN_POSITION = "_position"
        const val COLUMN_TIMESTAMP = "_timestamp"

        fun fromDomain(item: UserPlaybackResume): UserPlaybackResumeEntity {
            // This runs before item.timestamp is read, so the row gets whatever timestamp it sets.
            // finished is not passed, so its default applies: duration 60000 and position 60000
            // give FINISHED, while 0 and 0 give NOT_FINISHED.
            item.updateTimestampWhenDefault()
            return UserPlaybackResumeEntity(
                id = item.refId,
                duration = item.duration ?: 0L,
                position = item.position ?: 0L,
                timestamp = item.timestamp
            )
        }
    }

    /**
     * finished is not carried into the domain object.
     */
    fun toDomain() = UserPlaybackResume(
        refId = this.id,
        duration = this.duration.takeIf { it != 0L },
        position = this.position.takeIf { it != 0L },
        timestamp = this.timestamp
    )
}
