/*
 * Turns one VMAP ad break into a list of single-ad VASTData objects and hands it to a
 * VastAdProvider.ListenerForList. execute splits the break's ads into pod ads, which have a
 * sequence, and buffet ads, which do not, and resolves each one either inline or through a wrapper
 * redirect. All callbacks share readTryCount, and whichever callback brings it up to the break's
 * total ad count starts treatedSequence. That call tops up the pod list with buffet ads and passes
 * it to makeVASTDataList. A break with no pod ads goes through a single getVASTAd call instead.
 */
package jp.co.lanrevan.android.protocol

import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.LibraryLogger
import jp.co.lanrevan.android.data.remote.NetworkVastAdProvider
import jp.co.lanrevan.android.data.remote.VastAdProvider
import jp.co.lanrevan.android.domain.model.AdData
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.AdError.AdErrorCode
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.vmap.AdBreak

/**
 * AdPod単位でVAST取得
 */
class AdPodExecutor(
    private val networkVastAdProvider: NetworkVastAdProvider
) {
    companion object {
        private const val TAG = "AdPodExecutor"
        /**
         * Message passed to onVastFetchError when makeVASTDataList ends up with an empty list.
         */
        private const val ERROR_NO_ADS = "ads" + "が存在しない"
    }
    /**
     * Counts every ad that has reached a final outcome, whether success, skip or error, across
     * both the pod path and the buffet path. Nothing in this class resets it, so it keeps growing
     * over repeated execute calls on the same instance.
     */
    internal var readTryCount: Int = 0
    internal var sequenceAdList: List<AdData>? = null
    /**
     * Lazy, so the count is fixed the first time supplementEnableAds reads it, which happens after
     * execute has assigned sequenceAdList.
     */
    private val needCount : Int by lazy {
        sequenceAdList?.size ?: 0
    }
    /**
     * Pod ads that resolved, kept sorted by sequence; supplementEnableAds also appends buffet ads
     * to this same list.
     */
    internal val enableAdPodsList: MutableList<AdData> = mutableListOf()
    /**
     * Each entry pairs a resolved buffet ad with its position in the buffet list, so
     * supplementEnableAds can restore the original order no matter which callback arrived first.
     */
    internal var enableAdBuffetList: MutableList<Pair<Int, AdData>> = mutableListOf()

    fun execute(
        adBreak: AdBreak,
        listener: VastAdProvider.ListenerForList
    ) {
        // Only ads with a non-empty sequence count as pod members; a null ads list leaves this
        // null, which sends control to the non-pod branch.
        sequenceAdList = adBreak.adSource?.vastAdData?.ads?.filter { !it.sequence.isNullOrEmpty() }
        val isAdPod = !sequenceAdList.isNullOrEmpty()

        if (isAdPod) {
            // Pod fetching starts before buffet fetching, but readTryCount cannot reach the full
            // ad count until buffet ads are counted too. The exception is a break with no buffet
            // ads and only inline pods, which can finish synchronously inside fetchAdPods.
            fetchAdPods(adBreak, listener)
            fetchAdBuffet(adBreak, listener)
        } else {
            fetchMultipleAds(adBreak, listener)
        }
    }

    private fun fetchMultipleAds(
        adBreak: AdBreak,
        listener: VastAdProvider.ListenerForList
    ) {
        // Without the allowMultipleAds flag, a break with no sequenced ads is rejected before any
        // network call is made.
        val allowMultipleAds = adBreak.adSource?.allowMultipleAds ?: false
        if (!allowMultipleAds){
            listener.onVastFetchError(
                AdErrorType.LOAD,
                AdError.AdErrorCode.PARSE_ERROR_CODE,
                "AdPod" + "の形式ではない"
            )
            return
        }

        val l = object : VastAdProvider.Listener {
            override fun onVastFetchSuccess(index: Int, vastData: VASTData) {
                makeVASTDataList(vastData, listener)
            }

            // A skip here produces no callback at all on the outer listener.
            override fun onVastSkip(index: Int) {
                // noop
            }

            override fun onVastFetchError(
                index: Int,
                errorType: AdErrorType,
                errorCode: AdErrorCode,
                message: String
            ) {
                listener.onVastFetchError(
                    errorType,
                    errorCode,
                    "AdPod" + "の処理に失敗"
                )
            }
        }
        networkVastAdProvider.getVASTAd(0, adBreak, l)
    }

    private fun fetchAdPods(
        adBreak: AdBreak,
        listener: VastAdProvider.ListenerForList
    ) {
        // The completion threshold is the count of all ads, pods plus buffet, because both paths
        // increment the same counter.
        val allAdsSize = adBreak.adSource?.vastAdData?.ads?.size ?: 0

        sequenceAdList?.forEachIndexed { index: Int, ad: AdData ->
            val l = object : VastAdProvider.Listener {

                // The callback's index parameter shadows the loop index, while ad still refers to
                // the pod entry from the loop. That is how each returned ad inherits the sequence
                // of the pod that requested it.
                override fun onVastFetchSuccess(index: Int, vastData: VASTData) {
                    vastData.ads?.forEach { adData ->
                        adData.sequence = ad.sequence
                        enableAdPodsList.add(adData)

                        if (enableAdPodsList.size > 1) {
                            // Resorting after each insertion keeps the list in numeric sequence
                            // order even when callbacks arrive out of order. For example,
                            // sequences 3 and then 1 become [1, 3].
                            enableAdPodsList.sortBy { it.sequence?.toInt() }
                        }
                    }
                    readTryCount += 1
                    LibraryLogger.logging(
                        TAG,
                        "onVastFetchSuccess:AdPods:$index: $readTryCount/$allAdsSize"
                    )
                    if (isTriedReadAllAd(allAdsSize)) {
                        treatedSequence(adBreak, listener)
                    }
                }

                override fun onVastSkip(index: Int) {
                    readTryCount += 1
                    LibraryLogger.logging(TAG, "onVastSkip:AdPods:$index: $readTryCount/$allAdsSize")
                    // The outer listener hears about the skipped pod but is not stopped; the break
                    // continues with the remaining ads.
                    listener.onRecoverableError(AdErrorType.LOAD, AdErrorCode.NO_AD_ERROR_CODE, "")
                    if (isTriedReadAllAd(allAdsSize)) {
                        treatedSequence(adBreak, listener)
                    }
                }

                override fun onVastFetchError(
                    index: Int,
                    errorType: AdErrorType,
                    errorCode: AdErrorCode,
                    message: String
                ) {
                    readTryCount += 1
                    LibraryLogger.logging(
                        TAG,
                        "onVastFetchError:AdPods:$index: $readTryCount/$allAdsSize"
                    )
                    listener.onRecoverableError(errorType, errorCode, message)
                    if (isTriedReadAllAd(allAdsSize)) {
                        // When a failing ad is the last one counted, the break still succeeds if
                        // any pod or buffet ad resolved; the final error goes out only when both
                        // lists are empty.
                        if (enableAdPodsList.isNotEmpty() || enableAdBuffetList.isNotEmpty()) {
                            treatedSequence(adBreak, listener)
                            return
                        }
                        listener.onVastFetchError(errorType, errorCode, message)
                    }
                }
            }

            // Wrapper要素の取得
            val wrapper = ad.wrapper
            // Inline pod ads call the success callback directly, converting the ad with the source
            // VAST version and error URLs, so they are counted synchronously.
            if (wrapper == null) {
                // 取得できない場合そのままInline内のVastDataを返す
                l.onVastFetchSuccess(
                    index,
                    ad.toVastData(
                        adBreak.adSource?.vastAdData?.version,
                        adBreak.adSource?.vastAdData?.errorUrls
                    )
                )
            } else {
                LibraryLogger.logging(
                    TAG, "getRedirectVASTAd:AdPods:$index: ${wrapper.vastAdTagURI}"
                )
                networkVastAdProvider.getRedirectVASTAd(index, ad, wrapper.vastAdTagURI, l)
            }
        }
    }

    private fun fetchAdBuffet(
        adBreak: AdBreak,
        listener: VastAdProvider.ListenerForList
    ) {
        val allAdsSize = adBreak.adSource?.vastAdData?.ads?.size ?: 0
        val vastAdData = adBreak.adSource?.vastAdData
        // This is the complement of sequenceAdList: ads whose sequence is null or empty.
        val buffetList =
            adBreak.adSource?.vastAdData?.ads?.filter { it.sequence.isNullOrEmpty() }
        buffetList?.forEachIndexed { index: Int, ad: AdData ->

            // Inline要素の取得
            if (ad.inLine != null) {
                // Inline buffet ads are stored under their buffet index and counted at once, with
                // no network call.
                readTryCount += 1
                LibraryLogger.logging(
                    TAG, "AddedInline:AdBuffet:$index: $readTryCount/$allAdsSize"
                )
                enableAdBuffetList.add(Pair(index, ad))
                if (isTriedReadAllAd(allAdsSize)) {
                    treatedSequence(adBreak, listener)
                }
                return@forEachIndexed
            }
            // Wrapper要素の取得
            val wrapper = ad.wrapper
            val l = object : VastAdProvider.Listener {
                override fun onVastFetchSuccess(index: Int, vastData: VASTData) {
                    readTryCount += 1
                    LibraryLogger.logging(
                        TAG,
                        "onVastFetchSuccess:AdBuffet:$index: $readTryCount/$allAdsSize"
                    )
                    vastData.ads?.forEach {
                        // Every ad returned by a redirect is stored under the same buffet index,
                        // so they stay together when sorted later.
                        enableAdBuffetList.add(Pair(index, it))
                    }
                    if (isTriedReadAllAd(allAdsSize)) {
                        treatedSequence(adBreak, listener)
                    }
                }

                override fun onVastSkip(index: Int) {
                    readTryCount += 1
                    LibraryLogger.logging(
                        TAG,
                        "onVastSkip:AdBuffet:$index: $readTryCount/$allAdsSize"
                    )
                    if (isTriedReadAllAd(allAdsSize)) {
                        treatedSequence(adBreak, listener)
                    }
                }

                override fun onVastFetchError(
                    index: Int,
                    errorType: AdErrorType,
                    errorCode: AdErrorCode,
                    message: String
                ) {
                    // Error handling mirrors the pod path, except that here the recoverable error
                    // is reported before the counter is incremented.
                    listener.onRecoverableError(errorType, errorCode, message)
                    readTryCount += 1
                    LibraryLogger.logging(
                        TAG,
                        "onVastFetchError:AdBuffet:$index: $readTryCount/$allAdsSize"
                    )
                    if (isTriedReadAllAd(allAdsSize)) {
                        if (enableAdPodsList.isNotEmpty() || enableAdBuffetList.isNotEmpty()) {
                            treatedSequence(adBreak, listener)
                            return
                        }
                        listener.onVastFetchError(errorType, errorCode, message)
                    }
                }
            }
            val vastTagUri = wrapper?.vastAdTagURI
            LibraryLogger.logging(
                TAG, "getRedirectVASTAd:AdBuffet:$index: $vastTagUri"
            )
            // The redirect receives the first ad of the whole source VAST response rather than the
            // current buffet ad.
            networkVastAdProvider.getRedirectVASTAd(
                index, vastAdData?.ads?.firstOrNull(), vastTagUri, l
            )
        }

    }

    /**
     * AdPodのデータを整理する
     */
    internal fun treatedSequence(
        adBreak: AdBreak,
        listener: VastAdProvider.ListenerForList
    ) {
        // A break without VAST data is reported as a parse-type load error, and no list is
        // delivered.
        val vastData = adBreak.adSource?.vastAdData ?: run {
            listener.onVastFetchError(
                AdErrorType.LOAD,
                AdErrorCode.PARSE_ERROR_CODE,
                "AdBuffet" + "の処理に失敗"
            )
            return
        }
        // The source VASTData's ads are replaced in place by the returned enableAdPodsList object
        // itself, so later changes to that list show up in vastData.ads.
        vastData.ads = supplementEnableAds()
        makeVASTDataList(vastData, listener)
    }

    private fun supplementEnableAds() : MutableList<AdData> {
        val podsSize = enableAdPodsList.size
        val buffetSize = enableAdBuffetList.size
        val requiredSize = needCount
        // Buffet ads fill only the gap up to the number of pods requested. For example, with
        // needCount 3 and one resolved pod, differenceSize is 2: with four buffet ads, the first
        // two by index are added; with one buffet ad, all of them are added. If enough pods
        // resolved, no buffet ads are used.
        if (podsSize < requiredSize) {
            val differenceSize = requiredSize - podsSize
            val buffet = enableAdBuffetList.sortedBy { it.first }.map { it.second }
            if (differenceSize >= buffetSize) {
                enableAdPodsList.addAll(buffet)
            } else {
                enableAdPodsList.addAll(buffet.subList(0, differenceSize))
            }
        }
        return enableAdPodsList
    }

    /**
     * 広告ごとのVASTDataの一覧をlistenerに返却
     */
    internal fun makeVASTDataList(
        vastData: VASTData,
        listener: VastAdProvider.ListenerForList
    ) {
        // The target size is the number of ads in the list that was passed in, which after
        // treatedSequence means the supplemented pod list.
        val allAdsSize = vastData.ads?.size ?: 0
        val list = mutableListOf<VASTData>()
        vastData.ads?.forEach {
            // Each ad becomes its own VASTData, found by id. Ads that share an id each produce a
            // copy of the first ad with that id.
            val newVASTData = getNewVASTData(it.id, vastData) ?: return@forEach
            list.add(newVASTData)
            // Delivery happens as soon as one VASTData has been built per ad, and the return
            // prevents the fallback callbacks below from firing a second time.
            if (list.size >= allAdsSize) {
                list.sortedBy { vast -> vast.ads?.firstOrNull()?.sequence }
                listener.onVastFetchSuccess(list)
                return
            }
        }
        // This is reached when ads is null or empty; a non-empty partial list is still delivered
        // as a success.
        if (list.isEmpty()) {
            listener.onVastFetchError(
                AdErrorType.PLAY,
                AdErrorCode.NO_AD_ERROR_CODE,
                ERROR_NO_ADS
            )
        } else {
            listener.onVastFetchSuccess(list)
        }
    }

    /**
     * Builds a VASTData that keeps the source version and error URLs but holds only one ad, or
     * returns null when no ad has the given id.
     */
    private fun getNewVASTData(adId: String?, vastData: VASTData): VASTData? {
        val newVastData = VASTData()
        newVastData.ads = vastData.ads
        newVastData.version = vastData.version
        newVastData.errorUrls = vastData.errorUrls
        // firstOrNull means that only the first ad with a matching id is kept; a null adId matches
        // the first ad whose id is null.
        return vastData.ads?.firstOrNull { it.id ==  adId }?.let {
            newVastData.ads = mutableListOf(it)
            newVastData
        }
    }

    /**
     * Uses <= rather than ==, so any callback that arrives after the counter passes the total also
     * satisfies the check.
     */
    internal fun isTriedReadAllAd(allAdSize: Int) = allAdSize <= readTryCount
}
