/*
 * Fetches a VAST ad for one ad break, either by requesting the break's ad tag URL through the
 * AdsLoader or from VAST data embedded in the break, and answers the listener with the caller's
 * index. Wrapper ads are followed one redirect at a time: the wrapper is held in lastAd, its
 * vastAdTagURI is requested, and handleResponse merges that wrapper's impression and tracking URLs
 * into the returned ad before recursing or reporting success. Each chain carries a set of
 * requested URLs, so a redirect back to a seen URL ends in an error.
 */
package jp.co.lanrevan.android.data.remote

import android.net.Uri
import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.AdsLoader
import jp.co.lanrevan.android.RequestType
import jp.co.lanrevan.android.VMAPData
import jp.co.lanrevan.android.domain.model.AdData
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.infrastructure.request.AdsRequestImpl
import java.util.concurrent.ThreadLocalRandom

/**
 * [AdsLoader] を使用してネットワーク経由で VAST 広告を取得する [VastAdProvider] 実装クラス。
 */
class NetworkVastAdProvider(
    private val adsLoader: AdsLoader
) : VastAdProvider {

    /**
     * Messages for onVastFetchError; ERROR_NO_AD_TAG_URL also covers embedded VAST data with no
     * ads, and ERROR_DEFAULT covers redirect loops.
     */
    companion object {
        private const val ERROR_NO_AD_TAG_URL = "VASTAdTagURIが存在しない"
        private const val ERROR_NO_ADS = "adsが存在しない"
        private const val ERROR_DEFAULT = "エラー"
    }

    /** wrapper 解析中の直前広告データを保持する */
    private var lastAd: AdData? = null

    /**
     * A break with an adTagURI is requested over the network, one whose first embedded ad is
     * wrapper-only starts a redirect chain, and other embedded data is reported as is; an adTagURI
     * without a url is an error, not a fallback to embedded data.
     */
    override fun getVASTAd(index: Int, adBreak: AdBreak, listener: VastAdProvider.Listener) {
        // A new ad break starts a new wrapper chain.
        lastAd = null
        val adSource = adBreak.adSource
        val adTagUrl = adSource?.adTagURI

        if (adTagUrl != null) {
            // adTagURI がある場合: リクエストして取得する
            val url = adTagUrl.url
            if (url != null) {
                requestAds(index, url, listener)
            } else {
                listener.onVastFetchError(
                    index,
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.INVALID_VAST_CODE,
                    ERROR_NO_AD_TAG_URL
                )
            }
        } else {
            // adTagURI がない場合: adSource の vastAdData を使用
            val vastAdData = adSource?.vastAdData
            val adDataList = vastAdData?.ads
            val adData = adDataList?.firstOrNull()
            val inLine = adData?.inLine
            val wrapper = adData?.wrapper
            if (inLine == null && wrapper != null) {
                getRedirectVASTAd(index, adData, wrapper.vastAdTagURI, listener)
            } else if (vastAdData == null || adDataList.isNullOrEmpty()) {
                listener.onVastFetchError(
                    index,
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.INVALID_VAST_CODE,
                    ERROR_NO_AD_TAG_URL
                )
            } else {
                lastAd = null
                listener.onVastFetchSuccess(index, vastAdData)
            }
        }
    }

    override fun getVASTAdList(adBreak: AdBreak, listener: VastAdProvider.ListenerForList) = Unit

    /**
     * Wrapper のリダイレクト先の VAST 広告をリクエストする。
     */
    fun getRedirectVASTAd(
        index: Int,
        ad: AdData?,
        adTagUrl: String?,
        listener: VastAdProvider.Listener
    ) {
        // Each chain started here gets its own empty set of requested URLs.
        getRedirectVASTAd(index, ad, adTagUrl, listener, mutableSetOf())
    }

    /** [requestedUrls] holds the URLs already requested in this wrapper chain. */
    private fun getRedirectVASTAd(
        index: Int,
        ad: AdData?,
        adTagUrl: String?,
        listener: VastAdProvider.Listener,
        requestedUrls: MutableSet<String>
    ) {
        // Storing the wrapper lets handleResponse merge its URLs into whatever ad the redirect
        // returns; a wrapper without a redirect URL is reported as a skip, not an error.
        lastAd = ad
        if (adTagUrl != null) {
            requestAds(index, adTagUrl, listener, requestedUrls)
        } else {
            listener.onVastSkip(index)
        }
    }

    /**
     * AdsLoader を使って VAST リクエストを実行する。
     */
    private fun requestAds(
        index: Int,
        adTagUrl: String,
        listener: VastAdProvider.Listener,
        requestedUrls: MutableSet<String> = mutableSetOf()
    ) {
        // add returns false for a URL already requested in this chain, which stops redirect loops:
        // for A -> B -> A the third request finds A and fails with INVALID_VAST_CODE, and lastAd
        // is cleared with the chain.
        if (!requestedUrls.add(adTagUrl)) {
            lastAd = null
            listener.onVastFetchError(
                index,
                AdErrorType.LOAD,
                AdError.AdErrorCode.INVALID_VAST_CODE,
                ERROR_DEFAULT
            )
            return
        }
        val request = AdsRequestImpl(RequestType.VAST).apply {
            this.adTagUrl = adTagUrl
        }
        // The request is asynchronous; success continues in handleResponse with the same URL set,
        // and a failure goes straight to the listener, with a missing type defaulting to LOAD and
        // a missing code to PARSE_ERROR_CODE.
        adsLoader.request(
            request,
            { vmapData ->
                handleResponse(index, vmapData, listener, requestedUrls)
            },
            { error ->
                listener.onVastFetchError(
                    index,
                    error.errorType ?: AdErrorType.LOAD,
                    error.errorCode ?: AdError.AdErrorCode.PARSE_ERROR_CODE,
                    error.message
                )
            }
        )
    }

    /**
     * レスポンスを処理する。直前の Wrapper のインプレッション・トラッキング URL を引き継ぎ、
     * Wrapper ならリダイレクト先を、InLine なら成功を通知する。
     */
    private fun handleResponse(
        index: Int,
        vmapData: VMAPData,
        listener: VastAdProvider.Listener,
        requestedUrls: MutableSet<String>
    ) {
        // Only the first ad break and its first ad are used; missing VAST data is a parse error,
        // while a null or empty ads list is a skip.
        val startAdBreak = vmapData.adBreaks?.firstOrNull()
        val vastData = startAdBreak?.adSource?.vastAdData
        if (vastData == null) {
            listener.onVastFetchError(
                index,
                AdErrorType.LOAD,
                AdError.AdErrorCode.PARSE_ERROR_CODE,
                ERROR_DEFAULT
            )
            return
        }

        val adsCopy = vastData.ads
        if (adsCopy == null || adsCopy.isEmpty()) {
            listener.onVastSkip(index)
            return
        }

        val receiveAds = adsCopy.first()
        val ad = receiveAds

        val inlineAdsData = ad.inLine
        val wrapper = ad.wrapper

        if (inlineAdsData == null && wrapper != null) {
            // The previous wrapper's impressions are appended to this wrapper's list in place;
            // since this wrapper becomes lastAd next, impressions accumulate along the chain.
            lastAd?.wrapper?.impressionUrls?.let {
                ad.wrapper?.impressionUrls?.addAll(it)
            }

            // Tracking URLs merge per event for the first creatives only, matching events by
            // reference: each event of the new creative keeps its list with the previous wrapper's
            // URLs for that event appended, and events only the previous wrapper had are dropped.
            // Example: new {START: [a]} with previous {START: [b], COMPLETE: [c]} becomes {START:
            // [a, b]}. The creative list is then cut to this one creative.
            lastAd?.wrapper?.creatives?.firstOrNull()?.adMedia?.eventToTrackingUrlsMap?.let { lastEventMap ->
                wrapper.creatives?.firstOrNull()?.let { addCreative ->
                    addCreative.adMedia?.eventToTrackingUrlsMap?.let { addEventMap ->
                        val eventToMap = mutableMapOf<Tracking.TrackingEvent, MutableList<String>>()
                        addEventMap.entries.forEach { (key, value) ->
                            eventToMap[key] = value
                            lastEventMap.entries.forEach { (key2, value2) ->
                                if (key === key2) {
                                    value.addAll(value2)
                                    eventToMap[key] = value
                                }
                            }
                        }

                        addCreative.adMedia?.eventToTrackingUrlsMap = eventToMap
                        ad.wrapper?.creatives = listOf(addCreative)
                    }
                }
            }

            getRedirectVASTAd(index, ad, wrapper.vastAdTagURI, listener, requestedUrls)
        } else if (inlineAdsData == null) {
            listener.onVastFetchError(
                index,
                AdErrorType.LOAD,
                AdError.AdErrorCode.PARSE_ERROR_CODE,
                ERROR_NO_ADS
            )
        } else {
            // An inline ad ends the chain with the same impression and tracking merges. Adding ad
            // at index 0 and removing index 1 replaces the first entry and keeps the size: [ad, x]
            // -> [ad, ad, x] -> [ad, x].
            lastAd?.wrapper?.impressionUrls?.let {
                ad.inLine?.impressionUrls?.addAll(it)
                adsCopy.add(0, ad)
                adsCopy.removeAt(1)
                vastData.ads = adsCopy
            }

            lastAd?.wrapper?.creatives?.firstOrNull()?.adMedia?.eventToTrackingUrlsMap?.let { lastEventMap ->
                inlineAdsData.creatives?.firstOrNull()?.let { addCreative ->
                    addCreative.adMedia?.eventToTrackingUrlsMap?.let { addEventMap ->
                        val eventToMap = mutableMapOf<Tracking.TrackingEvent, MutableList<String>>()
                        addEventMap.entries.forEach { (key, value) ->
                            eventToMap[key] = value
                            lastEventMap.entries.forEach { (key2, value2) ->
                                if (key === key2) {
                                    value.addAll(value2)
                                    eventToMap[key] = value
                                }
                            }
                        }

                        addCreative.adMedia?.eventToTrackingUrlsMap = eventToMap
                        ad.inLine?.creatives = listOf(addCreative)
                        adsCopy.add(0, ad)
                        adsCopy.removeAt(1)
                        vastData.ads = adsCopy
                    }
                }
            }

            // Clearing lastAd before reporting success lets the next chain start without this
            // chain's wrapper URLs.
            lastAd = null
            listener.onVastFetchSuccess(index, vastData)
        }
    }
}

