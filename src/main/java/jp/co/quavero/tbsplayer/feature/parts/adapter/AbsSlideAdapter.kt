package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * An abstract class of [ListAdapter] for using with [OrientationHelper.HORIZONTAL] [RecyclerView.Adapter]
 */
abstract class AbsSlideAdapter<T, VH : RecyclerView.ViewHolder>  :
    AbsListAdapter<T, VH> {

    constructor(
        context: Context,
        selectionEnabled: Boolean
    ) : super(context, selectionEnabled)

    constructor(context: Context) : super(context)

    /**
     * Represent a configuration of the slide layout for an [AbsSlideAdapter].
     */
    class SlideConfig(
        val h_start: Int,
        val h_middle: Int,
        val h_end: Int
    )

    /**
     * Return a customized [SlideConfig].
     */
    protected abstract fun getSlideConfig(context: Context): SlideConfig

    /**
     * Lazy so the abstract getSlideConfig runs once, on first layout, after the subclass is
     * constructed.
     */
    protected val slideConfig by lazy { getSlideConfig(context) }

    /**
     * An [RecyclerView.ItemDecoration] for slide layout adapter.
     */
    open val slideSpaceDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            val gs = slideConfig
            outRect.top = 0
            outRect.bottom = 0
            // The first item gets h_start; inner edges get half of h_middle each, so neighbours
            // sum to h_middle (10 gives 5 + 5).
            outRect.left = if (pos == 0) gs.h_start else gs.h_middle / 2
            // itemCount is read at layout time; a single item gets both h_start and h_end.
            outRect.right = if (pos == itemCount - 1) gs.h_end else gs.h_middle / 2
        }
    }

}
