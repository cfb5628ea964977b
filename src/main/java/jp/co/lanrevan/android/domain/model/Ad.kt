/*
 * Read-only description of one ad ready for playback: identity, skip and duration settings,
 * creative and media details, pod position, and the tracking URLs to call. Universal ad IDs and
 * the creative IDs and ad systems of any wrappers are kept as lists alongside the inline values.
 */
package jp.co.lanrevan.android.domain.model

class Ad(
    val adId: String,
    val isLinear: Boolean,
    val skipTimeOffset: Double,
    val canSkip: Boolean,
    val duration: Double,
    val title: String,
    val adSystem: String,
    val description: String,
    val clickThroughUrl: String?,
    val adPodInfo: AdPod,
    val adMediaUrls: String?,
    val adTracking: AdTracking,
    val icons: List<Icon>?,
    val interactiveCreative: InteractiveCreativeFile?,
    val contentType: String,
    val advertiserName: String,
    val creativeAdId: String,
    val creativeId: String,
    val surveyUrl: String,

    // Universal Ad ID details
    val universalAdIdRegistry: String,
    val universalAdIds: List<UniversalAdId>,

    // Vertical Ads
    val vastMediaBitrate: Long,
    val vastMediaHeight: Int,
    val vastMediaWidth: Int,

    val adWrapperCreativeIds: List<String>,
    val adWrapperSystems: List<String>,
) {
    /**
     * The ad counts as vertical only when it is strictly taller than wide: 1080 wide by 1920 high
     * gives true, while 1920 by 1080 or a square 720 by 720 gives false.
     */
    val isVerticalAd: Boolean
        get() = vastMediaHeight > vastMediaWidth

    /**
     * Nullable lists and the nullable map stand for tracking data that was not present, as opposed
     * to present but empty.
     */
    class AdTracking(
        val adTrackingMap: Map<Tracking.TrackingEvent, List<String>>?,
        val adImpressionUrls: List<String>?,
        val adErrorUrls: List<String>?,
        val vastErrorUrls: List<String>?,
        val clickTrackingUrls: List<String>?,
    )
}
