/*
 * Checks connectivity through the platform ConnectivityManager and returns false when the service
 * or the active network is missing; otherwise it returns the active network's connected flag.
 */
package jp.co.quavero.tbsplayer.feature.parts.checker

import android.content.Context
import android.net.ConnectivityManager

/**
 * ネットワーク接続チェック用のクラス
 */
object NetworkChecker {
    /**
     * 接続の有無判定
     * @param appContext Contextオブジェクト
     */
    fun isConnected(appContext: Context): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // A null active network gives false instead of failing.
        val connectivityInfo = connectivityManager.activeNetworkInfo ?: return false

        return connectivityInfo.isConnected
    }
}
