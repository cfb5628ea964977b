/*
 * Applies default window settings: portrait lock on phones, sensor-driven rotation on both tablet
 * sizes, then a reset of system UI flags. The one-argument form works out the screen category
 * first.
 */
package jp.co.quavero.tbsplayer.feature.window

import android.app.Activity
import android.content.pm.ActivityInfo
import jp.co.quavero.tbsplayer.util.MyScreen

object MyWindow {
    fun setDefault(activity: Activity, myScreen: MyScreen) {
        when (myScreen.size) {
            MyScreen.Size.PHONE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            MyScreen.Size.TABLET, MyScreen.Size.LARGE_TABLET -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // Zero clears every visibility flag, undoing any earlier fullscreen or hidden-bar state.
        activity.window.decorView.setSystemUiVisibility(0)
    }

    fun setDefault(activity: Activity) {
        setDefault(activity, MyScreen.decide(activity))
    }
}
