/*
 * Switches an activity between an immersive fullscreen state and the default system bars by
 * writing the decor view's visibility flags. The toggle reads the current flags and picks the
 * opposite state, treating only the fullscreen bit as the hidden marker.
 */
package jp.co.quavero.tbsplayer.feature.systemui

import android.app.Activity
import android.view.View

object MySystemUI {
    fun hide(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    fun show(activity: Activity) {
        // Zero clears every flag that hide set, including the layout flags.
        activity.window.decorView.systemUiVisibility = 0
    }

    fun toggle(activity: Activity) {
        val visibility = activity.window.decorView.systemUiVisibility
        if (isHidden(visibility)) {
            show(activity)
        } else {
            hide(activity)
        }
    }

    fun isHidden(visibility: Int): Boolean {
        return visibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0
    }
}
