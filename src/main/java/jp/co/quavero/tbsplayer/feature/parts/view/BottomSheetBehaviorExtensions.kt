/*
 * Reads and sets a BottomSheetBehavior's collapsed or expanded state. The checks compare only the
 * current state, so a sheet that is dragging or settling counts as neither.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Collapse
 */
fun <V : View> BottomSheetBehavior<V>.isCollapsed() =
    (state == BottomSheetBehavior.STATE_COLLAPSED)

/**
 * Expand
 */
fun <V : View> BottomSheetBehavior<V>.isExpanded() =
    (state == BottomSheetBehavior.STATE_EXPANDED)

/**
 * Collapse
 */
fun <V : View> BottomSheetBehavior<V>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * Expand
 */
fun <V : View> BottomSheetBehavior<V>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}
