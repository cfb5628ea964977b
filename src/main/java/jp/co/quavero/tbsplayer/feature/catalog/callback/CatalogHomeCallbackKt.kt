@file:JvmName("CatalogHomeCallbackKt")

package jp.co.quavero.tbsplayer.feature.catalog.callback

/**
 * ブラウザ
 * @param url URL
 * @param param 引き継ぐデータ
 */
fun CatalogCallback.onWebRequested(url: String, param: Any? = null) {
    (this as? CatalogHomeCallback)?.onWebRequested(url, param)
}

/**
 * プレイリスト
 * @param playlistId プレイリストID
 * @param param 引き継ぐデータ
 */
fun CatalogCallback.onPlaylistRequested(playlistId: String, param: Any? = null) {
    (this as? CatalogHomeCallback)?.onPlaylistRequested(playlistId, param)
}
