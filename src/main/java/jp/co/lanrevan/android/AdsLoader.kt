/*
 * Declares how ads are requested and how their results are delivered. Loaded, pause-ad and error
 * listeners are registered through the add methods. Loaded results arrive as event objects
 * wrapping an AdsManager, VmapManager or PauseAdManager. The request method instead reports
 * through its own success and failure lambdas. destroy and release close out the loader.
 */
package jp.co.lanrevan.android

import android.content.Context
import android.widget.ImageView
import android.widget.VideoView

import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.AdErrorEvent
import jp.co.lanrevan.android.infrastructure.request.AdsRequest
import jp.co.lanrevan.android.infrastructure.request.PalParameter
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings

interface AdsLoader {
    /**
     * Only adsRenderingSettings must be supplied; the view, context and version name default to
     * null.
     */
    fun requestAds(adsRequest: AdsRequest?, videoView: VideoView? = null, context: Context? = null, versionName: String? = null, adsRenderingSettings: AdsRenderingSettings)
    /**
     * Unlike requestAds, context is non-null and required here, and allowStorage and isVmap have
     * no defaults.
     */
    fun requestAdsPal(adsRequest: AdsRequest?, videoView: VideoView? = null, context: Context, versionName: String? = null, adsRenderingSettings: AdsRenderingSettings, allowStorage: Boolean, isVmap: Boolean)
    fun requestVmap(adsRequest: AdsRequest?, videoView: VideoView? = null, context: Context? = null, versionName: String? = null, adsRenderingSettings: AdsRenderingSettings)
    fun requestPauseAd(context: Context, versionName: String, adTagUrl: String, imageView: ImageView)
    fun setupPal(palRequest: PalParameter)
    /**
     * Takes its callbacks directly rather than using registered listeners, and hands VMAPData to
     * onSuccess.
     */
    fun request(adsRequest: AdsRequest, onSuccess: (vmapData: VMAPData) -> Unit, onFailure: (adError : AdError) -> Unit)

    fun addAdsLoadedListener(loadedListener : AdsLoadedListener?)
    fun removeAdsLoadedListener(loadedListener : AdsLoadedListener?)

    fun addPauseAdsLoadedListener(loadedListener : PauseAdLoadedListener?)

    fun addAdErrorListener(errorListener : AdErrorEvent.AdErrorListener?)
    fun removeAdErrorListener(errorListener : AdErrorEvent.AdErrorListener?)

    fun destroy()
    fun release()

    interface AdsLoadedListener {
        fun onAdsManagerLoaded(adsManagerLoadedEvent : AdsManagerLoadedEvent)
        fun onVmapManagerLoaded(vmapManagerLoadedEvent: VmapManagerLoadedEvent)
    }
    /**
     * Declared as a fun interface, so a Kotlin lambda can serve as this listener.
     */
    fun interface PauseAdLoadedListener {
        fun onPauseAdManagerLoaded(pauseAdManagerLoadedEvent: PauseAdManagerLoadedEvent)
    }
    interface VastLoadedListener<T> {
        fun onSuccess(statusCode : Int, result: T)
        fun onError(errorCode : Int, message : String)
    }

    class AdsManagerLoadedEvent(val adsManager: AdsManager, val userRequestContext: Any?)
    class VmapManagerLoadedEvent(val vmapManager: VmapManager, val userRequestContext: Any?)
    class PauseAdManagerLoadedEvent(val pauseAdManager: PauseAdManager)
}
