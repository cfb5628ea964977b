package jp.melrovio.streaksplayer.ssai.api.ad;

/**
 * A companion ad of an SSAI ad.
 */
public class CompanionAd2 {
    public CompanionAttributes attributes;
    public String companionClickThrough;
    public int sequence;
    public String staticResource;
    public TrackingEvent2[] trackingEvents;
}
