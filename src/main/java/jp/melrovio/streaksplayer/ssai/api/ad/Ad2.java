/*
 * Holds one ad of an avail as filled by AdParser, with times kept both as text and as seconds.
 * AdPodInfo2 describes the pod the ad sits in. The millisecond getters scale the seconds by 1000,
 * so 15.5 s gives 15500.0.
 */
package jp.melrovio.streaksplayer.ssai.api.ad;

import java.util.List;

public class Ad2 {
    public String adId;
    public String adParameters;
    public String adSystem;
    public String adTitle;
    public CompanionAd2[] companionAds;
    public String creativeId;
    public String creativeSequence;
    public String duration;
    public double durationInSeconds;
    public Extension[] extensions;
    public AdPodInfo2 podInfo;
    public String startTime;
    public double startTimeInSeconds;
    public List<TrackingEvent2> trackingEvents;
    public String vastAdId;

    public static class AdPodInfo2 {
        public double durationSeconds;
        public int adCount;
        public int podCount;
        public int podIndex;
        public double startSeconds;

        /**
         * Returns a fresh copy with only podIndex replaced, so ads sharing one template each get
         * their own instance; AdParser passes 1-based positions.
         */
        public AdPodInfo2 withIndex(int podIndex) {
            AdPodInfo2 info = new AdPodInfo2();
            info.podCount = this.podCount;
            info.podIndex = podIndex;
            info.durationSeconds = this.durationSeconds;
            info.adCount = this.adCount;
            info.startSeconds = this.startSeconds;
            return info;
        }
    }

    public double getDurationMillis() {
        return this.durationInSeconds * 1000.0d;
    }

    public double getStartTimeMillis() {
        return this.startTimeInSeconds * 1000.0d;
    }
}
