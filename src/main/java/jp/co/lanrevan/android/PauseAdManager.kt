/*
 * Loads a pause-ad image from the VMAP data into an optional ImageView with Glide, shows or hides
 * that view, and reports the pause-ad impression. setup() starts the image load, while show() and
 * hide() only change visibility and isShowingPauseAd. show() sends impressions at most once per
 * instance, guarded by isTracked, and destroy() clears the Glide request for the view.
 */
package jp.co.lanrevan.android

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.data.remote.addCorrelator
import jp.co.lanrevan.android.protocol.handler.DefaultTrackingHandler
import jp.co.lanrevan.android.protocol.handler.TrackingEventHelper

class PauseAdManager(
    private val context: Context,
    private val versionName: String,
    private val imageView: ImageView?,
    private val vmapData: VMAPData
) {
    /**
     * Built lazily, so the NetworkLayer is only created when the first impression is actually
     * sent.
     */
    private val trackingEventHelper by lazy {
        TrackingEventHelper(
            trackingHandler = DefaultTrackingHandler(
                networkLayer = NetworkLayer.Builder()
                    .setAppVersion(versionName)
                    .build(context)
            )
        )
    }
    @set:PublicApi(asVisibleForTesting = true)
    var isShowingPauseAd: Boolean = false
    private var isTracked = false

    fun setup() {
        // With no pause-ad URL nothing is loaded; when a URL exists, imageView must be non-null
        // because both branches dereference it with !!.
        vmapData.pauseAdUrl()?.let { pauseAdUrl ->
            val pauseAdUrlWithCorrelator = addCorrelator(pauseAdUrl)
            // The extension test uses the raw URL, before addCorrelator changes it; GIFs go
            // through asGif so Glide decodes them as animations.
            if (isGif(pauseAdUrl)) {
                Glide.with(imageView!!.context)
                    .asGif()
                    .load(pauseAdUrlWithCorrelator)
                    .into(imageView)
            } else {
                Glide.with(imageView!!.context)
                    .load(pauseAdUrlWithCorrelator)
                    .into(imageView)
            }
        }
    }

    fun show() {
        imageView?.visibility = View.VISIBLE
        isShowingPauseAd = true
        // インプレッションは一度だけ送信する
        if (isTracked) {
            return
        }
        // isTracked is set only when impression URLs exist, so if they are null a later show()
        // tries again.
        vmapData.impressionUrls()?.let { impressionUrls ->
            isTracked = true
            trackingEventHelper.trackPauseAdImpression(impressionUrls)
        }

    }

    fun hide() {
        isShowingPauseAd = false
        imageView?.visibility = View.GONE
    }

    fun destroy() {
        imageView?.let { Glide.with(context).clear(it) }
    }

    private fun isGif(fileUrl: String): Boolean {
        // Case-insensitive suffix match: "AD.GIF" is true, but "ad.gif?x=1" is false.
        return fileUrl.endsWith(".gif", ignoreCase = true)
    }
}
