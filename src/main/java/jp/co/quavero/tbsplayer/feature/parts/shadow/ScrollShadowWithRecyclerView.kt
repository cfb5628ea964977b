/*
 * Feeds RecyclerView scroll events into the shared shadow logic. attach adds a scroll listener,
 * and detach removes that same listener instance.
 */
package jp.co.quavero.tbsplayer.feature.parts.shadow

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Shadow
 */
open class ScrollShadowWithRecyclerView(
    @DimenRes
    thresholdResId: Int = 0,
    disabledVisibility: Int = View.INVISIBLE
) : ScrollShadow<RecyclerView>(thresholdResId, disabledVisibility) {

    // region View

    override fun onAttach(context: Context, shadowView: View, scrollView: RecyclerView) {
        scrollView.addOnScrollListener(scrollListener)
    }

    override fun onDetach(scrollView: RecyclerView) {
        scrollView.removeOnScrollListener(scrollListener)
    }

    // endregion

    // region Scroll

    protected open val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When scrolling starts or stops, the offset is read again from the RecyclerView, so
            // the running sum of dy values cannot drift.
            _y = recyclerView.computeVerticalScrollOffset()
            update()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Between state changes the offset is kept by adding each delta; for example, 40
            // followed by a dy of -15 gives 25.
            _y += dy
            update()
        }
    }

    // endregion

}
