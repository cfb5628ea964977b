/*
 * Shows or hides a shadow view depending on how far a scrollable view has been scrolled. attach
 * reads the pixel threshold, applies the stored visibility to the shadow and passes the scroll
 * view to the subclass. The subclass's scroll listener writes the offset into _y and calls update.
 * update compares _y with the threshold, changes the shadow only when its visibility differs, and
 * remembers the new value. detach removes the subclass listener and drops the views.
 */
package jp.co.quavero.tbsplayer.feature.parts.shadow

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

/**
 * Shadow
 */
abstract class ScrollShadow<V : View>(
    @DimenRes
    val thresholdResId: Int = 0,
    protected val disabledVisibility: Int = View.INVISIBLE
) {

    // region View

    /**
     * ShadowTarget
     */
    protected var _shadowView: View? = null

    /**
     * ScrollView
     */
    protected var _scrollView: V? = null

    /**
     * 表示閾値
     */
    protected var _threshold = 0

    /**
     * Current vertical scroll offset in pixels, written by the subclass listeners before they call
     * update.
     */
    protected var _y = 0

    /**
     * アタッチ
     */
    open fun attach(context: Context, shadowView: View, scrollView: V) {
        // Resource id 0 means threshold 0, so any offset above 0 shows the shadow.
        _threshold = if (thresholdResId != 0) context.resources.getDimensionPixelSize(thresholdResId)
        else 0
        _shadowView = shadowView
        // The stored visibility outlives detach, so attaching again restores what update last set.
        shadowView.visibility = _shadowVisibility
        _scrollView = scrollView

        onAttach(context, shadowView, scrollView)
    }

    /**
     * デタッチ
     */
    open fun detach() {
        _scrollView?.let { onDetach(it) }
        _scrollView = null
        _shadowView = null
        _threshold = 0
    }

    /**
     * 表示/消去
     */
    protected open fun update() {
        val shadow = _shadowView ?: return
        // Example: with a threshold of 24 px, an offset of 10 gives disabledVisibility and an
        // offset of 30 gives VISIBLE.
        val visibility = if (isVisible(_y, _threshold)) View.VISIBLE else disabledVisibility
        if (shadow.visibility != visibility) {
            _shadowVisibility = visibility
            shadow.visibility = visibility
        }
    }

    /**
     * 表示状態判定
     */
    protected open fun isVisible(y: Int, threshold: Int): Boolean {
        // Requiring y > 0 keeps the shadow hidden at the very top even when the threshold is 0.
        return y > 0 && y >= threshold
    }

    /**
     * Attach from [attach]
     */
    protected abstract fun onAttach(context: Context, shadowView: View, scrollView: V)

    /**
     * Detach from [detach]
     */
    protected abstract fun onDetach(scrollView: V)

    /**
     * Starts as disabledVisibility, so the first attach hides the shadow until a scroll shows it.
     */
    protected var _shadowVisibility = disabledVisibility

    // endregion
}
