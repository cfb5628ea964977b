/*
 * A horizontal RecyclerView tab strip kept in step with a ViewPager2, drawing a bar under the
 * selected tab. Tabs and pages share one index, so setVirtualPosition moves both. Pager scroll
 * callbacks feed scrollToTab. It centres the current tab, slides towards the next tab by the page
 * offset, and records the indicator's shift and widening for onDraw. Nothing is linked until
 * setUpWithAdapter. The page callback is re-registered on attach and removed on detach. Optional
 * auto selection picks the tab at the centre when the user stops scrolling the strip.
 */
package jp.co.quavero.tbsplayer.widgets.extloop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 と連動する無限ループのタブ (LoopRecyclerTabLayout の ViewPager2 版)。
 * タブとページャは同じ疑似位置 (ExtLoopCtrl) を使う。
 */
class ExtLoopTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    companion object {
        /**
         * During a drag the selected tab switches once the offset reaches 0.6 going forward, or
         * falls to 0.4 going back. The 0.001 tolerance lets values such as 0.5995 count as
         * reaching the threshold.
         */
        private const val DEFAULT_POSITION_THRESHOLD = 0.6f
        private const val POSITION_THRESHOLD_ALLOWABLE = 0.001f
    }

    /**
     * Set only by setUpWithAdapter; the callback is registered on this pager.
     */
    var mViewPager: ViewPager2? = null
        private set

    private var tabAdapter: ExtLoopListAdapter<*, *>? = null
    private var loopCtrl: ExtLoopCtrl? = null

    /**
     * False by default, so the strip ignores horizontal drags until setScrollEnabled(true).
     */
    private var scrollEnabled = false
    private val indicatorPaint = Paint()
    /**
     * indicatorGap widens the bar on each side by half the width difference to the next tab,
     * scaled by the offset; indicatorScroll shifts it sideways in pixels.
     */
    private var indicatorGap = 0
    private var indicatorScroll = 0
    private var indicatorPosition = ExtLoopListAdapter.NO_POSITION
    /**
     * The previous page offset; the difference from the new one tells
     * updateCurrentIndicatorPosition which way the drag moves.
     */
    private var oldPositionOffset = 0f
    private var requestScrollToTab = false
    private var autoSelectionListener: OnScrollListener? = null

    /** 選択中タブの下のバーの高さ */
    var indicatorHeight: Int = 0

    /** 選択中タブの下のバーの色 */
    var indicatorColor: Int
        get() = indicatorPaint.color
        set(value) {
            indicatorPaint.color = value
        }

    private val linearLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
        // Read on every call, so setScrollEnabled applies without a new layout manager.
        override fun canScrollHorizontally(): Boolean = scrollEnabled
    }

    init {
        // A ViewGroup skips onDraw by default, and onDraw paints the indicator.
        setWillNotDraw(false)
        layoutManager = linearLayoutManager
        // With no item animator, adapter updates apply without change animations.
        itemAnimator = null
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * 有効にすると、タブのスクロール停止時に中央のタブを選択する
     */
    fun setAutoSelectionMode(autoSelect: Boolean) {
        // Removing any earlier listener first means repeated calls never stack listeners, and
        // passing false leaves none.
        autoSelectionListener?.let { removeOnScrollListener(it) }
        autoSelectionListener = null
        if (autoSelect) {
            autoSelectionListener = AutoSelectionListener().also { addOnScrollListener(it) }
        }
    }

    fun setUpWithAdapter(loopCtrl: ExtLoopCtrl, adapter: ExtLoopListAdapter<*, *>, viewPager: ViewPager2) {
        // The old pager is unregistered before being replaced, so it stops driving this strip.
        mViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.loopCtrl = loopCtrl
        this.tabAdapter = adapter
        this.mViewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        setAdapter(adapter)
        // The tab views may not be laid out yet; scrollToTab then sets requestScrollToTab and
        // onDraw retries.
        scrollToTab(viewPager.currentItem)
    }

    /**
     * 疑似位置のタブ・ページを選択する
     */
    fun setVirtualPosition(virtPosition: Int, smoothScroll: Boolean) {
        mViewPager?.setCurrentItem(virtPosition, smoothScroll)
        // Called directly as well as through the pager callback, so the strip moves even when no
        // pager is attached.
        scrollToTab(virtPosition)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewPager?.let {
            // Unregistering first keeps the callback registered once, even if setUpWithAdapter
            // already added it before attach.
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onDetachedFromWindow() {
        mViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    private fun scrollToTab(virtPosition: Int) {
        scrollToTab(virtPosition, 0f)
        // Offset 0 centres the tab, and the adapter is then told which tab is selected.
        tabAdapter?.currentItem = virtPosition
    }

    /**
     * Centres the tab at virtPosition, moved towards the next tab by positionOffset (0..1).
     */
    private fun scrollToTab(virtPosition: Int, positionOffset: Float) {
        val currentView = linearLayoutManager.findViewByPosition(virtPosition)
        val nextView = linearLayoutManager.findViewByPosition(virtPosition + 1)
        val width = measuredWidth.toFloat()
        var scrollPosition: Int

        if (currentView != null) {
            // Example: a strip 1000 wide, current tab 200 and next tab 300. current = 400,
            // currentRight = 600, next = 350. At offset 0.5, scrollOffset is 125, scrollPosition
            // 275 and the gap 25. At offset 1, scrollPosition is 150, which puts the next tab's
            // left edge at 350, its centred spot.
            val current = width / 2f - currentView.measuredWidth / 2f
            val currentRight = current + currentView.measuredWidth
            scrollPosition = current.toInt()
            if (nextView != null) {
                val next = width / 2f - nextView.measuredWidth / 2f
                val scrollOffset = (currentRight - next) * positionOffset
                scrollPosition = (current - scrollOffset).toInt()
                // The width difference is halved in integer arithmetic before scaling, so an odd
                // difference such as 101 becomes 50.
                indicatorGap = ((nextView.measuredWidth - currentView.measuredWidth) / 2 * positionOffset).toInt()
                indicatorScroll = scrollOffset.toInt()
            } else {
                indicatorGap = 0
                indicatorScroll = 0
            }
        } else {
            // The tab is not laid out yet; onDraw retries once.
            scrollPosition = 0
            requestScrollToTab = true
        }

        // The offset change is positive while moving towards the next page.
        updateCurrentIndicatorPosition(virtPosition, positionOffset - oldPositionOffset, positionOffset)
        indicatorPosition = virtPosition
        // Stopping any running fling keeps it from overriding the position set next.
        stopScroll()
        // Places the tab's left edge scrollPosition pixels from the strip's start.
        linearLayoutManager.scrollToPositionWithOffset(virtPosition, scrollPosition)
        // The redraw is requested only when a bar is visible.
        if (indicatorHeight > 0) {
            invalidate()
        }
        oldPositionOffset = positionOffset
    }

    /**
     * While the pager is dragged, the next tab is selected once the offset passes the threshold.
     */
    private fun updateCurrentIndicatorPosition(virtPosition: Int, dx: Float, positionOffset: Float) {
        val adapter = tabAdapter ?: return
        var position = virtPosition
        var selecting = false
        // Example at position 3: going forward, the offset rises to 0.62 and tab 4 is selected.
        // Going back, it falls to 0.40 and tab 3 is selected. Between about 0.401 and 0.599, or
        // with no change at all, the selection stays.
        if (dx > 0 && positionOffset >= DEFAULT_POSITION_THRESHOLD - POSITION_THRESHOLD_ALLOWABLE) {
            position += 1
            selecting = true
        } else if (dx < 0 && positionOffset <= (1 - DEFAULT_POSITION_THRESHOLD) + POSITION_THRESHOLD_ALLOWABLE) {
            selecting = true
        }
        // Skips the assignment when the tab is already selected.
        if (selecting && position >= 0 && position != adapter.currentItem) {
            adapter.currentItem = position
        }
    }

    override fun onDraw(canvas: Canvas) {
        val currentView = linearLayoutManager.findViewByPosition(indicatorPosition)
        // With the indicator's tab not laid out, a pending scroll is retried once and nothing is
        // drawn this frame.
        if (currentView == null) {
            if (requestScrollToTab) {
                requestScrollToTab = false
                mViewPager?.let { scrollToTab(it.currentItem) }
            }
            return
        }
        // The pending flag is also cleared here, so the retry runs only once even when the view
        // exists.
        if (requestScrollToTab) {
            requestScrollToTab = false
            mViewPager?.let { scrollToTab(it.currentItem) }
        }
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        val left: Int
        val right: Int
        if (isRtl) {
            // In right-to-left layouts the sideways shift is mirrored, while the gap still widens
            // both sides.
            left = currentView.left - indicatorScroll - indicatorGap
            right = currentView.right - indicatorScroll + indicatorGap
        } else {
            // Example: a tab from 100 to 300 with scroll 125 and gap 25 draws a bar from 200 to
            // 450.
            left = currentView.left + indicatorScroll - indicatorGap
            right = currentView.right + indicatorScroll + indicatorGap
        }
        // The bar sits on the strip's bottom edge, indicatorHeight tall.
        canvas.drawRect(left.toFloat(), (height - indicatorHeight).toFloat(), right.toFloat(), height.toFloat(), indicatorPaint)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var scrollState = ViewPager2.SCROLL_STATE_IDLE

        // Every scroll frame from the pager re-centres the strip at the current offset.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrollToTab(position, positionOffset)
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            // During a drag onPageScrolled already keeps the tabs in step.
            if (scrollState == ViewPager2.SCROLL_STATE_IDLE && indicatorPosition != position) {
                scrollToTab(position)
            }
        }
    }

    /**
     * Selects the tab at the centre when the strip stops scrolling.
     */
    private inner class AutoSelectionListener : OnScrollListener() {
        /**
         * Sums the strip's horizontal movement since the last idle, which gives the direction of
         * the user's scroll.
         */
        private var dxSum = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            dxSum += dx
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != SCROLL_STATE_IDLE) return
            val first = linearLayoutManager.findFirstVisibleItemPosition()
            val last = linearLayoutManager.findLastVisibleItemPosition()
            val centerX = width / 2
            // A total of 0 counts as a leftward scroll.
            val rightward = dxSum > 0
            dxSum = 0
            // Scanning from the leading side makes the first match the tab nearest the centre in
            // the scroll direction.
            val positions = if (rightward) (first..last) else (last downTo first)
            for (i in positions) {
                val child: View = linearLayoutManager.findViewByPosition(i) ?: continue
                // Rightward picks the first tab whose right edge reaches the centre, leftward the
                // last one whose left edge is at or before it.
                if (if (rightward) child.right >= centerX else child.left <= centerX) {
                    // Also moves the pager to that page, without animation.
                    setVirtualPosition(i, false)
                    return
                }
            }
        }
    }
}
