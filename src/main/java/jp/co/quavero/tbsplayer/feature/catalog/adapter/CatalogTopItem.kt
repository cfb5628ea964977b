package jp.co.quavero.tbsplayer.feature.catalog.adapter

import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist

/**
 * カタログ表示Recyclerviewアイテム用モデル
 *
 * カタログのViewType別に必要な要素でまとめる
 */
class CatalogTopItem(
    val playlist: CatalogsPlaylist,
    val adapter: Any,
)
