/*
 * Returns the view's top-left corner in screen coordinates as a Point.
 */
package jp.co.quavero.tbsplayer.extension

import android.graphics.Point
import android.view.View

@Suppress("unused")
fun View.getLocation(): Point {
    val location: IntArray = intArrayOf(0, 0)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}
