/*
 * Treats the device as rooted when the "su" command can be started; only an IOException from
 * starting it counts as not rooted.
 */
package jp.co.quavero.tbsplayer.feature.parts.checker

import java.io.IOException

/**
 * 端末チェック用のクラス
 */
object DeviceChecker {
    /**
     * 端末がRootされているかの判定
     */
    val isRooted: Boolean
        get() {
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("su")
            } catch (e: IOException) {
                return false
            }

            // The process is never waited on or read; it is destroyed at once, and a successful
            // start alone decides the result.
            process?.destroy()
            return true
        }
}
