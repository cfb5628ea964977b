/*
 * Classifies the current configuration into a phone or tablet size and an orientation, and toggles
 * immersive full-screen on an activity or dialog window. decide reads only the resources
 * configuration. The activity variants also show or hide MainActivity's action bar, while the
 * dialog variants touch only the window's decor view.
 */
package jp.co.quavero.tbsplayer.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.View
import jp.co.quavero.tbsplayer.feature.host.MainActivity

class MyScreen(val size: Size, val orientation: Orientation) {
    enum class Size(id: Int) {
        PHONE(1),
        TABLET(2),
        LARGE_TABLET(3)
    }

    enum class Orientation(id: Int) {
        PORTRAIT(1),
        LANDSCAPE(2)
    }

    companion object {
        fun decide(context: Context): MyScreen {
            val config = context.resources.configuration

            // An undefined or square orientation falls back to PORTRAIT.
            val orientation = when (config.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Orientation.PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
                else -> Orientation.PORTRAIT
            }

            // The masked size bucket is compared by order: xlarge maps to LARGE_TABLET, large to
            // TABLET, and normal, small or undefined to PHONE.
            val screenSize = config.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK)
            val size = when {
                screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE -> Size.LARGE_TABLET
                screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE -> Size.TABLET
                else -> Size.PHONE
            }

            return MyScreen(size, orientation)
        }

        // Shows the system bars by clearing all system UI flags.
        fun showSystemUI(activity: Activity?) {
            // The activity must be a MainActivity, since it is cast to one to reach its action
            // bar.
            activity ?: return
            activity.window.decorView.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
            }
            (activity as MainActivity).supportActionBar?.show()
        }

        fun showSystemUI(dialog: Dialog?) {
            dialog?.window?.decorView?.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
            }
        }

        // Hides the status bar, the navigation bar (sticky immersive) and the action bar.
        fun hideSystemUI(activity: Activity?) {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again without
            // clearing these flags. The same MainActivity cast applies here.
            activity ?: return
            activity.window.decorView.apply {
                systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
            (activity as MainActivity).supportActionBar?.hide()

        }

        fun hideSystemUI(dialog: Dialog?) {
            dialog?.window?.decorView?.apply {
                systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            }
        }
    }
}