/**
 * Encodes spaces and ensures a correlator parameter. A non-blank existing value is kept. A blank
 * one is filled by text replace with a random number from 10 up to Int.MAX_VALUE exclusive. A
 * missing one is appended. For example 'a=1&correlator=' becomes 'a=1&correlator=4821' when 4821
 * is drawn.
 */
fun addCorrelator(adTagUri: String): String {
    val adTagUriNorm = normalizeUrl(adTagUri)

    var random = ThreadLocalRandom.current().nextInt(10, Int.MAX_VALUE)
    val correlator = random.toString()

    val uri = Uri.parse(adTagUriNorm)
    val uriCorrelatorParse = uri.getQueryParameter("correlator")

    var finalAdTagURI: String

    // If there is already correlator after parsing originalUri, use it instead of new random generated correlator
    if (uriCorrelatorParse != null) {
        if (uriCorrelatorParse.isNotBlank()) {
            finalAdTagURI = adTagUriNorm
        } else {
            finalAdTagURI = adTagUriNorm.replace("correlator=", "correlator=$correlator")
        }
    } else {
        finalAdTagURI = uri.buildUpon()
            .appendQueryParameter("correlator", correlator)
            .build().toString()
    }
    return finalAdTagURI
}

/**
 * Same rules as addCorrelator for the givn parameter, using the caller's nonce: a non-blank givn
 * already in the URL wins over the argument, and appendQueryParameter is used only when givn is
 * absent.
 */
@Suppress("MemberVisibilityCanBePrivate")
fun addNonce(adTagUri: String, nonce: String): String {
    val adTagUriNorm = normalizeUrl(adTagUri)

    val uri = Uri.parse(adTagUriNorm)
    val uriNonceParse = uri.getQueryParameter("givn")

    var finalAdTagURI: String

    // If there is already a nonce after parsing originalUri, use it, otherwise add the given nonce to adTagUri
    if (uriNonceParse != null) {
        if (uriNonceParse.isNotBlank()) {
            finalAdTagURI = adTagUriNorm
        } else {
            finalAdTagURI = adTagUriNorm.replace("givn=", "givn=$nonce")
        }
    } else {
        finalAdTagURI = uri.buildUpon()
            .appendQueryParameter("givn", nonce)
            .build().toString()
    }
    return finalAdTagURI
}

/**
 * addCorrelator and addNonce call this before parsing, so even a URL they otherwise return
 * unchanged comes back with each space as %20.
 */
@Suppress("MemberVisibilityCanBePrivate")
fun normalizeUrl(uriStr: String): String {
    /*
     * NOTE: Only spaces are encoded.
     */
    return uriStr.replace(" ", "%20")
}
