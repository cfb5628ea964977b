/*
 * Builds the player's Ad model and companion ad list from the VAST ads of one playable ad break.
 * createAdFor reads the break's adSource.vastAdData.ads and takes most fields from the first ad
 * only. It uses every ad in that list just to total the pod duration. Private helpers each pick
 * one piece out of that ad: the first linear creative, its first media file, its click URLs, its
 * icons or its ids. The object holds no state, so its calls can run in any order.
 */
package jp.co.lanrevan.android.protocol.helper

import android.content.Context
import jp.co.lanrevan.android.isTvDevice
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.AdData
import jp.co.lanrevan.android.domain.model.AdPodInfo
import jp.co.lanrevan.android.domain.model.BaseAdMedia
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.CompanionAdsAdMedia
import jp.co.lanrevan.android.domain.model.Creative
import jp.co.lanrevan.android.domain.model.Icon
import jp.co.lanrevan.android.domain.model.InteractiveCreativeFile
import jp.co.lanrevan.android.domain.model.LinearAdMedia
import jp.co.lanrevan.android.domain.model.MediaFile
import jp.co.lanrevan.android.domain.model.UniversalAdId
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings

internal object AdDataHelper {
    /**
     * Maps "start" to 0.0, "end" to -1.0 and any other offset to timeOffsetInSec, keeping the
     * first occurrence of each value in order. For example, offsets start, 30s, end, 30s give
     * [0.0, 30.0, -1.0].
     */
    private fun getCuePoints(adBreaks: List<AdBreak>?): MutableList<Float> {
        val cuePoints = mutableListOf<Float>()
        adBreaks?.forEach { adBreak ->
            val cuePointsTime: Float = when (adBreak.timeOffset) {
                "start" -> {
                    0.0f
                }
                "end" -> {
                    -1.0f
                }
                else -> {
                    adBreak.timeOffsetInSec
                }
            }
            // The membership check is a linear scan using Float equality, so only exact repeats
            // are dropped.
            if (cuePointsTime !in cuePoints) {
                cuePoints.add(cuePointsTime)
            }
        }
        return cuePoints
    }

    /**
     * Returns null when the break, its source, its VAST data or its ads list is null, when the
     * list is empty, or when the first ad has no linear creative. adPosition is one-based, so
     * index 0 becomes position 1.
     */
    fun createAdFor(
        context: Context,
        playableAdBreak: AdBreak?,
        playableAdBreakIndex: Int,
        totalAdBreaks: Int,
        setting: AdsRenderingSettings
    ): Ad? {
        val adSource = playableAdBreak?.adSource
        val vastAdData = adSource?.vastAdData
        val vastAds = vastAdData?.ads

        val ads = vastAds ?: return null
        val adData = ads.firstOrNull() ?: return null

        // maxDuration adds up every ad in the break, counting non-linear ads as 0, so ads of 15s
        // and 30s give 45.0.
        val totalAdDuration = ads.sumByDouble { getAdDuration(it) }
        val adMedia = AdDataHelper.getAdMediaFromAd(adData)
        // The smart cast lets the skip, duration and tracking fields read LinearAdMedia. canSkip
        // is true whenever a skip offset is present, whatever its value.
        if (adMedia is LinearAdMedia) {
            return Ad(
                adId = adData.id ?: "",
                isLinear = true,
                skipTimeOffset = adMedia.skipOffsetInSeconds,
                canSkip = adMedia.skipOffset != null,
                duration = adMedia.durationInSeconds,
                title = adData.inLine?.adTitle ?: "",
                adSystem = adData.inLine?.adSystem ?: "",
                description = adData.inLine?.description ?: "",
                clickThroughUrl = getClickThroughUrl(context, adMedia),
                adPodInfo = AdPodInfo(
                    totalAds = totalAdBreaks,
                    adPosition = playableAdBreakIndex + 1,
                    isBumper = false,
                    timeOffset = playableAdBreak.timeOffsetInSec.toDouble(),
                    maxDuration = totalAdDuration,
                    podIndex = playableAdBreak.podIndex
                ),
                adMediaUrls = getMediaUrlsForAd(adMedia, setting),
                adTracking = Ad.AdTracking(
                    adTrackingMap = adMedia.eventToTrackingUrlsMap,
                    adImpressionUrls = adData.inLine?.impressionUrls,
                    adErrorUrls = adData.inLine?.errorUrls,
                    vastErrorUrls = playableAdBreak.adSource?.vastAdData?.errorUrls,
                    clickTrackingUrls = getClickThroughTrackingUrlList(adMedia)
                ),
                icons = getIcons(adMedia),
                interactiveCreative = getInteractiveCreativeFile(adMedia),
                contentType = getMediaFile(adMedia)?.type ?: "",
                advertiserName = adData.inLine?.advertiserName ?: "",
                creativeAdId = getCreativeFromAd(adData)?.adId ?: "",
                creativeId = getCreativeFromAd(adData)?.id ?: "",
                surveyUrl = adData.inLine?.surveyUrl ?: "",
                universalAdIdRegistry = getCreativeFromAd(adData)?.universalAdId?.idRegistry ?: "",
                universalAdIds = getUniversalAdIds(adData),
                vastMediaBitrate =
                getMediaFile(adMedia)?.bitrate ?: 0L,
                vastMediaHeight =
                getMediaFile(adMedia)?.height ?: 0,
                vastMediaWidth =
                getMediaFile(adMedia)?.width ?: 0,
                adWrapperCreativeIds = getCreativeIds(adData),
                adWrapperSystems = getAdSystems(adData)
            )
        }
        // Reached when the first ad's creatives hold no LinearAdMedia.
        return null
    }

