/*
 * Moshi model of a single-delete reply; every field is nullable, so a JSON null in any of them is
 * accepted.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class DeleteFavoriteResponse(
        @Json(name = "user_id")
        val userId: String?,
        @Json(name = "program_id")
        val programId: String?,
        val message: String?
)
