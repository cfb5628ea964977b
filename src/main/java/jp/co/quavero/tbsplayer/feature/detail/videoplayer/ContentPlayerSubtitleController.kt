/*
 * Keeps at most one text subtitle renderer for a subtitle view. set shuts down any current
 * renderer, then builds a new one for a single URL with a fixed white-on-transparent style, text
 * size fraction and the remembered bottom offset, and turns it on. Progress, seek and suspend
 * calls go to the current renderer and do nothing once clear has released it or before set is
 * called.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import jp.melrovio.streaksplayer.subtitle.OnSubtitleParseListener
import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat
import jp.melrovio.streaksplayer.subtitle.TextSubtitleController
import timber.log.Timber

internal class ContentPlayerSubtitleController {
    /**
     * 字幕ビュー
     */
    private var textSubtitleController: TextSubtitleController? = null

    /**
     * 字幕スタイル
     */
    private val textStyle = STRCaptionStyleCompat(Color.WHITE, 0, Color.TRANSPARENT, 2, Color.BLACK, Typeface.DEFAULT)

    /**
     * Kept so that a renderer built later by set starts with the latest offset, not just the one
     * current when setBottomOffset was called.
     */
    private var subtitleBottomOffset = 0

    private fun release() {
        textSubtitleController?.shutdown()
        textSubtitleController = null
    }

    fun set(subtitleView: ViewGroup, url: String) {
        // Releasing first ensures the previous renderer is shut down before it is replaced.
        release()
        textSubtitleController = TextSubtitleController(subtitleView, object : OnSubtitleParseListener {
            override fun onParseFinished() {
                Timber.d("テキスト字幕パース完了")
            }

            override fun onParseFailed(e: Exception, url: String) {
                Timber.d(e, "テキスト字幕パース失敗: $url")
            }
        }).also { controller ->
            controller.setStyle(textStyle)
            controller.setFractionalTextSize(DEFAULT_TEXT_SIZE_FRACTION)
            controller.setBottomOffset(subtitleBottomOffset)
            // Parse success or failure is reported only through the listener above, which just
            // logs it. Failures never reach the caller of set.
            controller.makeTextSubtitle(arrayOf(url))
            controller.setEnable(true)
        }
    }

    fun clear() {
        release()
    }

    /**
     * SDKから描画位置情報を通知する。
     * @param time 現在の描画位置
     */
    fun onProgress(time: Long) {
        textSubtitleController?.onProgress(time)
    }

    /**
     * シーク完了を通知する。
     */
    fun onSeek() {
        // A seek only resets the renderer's position; the next onProgress time then positions the
        // subtitles again.
        textSubtitleController?.apply { resetPosition() }
    }

    fun onSuspend() {
        textSubtitleController?.resetPosition()
    }

    fun setBottomOffset(bottomOffset: Int) {
        // The value is stored even when no renderer exists yet, and is applied right away when one
        // does.
        subtitleBottomOffset = bottomOffset
        textSubtitleController?.setBottomOffset(subtitleBottomOffset)
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE_FRACTION = 0.0533f
    }
}
