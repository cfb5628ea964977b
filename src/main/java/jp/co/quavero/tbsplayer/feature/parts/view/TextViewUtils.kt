/*
 * Sets a TextView's text and switches a layout view's visibility to match. The layout view may be
 * the TextView itself or a container around it. When there is text, the layout view becomes
 * VISIBLE; otherwise the text is cleared and the caller's hidden state is applied. Every variant
 * passes the final visibility to an optional chain callback and also returns it, so a caller can
 * update related views. The GONE and INVISIBLE variants and the single-view overloads all delegate
 * to setTextOr.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.view.View
import android.widget.TextView

object TextViewUtils {
    fun setTextOr(
        textView: TextView,
        layoutView: View,
        text: String?,
        invisibility: Int,
        chain: ((visibility: Int) -> Unit)? = null
    ): Int {
        // The caller's hidden state is applied unchanged whenever the text is null or empty.
        var visibility = invisibility
        if (text.isNullOrEmpty()) {
            // Clears any old text, so a hidden view does not keep stale content.
            textView.text = null
            layoutView.visibility = visibility
        } else {
            textView.text = text
            visibility = View.VISIBLE
            layoutView.visibility = visibility
        }
        // chain runs after the visibility is set, with the same value that is returned.
        chain?.invoke(visibility)
        return visibility
    }

    fun setTextOrGone(
        textView: TextView,
        layoutView: View,
        text: String?,
        chain: ((visibility: Int) -> Unit)? = null
    ) = setTextOr(textView, layoutView, text, View.GONE, chain)

    fun setTextOrGone(textView: TextView, text: String?, chain: ((visibility: Int) -> Unit)? = null) =
        setTextOrGone(textView, textView, text, chain)

    fun setTextOrInvisible(
        textView: TextView,
        layoutView: View,
        text: String?,
        chain: ((visibility: Int) -> Unit)? = null
    ) = setTextOr(textView, layoutView, text, View.INVISIBLE, chain)

    fun setTextOrInvisible(textView: TextView, text: String?, chain: ((visibility: Int) -> Unit)? = null) =
        setTextOrInvisible(textView, textView, text, chain)

    /**
     * Generalises setTextOr: getText derives the text from the item, and isVisible decides whether
     * it is shown.
     */
    fun <T> setTextByCondition(
        textView: TextView,
        layoutView: View,
        item: T,
        invisibility: Int,
        getText: (item: T) -> String?,
        isVisible: (text: String?) -> Boolean = { !it.isNullOrEmpty() },
        chain: ((visibility: Int) -> Unit)? = null
    ): Int {
        var visibility = invisibility
        val text = getText(item)
        // The default predicate behaves like setTextOr. A predicate such as { it != "0" } hides
        // the view for "0", and a predicate that accepts null shows the view with no text.
        if (isVisible(text)) {
            textView.text = text
            visibility = View.VISIBLE
            layoutView.visibility = visibility
        } else {
            textView.text = null
            layoutView.visibility = visibility
        }
        chain?.invoke(visibility)
        return visibility
    }
}
