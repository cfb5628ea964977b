/*
 * Contract for getting VAST data for an ad break, with results delivered through listener
 * callbacks instead of return values. Single-ad requests carry an index that the shown
 * implementations pass back unchanged to the Listener, so a caller with several requests in flight
 * can match each result to its request. List requests report the whole set of VAST data, or an
 * error, through ListenerForList.
 */
package jp.co.lanrevan.android.data.remote

import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.vmap.AdBreak

interface VastAdProvider {

    fun getVASTAd(
        index: Int,
        adBreak: AdBreak,
        listener: Listener,
    )

    fun getVASTAdList(
        adBreak: AdBreak,
        listener: ListenerForList
    )

    /**
     * Exactly which callback fires, and whether one fires at all, depends on the implementation;
     * the embedded-data provider, for example, stays silent when there are no ads.
     */
    interface Listener {

        fun onVastFetchSuccess(
            index: Int,
            vastData: VASTData,
        )

        fun onVastFetchError(
            index: Int,
            errorType: AdErrorType,
            errorCode: AdError.AdErrorCode,
            message: String,
        )

        fun onVastSkip(index: Int)
    }

    interface ListenerForList {
        fun onVastFetchSuccess(vastDataList: List<VASTData>)

        fun onVastFetchError(
            errorType: AdErrorType,
            errorCode: AdError.AdErrorCode,
            message: String,
        )

        /**
         * Errors reported here are separate from onVastFetchError, so callers can tell them apart
         * from errors that end the request.
         */
        fun onRecoverableError(
            errorType: AdErrorType,
            errorCode: AdError.AdErrorCode,
            message: String,
        )
    }
}
