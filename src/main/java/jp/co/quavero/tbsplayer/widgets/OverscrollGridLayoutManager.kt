/*
 * A grid layout manager that reports scroll distance the layout could not consume, such as a drag
 * past the first or last row. Each scroll step compares the requested delta with what the
 * superclass actually moved. Past overscrollThreshold it calls the open onOverscroll method, which
 * by default forwards to the onOverscroll lambda.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.widgets.Overscroll.Direction

/**
 * Detect and handle overscroll in GridLayoutManager.
 */
@Suppress("unused")
open class OverscrollGridLayoutManager : GridLayoutManager {
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * The minimum overscroll to trigger [onOverscroll].
     */
    var overscrollThreshold = 0

    /**
     * Called when overscrolled.
     *
     * @see [overscrollThreshold]
     */
    var onOverscroll: ((direction: Direction, overscroll: Int) -> Unit)? = null

    protected open fun onOverscroll(direction: Direction, overscroll: Int) {
        onOverscroll?.invoke(direction, overscroll)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Leftover delta: dy 50 with only 20 scrolled gives 30 and reports BOTTOM 30; dy -40 with
        // nothing scrolled reports TOP 40, the amount negated.
        val overscroll = dy - scrolled
        // The comparison is strict, so with the default threshold of 0 any leftover at all fires,
        // once per scroll step.
        if (overscroll > overscrollThreshold) {
            onOverscroll(Direction.BOTTOM, overscroll)
        } else if (overscroll < -overscrollThreshold) {
            onOverscroll(Direction.TOP, -overscroll)
        }
        return scrolled
    }

    open override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val overscroll = dx - scrolled
        if (overscroll > overscrollThreshold) {
            onOverscroll(Direction.END, overscroll)
        } else if (overscroll < -overscrollThreshold) {
            onOverscroll(Direction.START, -overscroll)
        }
        return scrolled
    }

}
