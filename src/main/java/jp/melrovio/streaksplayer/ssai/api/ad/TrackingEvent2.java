package jp.melrovio.streaksplayer.ssai.api.ad;

import java.util.List;

/**
 * One tracking event of an SSAI ad: its type ("start", "firstQuartile", ...), when it falls in the
 * stream, the beacon URLs to call, and whether it was fired already.
 */
public class TrackingEvent2 {
    public String eventType;
    public double startTimeInSeconds;
    public List<String> beaconUrls;
    public boolean fired;

    public double getTimeMillis() {
        return startTimeInSeconds * 1000.0d;
    }
}
