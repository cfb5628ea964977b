/*
 * Declares the contract for a view container that plays video ads. It exposes its player and event
 * callback, plays, pauses and resumes an Ad, and preloads from a URL. It also has teardown calls,
 * release and removeVideoView, and can be told when an ad break ends.
 */
package jp.co.lanrevan.android

import android.widget.TextView

import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.BaseDisplayContainer
import jp.co.lanrevan.android.presentation.VideoAdPlayer

interface AdDisplayContainer : BaseDisplayContainer {
    /**
     * 動画再生プレイヤー
     */
    fun getAdPlayer(): VideoPlayer?

    /**
     * ビデオ再生プレイヤー
     */
    @Deprecated("")
    var player: VideoAdPlayer?

    /**
     * ビデオイベントコールバック
     */
    var videoPlayerCallback: VideoPlayerCallback?

    /**
     * 広告を再生する
     */
    fun play(data: Ad)

    /**
     * 広告を一時停止する
     */
    fun pauseAd()

    /**
     * 広告を再開する
     */
    fun resumeAd()

    /**
     * 再生に使用しているリソースを停止
     * 使うと再生できない
     */
    fun release()

    /**
     * ビデオビューを破棄する
     */
    fun removeVideoView()

    /**
     * 再生時間ビューを設定する
     */
    fun setPlayTimeView(playTimeView: TextView?)

    /**
     * 広告ブレークが終了した時に呼ばれる
     */
    fun onAdBreakEnd()

    /**
     * 広告を事前読み込みする
     */
    fun preloadAd(url: String?)
}
