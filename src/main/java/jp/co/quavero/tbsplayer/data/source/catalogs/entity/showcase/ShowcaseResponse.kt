/*
 * Models a showcase response that carries the showcase's display name and uuid together with its
 * playlists, found either at the top level or inside body.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.showcase

import com.squareup.moshi.Json
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist.Playlist

data class ShowcaseResponse(
    @Json(name = "showcase")
    val showcase: Showcase?,
    @Json(name = "playlists")
    val playlists: List<Playlist>?,
    @Json(name = "body")
    val body: Body?
) {

    data class Showcase(
        @Json(name = "display_name")
        val display_name: String?,
        @Json(name = "uuid")
        val uuid: String?
    )

    /**
     * Holds the same two fields as the top level, nested under body; either set may be absent, so
     * every field is nullable.
     */
    data class Body(
        @Json(name = "showcase")
        val showcase: Showcase?,
        @Json(name = "playlists")
        val playlists: List<Playlist>?
    )
}
