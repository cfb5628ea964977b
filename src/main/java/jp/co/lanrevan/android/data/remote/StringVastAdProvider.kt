/*
 * Hands the VAST data already embedded in an ad break straight to the listener, with no network
 * request; nothing is reported when that data is absent or has no ads.
 */
package jp.co.lanrevan.android.data.remote

import jp.co.lanrevan.android.domain.model.vmap.AdBreak

internal class StringVastAdProvider : VastAdProvider {
    override fun getVASTAd(
        index: Int,
        adBreak: AdBreak,
        listener: VastAdProvider.Listener
    ) {
        adBreak.adSource?.vastAdData?.let {
            if (it.ads.isNullOrEmpty().not()) {
                listener.onVastFetchSuccess(index, it)
            }
        }
    }

    /**
     * List requests get no callback from this provider.
     */
    override fun getVASTAdList(adBreak: AdBreak, listener: VastAdProvider.ListenerForList) {
        /*
         * no impl
         */
    }
}
