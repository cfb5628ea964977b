/*
 * Shows ads inside a host ViewGroup by lazily wrapping a media3 PlayerView in a VideoPlayer and
 * driving it through play, pause, resume and preload calls. The secondary constructor builds the
 * PlayerView only when the container has a context; otherwise play does nothing and getAdPlayer
 * returns null. The first play attaches the PlayerView over a black backdrop, writes a countdown
 * into an optional TextView and shows the container, which onAdBreakEnd hides again. release drops
 * the VideoPlayer so the next call creates a fresh one, while destroy also releases the
 * VideoAdPlayer and empties the container.
 */
package jp.co.lanrevan.android.protocol

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView

import jp.co.lanrevan.android.AdDisplayContainer
import jp.co.lanrevan.android.AdPlayTimeCallback
import jp.co.lanrevan.android.VideoPlayer
import jp.co.lanrevan.android.VideoPlayerCallback
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.presentation.VideoAdPlayer

import kotlin.math.roundToInt

class AdDisplayContainerImpl : AdDisplayContainer {
    constructor()

    constructor(
        adContainer: ViewGroup?,
        companionSlots: Collection<Any>?, player: VideoAdPlayer?
    ) {
        this.adContainer = adContainer
        this.companionSlots = companionSlots
        this.player = player
        // Without a context, playerView stays null, which makes play a no-op and getAdPlayer
        // return null.
        val context = adContainer?.context ?: return
        this.containerOriginalLayoutParams = adContainer.layoutParams

        playerView = PlayerView(context).also {
            it.isFocusable = false
        }
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        linearLayout.gravity = Gravity.CENTER
        // Reuses the LinearLayout's MATCH_PARENT size on both axes so the player fills the
        // container.
        playerView?.layoutParams = linearLayout.layoutParams
        playerView?.setBackgroundColor(playerView!!.context.getColor(android.R.color.black))
    }

    override fun claim() {

    }

    override var player: VideoAdPlayer? = null

    private var adPlayer: VideoPlayer? = null

    override var videoPlayerCallback: VideoPlayerCallback? = null

    override var adContainer: ViewGroup? = null

    override var companionSlots: Collection<Any>? = null

    private var playerView: PlayerView? = null
    private var containerOriginalLayoutParams: ViewGroup.LayoutParams? = null

    private var playTimeView: TextView? = null

    /**
     * Builds the VideoPlayer at most once until release clears it, bound to playerView with no
     * callback; returns null while playerView is null.
     */
    override fun getAdPlayer(): VideoPlayer? {
        if (adPlayer != null) {
            return adPlayer as VideoPlayer
        }
        if (playerView != null) {
            val context = playerView!!.context as Context
            adPlayer = VideoPlayer(
                context = context,
                mPlayerView = playerView as PlayerView,
                mCallback = null,
            )
        }
        return adPlayer
    }

    /**
     * Both players are released before the views are removed; afterwards play returns early
     * because adContainer is null.
     */
    override fun destroy() {
        player?.release()
        release()
        player = null
        adContainer?.removeAllViews()
        adContainer = null
        companionSlots = null
    }

    override fun registerVideoControlsOverlay(view: View?) {
        adContainer?.addView(view)
    }

    override fun unregisterAllFriendlyObstructions() {
        companionSlots?.toMutableList()?.clear()
    }

    override fun unregisterAllVideoControlsOverlays() {
    }

    override fun removeVideoView() {
        adContainer!!.removeView(playerView)
        adContainer!!.removeView(playerView)
    }

    override fun play(data: Ad) {
        if (adContainer == null || playerView == null) {
            return
        }
        // add playerView
        if (playerView != null && adContainer?.indexOfChild(playerView) == -1) {
            val context = playerView!!.context
            val frameLayout = FrameLayout(context)
            frameLayout.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        playerView!!.context as Context,
                        android.R.color.black
                    )
                )
            }

            adContainer?.addView(frameLayout)
            adContainer?.addView(playerView)
        }
        getAdPlayer()?.addAdPlayTimeCallback(object : AdPlayTimeCallback {
            override fun changedPosition(adDuration: Long, adPosition: Long) {
                // Updates only while the position is strictly between 0 and the duration. Example:
                // duration 90000 and position 15400 leave 74600 ms, which rounds to 75 s and is
                // shown as 01:15.
                if (adPosition in 1..<adDuration) {
                    playTimeView?.visibility = View.VISIBLE
                    val seconds = ((adDuration - adPosition) * 0.001).roundToInt()
                    val minitutes = (seconds / 60)
                    val waminu = if (minitutes < 10) {
                        "0$minitutes"
                    } else {
                        minitutes.toString()
                    }
                    val numByb = seconds - (minitutes * 60)
                    val wasby = if (numByb < 10) {
                        "0$numByb"
                    } else {
                        numByb.toString()
                    }
                    playTimeView?.text = "$waminu:$wasby"
                }
            }
        })
        getAdPlayer()
        adPlayer?.data = data
        adPlayer?.addPlayerCallBack(videoPlayerCallback)
        // Shown here and hidden again by onAdBreakEnd.
        this.adContainer?.visibility = View.VISIBLE
        adPlayer?.play(adContainer = this.adContainer)
    }

    override fun preloadAd(url: String?) {
        getAdPlayer()?.preloadAd(url)
    }

    override fun pauseAd() {
        adPlayer?.pause()
    }

    override fun resumeAd() {
        adPlayer?.resume()
    }

    override fun onAdBreakEnd() {
        adPlayer?.resetIsPreloadError()
        adContainer?.visibility = View.GONE
        playTimeView?.visibility = View.GONE
    }

    /**
     * Clearing adPlayer makes the next getAdPlayer build a new VideoPlayer.
     */
    override fun release() {
        adPlayer?.destroy()
        adPlayer = null
    }

    /**
     * With a null view, no countdown is shown.
     */
    override fun setPlayTimeView(playTimeView: TextView?) {
        this.playTimeView = playTimeView
    }
}
