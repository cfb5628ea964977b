package jp.co.lanrevan.android.domain.model;

import java.util.List;
import java.util.Map;

/**
 * Media of one creative, with its tracking events and the URLs of each tracked event.
 */
public class BaseAdMedia {
    private List<Tracking> trackingEvents;
    private Map<Tracking.TrackingEvent, List<String>> eventToTrackingUrlsMap;

    public List<Tracking> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<Tracking> trackingEvents) { this.trackingEvents = trackingEvents; }
    public Map<Tracking.TrackingEvent, List<String>> getEventToTrackingUrlsMap() { return eventToTrackingUrlsMap; }
    public void setEventToTrackingUrlsMap(Map<Tracking.TrackingEvent, List<String>> map) { this.eventToTrackingUrlsMap = map; }
}
