/*
 * Maps a saved search keyword, with its use count and timestamp, to a Room table row and back to
 * the domain model. The keyword is the primary key, so each keyword has at most one row.
 */
package jp.co.quavero.tbsplayer.data.source.userquery.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import jp.co.quavero.tbsplayer.model.UserCatalogQuery

/**
 * The table and column names come from companion constants, so the DAO's SQL text refers to the
 * same strings.
 */
@Entity(tableName = UserCatalogQueryEntity.NAME)
data class UserCatalogQueryEntity(
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = COLUMN_COUNT)
    val count: Int,

    @ColumnInfo(name = COLUMN_TIMESTAMP)
    val timestamp: Long
) {

    /**
     * The stored id becomes the domain keyword. Count and timestamp pass through unchanged.
     */
    fun toDomain(): UserCatalogQuery {
        return UserCatalogQuery(
            keyword = id,
            count = count,
            timestamp = timestamp
        )
    }

    companion object {

        const val NAME = "_user_catalog_query"
        const val COLUMN_ID = "_id"
        const val COLUMN_COUNT = "_count"
        const val COLUMN_TIMESTAMP = "_timestamp"

        fun fromDomain(item: UserCatalogQuery): UserCatalogQueryEntity {
            return UserCatalogQueryEntity(
                id = item.keyword,
                count = item.count,
                timestamp = item.timestamp
            )
        }
    }
}
