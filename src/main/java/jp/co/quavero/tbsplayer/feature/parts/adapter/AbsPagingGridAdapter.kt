/*
 * Extends the paging adapter to lay items out in a grid. Span count, grid settings and per-item
 * settings come from a GridControl whose callbacks forward to this class's own methods. After each
 * successful load, updateLocalState passes the current items to gridControl.update before the
 * rebind. _attach then builds an OverscrollGridLayoutManager from those values and sends its
 * overscroll events into the base onOverscroll.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.util.MyScreen
import jp.co.quavero.tbsplayer.widgets.OverscrollGridLayoutManager

abstract class AbsPagingGridAdapter<T, K, VH : RecyclerView.ViewHolder>(
    context: Context,
    lifecycle: Lifecycle,
    pagingControl: PagingControl<T, K>,
    selectionEnabled: Boolean = false
) : AbsPagingAdapter<T, K, VH>(context, lifecycle, pagingControl, selectionEnabled) {

    protected open val gridControl = object : GridControl<T>(context) {
        override fun getSpanCount(context: Context, myScreen: MyScreen) = this@AbsPagingGridAdapter.getSpanCount(context, myScreen)
        override fun getGridConfig(context: Context) = this@AbsPagingGridAdapter.getGridConfig(context)
        override fun getItemConfig(item: T, position: Int) = this@AbsPagingGridAdapter.getItemConfig(item, position)
    }

    protected abstract fun getSpanCount(context: Context, myScreen: MyScreen): Int
    protected abstract fun getGridConfig(context: Context): GridControl.GridConfig

    /**
     * Every item gets ItemConfig(1) unless a subclass overrides this.
     */
    protected open fun getItemConfig(item: T, position: Int) = GridControl.ItemConfig(1)

    override fun updateLocalState() {
        // Passes the item count and a reader for items by position so GridControl can compute its
        // layout from the current list.
        gridControl.update(itemCount, ::getItemAtPosition)
    }

    val spanCount: Int
        get() = gridControl.spanCount

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup
        get() = gridControl.spanSizeLookup

    val gridSpaceDecoration: RecyclerView.ItemDecoration
        get() = gridControl.gridSpaceDecoration

    override fun _attach(recyclerView: RecyclerView) {
        // The span count and lookup are read once here, at attach time.
        val layoutManager = OverscrollGridLayoutManager(context, spanCount).apply {
            this.spanSizeLookup = this@AbsPagingGridAdapter.spanSizeLookup
            overscrollThreshold = this@AbsPagingGridAdapter.overscrollThreshold
            onOverscroll = this@AbsPagingGridAdapter::onOverscroll
        }
        recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(gridSpaceDecoration)
        }
    }
}
