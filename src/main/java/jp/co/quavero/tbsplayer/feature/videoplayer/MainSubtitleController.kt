/*
 * Wraps one text subtitle controller from the streaks player library for the video player. set()
 * builds a new controller for a subtitle URL, styled as white text on transparent backgrounds.
 * Playback progress, seek and suspend calls are forwarded to that controller. clear() shuts it
 * down.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import jp.melrovio.streaksplayer.subtitle.OnSubtitleParseListener
import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat
import jp.melrovio.streaksplayer.subtitle.TextSubtitleController
import timber.log.Timber

class MainSubtitleController {
    companion object {
        // 字幕ビューのサイズに対する字幕テキストのサイズの割合
        private const val DEFAULT_TEXT_SIZE_FRACTION = 0.0533f
    }

    private val textStyle = STRCaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 2, Color.BLACK, Typeface.DEFAULT)

    /**
     * Kept separately so that a controller created by a later set() call starts with the last
     * offset given to setBottomOffset().
     */
    private var subtitleBottomOffset: Int = 0

    private var textSubtitleController: TextSubtitleController? = null

    /**
     * Shuts down the current controller, if there is one, and drops the reference so the
     * forwarding methods below do nothing until the next set().
     */
    private fun release() {
        textSubtitleController?.shutdown()
        this.textSubtitleController = null
    }

    fun set(subtitleView: ViewGroup, url: String) {
        // Releases any previous controller first, so at most one controller is held at a time.
        release()

        TextSubtitleController(subtitleView, object : OnSubtitleParseListener {
            override fun onParseFinished() {
                Timber.d("テキスト字幕パース完了")
            }

            override fun onParseFailed(e: Exception, url: String) {
                Timber.d(e, "テキスト字幕パース失敗: $url")
            }
        })
            .apply {
                setStyle(textStyle)
                setFractionalTextSize(DEFAULT_TEXT_SIZE_FRACTION)
                setBottomOffset(subtitleBottomOffset)
                // Style, text size and offset are applied before the URL is handed over; the
                // listener above only logs whether parsing succeeds or fails.
                makeTextSubtitle(arrayOf(url))
                setEnable(true)
            }
            .also { this.textSubtitleController = it }
    }

    fun clear() {
        release()
    }

    // 再生位置を字幕に反映
    fun onProgress(position: Long) {
        textSubtitleController?.onProgress(position)
    }

    /**
     * Seek and suspend both just reset the current controller's position.
     */
    fun onSeek() {
        textSubtitleController?.resetPosition()
    }

    fun onSuspend() {
        textSubtitleController?.resetPosition()
    }

    /**
     * Stores the offset even when no controller exists yet, and also applies it at once when one
     * does.
     */
    fun setBottomOffset(offset: Int) {
        subtitleBottomOffset = offset

        textSubtitleController?.setBottomOffset(offset)
    }
}
