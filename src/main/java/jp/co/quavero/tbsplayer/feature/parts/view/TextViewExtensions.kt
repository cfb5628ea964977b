/*
 * Extension shortcuts that set a TextView's text and hide that same view when the text is null or
 * empty.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.widget.TextView

fun TextView.setTextOrGone(text: String?) {
    TextViewUtils.setTextOrGone(this, this, text)
}

fun TextView.setTextOrInvisible(text: String?) {
    TextViewUtils.setTextOrInvisible(this, this, text)
}
