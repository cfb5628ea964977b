/*
 * Sizes each RecyclerView child to a share of the screen along the scroll axis. The screen size is
 * read once at construction. Every layout-params factory then routes its result through one
 * helper, which overwrites the width for horizontal lists or the height for vertical ones.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SlideLayoutManager(
    protected val context: Context, orientation: Int = HORIZONTAL, reverseLayout: Boolean = false,
    protected val ratio: Int
) : LinearLayoutManager(context, orientation, reverseLayout) {

    protected val windowWidth: Int
    protected val windowHeight: Int
    protected val itemWidth: Int
    protected val itemHeight: Int

    init {
        // Uses the whole display's pixel size, not the RecyclerView's, so items scale with the
        // screen even if the list is narrower.
        val dm = context.resources.displayMetrics
        windowWidth = dm.widthPixels
        windowHeight = dm.heightPixels
        // ratio is a percentage of the screen size
        itemWidth = windowWidth * ratio / 100
        // Multiplying before dividing keeps integer precision: a 1080×1920 screen with ratio 80
        // gives items 864 px wide or 1536 px tall.
        itemHeight = windowHeight * ratio / 100
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(lp))
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(context, attrs))
    }

    /**
     * Only the scroll-axis size is replaced; the cross-axis size from the parent factory is left
     * as it came.
     */
    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            HORIZONTAL -> layoutParams.width = itemWidth
            VERTICAL -> layoutParams.height = itemHeight
        }
        return layoutParams
    }

}
