/*
 * Runs action only when at least interval milliseconds have passed since the last run or touch;
 * any other item is logged and dropped.
 */
package jp.co.quavero.tbsplayer.lib.throttle

import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * 一定間隔ごとのアクションフィルタ
 *
 * * 生成後，初回のイベントを受け取った場合は基本的に無条件で実行される．
 * * 実行直後のイベントは必ず捨てられる
 * * 一定の時間が経過した後 or touch実行された後、一定の時間が経過した後のイベントはすべて実行される
 */
class ActionThrottle<T>(skipDuration: Long, unit: TimeUnit, private val action: (T) -> Unit) {

  private val interval = unit.toMillis(skipDuration)
  /**
   * Starting at zero makes the first emit run, since the current wall-clock time is far beyond any
   * interval.
   */
  private var lastTimestamp: Long = 0L

  fun emit(item: T) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastTimestamp >= interval) {
      lastTimestamp = currentTime
      action(item)
    } else {
      Timber.d("busy")
    }
  }

  /**
   * Restarts the window without running action; with 1000 ms, touch at t makes an emit at t+500
   * drop.
   */
  fun touch(){
    lastTimestamp = System.currentTimeMillis()
  }

}
