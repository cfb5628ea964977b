package jp.co.quavero.tbsplayer.feature.catalog.pager

import java.io.Serializable

/**
 * カタログページ
 */
interface CatalogPage : Serializable {
    /** ページのタイトル */
    val title: String
}
