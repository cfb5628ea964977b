package jp.co.lanrevan.android.domain.model

import android.content.Context
import android.view.MotionEvent
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import com.google.android.gms.tasks.Tasks
import jp.co.lanrevan.android.infrastructure.request.PalParameter

/**
 * Process-wide state: every caller shares the last request built and the last manager loaded, so
 * later calls overwrite earlier ones.
 */
object PalManager {
    private var nonceManager: NonceManager? = null
    private var nonceRequest: NonceRequest? = null

    /**
     * Set up new nonceRequest.
     */
    fun setupPal(param: PalParameter) {
        // Only non-null parameters reach the builder, so the builder's own defaults apply to unset
        // ones.
        val builder = NonceRequest.builder()
        param.descriptionURL?.let { builder.descriptionURL(it) }
        param.playerType?.let { builder.playerType(it) }
        param.ppid?.let { builder.ppid(it) }
        param.iconsSupported?.let { builder.iconsSupported(it) }
        param.playerVersion?.let { builder.playerVersion(it) }
        param.sessionId?.let { builder.sessionId(it) }
        param.supportedApiFrameworks?.let { builder.supportedApiFrameworks(it) }
        param.omidPartnerName?.let { builder.omidPartnerName(it) }
        param.omidPartnerVersion?.let { builder.omidPartnerVersion(it) }
        param.omidVersion?.let { builder.omidVersion(it) }
        param.videoPlayerHeight?.let { builder.videoPlayerHeight(it) }
        param.videoPlayerWidth?.let { builder.videoPlayerWidth(it) }
        param.willAdAutoPlay?.let { builder.willAdAutoPlay(it) }
        param.willAdPlayMuted?.let { builder.willAdPlayMuted(it) }
        param.continuousPlayback?.let { builder.continuousPlayback(it) }
        param.nonceLengthLimit?.let { builder.nonceLengthLimit(it) }
        param.palPlatformSignalCollectorCallback?.let {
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
        // Fetching before setupPal reports failure with a null exception instead of throwing.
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
        // Loading is asynchronous; the callback fires later from one of the listeners, not before
        // this method returns.
        nonceLoader.loadNonceManager(nonceRequest!!)
            .addOnSuccessListener {
                // Kept so the send calls below report events against this nonce.
                PalManager.nonceManager = it
                val payload = nonceManager!!.nonce
                callback.onSuccess(payload)
            }
            .addOnFailureListener {
                callback.onFailure(it)
            }
    }

    /**
     * Each event call does nothing and returns null until a manager has loaded.
     */
    fun sendAdClick() = nonceManager?.sendAdClick()

    fun sendPlaybackStart() = nonceManager?.sendPlaybackStart()

    fun sendPlaybackEnd() = nonceManager?.sendPlaybackEnd()

    fun onVideoViewTouch(e: MotionEvent) = nonceManager?.sendAdTouch(e)


    interface FetchNonceCallback {
        fun onSuccess(nonce: String)
        fun onFailure(exception: Exception?)
    }
}
