/*
 * Moshi model naming the one program to delete, serialized as program_id.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class DeleteFavoriteRequest(
        @Json(name = "program_id")
        val programId: String
)
