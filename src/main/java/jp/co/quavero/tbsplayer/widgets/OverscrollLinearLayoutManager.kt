/*
 * Detects unconsumed scroll the same way as the grid variant, for a linear layout manager. Both
 * scroll overrides return the superclass's result unchanged, so scrolling behaves as usual and the
 * callback is only a side notification. Subclasses may override onOverscroll; otherwise it invokes
 * the lambda property when that is set.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.widgets.Overscroll.Direction

/**
 * Detect and handle overscroll in LinearLayoutManager.
 */
@Suppress("unused")
open class OverscrollLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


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
        val overscroll = dy - scrolled
        if (overscroll > overscrollThreshold) {
            onOverscroll(Direction.BOTTOM, overscroll)
        } else if (overscroll < -overscrollThreshold) {
            onOverscroll(Direction.TOP, -overscroll)
        }
        return scrolled
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // A positive leftover means scrolling toward the end ran out: dx 30 with 10 scrolled
        // reports END 20, and dx -15 with 0 scrolled reports START 15.
        val overscroll = dx - scrolled
        // The threshold applies on both sides, so a threshold of 10 ignores leftovers from -10
        // through 10.
        if (overscroll > overscrollThreshold) {
            onOverscroll(Direction.END, overscroll)
        } else if (overscroll < -overscrollThreshold) {
            onOverscroll(Direction.START, -overscroll)
        }
        return scrolled
    }

}
