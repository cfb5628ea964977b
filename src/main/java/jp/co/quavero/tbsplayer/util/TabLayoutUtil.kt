/*
 * Fills a TabLayout from a serializable TabLayoutItem and shows or hides a companion view
 * depending on whether an item is given. setupTabLayout clears the old tabs, builds one tab per
 * item, selects the requested position and attaches the listener inside a posted block. For
 * MODE_AUTO, setupModeVariable first switches to scrollable, waits a layout pass through post,
 * measures the tabs and picks scrollable, fixed or auto. Each setupMode helper sets mode, padding,
 * clipping and side margins together, and casts layoutParams to MarginLayoutParams, so the parent
 * must provide such params.
 */
package jp.co.quavero.tbsplayer.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import java.io.Serializable

object TabLayoutUtil {

    fun setupTabLayout(
        tabLayout: TabLayout?,
        tabLayoutItem: TabLayoutItem?,
        visibleView: View? = tabLayout,
        customTab: (TabLayout.(TabLayoutItem.Item) -> TabLayout.Tab?)? = null,
        tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    ) {
        // A null tabLayout does nothing at all, not even hiding visibleView.
        tabLayout?.run {
            if (tabLayoutItem != null) {
                visibleView?.isVisible = true
                // MODE_AUTO 指定時はタブ幅に応じてモードを決める
                if (tabLayoutItem.tabMode == TabLayout.MODE_AUTO) {
                    setupModeVariable(this)
                } else {
                    tabMode = tabLayoutItem.tabMode
                }
                removeAllTabs()
                if (tabSelectedListener != null) {
                    // The listener is detached here and re-attached only in the posted block, so
                    // the setup selections made below do not reach it.
                    removeOnTabSelectedListener(tabSelectedListener)
                }
                tabLayoutItem.tabItems.forEach {
                    // A non-null tab from customTab wins; otherwise a default tab gets the item's
                    // tag, label and optional custom layout.
                    addTab(customTab?.invoke(this, it) ?: newTab().apply {
                        it.tag?.let { t -> tag = t }
                        text = it.label
                        it.customLayoutResId?.let { r -> setCustomView(r) }
                    })
                }
                // An out-of-range selectPosition yields a null tab, so nothing is selected.
                getTabAt(tabLayoutItem.selectPosition)?.select()

                post {
                    getTabAt(tabLayoutItem.selectPosition)?.select()
                    if (tabSelectedListener != null) {
                        addOnTabSelectedListener(tabSelectedListener)
                    }
                }
            } else {
                visibleView?.isVisible = false
            }
        }
    }

    /**
     * Tabs whose view is null are skipped.
     */
    fun TabLayout.setTabsEnabled(enabled: Boolean) {
        (0 until tabCount).mapNotNull { getTabAt(it)?.view }.forEach { it.isEnabled = enabled }
    }

    /*
     * 一旦 MODE_SCROLLABLE でタブ幅を測り、
     * 横幅に収まらない場合は MODE_SCROLLABLE、
     * 平均幅を超えるタブがなく余裕を持って収まる場合は MODE_FIXED、
     * それ以外は MODE_AUTO に変更
    */
    private fun setupModeVariable(tabLayout: TabLayout, horizontalMargin: Int = 0) {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.post {
            // TabLayoutの横幅
            val tabLayoutWidth = tabLayout.width
            // Side margins count toward the width the tabs need; the only shown caller passes
            // none, so this starts at 0.
            var totalWidth = horizontalMargin * 2
            // coerceAtLeast(1) avoids division by zero when there are no tabs. Example: width 1080
            // with tabs 200, 250, 300 and 200 gives average 270 and total 950; the 300 tab is
            // large, so the mode becomes MODE_AUTO even though the tabs fit.
            val averageTabWidth = tabLayoutWidth / tabLayout.tabCount.coerceAtLeast(1)
            // 平均幅を超えるタブがあるか
            var isTabLarge = false
            (0 until tabLayout.tabCount)
                .mapNotNull { tabLayout.getTabAt(it) }
                .forEach {
                    val width = it.view.width
                    totalWidth += width
                    isTabLarge = isTabLarge || width > averageTabWidth
                }
            when {
                // Overflow always wins; fixed mode needs both no oversized tab and 10px to spare.
                tabLayoutWidth < totalWidth -> setupModeScrollable(tabLayout, horizontalMargin)
                // 10px の余裕を見て判定
                !isTabLarge && tabLayoutWidth - 10 >= totalWidth -> setupModeFixed(tabLayout, horizontalMargin)
                else -> setupModeAuto(tabLayout)
            }
        }
    }

    private fun setupModeAuto(tabLayout: TabLayout) {
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.clipToPadding = true
        tabLayout.setPadding(0, 0, 0, 0)
        (tabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }.let { tabLayout.layoutParams = it }
    }

    private fun setupModeFixed(tabLayout: TabLayout, horizontalMargin: Int = 0) {
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.clipToPadding = true
        tabLayout.setPadding(0, 0, 0, 0)
        (tabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
        }.let { tabLayout.layoutParams = it }
    }

    private fun setupModeScrollable(tabLayout: TabLayout, horizontalMargin: Int = 0) {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // 余白はマージンではなくパディングで取り、パディング部分にもタブを描画する
        tabLayout.clipToPadding = false
        tabLayout.setPadding(horizontalMargin, 0, horizontalMargin, 0)
        (tabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }.let { tabLayout.layoutParams = it }
    }

    /**
     * tabMode defaults to MODE_FIXED; only MODE_AUTO triggers the measuring path.
     */
    data class TabLayoutItem(
        val tabItems: List<Item>,
        var selectPosition: Int = 0,
        val tabMode: Int = TabLayout.MODE_FIXED
    ) : Serializable {
        data class Item(
            val tag: Any? = null,
            val label: String? = null,
            val imageUrl: String? = null,
            val customLayoutResId: Int? = null,
        ) : Serializable
    }
}
