/*
 * Sets up a paging adapter as a linear list. On attach it installs an
 * OverscrollLinearLayoutManager built from the constructor's orientation and reverseLayout. It
 * passes the inherited overscroll threshold and callback to that layout manager and adds the
 * optional item decoration. On detach it removes that decoration.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import android.widget.LinearLayout

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.widgets.OverscrollLinearLayoutManager

/**
 * A abstract class of the [ListAdapter] to perform data paging with [LinearLayoutManager].
 */
abstract class AbsPagingListAdapter<T, K, VH : RecyclerView.ViewHolder> constructor(
    context: Context,
    lifecycle: Lifecycle,
    pagingControl: PagingControl<T, K>,
    selectionEnabled: Boolean = false,
    protected val orientation: Int = LinearLayout.VERTICAL,
    protected val reverseLayout: Boolean = false
) : AbsPagingAdapter<T, K, VH>(
    context,
    lifecycle,
    pagingControl,
    selectionEnabled
) {
    /**
     * An [RecyclerView.ItemDecoration] to set spaces between the views.
     */
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @CallSuper
    override fun _attach(recyclerView: RecyclerView) {
        // This replaces any layout manager already on the view, so each attach builds a new one
        // that reads the current overscrollThreshold.
        recyclerView.layoutManager = OverscrollLinearLayoutManager(
            context,
            orientation,
            reverseLayout
        ).also { lm ->
            lm.overscrollThreshold = overscrollThreshold
            // Overscroll events from the layout manager go to the inherited onOverscroll through a
            // bound function reference.
            lm.onOverscroll = ::onOverscroll
        }
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
    }

    @CallSuper
    override fun _detach(recyclerView: RecyclerView) {
        // Only the decoration is undone here, and the layout manager stays set on the view.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
    }
}
