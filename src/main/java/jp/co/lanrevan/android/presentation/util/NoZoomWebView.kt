/*
 * A WebView that refuses multi-touch events, so pinch gestures never reach WebView handling, and
 * calls performClick on each single-finger ACTION_UP before normal touch processing.
 */
package jp.co.lanrevan.android.presentation.util

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

class NoZoomWebView(context: Context) : WebView(context) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1) {
            // 2本以上の接触があった場合は処理しない
            return false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            super.performClick()
        }
        return super.onTouchEvent(event)
    }
}
