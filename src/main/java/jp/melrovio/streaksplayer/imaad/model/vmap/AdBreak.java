/*
 * Models one ad break of a VMAP playlist: its type, an id, a timing offset, the source of its ad
 * and the tracking entries fired during playback. A break can come from a parsed AdBreak XML
 * element, from a single ad tag URL or an already parsed VAST wrapped as a start break, or from a
 * server-side inserted ad placed relative to the current playback position. Callers set and reset
 * a mutable appeared flag so that VMAP's lookups skip breaks already shown. getTracking filters
 * the stored tracking list by event.
 */
package jp.melrovio.streaksplayer.imaad.model.vmap;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.imaad.model.TimeOffset;
import jp.melrovio.streaksplayer.imaad.model.TrackingEvent;
import jp.melrovio.streaksplayer.imaad.model.vast.Creative;
import jp.melrovio.streaksplayer.imaad.model.vast.Tracking;
import jp.melrovio.streaksplayer.imaad.model.vast.VAST;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;
import jp.melrovio.streaksplayer.model.STRCSAIAd;

public class AdBreak implements Serializable {

    private static final long serialVersionUID = 7494334079495239728L;

    public enum BreakType {
        None, Linear, NonLinear, Companion;

        /**
         * Compares case-sensitively, so null, empty or unknown values such as "Linear" give None;
         * "display" maps to Companion.
         */
        public static final BreakType fromString(String breakType){
            if(TextUtils.isEmpty(breakType)){
                return None;
            }
            if(breakType.equals("linear")){
                return Linear;
            }
            if(breakType.equals("nonlinear")){
                return NonLinear;
            }
            if(breakType.equals("display")){
                return Companion;
            }
            return None;
        }

    }

    // Attribute
    public String brakeTypeStr;
    /**
     * Parsing derives it from brakeTypeStr; the other constructors set it directly and leave the
     * string null.
     */
    public BreakType breakType;
    public String breakId;

    // Element
    public TimeOffset timeOffset;
    public AdSource adSource;
    /**
     * Stays null for the no-argument constructor, createPreAdBreakWithAdTag and the STRCSAIAd
     * constructor, which is why getTracking checks for null.
     */
    public ArrayList<Tracking> trackingEvents;

    public AdBreak(){
        super();
        this.adSource = new AdSource();
        this.timeOffset = new TimeOffset("");
        this.breakType = BreakType.None;
    }

    /**
     * The break is linear at "start", so VMAP's preroll lookups pick it; the VAST behind the URL
     * is only fetched later through AdSource.pullAd.
     */
    public static final AdBreak createPreAdBreakWithAdTag(String adTagURI){

        AdBreak ab = new AdBreak();
        // ブレイクをlinearに
        ab.breakType = AdBreak.BreakType.Linear;
        // AdSourceのaddTagURIに格納
        AdSource adSource = new AdSource();
        adSource.adTagURI = adTagURI;
        ab.adSource = adSource;
        // タイミングをstartに
        ab.timeOffset = new TimeOffset("start");

        return ab;
    }

    /**
     * Expects vast and vast.ad to be non-null. A wrapper keeps only its tag URL and gathers no
     * tracking; an inline ad gathers its impressions plus the tracking of the creative from
     * getNextLinearCreative; with neither, the list stays empty.
     */
    public static final AdBreak createStartBreak(VAST vast){

        AdBreak ab = new AdBreak();
        // ブレイクをlinearに
        ab.breakType = BreakType.Linear;
        // AdsourceのvastAdDataに格納
        ab.adSource.vastAdData = vast;
        // TrackingEventsを作成
        ab.trackingEvents = new ArrayList<Tracking>();
        if(vast.ad.hasWrapper()){
            // wrapperの場合、AdSourceのaddTagURIに格納
            ab.adSource.adTagURI = vast.ad.wrapper.vastAdTagUri;
        }else if(vast.ad.hasInLine()){
            // inLinenの場合Impressionをtracking
            ab.trackingEvents.addAll(vast.ad.inline.impressions);
            Creative creative = vast.ad.inline.getNextLinearCreative();
            if(creative != null){
                ab.trackingEvents.addAll(creative.linearAd.trackingEvents);
            }
        }
        // タイミングをstartに
        ab.timeOffset = new TimeOffset("start");

        return ab;
    }

    /**
     * AdSource is read with getChild while TrackingEvents is optional; a missing timeOffset
     * attribute gives TimeOffset("").
     */
    public AdBreak(XMLObject adBreak) throws XMLDomParseException {
        super();
        this.brakeTypeStr = adBreak.getAttributeValue("breakType", (String) null);
        this.breakType = BreakType.fromString(this.brakeTypeStr);
        this.breakId = adBreak.getAttributeValue("breakId", (String) null);
        this.timeOffset = new TimeOffset(adBreak.getAttributeValue("timeOffset", ""));
        this.adSource = new AdSource(adBreak.getChild("AdSource"));
        // Preset so the field is an empty list, not null, when TrackingEvents is absent.
        this.trackingEvents = new ArrayList<>();
        XMLObject trackingEvents = adBreak.optChild("TrackingEvents");
        if(trackingEvents != null) {
            this.trackingEvents = Tracking.createFromXML(trackingEvents, "Tracking", null);
        }
    }

    /**
     * The offset is computed by TimeOffset from the ad and the position; the source stays empty
     * and trackingEvents stays null.
     */
    public AdBreak(STRCSAIAd ad, long currentPosition) {
        super();
        this.adSource = new AdSource();
        this.timeOffset = new TimeOffset(ad, currentPosition);
        this.breakType = BreakType.Linear;
    }

    /**
     * Playback state, not parsed; starts false and is serialized with the break.
     */
    private boolean isAppeared;

    public boolean isAppeared() {
        return this.isAppeared;
    }

    public void setAppeared() {
        this.isAppeared = true;
    }

    public void resetAppeared() {
        this.isAppeared = false;
    }

    public boolean isLinear() {
        return this.breakType == AdBreak.BreakType.Linear;
    }

    /**
     * Units of interval and currentPosition are those TimeOffset.isOvered expects.
     */
    public boolean isOvered(int interval, int currentPosition){
        return this.timeOffset.isOvered(interval, currentPosition);
    }

    /**
     * Returns a new list each call, never null, keeping stored order; empty when no tracking is
     * held or none matches. Each stored Tracking needs a non-null event for the equals call.
     */
    public List<Tracking> getTracking(final TrackingEvent event){

        List<Tracking> trackings = new ArrayList<>();
        if(this.trackingEvents == null){
            return trackings;
        }
        for (Tracking tracking : this.trackingEvents) {
            if(tracking.event.equals(event)){
                trackings.add(tracking);
            }
        }

        return trackings;
    }
}
