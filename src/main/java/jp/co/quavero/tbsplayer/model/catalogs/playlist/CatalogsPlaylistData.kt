/*
 * Wraps a nullable list of playlists, so callers must handle null.
 */
package jp.co.quavero.tbsplayer.model.catalogs.playlist

data class CatalogsPlaylistData (
    val playlist: List<CatalogsPlaylist>?
)
