/*
 * Lets pull-to-refresh start only from mostly vertical drags, by refusing to intercept a move
 * whose horizontal travel from the down point is larger.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * 横方向のスワイプ時にSwipeRefreshLayoutのイベントを除外する
 */
class CustomSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var startGestureX: Float = 0.0f
    private var startGestureY: Float = 0.0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startGestureX = event.x
                startGestureY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, 30 px sideways and 10 px down returns false, so the children keep
                // the gesture; equal distances fall through to the parent's logic.
                if (abs(event.x - startGestureX) > abs(event.y - startGestureY)) return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
