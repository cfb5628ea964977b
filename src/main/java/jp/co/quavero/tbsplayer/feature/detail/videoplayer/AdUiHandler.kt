/*
 * Finds the first WebView under a given view and runs a script in it that clicks the first element
 * with class videoAdUiLearnMore. clickLearnMore does a depth-first search and passes any WebView
 * found to _clickLearnMore. A null view or no WebView gives false.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import timber.log.Timber

object AdUiHandler {

    private const val CLICK_LEARN_MORE =
        "document.getElementsByClassName('videoAdUiLearnMore')[0].click();"

    fun clickLearnMore(view: View?): Boolean {
        return findWebView(view)?.let { _clickLearnMore(it) } ?: false
    }

    fun _clickLearnMore(webView: WebView): Boolean {
        return try {
            // True only means the script was handed to the WebView; if the element is missing, the
            // script fails inside the page and this code does not see it.
            webView.loadUrl("javascript:$CLICK_LEARN_MORE")
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    // Depth-first search for the first WebView in the view hierarchy.
    private fun findWebView(view: View?): WebView? {
        if (view == null) {
            return null
        }
        if (view is WebView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val webView = findWebView(view.getChildAt(i))
                if (webView != null) {
                    return webView
                }
            }
        }
        return null
    }
}
