/*
 * Moshi model listing several program ids, written under the one program_id key as a JSON array.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class DeleteFavoritesRequest(
        @Json(name = "program_id")
        val programId: List<String>
)
