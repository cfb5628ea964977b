/*
 * Declares the mapping between a looping view's virtual positions and real list indices.
 */
package jp.co.quavero.tbsplayer.widgets.extloop

interface ExtLoopCtrl {
    fun getRealCount(): Int

    fun getCount(): Int

    fun getCenter(): Int

    fun toRealPosition(virtPosition: Int): Int

    fun toVirtPosition(realPosition: Int): Int
}
