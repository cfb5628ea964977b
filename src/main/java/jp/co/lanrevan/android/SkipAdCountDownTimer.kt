/*
 * Counts down a skip delay in one-second ticks on a TextView, showing the whole seconds left, then
 * shows Skip Ad and enables the view when time runs out.
 */
package jp.co.lanrevan.android

import android.os.CountDownTimer
import android.widget.TextView

import java.util.concurrent.TimeUnit

class SkipAdCountDownTimer(private val textView: TextView, millis: Long) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // toSeconds truncates, so 1500 ms left shows 1, and below 1000 ms the previous text stays.
        if (secondsLeft > 0) {
            textView.text = String.format("You can skip ad in %d", secondsLeft)
        }
    }

    override fun onFinish() {
        textView.text = "Skip Ad"
        textView.isEnabled = true
    }
}
