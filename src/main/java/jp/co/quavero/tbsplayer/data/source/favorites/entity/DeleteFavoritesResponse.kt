/*
 * Moshi model of a multi-delete reply; program_id is a nullable list of ids, and every field
 * accepts null.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class DeleteFavoritesResponse(
        @Json(name = "user_id")
        val userId: String?,
        @Json(name = "program_id")
        val programId: List<String>?,
        val message: String?
)
