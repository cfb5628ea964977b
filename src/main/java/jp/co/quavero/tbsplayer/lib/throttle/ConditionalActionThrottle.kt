/*
 * Works like ActionThrottle but lets forced items bypass the time window; every run, forced or
 * not, restarts the window.
 */
package jp.co.quavero.tbsplayer.lib.throttle

import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * 一定間隔ごとの条件つきアクションフィルタ
 *
 * * 生成後，初回のイベントを受け取った場合は基本的に無条件で実行される．
 * * 実行直後のイベントは、forcedがtrueを返さない限り捨てられる
 * * 一定の時間が経過した後のイベント、およびforcedがtrueを返したイベントはすべて実行される
 */
class ConditionalActionThrottle<T>(
    skipDuration: Long,
    unit: TimeUnit,
    private val forced: (T) -> Boolean,
    private val action: (T) -> Unit
) {

    private val interval = unit.toMillis(skipDuration)
    private var lastTimestamp: Long = 0L

    fun emit(item: T) {
        val currentTime = System.currentTimeMillis()
        when {
            // forced is evaluated for every item. With an interval of 1000, a run at 0 and a
            // forced item at 500 move lastTimestamp to 500, so an unforced item at 1200 is
            // dropped.
            forced(item) || currentTime - lastTimestamp >= interval -> {
                lastTimestamp = currentTime
                action(item)
            }
            else -> Timber.d("busy")
        }
    }

}
