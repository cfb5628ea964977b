/*
 * Moshi model of one favorite entry; every field defaults to null, and created_at and updated_at
 * are read as Long numbers rather than strings.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class UserFavorites(
        @Json(name = "user_id")
        val userId: String? = null,
        @Json(name = "program_id")
        val programId: String? = null,
        @Json(name = "created_at")
        val createdAt: Long? = null,
        @Json(name = "updated_at")
        val updatedAt: Long? = null

)
