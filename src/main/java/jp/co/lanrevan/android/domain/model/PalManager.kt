/*
 * Builds a PAL NonceRequest from a PalParameter, loads a NonceManager for it, and reports the
 * nonce through a callback. It then forwards ad click, touch and playback events to that manager.
 * The singleton holds two pieces of state: the request set by setupPal and the manager stored
 * after a successful load. Calls must run in the order setupPal, fetchNonceAndExecute, then the
 * send methods. A new setupPal replaces the request, but the previous manager stays in use until a
 * later load succeeds.
 */
package jp.co.lanrevan.android.domain.model

import android.content.Context
import android.view.MotionEvent
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import com.google.android.gms.tasks.Tasks
import jp.co.lanrevan.android.infrastructure.request.PalParameter

object PalManager {
    private var nonceManager: NonceManager? = null
    private var nonceRequest: NonceRequest? = null

    /**
     * Set up new nonceRequest.
     */
    fun setupPal(palParameter: PalParameter) {
        // Only non-null parameters reach the builder, so unset ones keep the builder's defaults.
        val builder = NonceRequest.builder()
        palParameter.descriptionURL?.let { builder.descriptionURL(it) }
        palParameter.playerType?.let { builder.playerType(it) }
        palParameter.ppid?.let { builder.ppid(it) }
        palParameter.iconsSupported?.let { builder.iconsSupported(it) }
        palParameter.playerVersion?.let { builder.playerVersion(it) }
        palParameter.sessionId?.let { builder.sessionId(it) }
        palParameter.supportedApiFrameworks?.let { builder.supportedApiFrameworks(it) }
        palParameter.omidPartnerName?.let { builder.omidPartnerName(it) }
        palParameter.omidPartnerVersion?.let { builder.omidPartnerVersion(it) }
        palParameter.omidVersion?.let { builder.omidVersion(it) }
        palParameter.videoPlayerHeight?.let { builder.videoPlayerHeight(it) }
        palParameter.videoPlayerWidth?.let { builder.videoPlayerWidth(it) }
        palParameter.willAdAutoPlay?.let { builder.willAdAutoPlay(it) }
        palParameter.willAdPlayMuted?.let { builder.willAdPlayMuted(it) }
        palParameter.continuousPlayback?.let { builder.continuousPlayback(it) }
        palParameter.nonceLengthLimit?.let { builder.nonceLengthLimit(it) }
        palParameter.palPlatformSignalCollectorCallback?.let {
            // The collector first hands the input and executor to the app's callback. It then
            // returns a task, run on that executor, that yields a constant map whatever the
            // callback does.
            builder.platformSignalCollector { input, executor ->
                it.onResponse(input, executor)
                Tasks.call(executor) {
                    mapOf("" to "")
                }
            }
        }
        // Builds the nonceRequest using the parameters set above.
        nonceRequest = builder.build()
    }

    /**
     * Fetch and execute the newly created nonceRequest.
     */
    fun fetchNonceAndExecute(
        context: Context,
        allowStorage: Boolean = false,
        callback: FetchNonceCallback
    ) {
        // Without a prior setupPal, the callback fails at once with a null exception and no loader
        // is created.
        nonceRequest ?: let {
            callback.onFailure(null)
            return
        }
        // Encapsulates the user consent status for initializing NonceLoader.
        val consentSettings = ConsentSettings.builder()
            .allowStorage(allowStorage)
            .build()

        // Create NonceLoader.
        val nonceLoader = NonceLoader(context, consentSettings)
        nonceLoader.loadNonceManager(nonceRequest!!)
            .addOnSuccessListener {
                // The manager is stored before its nonce is read, so later send calls go to the
                // most recently loaded manager.
                PalManager.nonceManager = it
                val payload = nonceManager!!.nonce
                callback.onSuccess(payload)
            }
            .addOnFailureListener {
                callback.onFailure(it)
            }
    }

    /**
     * This and the other send methods do nothing and return null until a nonce load has succeeded.
     */
    fun sendAdClick() = nonceManager?.sendAdClick()

    fun sendPlaybackStart() = nonceManager?.sendPlaybackStart()

    fun sendPlaybackEnd() = nonceManager?.sendPlaybackEnd()

    fun onVideoViewTouch(e: MotionEvent) = nonceManager?.sendAdTouch(e)


    /**
     * onFailure receives null when no request was set up; otherwise it receives the loader's
     * exception.
     */
    interface FetchNonceCallback {
        fun onSuccess(nonce: String)
        fun onFailure(exception: Exception?)
    }
}
