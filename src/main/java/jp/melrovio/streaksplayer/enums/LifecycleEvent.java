/*
 * Lists the states and events the player reports, from idle and buffering through play, pause and
 * completion, to the kinds of error and termination.
 */
package jp.melrovio.streaksplayer.enums;

/**
 * The player's lifecycle events, handed to {@code STRPlayerListener.onLifecycleEvent}.
 */
public enum LifecycleEvent {
    IDLE,
    READY,
    BUFFERING,
    BUFFER_EMPTY,
    LIKELY_TO_KEEP_UP,
    PLAY,
    PAUSE,
    END,
    CONTENT_COMPLETE,
    ALL_COMPLETE,
    TIMELINE_UPDATE,
    PLAYBACK_PARAMETER_CHANGE,
    VOLUME_CHANGE,
    ERROR,
    SOURCE_ERROR,
    RENDERER_ERROR,
    PLAYBACK_ERROR,
    DRM_ERROR,
    DRM_UNSUPPORTED_ERROR,
    LICENSE_ERROR,
    BUFFERING_TIMEOUT,
    LIVE_BEHIND_ERROR,
    SSAI_SESSION_INVALID,
    TERMINATE
}
