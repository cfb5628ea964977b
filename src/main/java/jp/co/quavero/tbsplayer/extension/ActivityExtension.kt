/*
 * Reads the top edge of the window's visible display frame; a null activity returns null.
 */
package jp.co.quavero.tbsplayer.extension

import android.app.Activity
import android.graphics.Rect

@Suppress("unused")
fun Activity?.getStatusBarHeight(): Int? {
    if (this == null) return null
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    return rect.top
}
