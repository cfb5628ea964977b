/*
 * Disables the SearchView close button and clears its image. The button is first looked up by the
 * appcompat view id, and if that fails the private mCloseButton field is read by reflection; if
 * both lookups fail, nothing changes.
 */
package jp.co.quavero.tbsplayer.lib.view

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import java.lang.reflect.Field
import jp.co.quavero.tbsplayer.R

/**
 * 検索ボックス上の×を無効化
 */
fun SearchView.disableCloseButton() {
    val closeButton = getCloseButton()
    closeButton?.apply {
        // コントロールを無効化
        isEnabled = false
        // 非表示化
        setImageDrawable(null)
    }
}

/**
 * 閉じるボタンの取得
 */
private fun SearchView.getCloseButton(): ImageView? {
    // APIリファレンスのIDを指定して取得を試みる
    var imageView: ImageView? = try {
        findViewById(R.id.search_close_btn)
    } catch (t: Exception) {
        // 取得に失敗した場合はnull
        null
    }
    if (imageView == null) {
        // リフレクション開始
        imageView = try {
            // This lookup depends on that field name existing in the appcompat SearchView class;
            // if the field is absent, the exception is caught and null is returned.
            val field: Field = SearchView::class.java.getDeclaredField("mCloseButton")
            field.run {
                isAccessible = true
            }
            // A failed cast is also caught below and yields null.
            field.get(this) as ImageView
        } catch (t: Exception) {
            // リフレクション失敗
            null
        }
    }
    return imageView
}
