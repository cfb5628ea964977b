package jp.melrovio.streaksplayer.model;

/**
 * Where an ad stands in its pod: the pod's time offset (0 pre-roll, -1 post-roll, else seconds),
 * its index, the number of ads and this ad's position in it.
 */
public class STRAdPodInfo {
    private double timeOffset;
    private int podIndex;
    private double maxDuration;
    private int totalAds;
    private int adPosition;

    public double getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(double timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getPodIndex() {
        return podIndex;
    }

    public void setPodIndex(int podIndex) {
        this.podIndex = podIndex;
    }

    public double getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(double maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public void setTotalAds(int totalAds) {
        this.totalAds = totalAds;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }
}
