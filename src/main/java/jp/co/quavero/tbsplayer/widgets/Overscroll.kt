/*
 * Edges reported to the overscroll callbacks of both layout managers.
 */
package jp.co.quavero.tbsplayer.widgets

object Overscroll {
    enum class Direction {
        TOP, BOTTOM, START, END
    }
}
