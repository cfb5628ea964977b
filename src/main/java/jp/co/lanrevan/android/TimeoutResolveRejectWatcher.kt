/*
 * Waits for the player's resolve/reject timeout in a coroutine, then reports through the callback
 * whether the player's catch flag was set. A true report also clears that flag, so the next watch
 * starts from false.
 */
package jp.co.lanrevan.android

import kotlinx.coroutines.delay

/**
 * resolveまたはrejectのタイムアウトを監視するクラス。
 *
 * @property player VideoPlayerのインスタンス。
 * @property callback resolveの有無を伝えるコールバック関数。
 */
private class TimeoutResolveRejectWatcher(
    private val player: VideoPlayer,
    private val callback: (Boolean) -> Unit
) {
    /**
     * 主処理。コルーチンを利用して一定時間後にresolveの有無を判断し、コールバックを実行する。
     */
    suspend fun watch() {
        delay(player.resolveRejectTimeoutMillis)

        if (!player.isResolveRejectCatch) {
            // resolve / rejectが一定時間内に実行されていない場合
            callback(false)
        } else {
            // フラグをリセットして、コールバックを実行
            player.isResolveRejectCatch = false
            callback(true)
        }
    }
}
