/*
 * Keeps the detail list's section tabs and sticky header in step with scrolling, by reporting both
 * to a StickyHeaderListener. The decoration registers its own scroll listener at construction;
 * onScrolled records the scroll direction in isDownScroll, and going idle clears it. Each
 * onDrawOver then does nothing until a scroll has set the direction. Once one has, it picks the
 * title type to highlight and tells the listener whether the sticky header should show.
 * lastViewType remembers the last highlighted title type, so the same highlight is not sent twice.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.model.DetailContent
import timber.log.Timber

class StickyHeaderItemDecoration(stickyHeaderListener: StickyHeaderListener, recycleView: RecyclerView) : RecyclerView.ItemDecoration() {

    private var mStickyHeaderListener: StickyHeaderListener? = null
    /**
     * Null means no scroll since the list last went idle; true means the last onScrolled had a
     * positive dy.
     */
    private var isDownScroll: Boolean? = null
    /**
     * Set only by changeTabHighlight, and only to a title type; onDrawOver compares the top row's
     * type against it.
     */
    private var lastViewType: DetailContent.ViewType? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Timber.i("onScrollStateChanged newState:$newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Clearing the direction makes onDrawOver return at once, so redraws while the
                // list is still leave the highlight and sticky header unchanged.
                isDownScroll = null
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            Timber.i("onScrolled dy:$dy")
            // A dy of 0 counts as upward.
            isDownScroll = dy > 0
        }
    }

    interface StickyHeaderListener {
        fun getItems(): ArrayList<DetailContent>
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getItemPositionViewType(itemPosition: Int): DetailContent.ViewType
        fun changeStickyHeader(toSticky: Boolean)
        fun changeTabHighlight(viewType: DetailContent.ViewType)
    }

    init {
        mStickyHeaderListener = stickyHeaderListener
        recycleView.addOnScrollListener(scrollListener)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val isDown = this.isDownScroll ?: return
        val listener = mStickyHeaderListener ?: return

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        val topChildPositionViewType = listener.getItemPositionViewType(topChildPosition)
        // This early return also skips the sticky-header update below.
        if (lastViewType == topChildPositionViewType) {
            return
        }

        // Pixel threshold for the first title row's decorated top: a top of 80 passes, while a top
        // of 150 makes checkTopMargin return (false, null).
        val topMargin = 100
        val check = checkTopMargin(parent, topMargin)
        if (check.first) {
            // Scrolling down highlights the first visible title row. Scrolling up with a content
            // row at the top highlights the nearest title above that content.
            if (isDown) {
                changeTabHighlight(check.second ?: return)
            } else {
                if (topChildPositionViewType == DetailContent.ViewType.CONTENT) {
                    val titleViewType = getTitleViewTypeByContentIndex(listener.getItems(), topChildPosition) ?: return
                    changeTabHighlight(titleViewType)
                }
            }
        }

        // A top child with no adapter position hides the sticky header.
        if (topChildPosition == -1) {
            listener.changeStickyHeader(false)
            return
        }

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        if (headerPosition == -1) {
            listener.changeStickyHeader(false)
            return
        }

        listener.changeStickyHeader(true)
    }

    private fun checkTopMargin(parent: RecyclerView, topMargin: Int): Pair<Boolean, DetailContent.ViewType?> {
        val listener = mStickyHeaderListener ?: return Pair(false, null)

        val bounds = Rect()

        val count = parent.childCount
        var viewType: DetailContent.ViewType? = null
        // Scans the attached children from the top and stops at the first title row, so bounds and
        // viewType describe that row. If no title row is found, viewType keeps the last child's
        // type, which changeTabHighlight then ignores.
        loop@ for (i in 0..count) {
            val view = parent.getChildAt(i) ?: continue
            parent.layoutManager?.getDecoratedBoundsWithMargins(view, bounds)
            val position = parent.getChildAdapterPosition(view)
            viewType = listener.getItemPositionViewType(position)
            when (viewType) {
                DetailContent.ViewType.TITLE_SERIES,
                DetailContent.ViewType.TITLE_RECOMMEND,
                DetailContent.ViewType.TITLE_RELATED -> {
                    break@loop
                }
                else -> {
                }
            }
        }

        // Null only when no child view was read at all.
        viewType ?: return Pair(false, null)

        Timber.i("onDrawOver check viewType:$viewType  top:${bounds.top} margin: $topMargin")

        if (bounds.top > topMargin) {
            return Pair(false, null)
        }

        return Pair(true, viewType)
    }

    private fun changeTabHighlight(viewType: DetailContent.ViewType) {
        val listener = mStickyHeaderListener ?: return

        if (lastViewType == viewType) {
            return
        }

        // Only the three title types are forwarded and recorded; any other type leaves
        // lastViewType and the listener untouched.
        when (viewType) {
            DetailContent.ViewType.TITLE_RECOMMEND -> {
                Timber.i("changeTabHighlight TITLE_RECOMMEND")

                listener.changeTabHighlight(DetailContent.ViewType.TITLE_RECOMMEND)
                lastViewType = viewType
            }
            DetailContent.ViewType.TITLE_SERIES -> {
                Timber.i("changeTabHighlight TITLE_SERIES")

                listener.changeTabHighlight(DetailContent.ViewType.TITLE_SERIES)
                lastViewType = viewType
            }
            DetailContent.ViewType.TITLE_RELATED -> {
                Timber.i("changeTabHighlight TITLE_RELATED")

                listener.changeTabHighlight(DetailContent.ViewType.TITLE_RELATED)
                lastViewType = viewType
            }
            else -> {
            }
        }
    }

    private fun getTitleViewTypeByContentIndex(items: ArrayList<DetailContent>, contentIndex: Int): DetailContent.ViewType? {
        Timber.i("getTitleViewTypeByContentIndex contentIndex:$contentIndex")
        // Returns null when contentIndex is past the end of the list.
        if (items.size < contentIndex) {
            return null
        }
        // Walks back toward index 0 and returns the first title type it meets. For example, if
        // position 7 is content and position 3 is TITLE_SERIES, the result is TITLE_SERIES.
        for (index in contentIndex downTo 0) {
            val item = items[index]
            if (item.viewType == DetailContent.ViewType.TITLE_SERIES || item.viewType == DetailContent.ViewType.TITLE_RECOMMEND || item.viewType == DetailContent.ViewType.TITLE_RELATED) {
                return item.viewType
            }
        }

        return null
    }
}
