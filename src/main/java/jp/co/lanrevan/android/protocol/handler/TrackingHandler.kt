/*
 * Contract for sending tracking URLs for an event; the event and ad may be null, and the callback
 * variant passes back a Boolean result.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.Tracking

interface TrackingHandler {
    fun trackEvent(
        urls: List<String>,
        event: Tracking.TrackingEvent?,
        forAd: Ad?
    )
    fun trackEventWithCallback(
        urls: List<String>,
        event: Tracking.TrackingEvent?,
        forAd: Ad?,
        callback: (Boolean) -> Unit
    )
}
