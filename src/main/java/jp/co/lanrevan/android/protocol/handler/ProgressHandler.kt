package jp.co.lanrevan.android.protocol.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import jp.co.lanrevan.android.presentation.AdProgressProvider
import jp.co.lanrevan.android.presentation.ContentProgressProvider

/**
 * Polls the ad and content progress on the main thread. Each message reads the provider once and
 * hands the progress to its listener, which sends the next message when it wants another update.
 */
class ProgressHandler(
    private val adProgressProvider: AdProgressProvider?,
    private val adProgressUpdateListener: AdProgressUpdateListener,
    private val contentProgressProvider: ContentProgressProvider?,
    private val contentProgressUpdateListener: ContentProgressUpdateListener,
) : Handler(Looper.getMainLooper()) {

    enum class MessageCode {
        AD_MESSAGE,
        CONTENT_MESSAGE
    }

    fun sendDelayedMessageFor(delayMs: Long, code: MessageCode) {
        removeMessages(code.ordinal)
        sendEmptyMessageDelayed(code.ordinal, delayMs)
    }

    fun removeMessagesFor(code: MessageCode) {
        removeMessages(code.ordinal)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MessageCode.AD_MESSAGE.ordinal -> adProgressProvider?.let {
                adProgressUpdateListener.onAdProgressUpdate(it.adProgress)
            }

            MessageCode.CONTENT_MESSAGE.ordinal -> contentProgressProvider?.let {
                contentProgressUpdateListener.onContentProgressUpdate(it.contentProgress)
            }
        }
    }
}
