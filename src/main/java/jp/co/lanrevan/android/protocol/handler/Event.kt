package jp.co.lanrevan.android.protocol.handler

/**
 * The SDK's own playback events. PlayerAdEventHelper turns them into [jp.co.lanrevan.android.AdEvent]s
 * for the listeners and TrackingEventHelper into tracking requests.
 */
enum class Event {
    PLAY_AD,
    LOAD_AD,
    PRE_LOAD,
    AD_PROGRESS,
    RESUME_AD,
    PAUSE_AD,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    AD_LOADED,
    AD_BREAK_STARTED,
    AD_BREAK_READY,
    AD_BREAK_ENDED,
    AD_STOPPED,
    AD_STARTED,
    AD_COMPLETED,
    AD_GROUP_COMPLETED,
    ALL_ADS_COMPLETED,
    CONTENT_PAUSE,
    CONTENT_RESUME,
    AD_BUFFERING,
    AD_TAPPED,
    AD_CTA_CLICKED,
    ICON_CLICKED,
    COMPANION_AD_CLICKED,
    COMPANION_AD_CREATED,
    AD_SKIPPED,
    AD_BREAK_FETCH_ERROR
}
