/*
 * Holds one playlist with its catalog items, custom data, names and publish fields, and a playlist
 * type that defaults to NORMAL when none is given.
 */
package jp.co.quavero.tbsplayer.model.catalogs.playlist

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist.Playlist
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

data class CatalogsPlaylist(
    val catalogs: List<CatalogsContentData>?,
    val custom_data: Playlist.CustomData?,
    val display_name: String?,
    val description: String?,
    val id: String?,
    val publish_end_at: Any?,
    val publish_start_at: Any?,
    val publish_status: String?,

    val playlistType: PlaylistType = PlaylistType.NORMAL
) {
    /**
     * The ids skip 3, so from LIVE onward an id no longer equals its ordinal.
     */
    enum class PlaylistType(val id: Int, val value: String) {
        NORMAL(0, "normal"),
        MASTHEAD(1, "masthead"),
        RANKING(2, "ranking"),
        LIVE(4, "live"),
        BANNER(5, "banner")
    }
}
