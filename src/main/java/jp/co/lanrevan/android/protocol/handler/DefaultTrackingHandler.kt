/*
 * Sends tracking beacons by issuing one NetworkLayer GET for each given URL and logging how each
 * request ends. trackEvent keeps only the log of each result. trackEventWithCallback also reports
 * every request's success or failure back to the caller. The event and ad arguments only feed the
 * log lines, so either may be null.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.LibraryLogger
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.data.remote.NetworkListener
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.Tracking

/**
 * All requests go through the injected NetworkLayer; this class keeps no state of its own between
 * calls.
 */
class DefaultTrackingHandler(
    private val networkLayer: NetworkLayer
) : TrackingHandler {
    
    companion object{
        const val TAG = "DefaultTrackingHandler"
    }

    /**
     * One request is started for each URL, so an empty list sends nothing. Success or failure is
     * only logged and never reaches the caller.
     */
    override fun trackEvent(urls: List<String>, event: Tracking.TrackingEvent?, forAd: Ad?) {
        urls.forEach { url ->
            LibraryLogger.logging(TAG, "Sending tracking, Ad: ${forAd?.adId}, event: ${event?.name}, url : $url")
            this.networkLayer.get(url, object : NetworkListener<String?> {
                override fun onSuccess(statusCode: Int, result: String?) {
                    LibraryLogger.logging(TAG, "Sending tracking, 成功: $result url : $url")
                }
                override fun onError(errorCode: Int, message: String) {
                    LibraryLogger.logging(TAG, "Sending tracking, 失敗: $message url : $url")
                }
            })
        }
    }

    /**
     * The callback runs once per URL, not once per batch. For example, two URLs where the second
     * fails give two calls, true and false. An empty list sends nothing and never calls it.
     */
    override fun trackEventWithCallback(
        urls: List<String>,
        event: Tracking.TrackingEvent?,
        forAd: Ad?,
        callback: (Boolean) -> Unit
    ) {
        urls.forEach { url ->
            LibraryLogger.logging(TAG, "Sending tracking, Ad: ${forAd?.adId}, event: ${event?.name}, url : $url")
            this.networkLayer.get(url, object : NetworkListener<String?> {
                override fun onSuccess(statusCode: Int, result: String?) {
                    LibraryLogger.logging(TAG, "Sending tracking, 成功: $result url : $url")
                    callback(true)
                }
                override fun onError(errorCode: Int, message: String) {
                    LibraryLogger.logging(TAG, "Sending tracking, 失敗: $message url : $url")
                    // Any error reported by the network layer is turned into false; the error code
                    // and message appear only in the log.
                    callback(false)
                }
            })
        }
    }
}
