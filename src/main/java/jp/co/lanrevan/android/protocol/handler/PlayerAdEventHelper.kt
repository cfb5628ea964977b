/*
 * Turns internal player Event values into actions on the display container and the video ad
 * player, and sends them on to registered listeners as AdEvent objects. handleEvent chooses what
 * to do for each event. Some events only notify listeners. Others drive player or adPlayer first.
 * LOAD_AD, AD_STOPPED and AD_GROUP_COMPLETED notify no listener. Errors go through handleError,
 * which wraps them in an AdErrorEvent for the error listeners. Both listener lists are created on
 * the first add and dropped by destroy, so listeners can be registered again afterwards.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.AdDisplayContainer
import jp.co.lanrevan.android.AdErrorType
import jp.co.lanrevan.android.AdEvent
import jp.co.lanrevan.android.AdEventListener
import jp.co.lanrevan.android.AdsManager
import jp.co.lanrevan.android.CompanionAdSlot
import jp.co.lanrevan.android.LibraryLogger
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.AdErrorEvent
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.PalManager
import jp.co.lanrevan.android.presentation.VideoAdPlayer

/**
 * player is required, while adPlayer may be null; every adPlayer call is a safe call and is
 * skipped when it is null.
 */
class PlayerAdEventHelper(
    private val player: AdDisplayContainer,
    private val adPlayer: VideoAdPlayer?
) {
    companion object {
        private const val TAG = "PlayerAdEventHelper"
    }

    /**
     * Null until the first addEventListener call and set back to null by destroy; every notify
     * uses a safe call, so with no list nothing is delivered.
     */
    private var adEventListeners: MutableList<AdEventListener>? = null
    private var adErrorListeners: MutableList<AdErrorEvent.AdErrorListener>? = null
    /**
     * プレイヤーイベントを処理し、登録済みリスナーへ通知する。
     */
    fun handleEvent(
        eventType: Event,
        data: Ad?,
        companionAds: List<CompanionAd>? = null,
        companionAdSlot: CompanionAdSlot? = null,
        clickThroughUrl: String? = null,
        preloadAdUrl: String? = null
    ) {
        // Event values with no branch here fall into the empty else and are ignored without a log
        // line.
        when (eventType) {
            Event.PLAY_AD -> {
                // Any exception in these steps is logged and not rethrown. If player.play throws,
                // adPlayer and the listeners are not reached.
                try {
                    data?.let { ad ->
                        player.play(ad)
                        // Notify PAL that playback started.
                        PalManager.sendPlaybackStart()
                    }
                    // This still runs when data is null, after the container steps were skipped,
                    // so adPlayer.playAd and the PLAY_AD listeners can receive a null ad.
                    adPlayer?.playAd(data)
                    // Only PLAY_AD and AD_STARTED pass companionAds on to listeners; every other
                    // branch sends null for them.
                    notifyAllAdEventListeners(AdEvent.AdEventType.PLAY_AD, data, companionAds)
                } catch (e: Exception) {
                    // 再生時の例外はログに出力する
                    LibraryLogger.logging(TAG, "PLAY_AD failed: $e")
                }
            }
            Event.LOAD_AD -> {
                // LOAD_AD only forwards to adPlayer, with a null second argument, and does not
                // notify any listener.
                adPlayer?.loadAd(data, null)
            }

            Event.PRE_LOAD -> {
                // preloadAdUrl defaults to null and is passed on unchanged when the caller leaves
                // it out.
                player.preloadAd(preloadAdUrl)
                notifyAllAdEventListeners(AdEvent.AdEventType.PRE_LOAD_AD, data)
            }

            Event.AD_PROGRESS -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.AD_PROGRESS, data)
            }

            Event.RESUME_AD -> {
                player.resumeAd()
                notifyAllAdEventListeners(AdEvent.AdEventType.RESUMED, data)
            }

            Event.PAUSE_AD -> {
                // Pausing tells adPlayer first and then the container, while RESUME_AD resumes
                // only the container and never calls adPlayer.
                adPlayer?.pauseAd(data)
                player.pauseAd()
                notifyAllAdEventListeners(AdEvent.AdEventType.PAUSED, data)
            }

            Event.FIRST_QUARTILE -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.FIRST_QUARTILE, data)
            }

            Event.MIDPOINT -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.MIDPOINT, data)
            }

            Event.THIRD_QUARTILE -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.THIRD_QUARTILE, data)
            }

            Event.AD_LOADED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.LOADED, data)
            }

            Event.AD_BREAK_STARTED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.AD_BREAK_STARTED, data)
            }

            Event.AD_BREAK_READY -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.AD_BREAK_READY, data)
            }

            Event.AD_BREAK_ENDED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.AD_BREAK_ENDED, data)
            }

            Event.AD_STOPPED -> {
                // AD_STOPPED stops adPlayer and reports the playback end to PAL without sending
                // any AdEvent to listeners.
                adPlayer?.stopAd(data)
                // Notify PAL that playback ended.
                PalManager.sendPlaybackEnd()
            }

            Event.AD_STARTED -> {
                notifyAllAdEventListeners(
                    AdEvent.AdEventType.STARTED,
                    data,
                    companionAds
                )
            }

            Event.AD_COMPLETED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.COMPLETED, data)
            }

            Event.AD_GROUP_COMPLETED -> {
                // The ad break is closed on the container before its video view is removed; no
                // listener is notified for this event.
                player.onAdBreakEnd()
                player.removeVideoView()
            }

            Event.ALL_ADS_COMPLETED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.ALL_ADS_COMPLETED, data)
            }

            Event.CONTENT_PAUSE -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, data)
            }

            Event.CONTENT_RESUME -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, data)
            }

            Event.AD_BUFFERING -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.AD_BUFFERING, data)
            }

            Event.AD_TAPPED -> {
                notifyAllAdEventListeners(AdEvent.AdEventType.TAPPED, data)
            }

            Event.AD_CTA_CLICKED -> {
                clickThroughUrl?.let {
                    val urlMap = mapOf("clickThrough" to it)
                }
                notifyAllAdEventListeners(AdEvent.AdEventType.CLICKED, data)
            }

            Event.ICON_CLICKED -> {
                clickThroughUrl?.let {
                    val urlMap = mapOf("clickThrough" to it)
                }
                notifyAllAdEventListeners(AdEvent.AdEventType.ICON_TAPPED, data)
            }

            Event.COMPANION_AD_CLICKED -> {
                // A click on a companion ad goes to onCompanionAdEvent, not onAdEvent. data is
                // ignored here, and the companion ad is null when no slot is given.
                notifyCompanionAdEvent(AdEvent.AdEventType.COMPANION_AD_CLICKED, companionAdSlot?.companionAd)
            }

            Event.COMPANION_AD_CREATED -> {
                // コンパニオン広告情報を通知
                notifyAllAdEventListeners(AdEvent.AdEventType.COMPANION_AD_CREATED, data)
            }

            else -> {
            }
        }
    }

    fun addEventListener(listener: AdEventListener) {
        // The list is created lazily and is not checked for duplicates, so a listener added twice
        // receives every event twice.
        if (adEventListeners == null) adEventListeners = mutableListOf()
        adEventListeners?.add(listener)
    }

    fun addErrorListener(listener: AdErrorEvent.AdErrorListener) {
        if (adErrorListeners == null) adErrorListeners = mutableListOf()
        adErrorListeners?.add(listener)
    }

    fun removeAdEventListener(listener: AdEventListener) {
        // MutableList.remove drops only the first matching entry; before any add or after destroy
        // this does nothing.
        adEventListeners?.remove(listener)
    }

    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        adErrorListeners?.remove(listener)
    }

    /**
     * エラーを登録済みリスナーへ通知し、ログに出力する。
     */
    fun handleError(
        error: AdErrorType?,
        errorCode: AdError.AdErrorCode?,
        errorMessage: String?,
        adsManager: AdsManager? = null,
        recoverable : Boolean? = null,
    ) {
        // A null message is replaced by an empty string before the AdError is built. Listeners are
        // called first, and the error code is logged only after they return.
        notifyAllAdErrorListeners(error, errorCode, errorMessage ?: "", adsManager, recoverable)

        LibraryLogger.logging(TAG, "AdErrorEvent: $errorCode")
    }

    fun notifyAllAdEventListenersWithAdsManager(
        adEvent: AdEvent,
        adsManager: AdsManager?
    ) {
        // The non-null assertion throws a NullPointerException if the event has no type. Only the
        // type is kept: ad and companion ads are sent as null together with the given adsManager.
        val eventType = adEvent.type!!
        notifyAllAdEventListeners(eventType, null, null, adsManager)
    }

    /**
     * Clearing and then nulling both lists means later notifications reach nobody. A later add
     * creates a fresh list, so the helper can be reused after this call.
     */
    fun destroy() {
        adEventListeners?.clear()
        adErrorListeners?.clear()
        adEventListeners = null
        adErrorListeners = null
    }

    // -------------------------------------------------------------------
    // イベント通知系内部メソッド
    // -------------------------------------------------------------------

    private fun notifyAllAdEventListeners(
        eventType: AdEvent.AdEventType,
        ad: Ad?,
        companionAds: List<CompanionAd>? = null,
        adsManager: AdsManager? = null,
    ) {
        // One AdEvent object is built per call and the same instance is handed to every listener.
        val adEvent = object : AdEvent {
            override val type = eventType
            override val ad = ad
            override val companionAds = companionAds
        }
        // The live list is iterated; mutableListOf gives an ArrayList, so a listener that adds or
        // removes listeners from inside onAdEvent makes the loop throw
        // ConcurrentModificationException.
        adEventListeners?.forEach { listener ->
            listener.onAdEvent(adEvent, adsManager)
        }

        // Every event type except AD_PROGRESS is logged, and the log line is written after all
        // listeners have run.
        if(adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            LibraryLogger.logging(TAG, "AdEvent: ${adEvent.type}")
        }
    }

    /**
     * コンパニオン広告情報をイベント通知する
     * @param eventType 送信するイベントの種類
     * @param companionAd コンパニオン広告の情報
     */
    private fun notifyCompanionAdEvent(
        eventType: AdEvent.AdEventType,
        companionAd: CompanionAd?,
    ) {
        // コンパニオン広告イベントのラッパーを作成
        val adEvent = object : AdEvent {
            override val type = eventType
            // ad and companionAds stay null here because the companion ad travels as the separate
            // second argument of onCompanionAdEvent.
            override val ad = null
            override val companionAds = null
        }

        // 登録されている全てのリスナーに通知
        adEventListeners?.forEach { listener ->
            listener.onCompanionAdEvent(adEvent, companionAd)
        }
    }

    /**
     * AdError をすべての登録済みリスナーに通知する。
     */
    private fun notifyAllAdErrorListeners(
        errorType: AdErrorType?,
        errorCode: AdError.AdErrorCode?,
        errorMessage: String,
        adsManager: AdsManager?,
        recoverable: Boolean? = null,
    ) {
        // AdError 組み立て
        val adError =
            AdError(
                errorType,
                errorCode,
                errorMessage,
                recoverable,
            )

        // ラップ
        val event = AdErrorEvent(adError, null)

        // すべてのリスナーを呼び出し
        adErrorListeners?.forEach { listener ->
            listener.onAdError(event, adsManager)
        }
    }
}
