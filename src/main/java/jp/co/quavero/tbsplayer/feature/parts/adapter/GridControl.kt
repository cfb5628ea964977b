package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.util.MyScreen

/**
 * GridControl is a helper class for using with [androidx.recyclerview.widget.GridLayoutManager].
 *
 * It controls whether it has top or bottom spaces for each item
 * when the [RecyclerView] has multi lines by [GridLayoutManager].
 */
abstract class GridControl<T>(protected val context: Context) {

    protected val myScreen = MyScreen.decide(context)

    /**
     * Computed once on first access; later screen changes do not alter it.
     */
    val spanCount by lazy { getSpanCount(context, myScreen) }

    /**
     * Represent a configuration of the grid item size for a [GridControl].
     *
     * Some variables [v_top] and [v_bottom] are to set spaces of vertical margins.
     * And [v_middle] is to set a space between the top item and the bottom item of vertically two items. Please note
     * that the total space between those items is same as the variable name.
     *
     * Some variable [h_start] and [h_end] are to set horizontal margins.
     * And [h_middle] is a space between each item of the horizontally continuous items.
     * Please note that the spaces between their items will be adjusted by calculating if you use
     * a single line grid layout.
     */
    class GridConfig(
        val v_top: Int,
        val v_middle: Int,
        val v_bottom: Int,
        val h_start: Int,
        val h_middle: Int,
        val h_end: Int
    )

    /**
     * Return a customized [GridConfig].
     */
    protected abstract fun getGridConfig(context: Context): GridConfig

    protected val gridConfig by lazy { getGridConfig(context) }

    /**
     * Represent a configuration of the grid item for a [GridControl].
     * This is for customizing display format with margins of each item.
     */
    class ItemConfig(
        val span: Int,
        val top: Boolean = true,
        val bottom: Boolean = true,
        val start: Boolean = true,
        val end: Boolean = true
    )

    /**
     * Return an customized [ItemConfig] for each item.
     */
    protected abstract fun getItemConfig(item: T, position: Int): ItemConfig

    /**
     * Return a customized span count of the grid layout to display.
     */
    protected abstract fun getSpanCount(context: Context, myScreen: MyScreen): Int

    /**
     * Collects the items of one row and turns them into GridStates when flushed.
     */
    private inner class GridRowQueue(private val spanCount: Int, private val gridConfig: GridConfig) {

        private val queue = mutableListOf<GridItem>()
        private var col = 0
        private var pos = 0
        /**
         * Counts cells as spanCount minus (span - 1) per pushed item. With spanCount 3, spans 1
         * and 2 give size 2, and a partial row keeps its free columns in size.
         */
        private var size = spanCount
        /**
         * reset leaves row alone, so it numbers rows across flushes.
         */
        private var row = 0

        init {
            reset()
        }

        private fun reset() {
            col = 0
            pos = 0
            size = spanCount
            queue.clear()
        }

        fun push(item: T, config: ItemConfig): Boolean {
            // Rejects an item that would overflow the row; the caller then flushes and pushes
            // again.
            if (col + config.span <= spanCount) {
                queue.add(GridItem(item, config, col, pos))
                col += config.span
                pos++
                size -= config.span - 1
                return true
            }
            return false
        }

        fun flush(isBottom: Boolean): List<GridState> {

            // update only flushes after a successful push, so a row is never empty there.
            if (queue.isEmpty()) throw IllegalStateException()

            val size = size
            val f_top = gridConfig.v_top.toFloat()
            val f_middle = gridConfig.v_middle.toFloat()
            val f_bottom = gridConfig.v_bottom.toFloat()
            val f_start = gridConfig.h_start.toFloat()
            val f_middle_item = gridConfig.h_middle.toFloat()
            val f_end = gridConfig.h_end.toFloat()

            // Each cell's share of all horizontal spacing. With h_start 16, h_middle 8, h_end 16
            // and size 3, len is 16, giving start/end of 16/0, 8/8 and 0/16.
            val len = (f_middle_item * (size - 1) + f_start + f_end) / size
            val isFirst = row == 0

            return queue.map { item ->

                val pos = item.pos
                val h_margin: Float
                val v_margin: Float

                // The first row uses v_top; other rows take half of v_middle on each side, so
                // adjacent rows add up to v_middle.
                if (isFirst) h_margin = if (item.config.top) f_top else 0f
                else h_margin = f_middle / 2

                if (isBottom) v_margin = if (item.config.bottom) f_bottom else 0f
                else v_margin = f_middle / 2

                val h_top: Float
                val h_bottom: Float

                // Branch order matters: with size 2, pos 1 takes the pos == 1 branch here and the
                // size - 1 branch for its end.
                if (pos == 0) h_top = if (item.config.start) f_start else 0f
                else if (pos == 1) h_top = f_middle_item - (len - f_start)
                else if (pos == size - 1) h_top = len - f_end
                else h_top = f_start + pos * (f_middle_item - len)

                if (pos == size - 1) h_bottom = if (item.config.end) f_end else 0f
                else if (pos == size - 2) h_bottom = f_middle_item - (len - f_end)
                else if (pos == 0) h_bottom = len - f_start
                else h_bottom = len - f_start - pos * (f_middle_item - len)

                // Horizontal offsets are rounded to the nearest pixel, vertical ones truncated.
                GridState(
                    item = item.item,
                    row = row,
                    col = item.col,
                    span = item.config.span,
                    pos = item.pos,
                    size = this.size,
                    top = h_margin.toInt(),
                    bottom = v_margin.toInt(),
                    start = (h_top + 0.5f).toInt(),
                    end = (h_bottom + 0.5f).toInt()
                )
            }.also {
                row++
                reset()
            }
        }
    }

