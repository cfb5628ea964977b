/*
 * Lays list adapter data out in a GridLayoutManager. An inner GridControl forwards span count,
 * grid config and per-item config back to this adapter's overridable methods. The adapter then
 * exposes the control's span count, span lookup and spacing decoration to the RecyclerView.
 * updateLocalState refreshes the control from the current items, so spans track data changes.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.util.MyScreen

/**
 * データを RecyclerView.GridLayoutManager に結びつける基礎アダプタ
 */
abstract class AbsGridAdapter<T, VH: RecyclerView.ViewHolder> : AbsListAdapter<T, VH> {

    constructor(context: Context) : super(context)
    constructor(context: Context, selectionEnabled: Boolean) : super(context, selectionEnabled)

    // region Local State

    protected open fun getItemConfig(item: T, position: Int): GridControl.ItemConfig {
        // By default every item gets ItemConfig(1); subclasses override this to vary the config
        // per item or position.
        return GridControl.ItemConfig(1)
    }

    override fun updateLocalState() {
        // Passes the current item count and an item accessor, so the control recomputes from the
        // data as it is now.
        gridControl.update(itemCount, this::getItemAtPosition)
    }
    // endregion

    // region LayoutManager command

    protected open val gridControl: GridControl<T>
            = object : GridControl<T>(context) {
        // Each override calls back into the outer adapter through this@AbsGridAdapter, so
        // subclasses customise the grid by overriding adapter methods rather than GridControl.
        override fun getSpanCount(context: Context, myScreen: MyScreen) =
            this@AbsGridAdapter.getSpanCount(context, myScreen)

        override fun getGridConfig(context: Context): GridControl.GridConfig {

            return this@AbsGridAdapter.getGridConfig(context)
        }

        override fun getItemConfig(item: T, position: Int) =
            this@AbsGridAdapter.getItemConfig(item, position)
    }

    /**
     * RecyclerView.GridLayoutManager に必要なスパン (列数や横幅配分)算出
     */
    protected abstract fun getSpanCount(context: Context, myScreen: MyScreen): Int

    protected abstract fun getGridConfig(context: Context): GridControl.GridConfig

    /**
     * 現在の LayoutManager に必要なスパン (列数や横幅配分)算出
     */
    val spanCount: Int
        get() = gridControl.spanCount

    /**
     * RecyclerView.GridLayoutManager にスパン (列数や横幅配分)を開示
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup
        get() = gridControl.spanSizeLookup

    /**
     *  グリッドのセル間隔用 ItemDecoration
     */
    val gridSpaceDecoration: RecyclerView.ItemDecoration
        get() = gridControl.gridSpaceDecoration

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // The span count is read once, when the layout manager is built. Attaching spanSizeLookup
        // makes the width of each item follow gridControl.
        return GridLayoutManager(context, spanCount).also {
            it.spanSizeLookup = spanSizeLookup
        }
    }

    /**
     * Returns the same decoration object that gridControl holds.
     */
    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration
            = gridSpaceDecoration
}
