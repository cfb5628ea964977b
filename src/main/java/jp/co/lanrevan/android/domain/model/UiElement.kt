package jp.co.lanrevan.android.domain.model

/**
 * Enum representing the types of UI elements that can be controlled
 */
enum class UiElement {
    /** Ad attribution element */
    AD_ATTRIBUTION,
    /** Countdown element */
    COUNTDOWN
}
