/*
 * Fetches an ad tag over the network, parses the XML reply into VMAPData and hands the result to
 * registered listeners wrapped in a manager object. The public entry points requestAds,
 * requestVmap, requestAdsPal and requestPauseAd all pass through request, which calls the network
 * layer and then parseResponse. Success builds an AdsManager, VmapManager or PauseAdManager and
 * passes it to the matching listener list. Failures become AdError values sent to the error
 * listeners, except on the pause-ad path, where they are only logged. The listener lists are
 * shared by every request on this loader, so each registered listener sees every result.
 */
package jp.co.lanrevan.android.domain.model

import android.content.Context
import android.os.AsyncTask
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.VideoView
import jp.co.lanrevan.android.AdDisplayContainer
import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.AdsLoader
import jp.co.lanrevan.android.AdsLoader.AdsLoadedListener
import jp.co.lanrevan.android.AdsLoader.AdsManagerLoadedEvent
import jp.co.lanrevan.android.AdsLoader.PauseAdLoadedListener
import jp.co.lanrevan.android.AdsLoader.PauseAdManagerLoadedEvent
import jp.co.lanrevan.android.AdsLoader.VastLoadedListener
import jp.co.lanrevan.android.AdsLoader.VmapManagerLoadedEvent
import jp.co.lanrevan.android.AdsManager
import jp.co.lanrevan.android.LibraryLogger
import jp.co.lanrevan.android.PauseAdManager
import jp.co.lanrevan.android.RequestType
import jp.co.lanrevan.android.VMAPData
import jp.co.lanrevan.android.VmapManager
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.data.remote.addNonce
import jp.co.lanrevan.android.domain.model.AdErrorEvent.AdErrorListener
import jp.co.lanrevan.android.infrastructure.request.AdsRequest
import jp.co.lanrevan.android.infrastructure.request.AdsRequestImpl
import jp.co.lanrevan.android.infrastructure.request.PalParameter
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings
import jp.co.lanrevan.android.parser.XmlParser
import jp.co.lanrevan.android.presentation.VideoProgressUpdate

/**
 * Implementation class for ads loader.
 */
