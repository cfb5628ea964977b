package jp.co.lanrevan.android.infrastructure.setting

import jp.co.lanrevan.android.domain.model.UiElement

/**
 * How ads are chosen and played.
 */
interface AdsRenderingSettings {
    /** Wanted media bitrate; -1 picks the first media file. */
    var bitrateKbps: Int
    /** Accepted media MIME types; null accepts all. */
    var mimeTypes: List<String>?
    var disableUi: Boolean
    var enableCustomTabs: Boolean
    var enablePreloading: Boolean
    var shouldReplayAd: Boolean
    var focusSkipButtonWhenAvailable: Boolean
    var shouldRecency: Boolean
    var recencyTimeMs: Long?
    var vmapPrefetchTime: Int
    val enableVmapPrefetch: Boolean

    fun setUiElements(uiElements: Set<UiElement>?)
    fun setLoadVideoTimeout(loadVideoTimeout: Int)
    fun setPlayAdsAfterTime(playAdsAfterTime: Double)
}
