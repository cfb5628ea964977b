/*
 * A BottomSheetBehavior whose drag and fling handling can be switched off while it runs. When the
 * flag is false, each override returns false without calling super. The sheet then neither
 * intercepts touches, drags nor starts nested scrolls and pre-flings. setState is not overridden,
 * so state changes made in code still apply. The flag is read on every event and starts true.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * スワイプ操作を禁止できるBottomSheetBehavior
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    /**
     * This two-argument constructor is the one CoordinatorLayout uses when the behavior is named
     * in a layout attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var swipeEnabled = true

    /**
     * スワイプ可否
     */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // && short-circuits, so while locked super never sees the event, and its own drag tracking
        // receives nothing.
        return swipeEnabled && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return swipeEnabled && super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return swipeEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return swipeEnabled && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
}