class AdsLoaderImpl(
    private val networkLayer: NetworkLayer,
    private var adDisplayContainer: AdDisplayContainer?,
    private var adErrorListener: MutableList<AdErrorListener?> = mutableListOf(),
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper()),
    var adsLoadedListener: MutableList<AdsLoadedListener?> = mutableListOf(),
    var pauseAdsLoadedListener: MutableList<PauseAdLoadedListener?> = mutableListOf(),
    private var lastAdProgress: VideoProgressUpdate? = null
) : AdsLoader {

    /**
     * TAG is the log tag used by parseResponse and requestPauseAd.
     */
    companion object{
        private const val TAG = "AdsLoader"
    }
    /**
     * Only the display container is torn down here; the listener lists are left as they are,
     * unlike in release.
     */
    override fun destroy() {
        adDisplayContainer?.destroy()
    }


    /**
     * Null and duplicate listeners are accepted. Dispatch skips null entries through ?. and calls
     * a listener added twice twice.
     */
    override fun addAdsLoadedListener(loadedListener: AdsLoadedListener?) {
        adsLoadedListener.add(loadedListener)
    }

    override fun addAdErrorListener(errorListener: AdErrorListener?) {
        adErrorListener.add(errorListener)
    }

    override fun addPauseAdsLoadedListener(loadedListener: PauseAdLoadedListener?) {
        pauseAdsLoadedListener.add(loadedListener)
    }

    /**
     * The call goes to PalManager itself rather than to an instance, so this setup is not held by
     * this loader.
     */
    override fun setupPal(palParameter: PalParameter) {
        PalManager.setupPal(palParameter)
    }

    /**
     * pauseAdsLoadedListener is not cleared here, so pause-ad listeners keep receiving events
     * after release.
     */
    override fun release() {
        adsLoadedListener.clear()
        adErrorListener.clear()
        adDisplayContainer?.release()
    }

    /**
     * MutableList.remove drops only the first equal entry, so a listener added twice stays
     * registered once.
     */
    override fun removeAdErrorListener(errorListener: AdErrorListener?) {
        adErrorListener.remove(errorListener)
    }

    override fun removeAdsLoadedListener(loadedListener: AdsLoadedListener?) {
        adsLoadedListener.remove(loadedListener)
    }

    override fun requestAds(
        adsRequest: AdsRequest?,
        videoView: VideoView?,
        context: Context?,
        versionName: String?,
        adsRenderingSettings: AdsRenderingSettings
    ) {
        // A null request returns silently, and no error listener is notified.
        adsRequest ?: return
        // On success the parsed VMAPData becomes an AdsManager; a null versionName is passed on as
        // an empty string.
        request(adsRequest,
            { it ->
                val adsManager =
                    AdsManager(
                        it,
                        adDisplayContainer,
                        videoView,
                        context,
                        versionName ?: "",
                        adsRenderingSettings
                    )
                // The request's userRequestContext travels with the event so a listener can tell
                // which request produced it.
                val adsManagerLoadedEvent =
                    AdsManagerLoadedEvent(adsManager, adsRequest.userRequestContext)
                adsLoadedListener?.forEach { it?.onAdsManagerLoaded(adsManagerLoadedEvent) }
            },
            { adError ->
                val adErrorEvent = AdErrorEvent(adError, context)
                // Every error listener gets the same event, with null as the second argument.
                adErrorListener?.forEach { it?.onAdError(adErrorEvent,null) }
            })
    }

    /**
     * The PAL nonce is fetched first, and the ad request runs in both outcomes. Only success adds
     * the nonce to the tag URL. isVmap chooses between requestVmap and requestAds.
     */
    override fun requestAdsPal(
        adsRequest: AdsRequest?,
        videoView: VideoView?,
        context: Context,
        versionName: String?,
        adsRenderingSettings: AdsRenderingSettings,
        allowStorage: Boolean,
        isVmap: Boolean
    ) {
        adsRequest ?: return
        PalManager.fetchNonceAndExecute(
            context,
            allowStorage,
            object : PalManager.FetchNonceCallback {
                override fun onSuccess(nonce: String) {
                    // The mutable property is read into a local so the null check can smart-cast
                    // it.
                    val adTagUrl = adsRequest.adTagUrl
                    if (adTagUrl != null) {
                        // The request object is changed in place, so the nonce-bearing URL stays
                        // on it after this call.
                        adsRequest.adTagUrl = addNonce(adTagUrl, nonce)
                    }
                    if (isVmap) {
                        requestVmap(adsRequest, videoView, context, versionName, adsRenderingSettings)
                    } else {
                        requestAds(adsRequest, videoView, context, versionName, adsRenderingSettings)
                    }
                }

                // The exception is ignored, and the same request is sent unchanged without a
                // nonce.
                override fun onFailure(exception: Exception?) {
                    if (isVmap){
                        requestVmap(adsRequest, videoView, context, versionName, adsRenderingSettings)
                    }else {
                        requestAds(adsRequest, videoView, context, versionName, adsRenderingSettings)
                    }
                }
            })
    }

    /**
     * requestVmap follows the same flow as requestAds but builds a VmapManager and calls
     * onVmapManagerLoaded instead.
     */
    override fun requestVmap(
        adsRequest: AdsRequest?,
        videoView: VideoView?,
        context: Context?,
        versionName: String?,
        adsRenderingSettings: AdsRenderingSettings) {
        adsRequest ?: return
        request(adsRequest,
            { it ->
                val vmapManager =
                    VmapManager(
                        it,
                        adDisplayContainer,
                        videoView,
                        context,
                        versionName ?: "",
                        adsRenderingSettings,
                    )
                val vmapManagerLoadedEvent =
                    VmapManagerLoadedEvent(vmapManager, adsRequest.userRequestContext)
                adsLoadedListener?.forEach { it?.onVmapManagerLoaded(vmapManagerLoadedEvent) }
            },
            { adError ->
                val adErrorEvent = AdErrorEvent(adError, context)
                adErrorListener?.forEach { it?.onAdError(adErrorEvent, null) }
            })
    }

    /**
     * A new CancellationSignal is created for each fetch and no reference is kept, so nothing here
     * can cancel it. The HTTP statusCode on success is not consulted.
     */
    override fun request(
        adsRequest: AdsRequest,
        onSuccess: (VMAPData) -> Unit,
        onFailure: (AdError) -> Unit
    ) {
        networkLayer.fetch(adsRequest,object : VastLoadedListener<String?> {
            override fun onSuccess(statusCode: Int, result: String?) {
                // A null body is reported as INVALID_VAST_CODE before any parsing. The message
                // says vmap or vast depending on the request type.
                if(result != null){
                    parseResponse(adsRequest,result,onSuccess,onFailure)
                }else{
                    if(isRequestTypeVMAP(adsRequest)) {
                        // Handle error case
                        onFailure(
                            AdError(AdErrorType.LOAD,
                                AdError.AdErrorCode.INVALID_VAST_CODE,
                                "Empty vmap response for ${adsRequest.adTagUrl}")
                        )
                    }else{
                        // Handle error case
                        onFailure(
                            AdError(AdErrorType.LOAD,
                                AdError.AdErrorCode.INVALID_VAST_CODE,
                                "Empty vast response for ${adsRequest.adTagUrl}")
                        )
                    }
                }
            }

            override fun onError(errorCode: Int, message: String) {
                // Only status 404 or a message exactly equal to "timeout" maps to
                // INVALID_URL_OR_TIMEOUT_CODE. For example, a 500 error or a message of "Timeout"
                // falls to INVALID_VAST_CODE.
                if(errorCode == 404 || message == "timeout"){
                    // Handle error case
                    onFailure(
                        AdError(AdErrorType.LOAD,
                            AdError.AdErrorCode.INVALID_URL_OR_TIMEOUT_CODE,
                            message)
                    )
                }else{
                    // Handle error case
                    onFailure(
                        AdError(AdErrorType.LOAD,
                            AdError.AdErrorCode.INVALID_VAST_CODE,
                            message)
                    )
                }
            }

        }, CancellationSignal()
        )
    }

    /**
     * parseResponse logs the tag URL and the whole response body, then builds a new parser for
     * each call. The parser is given the main-thread handler and AsyncTask.THREAD_POOL_EXECUTOR,
     * and its callbacks are forwarded to onSuccess or onFailure.
     */
    protected fun parseResponse(adsRequest: AdsRequest, response: String,
                                onSuccess: (VMAPData) -> Unit, onFailure: (error: AdError) -> Unit
    ) {
        LibraryLogger.logging(TAG,"parseResponse:adTagUrl:${adsRequest.adTagUrl}")
        LibraryLogger.logging(TAG,"parseResponse:$response")
        val xmlParser =
            XmlParser.Builder().build(mainThreadHandler, AsyncTask.THREAD_POOL_EXECUTOR)
        xmlParser.parse(response,object: XmlParser.ParserListener<VMAPData>{
            // The parser's type and message are dropped, so every parse failure becomes
            // PARSE_ERROR_CODE with a generic empty-response text.
            override fun onFailure(type: Int, message: String?) {
                if(isRequestTypeVMAP(adsRequest)) {
                    onFailure(
                        AdError(AdErrorType.LOAD,
                            AdError.AdErrorCode.PARSE_ERROR_CODE,
                            "Empty vmap response for ${adsRequest.adTagUrl}")
                    )
                }else{
                    // Handle error case
                    onFailure(
                        AdError(AdErrorType.LOAD,
                            AdError.AdErrorCode.PARSE_ERROR_CODE,
                            "Empty vast response for ${adsRequest.adTagUrl}")
                    )
                }
            }

            override fun onSuccess(model: VMAPData?) {
                // A null model is reported with the vast wording whatever the request type.
                if(model != null) {
                    onSuccess(model)
                }else{
                    // Handle error case
                    onFailure(
                        AdError(AdErrorType.LOAD,
                            AdError.AdErrorCode.PARSE_ERROR_CODE,
                            "Empty vast response for ${adsRequest.adTagUrl}")
                    )
                }
            }
        })
    }

    /**
     * requestPauseAd builds its own VMAP-typed request from the given URL, so failure messages use
     * the vmap wording. Errors go only to the log, never to the error listeners.
     */
    override fun requestPauseAd(
        context: Context,
        versionName: String,
        adTagUrl: String,
        imageView: ImageView
    ) {
        val adsRequest = AdsRequestImpl(RequestType.VMAP)
        adsRequest.adTagUrl = adTagUrl
        request(adsRequest,
            {
                   // Each pause-ad result becomes a PauseAdManager bound to the given ImageView,
                   // and the same event is sent to every non-null pause listener.
                   val pauseAdsManagerLoadedEvent =
                       PauseAdManagerLoadedEvent(PauseAdManager(context,versionName,imageView,it))
                       pauseAdsLoadedListener?.forEach {
                           listener -> listener?.onPauseAdManagerLoaded(pauseAdsManagerLoadedEvent) }
            },
            { adError ->
                LibraryLogger.logging(TAG," ${adError.message}")
            })
    }

    /**
     * isRequestTypeVMAP compares by reference (===), not by equals.
     */
    protected fun isRequestTypeVMAP(request: AdsRequest): Boolean {
        return request.requestType === RequestType.VMAP
    }
}
