/*
 * Holds mutable ad-rendering options behind the AdsRenderingSettings interface, with defaults set
 * in the constructor; VMAP prefetch is derived from the prefetch time rather than stored.
 */
package jp.co.lanrevan.android.infrastructure.setting

import jp.co.lanrevan.android.domain.model.UiElement

class AdsRenderingSettingsImpl(
    override var bitrateKbps: Int = -1,
    override var mimeTypes: List<String>? = null,
    override var disableUi: Boolean = false,
    override var enableCustomTabs: Boolean = false,
    override var enablePreloading: Boolean = false,
    override var shouldReplayAd: Boolean = false,
    override var focusSkipButtonWhenAvailable: Boolean = false,
    override var shouldRecency: Boolean = true,
    override var recencyTimeMs: Long? = 0,
    override var vmapPrefetchTime: Int = 5
) : AdsRenderingSettings {
    /**
     * Computed on each read: the default of 5 gives true, setting vmapPrefetchTime to 0 gives
     * false, and negative values also give true.
     */
    override val enableVmapPrefetch: Boolean
        get() = vmapPrefetchTime != 0

    override fun setUiElements(uiElements: Set<UiElement>?) {
        // Only the first element is read; it is not applied anywhere
        uiElements?.firstOrNull()
    }

    override fun setLoadVideoTimeout(loadVideoTimeout: Int) {
        // No-op
    }

    override fun setPlayAdsAfterTime(playAdsAfterTime: Double) {
        // No-op
    }

}
