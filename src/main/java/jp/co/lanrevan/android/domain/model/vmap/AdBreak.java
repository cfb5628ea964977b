/*
 * Holds one parsed ad break: its time offset, kept both as the raw string and as seconds, plus its
 * source, its tracking data and a playback state. The state starts at NOT_LOADED and callers move
 * it on through setState; nothing here enforces the order of the enum. Pre-roll and post-roll are
 * decided from the two offset fields.
 */
package jp.co.lanrevan.android.domain.model.vmap;

import java.util.List;
import java.util.Map;

import jp.co.lanrevan.android.domain.model.Tracking;

/**
 * A VMAP AdBreak: when it plays, what it plays, and how far it has got.
 */
public class AdBreak {
    /** VMAP timeOffset of a pre-roll. */
    public static final String TIME_OFFSET_START = "start";
    /** VMAP timeOffset of a post-roll. */
    public static final String TIME_OFFSET_END = "end";

    public enum AdBreakState {
        NOT_LOADED,
        LOADING,
        LOADED,
        PLAYED
    }

    private String timeOffset;
    /**
     * The seconds are set separately from timeOffset, and isPreRoll reads them only when the
     * string is a clock time.
     */
    private float timeOffsetInSec;
    private String breakType;
    private String breakId;
    private String repeatAfter;
    private AdSource adSource;
    private List<Tracking> trackingEvents;
    /**
     * Keyed by the raw event name string, unlike the TrackingEvent keys used by the media classes.
     */
    private Map<String, List<String>> eventToTrackingUrlsMap;
    private String extensions;
    private AdBreakState state = AdBreakState.NOT_LOADED;
    private int podIndex;

    public String getTimeOffset() { return timeOffset; }
    public void setTimeOffset(String timeOffset) { this.timeOffset = timeOffset; }
    public float getTimeOffsetInSec() { return timeOffsetInSec; }
    public void setTimeOffsetInSec(float timeOffsetInSec) { this.timeOffsetInSec = timeOffsetInSec; }
    public String getBreakType() { return breakType; }
    public void setBreakType(String breakType) { this.breakType = breakType; }
    public String getBreakId() { return breakId; }
    public void setBreakId(String breakId) { this.breakId = breakId; }
    public String getRepeatAfter() { return repeatAfter; }
    public void setRepeatAfter(String repeatAfter) { this.repeatAfter = repeatAfter; }
    public AdSource getAdSource() { return adSource; }
    public void setAdSource(AdSource adSource) { this.adSource = adSource; }
    public List<Tracking> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<Tracking> trackingEvents) { this.trackingEvents = trackingEvents; }
    public Map<String, List<String>> getEventToTrackingUrlsMap() { return eventToTrackingUrlsMap; }
    public void setEventToTrackingUrlsMap(Map<String, List<String>> map) { this.eventToTrackingUrlsMap = map; }
    public String getExtensions() { return extensions; }
    public void setExtensions(String extensions) { this.extensions = extensions; }
    public AdBreakState getState() { return state; }
    public void setState(AdBreakState state) { this.state = state; }
    public int getPodIndex() { return podIndex; }
    public void setPodIndex(int podIndex) { this.podIndex = podIndex; }

    /** "start", or a clock time of zero such as "00:00:00.000". */
    public boolean isPreRoll() {
        // The seconds are checked only for clock offsets. "00:00:00.000" with 0 seconds is a
        // pre-roll, while "0%" has no colon and is not, even if its seconds read 0. A null offset
        // gives false.
        return TIME_OFFSET_START.equals(timeOffset) || (timeOffset != null && timeOffset.contains(":") && timeOffsetInSec == 0f);
    }

    public boolean isPostRoll() {
        // Only the literal "end" counts. A clock time equal to the content length is not
        // recognised here.
        return TIME_OFFSET_END.equals(timeOffset);
    }
}
