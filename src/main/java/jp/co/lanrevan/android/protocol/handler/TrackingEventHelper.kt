/*
 * Turns player and ad events into tracking URL lists and passes them to a TrackingHandler.
 * handleEvent picks the URL source for each event: the ad's event map, its click or impression
 * lists, an Icon, or a CompanionAd. The private track overloads send nothing when that source or
 * list is null. The handler can be swapped through setTrackingHandler, and every later call uses
 * the new one.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.Icon
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.Tracking.TrackingEvent

/**
 * Helper class for handling tracking events.
 */
class TrackingEventHelper(
    private var trackingHandler: TrackingHandler
) {

    /**
     * Takes effect for all later handleEvent and tracking calls; calls made before the swap are
     * not redirected.
     */
    fun setTrackingHandler(trackingHandler: TrackingHandler) {
        this.trackingHandler = trackingHandler
    }

    fun handleEvent(
        eventType: Event,
        ad: Ad?,
        icon: Icon? = null,
        companionAd: CompanionAd? = null
    ) {
        // Read once before the branch. It is null when ad, adTracking or the map is null, and then
        // every map-based branch sends nothing.
        val adTrackingMap = ad?.adTracking?.adTrackingMap
        
        when (eventType) {
            Event.AD_CTA_CLICKED -> {
                val clickUrls = ad?.adTracking?.clickTrackingUrls
                // Click URLs come from their own list, not from adTrackingMap, so this branch
                // never reads a CLICK_THROUGH key in the map.
                track(Tracking.TrackingEvent.CLICK_THROUGH, clickUrls, ad)
            }
            Event.ICON_CLICKED -> {
                track(icon)
            }
            Event.COMPANION_AD_CLICKED -> {
                track(companionAd)
            }
            Event.PAUSE_AD -> {
                track(TrackingEvent.PAUSE, adTrackingMap, ad)
            }
            Event.RESUME_AD -> {
                track(TrackingEvent.RESUME, adTrackingMap, ad)
            }
            Event.AD_STARTED -> {
                // AD_STARTED sends two reports, START from the map and then IMPRESSION from
                // adImpressionUrls; each is skipped on its own when its list is null.
                track(TrackingEvent.START, adTrackingMap, ad)
                track(TrackingEvent.IMPRESSION, ad?.adTracking?.adImpressionUrls, ad)
            }
            Event.AD_COMPLETED -> {
                track(TrackingEvent.COMPLETE, adTrackingMap, ad)
            }
            Event.AD_SKIPPED -> {
                track(TrackingEvent.SKIP, adTrackingMap, ad)
            }
            Event.FIRST_QUARTILE -> {
                track(Tracking.TrackingEvent.FIRST_QUARTILE, adTrackingMap, ad)
            }
            Event.MIDPOINT -> {
                track(Tracking.TrackingEvent.MIDPOINT, adTrackingMap, ad)
            }
            Event.THIRD_QUARTILE -> {
                track(Tracking.TrackingEvent.THIRD_QUARTILE, adTrackingMap, ad)
            }
            Event.COMPANION_AD_CREATED -> {
                // Only one URL is sent, wrapped in a one-element list; a null companion or URL
                // sends nothing.
                val url = companionAd?.creativeViewTrackingUrl
                if (url != null) {
                    track(Tracking.TrackingEvent.CREATE_VIEW, url)
                }
            }

            else -> {}
        }
    }

    private fun track(
        event: Tracking.TrackingEvent,
        trackingMap: Map<Tracking.TrackingEvent, List<String>>?,
        ad: Ad?
    ) {
        // A missing key sends nothing, but an empty list is still passed to the handler.
        val urls = trackingMap?.get(event)
        if (urls != null) {
            trackingHandler.trackEvent(urls, event, ad)
        }
    }

    private fun track(icon: Icon?) {
        // Icon and companion clicks pass a null ad, so the handler gets no ad context for them.
        icon?.iconClicks?.iconClickThrough?.let {
            trackingHandler.trackEvent(listOf(it), Tracking.TrackingEvent.ICON_CLICK, null)
        }
    }

    private fun track(companionAd: CompanionAd?) {
        companionAd?.companionClickTracking?.let {
            trackingHandler.trackEvent(listOf(it), Tracking.TrackingEvent.COMPANION_AD_CLICK, null)
        }
    }

    private fun track(event: Tracking.TrackingEvent, url: String) {
        trackingHandler.trackEvent(listOf(url), event, null)
    }

    /**
     * Sends without an ad; the callback gets the same Boolean the handler reports.
     */
    fun trackWithCallback(
        event: Tracking.TrackingEvent,
        urls: List<String>,
        callback: (Boolean) -> Unit
    ) {
        trackingHandler.trackEventWithCallback(urls, event, null) { success ->
            if (success) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * Called when the second argument is a URL list rather than a map, as for click and impression
     * URLs. A null list sends nothing.
     */
    private fun track(event: TrackingEvent, urls: List<String>?, ad: Ad?) {
        urls?.let { trackingHandler.trackEvent(it, event, ad) }
    }

    /**
     * Sends IMPRESSION for URLs the caller supplies, with no ad and without going through
     * handleEvent.
     */
    fun trackPauseAdImpression(urls: List<String>) {
        trackingHandler.trackEvent(urls, Tracking.TrackingEvent.IMPRESSION, null)
    }
    
    /**
     * Replaces every "[ERRORCODE]" in each URL, so code 303 turns "x?e=[ERRORCODE]" into
     * "x?e=303". A null code returns the same list.
     */
    private fun List<String>.replaceWithErrorCode(errorCode: Int?): List<String> {
        if (errorCode == null) return this
        return map { original ->
            original.replace("[ERRORCODE]", errorCode.toString())
        }
    }
}
