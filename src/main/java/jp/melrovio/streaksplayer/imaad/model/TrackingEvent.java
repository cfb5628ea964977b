package jp.melrovio.streaksplayer.imaad.model;

/**
 * The events of VAST/VMAP tracking URLs; the names are the "event" attribute values.
 */
public enum TrackingEvent {
    Impression, creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause, rewind,
    resume, fullscreen, exitFullscreen, expand, collapse, acceptInvitation, close, skip, progress, breakStart,
    breakEnd, error, unknown;

    /**
     * The event of an "event" attribute value; unknown for anything else.
     */
    public static TrackingEvent fromString(String text) {
        if (text != null) {
            for (TrackingEvent event : values()) {
                if (event.name().equals(text.trim())) {
                    return event;
                }
            }
        }
        return unknown;
    }
}
