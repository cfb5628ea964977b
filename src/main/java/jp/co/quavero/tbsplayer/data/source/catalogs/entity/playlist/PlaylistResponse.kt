/*
 * Models a playlist response whose list may come either at the top level or nested under body;
 * both places are optional.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist

import com.squareup.moshi.Json

data class PlaylistResponse(
    @Json(name = "playlist")
    val playlist: List<Playlist>?,
    @Json(name = "body")
    val body: Body?
) {
    data class Body(
        @Json(name = "playlist")
        val playlist: List<Playlist>?
    )
}
