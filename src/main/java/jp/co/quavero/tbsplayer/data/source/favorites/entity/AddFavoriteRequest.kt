/*
 * Moshi model holding a single program id, serialized under the program_id key.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.entity

import com.squareup.moshi.Json

data class AddFavoriteRequest(
        @Json(name = "program_id")
        val programId: String
)
