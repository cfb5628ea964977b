/*
 * Listener for ad events, optionally with their AdsManager, and for companion banner events.
 */
package jp.co.lanrevan.android

import jp.co.lanrevan.android.domain.model.CompanionAd

interface AdEventListener {
    fun onAdEvent(event: AdEvent?, adsManager: AdsManager? = null)

    /**
     * コンパニオンバナー広告イベント
     */
    fun onCompanionAdEvent(event: AdEvent?, companionAd: CompanionAd?)
}
