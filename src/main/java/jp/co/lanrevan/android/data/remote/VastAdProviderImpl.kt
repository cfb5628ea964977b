/*
 * Picks the source of VAST data for an ad break and forwards the request to either the network
 * provider or the embedded-data provider. For a single ad, a tag URI on the ad source wins over
 * embedded data. Embedded data that contains a wrapper is followed over the network through the
 * wrapper's tag URI. List requests are served only for sources that allow multiple ads, by running
 * them through an AdPodExecutor backed by the network provider. Every other case is reported to
 * the listener as a load-type parse error.
 */
package jp.co.lanrevan.android.data.remote

import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.protocol.AdPodExecutor

internal class VastAdProviderImpl(
    private val stringVastAdProvider: StringVastAdProvider,
    private val networkVastAdProvider: NetworkVastAdProvider,
) : VastAdProvider {

    override fun getVASTAd(
        index: Int,
        adBreak: AdBreak,
        listener: VastAdProvider.Listener
    ) {
        val adSource = adBreak.adSource
        when {
            adSource == null -> {
                listener.onVastFetchError(
                    index,
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.PARSE_ERROR_CODE,
                    ERROR_DEFAULT
                )
                return
            }
            // When a source has both adTagURI and vastAdData, this branch runs first, so the
            // embedded data is ignored.
            adSource.adTagURI != null -> {
                networkVastAdProvider.getVASTAd(index, adBreak, listener)
                return
            }
            adSource.vastAdData != null -> {
                // If the vastAdData has a wrapper, use the wrapper's ad tag uri for downloading
                val adDataArray = adSource.vastAdData?.ads
                // Only the first ad that has a wrapper is considered; if that wrapper has no tag
                // URI, later wrappers are not checked and the embedded data is used as is.
                val wrappedAd = adDataArray?.firstOrNull {
                    it.wrapper != null
                }
                val adTagUri = wrappedAd?.wrapper?.vastAdTagURI
                if (adTagUri != null) {
                    networkVastAdProvider.getRedirectVASTAd(
                        index,
                        wrappedAd,
                        adTagUri,
                        listener
                    )
                } else {
                    // The string provider sends the whole embedded VAST data, so an ad with an
                    // inline section is passed through exactly as it was embedded.
                    stringVastAdProvider.getVASTAd(index, adBreak, listener)
                }
                return
            }
            else -> {
                listener.onVastFetchError(
                    index,
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.PARSE_ERROR_CODE,
                    ERROR_DEFAULT
                )
            }
        }
    }

    override fun getVASTAdList(adBreak: AdBreak, listener: VastAdProvider.ListenerForList) {
        val adSource = adBreak.adSource
        when {
            adSource == null -> {
                listener.onVastFetchError(
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.PARSE_ERROR_CODE,
                    ERROR_DEFAULT
                )
            }
            // Each call builds a new executor, so no pod state carries over from one ad break to
            // the next.
            adSource.allowMultipleAds -> {
                val vastAdPodExecutor = AdPodExecutor(networkVastAdProvider)
                vastAdPodExecutor.execute(adBreak, listener)
            }
            else -> {
                listener.onVastFetchError(
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.PARSE_ERROR_CODE,
                    ERROR_DEFAULT
                )
            }
        }
    }

    companion object {
        /**
         * The one message used for every error reported from this class.
         */
        private const val ERROR_DEFAULT = "エラー"
    }
}
