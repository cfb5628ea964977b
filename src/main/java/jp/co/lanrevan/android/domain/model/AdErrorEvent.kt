/*
 * Pairs an optional AdError with the request context that caller supplied.
 */
package jp.co.lanrevan.android.domain.model

import jp.co.lanrevan.android.AdsManager

class AdErrorEvent(
    val error: AdError?,
    val userRequestContext: Any?
) {
    interface AdErrorListener {
        fun onAdError(event: AdErrorEvent?, adsManager: AdsManager?)
    }
}
