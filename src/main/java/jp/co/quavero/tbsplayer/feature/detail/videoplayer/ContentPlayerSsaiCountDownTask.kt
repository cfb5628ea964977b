/*
 * Timer task that counts down the fragment's ssaiDuration one second per tick, using a shared
 * counter. It stops the fragment's countdown once the time has run out, and otherwise shows the
 * remaining whole seconds on the ad countdown label.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import jp.co.quavero.tbsplayer.databinding.FragmentContentPlayerBinding
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class ContentPlayerSsaiCountDownTask(private val count: Ref.IntRef, private val fragment: ContentPlayerFragment, private val binding: FragmentContentPlayerBinding) : TimerTask() {
    override fun run() {
        // The counter is shared by reference, so its value carries across ticks and stays visible
        // to whoever created the task.
        count.element++
        val resid = fragment.ssaiDuration - (count.element * 1000)
        // A resid of exactly 0 is still shown, as 0 seconds; only the next tick stops the timer.
        if (resid < 0) {
            Timber.i("ssaiCountTimer run RETURN resid" + resid + " duration:" + fragment.ssaiDuration + " count:" + count.element)
            fragment.stopSsaiCountDownTimer()
            return
        }
        // 残りミリ秒を秒に切り上げる
        val residSec = (resid + 999) / 1000

        Timber.i("ssaiCountTimer run sec:"+residSec+" duration:" + fragment.ssaiDuration + " count:" + count.element)
        try {
            val mainHandler = Handler(Looper.getMainLooper())
            // TimerTask runs on the timer's own thread, so the view update is posted to the main
            // looper.
            mainHandler.post {
                binding.adResidValue.text = fragment.viewModel.secToTime(residSec)
            }
        } catch (e: Exception) {
            Timber.i("ssaiCountTimer run error: $e")
        }
    }
}
