package jp.co.lanrevan.android

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Whether the app runs on a TV: there is nothing to click through to on a TV.
 */
fun isTvDevice(context: Context?): Boolean {
    val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

@JvmName("isTvDeviceExt")
fun Context?.isTvDevice(): Boolean = isTvDevice(this)
