package jp.co.quavero.tbsplayer.feature.catalog.callback

/**
 * The CatalogCallback extensions forward web and playlist requests only to implementers of this
 * interface. Other implementers ignore them.
 */
interface CatalogHomeCallback : CatalogCallback {

    /**
     * ブラウザ
     * @param url URL
     * @param param 引き継ぐデータ
     */
    fun onWebRequested(url: String, param: Any? = null)

    /**
     * プレイリスト
     * @param playlistId プレイリストID
     * @param param 引き継ぐデータ
     */
    fun onPlaylistRequested(playlistId: String, param: Any? = null)

}