    /**
     * The states of a grid layout item for [GridControl].
     *
     * Variables [row] and [col] contain serial numbers of the item running.
     * [span], [pos], and [size] are to control the item by itself.
     *
     * Variables [top] and [bottom] contain vertical margin spaces of the item.
     * [start] and [end] contain horizontal margin spaces of the item.
     */
    protected inner class GridState(
        val item: T,
        val row: Int,
        val col: Int,
        val span: Int,
        val pos: Int,
        val size: Int,
        val top: Int,
        val bottom: Int,
        val start: Int,
        val end: Int
    ) {
        override fun toString(): String = "$row $col $span : $start $end"
    }

    private inner class GridItem(val item: T, val config: ItemConfig, val col: Int, val pos: Int)

    /**
     * Indexed by adapter position; spanSizeLookup and gridSpaceDecoration read it, so update must
     * run for the current data before layout.
     */
    protected val gridStates = ArrayList<GridState>()

    /**
     * A [GridLayoutManager.SpanSizeLookup] retrieved from the [GridControl]'s own column span.
     */
    open val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int = gridStates[position].span
    }

    /**
     * An [RecyclerView.ItemDecoration] for grid layout.
     */
    open val gridSpaceDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos == RecyclerView.NO_POSITION) return
            val gs = gridStates[pos]
            outRect.top = gs.top
            outRect.bottom = gs.bottom
            outRect.left = gs.start
            outRect.right = gs.end
        }
    }

    /**
     * Call to update the configurations after the data changes.
     */
    fun update(size: Int, getItemAtPosition: (Int) -> T) {

        gridStates.clear()

        // With no items nothing is flushed and gridStates stays empty.
        if (size == 0) return

        val queue = GridRowQueue(spanCount, gridConfig)

        for (pos in 0 until size) {

            val item = getItemAtPosition(pos)
            val c = getItemConfig(item, pos)

            // The row is full: flush it as a non-bottom row and start the next row with this item.
            if (!queue.push(item, c)) {
                gridStates.addAll(queue.flush(false))
                // A second failure means the item's span exceeds spanCount.
                if (!queue.push(item, c)) throw Error()
            }
        }

        // The last row, even a partial one, gets v_bottom.
        gridStates.addAll(queue.flush(true))
    }

}
