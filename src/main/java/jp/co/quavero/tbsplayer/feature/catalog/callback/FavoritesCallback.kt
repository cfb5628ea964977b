/*
 * Screen actions for favorites: opening content-ID management and requesting the favorites list.
 */
package jp.co.quavero.tbsplayer.feature.catalog.callback

interface FavoritesCallback {

    /**
     * お気に入り未登録エリア「コンテンツIDを管理」ボタン押下
     */
    fun onGoToContentManagement()

    /**
     * お気に入りリスト
     */
    fun onFavoritesRequested(checked: Boolean)

}
