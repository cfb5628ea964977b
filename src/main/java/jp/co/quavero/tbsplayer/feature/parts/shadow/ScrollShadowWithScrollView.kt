/*
 * Feeds NestedScrollView scroll positions into the shared shadow logic. The view holds a single
 * scroll-change listener, so attach replaces any listener already set and detach clears it.
 */
package jp.co.quavero.tbsplayer.feature.parts.shadow

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.widget.NestedScrollView

/**
 * Shadow
 */
open class ScrollShadowWithScrollView(
    @DimenRes
    thresholdResId: Int = 0,
    disabledVisibility: Int = View.INVISIBLE
) : ScrollShadow<NestedScrollView>(thresholdResId, disabledVisibility) {

    // region View

    override fun onAttach(context: Context, shadowView: View, scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(scrollListener)
    }

    override fun onDetach(scrollView: NestedScrollView) {
        // The cast picks the NestedScrollView listener overload, instead of the inherited View
        // one, when passing null.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    // endregion

    // region Scroll

    protected open val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        _y = scrollY
        // _y was just set from the absolute scrollY, so no running sum is kept here, unlike in the
        // RecyclerView variant.
        update()
    }

    // endregion

}
