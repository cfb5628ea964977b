package jp.co.lanrevan.android.domain.model;

/**
 * One VAST Tracking element: the event attribute and the URL text.
 */
public class Tracking {
    private String event;
    private String url;

    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    /**
     * Tracked events, each with the name it has in a VAST event attribute.
     */
    public enum TrackingEvent {
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        PAUSE("pause"),
        RESUME("resume"),
        SKIP("skip"),
        IMPRESSION("impression"),
        CLICK_THROUGH("clickThrough"),
        ICON_CLICK("iconClick"),
        COMPANION_AD_CLICK("companionAdClick"),
        CREATE_VIEW("creativeView");

        private final String vastName;

        TrackingEvent(String vastName) {
            this.vastName = vastName;
        }

        /**
         * The event for a VAST event attribute value, or null for an event this SDK does not track.
         */
        public static TrackingEvent getType(String name) {
            for (TrackingEvent event : values()) {
                if (event.vastName.equals(name)) {
                    return event;
                }
            }
            return null;
        }
    }
}
