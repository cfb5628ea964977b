/*
 * Turns a showcase response into its list of playlists. Each playlist is mapped by
 * CatalogsPlaylistDataMapper.mapPlaylist.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.showcase.ShowcaseResponse
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseData

class CatalogsShowcaseDataMapper(
    private val playlistDataMapper: CatalogsPlaylistDataMapper
): Function1<ShowcaseResponse, CatalogsShowcaseData> {
    override fun invoke(response: ShowcaseResponse): CatalogsShowcaseData {
        // Prefers the top-level list, then body's list, then an empty list.
        val playlists = response.playlists ?: response.body?.playlists ?: listOf()
        return CatalogsShowcaseData(
            playlists.map { playlist ->
                playlistDataMapper.mapPlaylist(playlist)
            }
        )
    }
}