    /**
     * Returns the companions of the first creative that has companionAdMedia, but only when that
     * media is CompanionAdsAdMedia. Otherwise it returns null, and it also returns null for the
     * same missing-data cases as createAdFor.
     */
    fun createCompanionAdFor(playableAdBreak: AdBreak?): List<CompanionAd>? {
        val adSource = playableAdBreak?.adSource
        val vastAdData = adSource?.vastAdData
        val vastAds = vastAdData?.ads

        val ads = vastAds ?: return null
        val adData = ads.firstOrNull() ?: return null

        ads.sumByDouble { getAdDuration(it) } // 全広告の再生時間（結果は未使用）
        val adMedia = AdDataHelper.getCompanionAdMediaFromAd(adData)

        if (adMedia is CompanionAdsAdMedia) {
            return adMedia.companions
        }
        return null
    }

    /**
     * Gives null for non-linear media or when findMediaUrl finds no URL for these settings.
     */
    private fun getMediaUrlsForAd(adMedia: BaseAdMedia, setting: AdsRenderingSettings): String? {
        var url: String? = null
        if (adMedia is LinearAdMedia) {
            url = adMedia.findMediaUrl(setting)
        }
        return url
    }

    /**
     * Selects the first creative whose adMedia is linear. It skips any earlier companion or
     * non-linear creatives, and gives null when none qualifies.
     */
    fun getAdMediaFromAd(ad: AdData?): BaseAdMedia? {
        val creativesList = ad?.inLine?.creatives
        if (creativesList.isNullOrEmpty()) {
            return null
        }

        return creativesList.firstOrNull {
            it.adMedia is LinearAdMedia
        }?.adMedia
    }

    /**
     * Selects the first creative carrying any companionAdMedia, whatever its concrete type; the
     * caller checks that type.
     */
    private fun getCompanionAdMediaFromAd(ad: AdData?): BaseAdMedia? {
        val creativesList = ad?.inLine?.creatives
        if (creativesList.isNullOrEmpty()) {
            return null
        }

        return creativesList.firstOrNull {
            it.companionAdMedia != null
        }?.companionAdMedia
    }

