/*
 * A text view that renders its text as HTML with tappable links, including text given through
 * layout attributes.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

class HtmlTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        movementMethod = LinkMovementMethod.getInstance()
        // The superclass constructor has already applied any XML text when this block runs, so
        // that text is reparsed here as HTML.
        setHtmlText(text.toString())
    }

    fun setHtmlText(htmlText: String) {
        setText(
            HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH),
            TextView.BufferType.SPANNABLE
        )
    }
}
