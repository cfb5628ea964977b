package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page moves carry a direction, so a move past the last page continues at the
 * first one.
 */
open class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * @param isRight true when the move goes towards later pages. A rightward move to a page
     * before the current one wraps around without animation, since the pages do not repeat.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean, isRight: Boolean) {
        val wraps = if (isRight) item < currentItem else item > currentItem
        setCurrentItem(item, smoothScroll && !wraps)
    }
}
