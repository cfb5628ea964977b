/*
 * Removes every item decoration by repeatedly taking index zero until none remain.
 */
package jp.co.quavero.tbsplayer.lib.view

import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView> T.removeAllItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
