package jp.co.quavero.tbsplayer.feature.catalog.callback

/**
 * isNoContents is nullable although it defaults to false, so implementations must handle null.
 */
interface CatalogCallback {

    /**
     * 詳細画面
     * @param contentId コンテンツID
     * @param param 引き継ぐデータ
     */
    fun onDetailRequested(contentId: String, param: Any? = null, isNoContents: Boolean? = false)

    /**
     * 番組ページ画面
     * @param contentId コンテンツID
     * @param param 引き継ぐデータ
     */
    fun onProgramRequested(contentId: String, param: Any? = null, isNoContents: Boolean? = false)

}
