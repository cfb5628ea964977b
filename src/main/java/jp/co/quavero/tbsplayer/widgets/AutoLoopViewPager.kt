/*
 * Advances a LoopViewPager one page every 5 seconds on the main thread, but only after
 * startAutoLoop and while its observed lifecycle is resumed. One runnable moves the page and
 * reschedules itself. scheduleNextPage always removes a pending post first, so at most one step is
 * queued. A touch-down cancels the step, and a touch-up or cancel restarts a full interval. Pause
 * stops stepping, and destroy also clears autoLoop, so a later resume does not restart it.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * LoopViewPager that moves to the next page at a fixed interval while its lifecycle is resumed.
 * A touch restarts the interval.
 */
class AutoLoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LoopViewPager(context, attrs), LifecycleObserver {

    companion object {
        private const val AUTO_LOOP_INTERVAL_MILLIS = 5000L
    }

    private val handler = Handler(Looper.getMainLooper())

    private var autoLoop = false

    private var resumed = false

    private val nextPageRunnable = Runnable {
        val count = adapter?.count ?: 0
        // With zero or one page nothing moves, but the runnable is still rescheduled.
        if (count > 1) {
            // With 3 pages on page 2, (2 + 1) % 3 is 0; since 0 is below the current page, the
            // move is a wrap and happens without animation.
            setCurrentItem((currentItem + 1) % count, true, true)
        }
        scheduleNextPage()
    }

    /**
     * 高さを設定する
     */
    fun setViewPagerHeight(height: Int) {
        layoutParams = layoutParams?.also { it.height = height }
    }

    /**
     * 自動送りを開始する
     */
    fun startAutoLoop() {
        autoLoop = true
        scheduleNextPage()
    }

    private fun scheduleNextPage() {
        handler.removeCallbacks(nextPageRunnable)
        if (autoLoop && resumed) {
            handler.postDelayed(nextPageRunnable, AUTO_LOOP_INTERVAL_MILLIS)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> handler.removeCallbacks(nextPageRunnable)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scheduleNextPage()
        }
        return super.dispatchTouchEvent(ev)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
        scheduleNextPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        resumed = false
        handler.removeCallbacks(nextPageRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        autoLoop = false
        handler.removeCallbacks(nextPageRunnable)
    }
}
