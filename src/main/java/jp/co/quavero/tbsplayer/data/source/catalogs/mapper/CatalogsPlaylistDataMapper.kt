/*
 * Turns a playlist API response into app playlist data. Each playlist's catalog entries go through
 * the content mapper, and a playlist type is derived from its custom data. mapPlaylist is public
 * so the showcase mapper can reuse the same per-playlist mapping.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist.Playlist
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist.PlaylistResponse
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylistData

class CatalogsPlaylistDataMapper(
    private val contentDataMapper: CatalogsContentDataMapper
): Function1<PlaylistResponse, CatalogsPlaylistData> {
    override fun invoke(response: PlaylistResponse): CatalogsPlaylistData {
        // The top-level list wins over the one nested in body, even when it is empty. Only when
        // both are null is the result an empty list.
        val playlist = response.playlist ?: response.body?.playlist ?: listOf()
        return CatalogsPlaylistData(playlist.map {
            mapPlaylist(it)
        })
    }

    /**
     * Shared with CatalogsShowcaseDataMapper, so any change here also changes how showcase
     * playlists are mapped.
     */
    fun mapPlaylist(playlist: Playlist): CatalogsPlaylist =
        CatalogsPlaylist(
            catalogs = playlist.catalogs?.mapNotNull {
                // Entries for which the content mapper returns null are dropped. A null catalogs
                // field becomes an empty list.
                contentDataMapper.invoke(it)
            } ?: listOf(),
            custom_data = playlist.custom_data,
            display_name = playlist.display_name,
            description = playlist.description,
            id = playlist.id,
            publish_end_at = playlist.publish_end_at,
            publish_start_at = playlist.publish_start_at,
            publish_status = playlist.publish_status,
            playlistType = getPlayListType(playlist.custom_data)
        )

    /**
     * Compares custom_data.type against each enum's value string. For example, a type equal to
     * RANKING.value yields RANKING. Any type that matches none of the four, including one left
     * null by missing custom_data, falls to NORMAL.
     */
    private fun getPlayListType(customData: Playlist.CustomData?) : CatalogsPlaylist.PlaylistType {
        val type = customData?.type
        return when (type) {
            CatalogsPlaylist.PlaylistType.MASTHEAD.value -> CatalogsPlaylist.PlaylistType.MASTHEAD
            CatalogsPlaylist.PlaylistType.RANKING.value -> CatalogsPlaylist.PlaylistType.RANKING
            CatalogsPlaylist.PlaylistType.LIVE.value -> CatalogsPlaylist.PlaylistType.LIVE
            CatalogsPlaylist.PlaylistType.BANNER.value -> CatalogsPlaylist.PlaylistType.BANNER
            else -> CatalogsPlaylist.PlaylistType.NORMAL
        }
    }
}
