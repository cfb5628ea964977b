/*
 * Records when the latest ad started and checks times against a window of recencyTime milliseconds
 * from that start. Until updateStartedTime or setStartedTime is called, both checks return false.
 */
package jp.co.lanrevan.android

import java.util.Date

class RecencyProgress(private val recencyTime: Long?) {
    private var startedTime: Date? = null

    /**
     * 一回しかみれない広告かどうかを判定する
     */
    fun isRecency(): Boolean {
        // A null recencyTime gives a zero-length window, so the result is false.
        return isCurrentTimeInRange(recencyTime ?: 0)
    }

    /**
     * 指定時間からrecencyTime以内の時間かを判定
     */
    private fun isCurrentTimeInRange(milliseconds: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val startedTimeMillis = startedTime?.time ?: return false
        val rangeEndMillis = startedTimeMillis + milliseconds
        // Half-open window: with a start of 10,000 and recencyTime 5,000, it is true from 10,000
        // up to 14,999.
        return startedTimeMillis <= currentTimeMillis && currentTimeMillis < rangeEndMillis
    }

    /**
     * 新しい広告が再生される時にstartedTimeを更新する
     */
    fun updateStartedTime() {
        startedTime = Date()
    }

    /**
     * 広告再生を開始した時から、次の広告ブレークに到達する前にrecencyTimeが経過するか
     */
    fun calculateRemainingTime(progress: Float, adBreakQuePoint: Float): Boolean {
        return startedTime?.let {
            val currentTimeMillis = System.currentTimeMillis()
            val adStartedTimeMillis = it.time
            val elapsedTimeMillis = currentTimeMillis - adStartedTimeMillis

            // Negative once the window has passed; e.g. recencyTime 30,000 with 10,000 elapsed
            // gives 20.0 seconds, so progress 40 with cue point 60 yields true.
            val remainingTimeInSeconds = ((recencyTime ?: 0) - elapsedTimeMillis) / 1000.0f

            progress + remainingTimeInSeconds <= adBreakQuePoint
        } ?: false
    }

    fun setStartedTime(date: Date) {
        startedTime = date
    }
}
