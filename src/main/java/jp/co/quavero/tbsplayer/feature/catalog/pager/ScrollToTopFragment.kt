/*
 * Page fragments implement this so that re-tapping their current tab scrolls them to the top.
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager

/**
 * カタログページのFragment本体で実装するインターフェース。
 * カレントタブと「同じタブを選択したとき先頭にスクロール」の呼び出し用
 */
interface ScrollToTopFragment {
    fun scrollToTop()
}
