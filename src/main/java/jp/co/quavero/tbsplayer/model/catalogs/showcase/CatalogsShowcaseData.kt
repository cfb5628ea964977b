/*
 * Holds a showcase's playlists, and the list itself may be null.
 */
package jp.co.quavero.tbsplayer.model.catalogs.showcase

import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist

data class CatalogsShowcaseData (
    val playlists: List<CatalogsPlaylist>?,
)