    /**
     * Non-linear or missing media contributes 0.0 to the pod total.
     */
    private fun getAdDuration(ad: AdData): Double {
        val adMedia = AdDataHelper.getAdMediaFromAd(ad)
        return if (adMedia is LinearAdMedia) adMedia.durationInSeconds else 0.0
    }

    /**
     * TV devices always get null; elsewhere the first ClickThrough entry's url is used, and that
     * url may itself be null.
     */
    private fun getClickThroughUrl(context: Context, adMedia: LinearAdMedia): String? {
        if (isTvDevice(context)) {
            return null
        }

        val clickEvents = adMedia.videoClicks?.clicks?.get("ClickThrough")
        return if (!clickEvents.isNullOrEmpty()) clickEvents[0].url else null
    }

    // URL が一つもなければ null を返す
    private fun getClickThroughTrackingUrlList(adMedia: LinearAdMedia): MutableList<String>? {
        // mapNotNull drops entries without a url before the emptiness test, so a list of only
        // url-less clicks also yields null.
        return adMedia.videoClicks?.clicks?.get("ClickTracking")?.mapNotNull { click ->
            click.url
        }?.toMutableList()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns a fresh list, which is empty for non-linear media or when icons is null.
     */
    fun getIcons(adMedia: BaseAdMedia): MutableList<Icon> {
        val icons = mutableListOf<Icon>()
        if (adMedia is LinearAdMedia) {
            adMedia.icons?.forEach { icon ->
                icons.add(icon)
            }
        }
        return icons
    }

    private fun getInteractiveCreativeFile(adMedia: BaseAdMedia): InteractiveCreativeFile? {
        // The trailing as? cast narrows the matched element to InteractiveCreativeFile.
        val linearAdMedia = adMedia as? LinearAdMedia ?: return null
        return linearAdMedia.mediaFiles?.firstOrNull { it is InteractiveCreativeFile } as?
            InteractiveCreativeFile
    }

    /**
     * Always takes creatives[0] whatever its kind, so the creative ids can come from a different
     * creative than the linear media chosen by getAdMediaFromAd.
     */
    private fun getCreativeFromAd(ad: AdData?): Creative? {
        val creatives = ad?.inLine?.creatives
        return if (creatives.isNullOrEmpty()) {
            null
        } else {
            creatives[0]
        }
    }

    private fun getMediaFile(adMedia: BaseAdMedia): MediaFile? {
        val linearAdMedia = adMedia as? LinearAdMedia ?: return null
        // Takes the first mediaFiles element that is a MediaFile; contentType, bitrate and
        // dimensions all come from this one file.
        return linearAdMedia.mediaFiles?.firstOrNull { it is MediaFile } as?
            MediaFile
    }

    private fun getUniversalAdIds(ad: AdData?): MutableList<UniversalAdId> {
        val universalAdIds = mutableListOf<UniversalAdId>()
        // Walks the creatives in order, skipping null creatives and those without a universalAdId.
        ad?.inLine?.creatives?.forEach { it?.universalAdId?.let { universalAdIds.add(it) } }
        return universalAdIds
    }

    /**
     * Puts inline creative ids before wrapper creative ids, skips null ids and keeps duplicates.
     */
    private fun getCreativeIds(ad: AdData?): MutableList<String> {
        val creativeIds = mutableListOf<String>()
        ad?.inLine?.creatives?.forEach {
            it.id?.let { creativeIds.add(it) }
        }
        ad?.wrapper?.creatives?.forEach {
            it.id?.let { creativeIds.add(it) }
        }

        return creativeIds
    }

    /**
     * Holds at most two entries, the inline ad system first and then the wrapper's.
     */
    private fun getAdSystems(ad: AdData?): MutableList<String> {
        val adSystems = mutableListOf<String>()

        ad?.inLine?.adSystem?.let { adSystems.add(it) }
        ad?.wrapper?.adSystem?.let { adSystems.add(it) }

        return adSystems
    }
}
