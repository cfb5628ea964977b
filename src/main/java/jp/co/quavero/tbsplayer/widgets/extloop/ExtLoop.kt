/*
 * Couples a looping tab strip and a ViewPager2 over one list, both indexed by virtual positions
 * that a loop controller maps back to list indices. attach stores the views and a weak fragment
 * reference, and submitList stores the data. Both then call update, which rebuilds the controller
 * and both adapters only when the fragment, its context, both views and a non-empty list are
 * present. A page-change callback keeps currentPosition in virtual terms, and the accessors
 * translate it to real indices. detach unhooks adapters and listeners and clears the list.
 */
package jp.co.quavero.tbsplayer.widgets.extloop

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import java.lang.ref.WeakReference

/**
 * tabScrollEnabled and autoSelect are passed to the tab layout, and pagerSmoothScroll sets
 * animated jumps on tab click or setRealPosition. A null offscreenPageLimit lets update derive one
 * from the list size.
 */
abstract class ExtLoop<T>(
    var tabScrollEnabled: Boolean = false,
    var pagerSmoothScroll: Boolean = false,
    var autoSelect: Boolean = false,
    var offscreenPageLimit: Int? = null,
) {

    /**
     * Held weakly so this object does not keep the fragment alive; update stops once it has been
     * collected.
     */
    protected var _fragment: WeakReference<Fragment>? = null
    protected var _tabLayout: ExtLoopTabLayout? = null
    protected var _viewPager: ViewPager2? = null
    protected var _loopCtrl: ExtLoopCtrl? = null
    protected var _tabAdapter: ExtLoopListAdapter<T, *>? = null
    protected var _pagerAdapter: ExtLoopFragmentStateAdapter<T>? = null
    protected val list = arrayListOf<T>()
    protected var initialPosition: Int = -1
    /**
     * Virtual pager position, -1 until a page callback sets it; once set, update reuses it instead
     * of initialPosition.
     */
    protected var currentPosition: Int = -1

    open fun attach(fragment: Fragment, tabLayout: ExtLoopTabLayout, viewPager: ViewPager2) {
        _fragment = WeakReference<Fragment>(fragment)
        _tabLayout = tabLayout
        _viewPager = viewPager
        update()
    }

    open fun detach() {
        _viewPager?.setAdapter(null)
        _viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        _viewPager = null
        _tabLayout?.mViewPager?.setAdapter(null)
        _tabLayout?.setAdapter(null)
        _tabLayout?.clearOnScrollListeners()
        _tabLayout = null
        _tabAdapter?.onListItemClickListener = null
        _tabAdapter?.onCurrentItemMoveListener = null
        _tabAdapter = null
        _pagerAdapter = null
        _loopCtrl = null
        _fragment = null
        list.clear()
    }

    open fun submitList(list: Collection<T>, initialPosition: Int) {
        this.list.clear()
        this.list.addAll(list)
        this.initialPosition = initialPosition
        update()
    }

    protected abstract fun createTabAdapter(
        context: Context, loopCtrl: ExtLoopCtrl, list: List<T>,
    ): ExtLoopListAdapter<T, *>

    protected abstract fun createFragmentStateAdapter(
        fragment: Fragment, loopCtrl: ExtLoopCtrl, list: List<T>,
    ): ExtLoopFragmentStateAdapter<T>

    protected open fun createLoopCtrl(realCount: Int): ExtLoopCtrl {
        return InfiniteExtLoopCtrl(realCount)
    }

    protected open fun update() {
        val fragment = _fragment?.get() ?: return
        val context = fragment.context ?: return
        val tabLayout = _tabLayout ?: return
        val viewPager = _viewPager ?: return
        // Both adapters are detached first, so an empty list leaves the views blank rather than
        // showing stale items.
        tabLayout.setAdapter(null)
        viewPager.setAdapter(null)
        if (list.isEmpty()) return
        val loopCtrl = createLoopCtrl(list.size).also { _loopCtrl = it }
        // Keep the current page if one was already shown, otherwise start at the initial item
        val finalPosition = if (currentPosition < 0) {
            loopCtrl.toVirtPosition(if (initialPosition < 0) 0 else initialPosition)
        } else currentPosition
        val tabAdapter = createTabAdapter(context, loopCtrl, list).also {
            it.onListItemClickListener = onTabClickListener
            it.onCurrentItemMoveListener = onTabMovedListener
        }.also {
            _tabAdapter = it
        }
        val pagerAdapter = createFragmentStateAdapter(
            fragment, loopCtrl, list,
        ).also {
            _pagerAdapter = it
        }
        // Without an explicit limit, all other real items stay alive: 5 items give 4, while 1 item
        // gives 1, because ViewPager2 accepts only positive limits or its default constant.
        viewPager.offscreenPageLimit = offscreenPageLimit ?: (loopCtrl.getRealCount() - 1).coerceAtLeast(1)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(finalPosition, false)
        // Unregistering first keeps the callback from being added twice when update runs again.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        tabLayout.setScrollEnabled(tabScrollEnabled)
        tabLayout.setAutoSelectionMode(autoSelect)
        tabLayout.setUpWithAdapter(loopCtrl, tabAdapter, viewPager)
    }

    protected open fun onTabClick(view: View, position: Int, item: T) {
        // Tab positions are already virtual, so the clicked position is passed on unchanged.
        _tabLayout?.setVirtualPosition(position, pagerSmoothScroll)
    }

    protected open fun onTabMove(oldPosition: Int, newPosition: Int) = Unit

    fun setRealPosition(realPosition: Int) {
        val loopCtrl = _loopCtrl ?: return
        // The comparison is made in real indices because currentPosition is virtual.
        if (realPosition == loopCtrl.toRealPosition(currentPosition)) return
        val newPosition = loopCtrl.toVirtPosition(realPosition)
        _tabLayout?.setVirtualPosition(newPosition, pagerSmoothScroll)
    }

    /**
     * Falls back to 0 before update has built a controller.
     */
    fun getRealPosition(): Int = _loopCtrl?.toRealPosition(currentPosition) ?: 0

    fun getRealPosition(virtualPosition: Int): Int =
        _loopCtrl?.toRealPosition(virtualPosition) ?: 0

    fun getCurrentTabItem(): T? = list.getOrNull(getRealPosition())

    /**
     * Takes a real list index, unlike getFragment, which takes a virtual pager position.
     */
    fun getTabItem(position: Int): T? = list.getOrNull(position)

    fun getFragment(position: Int): Fragment? = _pagerAdapter?.getFragment(position)

    fun getCurrentFragment(): Fragment? = getFragment(currentPosition)

    protected open val onTabClickListener = object : ExtLoopListAdapter.OnListItemClickListener<T> {
        override fun onListItemClick(view: View, position: Int, item: T) {
            onTabClick(view, position, item)
        }
    }

    protected open val onTabMovedListener = object : ExtLoopListAdapter.OnCurrentItemMoveListener {
        override fun onCurrentItemMove(oldPosition: Int, newPosition: Int) {
            onTabMove(oldPosition, newPosition)
        }
    }

    protected open val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Starts at 0, which equals ViewPager2.SCROLL_STATE_IDLE.
        private var scrollState = 0
        override fun onPageScrollStateChanged(state: Int) {
            this.scrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the first page shown during the scroll, so mid-swipe it can trail the
            // page that ends up selected.
            currentPosition = position
        }

        override fun onPageSelected(position: Int) {
            // While scrolling, onPageScrolled already tracks the position
            if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                currentPosition = position
            }
        }

    }

}
