/*
 * Contract for bottom-navigation fragments; setParam ignores its bundle by default.
 */
package jp.co.quavero.tbsplayer.feature.main

import android.os.Bundle

interface BottomNavigationFragment {
    fun onNavigateSelf(): Unit
    fun setParam(param: Bundle?): Unit {}
}
