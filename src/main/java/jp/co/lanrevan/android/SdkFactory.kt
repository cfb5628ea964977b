/*
 * Builds the SDK's public objects, each call returning a new instance. createAdsLoader gives every
 * loader its own NetworkLayer tagged with the app version.
 */
package jp.co.lanrevan.android

import android.content.Context
import android.view.ViewGroup
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.domain.model.AdsLoaderImpl
import jp.co.lanrevan.android.infrastructure.request.AdsRequest
import jp.co.lanrevan.android.infrastructure.request.AdsRequestImpl
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettingsImpl
import jp.co.lanrevan.android.presentation.VideoAdPlayer
import jp.co.lanrevan.android.protocol.AdDisplayContainerImpl

object SdkFactory {
    /**
     * Returns null when either argument is missing; the second constructor argument is always null
     * here.
     */
    fun createAdDisplayContainer(container: ViewGroup?, player: VideoAdPlayer?): AdDisplayContainer? {
        if (container == null || player == null) {
            return null
        }
        return AdDisplayContainerImpl(container, null, player)
    }

    /**
     * Never returns null despite the nullable type; context and container are passed on unchecked,
     * so either may be null.
     */
    fun createAdsLoader(context: Context?, container: AdDisplayContainer?, appVersion: String): AdsLoader? {
        return AdsLoaderImpl(
            networkLayer = NetworkLayer.Builder()
                .setAppVersion(appVersion)
                .build(context),
            container
        )
    }

    /**
     * Defaults turn preloading, replay and recency off with no recency time, and set
     * vmapPrefetchTime to 5; recencyTime is passed as recencyTimeMs.
     */
    fun createAdsRenderingSettings(
        enablePreloading: Boolean = false,
        shouldReplayAd: Boolean = false,
        shouldRecency: Boolean = false,
        recencyTime: Long? = null,
        vmapPrefetchTime: Int = 5
    ): AdsRenderingSettings {
        return AdsRenderingSettingsImpl(
            enablePreloading = enablePreloading,
            shouldReplayAd = shouldReplayAd,
            shouldRecency = shouldRecency,
            recencyTimeMs = recencyTime,
            vmapPrefetchTime = vmapPrefetchTime
        )
    }

    fun createAdsRequest(requestType: RequestType): AdsRequest {
        return AdsRequestImpl(requestType)
    }

    /**
     * Always returns a new slot even though the return type is nullable.
     */
    fun createCompanionAdSlot(): CompanionAdSlot? {
        return CompanionAdSlot()
    }
}
