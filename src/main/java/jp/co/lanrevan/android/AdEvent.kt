/*
 * Models an ad event as its kind, the ad it concerns and any companion ads. The nested enum lists
 * the event kinds, each with a text title and a private integer.
 */
package jp.co.lanrevan.android

import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.CompanionAd

/**
 * 広告のイベントモデル
 */
interface AdEvent {
    /**
     * Only the kind is non-null, so every event has a type, while ad and companionAds may be null.
     */
    val type: AdEventType
    val ad: Ad?
    val companionAds: List<CompanionAd>?

    enum class AdEventType(val title: String, private val num: Int) {
        // The integer does not follow declaration order and skips values: PLAY_AD carries 31
        // although it is declared between RESUMED and STARTED. Do not treat num as an ordinal.
        ALL_ADS_COMPLETED("ALL_ADS_COMPLETED", 0),
        CLICKED("CLICKED", 2),
        COMPLETED("COMPLETED", 3),
        CONTENT_PAUSE_REQUESTED("CONTENT_PAUSE_REQUESTED", 5),
        CONTENT_RESUME_REQUESTED("CONTENT_RESUME_REQUESTED", 6),
        FIRST_QUARTILE("FIRST_QUARTILE", 7),
        AD_BREAK_READY("AD_BREAK_READY", 9),
        MIDPOINT("MIDPOINT", 10),
        PAUSED("PAUSED", 11),
        RESUMED("RESUMED", 12),
        PLAY_AD("PLAY_AD", 31),
        STARTED("STARTED", 15),
        TAPPED("TAPPED", 16),
        THIRD_QUARTILE("THIRD_QUARTILE", 19),
        LOADED("LOADED", 20),
        AD_PROGRESS("AD_PROGRESS", 21),
        AD_BUFFERING("AD_BUFFERING", 22),
        AD_BREAK_STARTED("AD_BREAK_STARTED", 23),
        AD_BREAK_ENDED("AD_BREAK_ENDED", 24),
        ICON_TAPPED("ICON_CLICKED", 27),
        COMPANION_AD_CLICKED("COMPANION_AD_CLICKED", 28),
        COMPANION_AD_CREATED("COMPANION_AD_CREATED", 29),
        PRE_LOAD_AD("PRE_LOAD_AD", 30),
    }
}
