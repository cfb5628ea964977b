/*
 * Carries one ad event as a plain mutable bean: every field has a getter and a setter, and the
 * setters do no checks. Nothing is set at construction, so object fields start null, numbers 0 and
 * booleans false until a setter runs. A reader cannot tell an unset number or flag from a real 0
 * or false. The two nested enums give the event kind and the ad's place relative to the content.
 */
package jp.melrovio.streaksplayer.model;

import java.util.List;

/**
 * One ad event of the player: the event type, the ad's role in the content and the ad's data.
 */
public class STRAd {

    /**
     * Reordering these constants changes their ordinal() and values() order, so new kinds are
     * safest appended at the end.
     */
    public enum STRAdEventType {
        ALL_ADS_COMPLETED, CLICKED, COMPLETED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED,
        FIRST_QUARTILE, AD_BREAK_READY, MIDPOINT, PAUSED, RESUMED, PLAY_AD, STARTED, TAPPED, ICON_TAPPED,
        THIRD_QUARTILE, LOADED, AD_PROGRESS, AD_BUFFERING, AD_BREAK_STARTED, AD_BREAK_ENDED,
        COMPANION_AD_CLICKED, COMPANION_AD_CREATED, PRE_LOAD_AD, IMPRESSION, AD_BREAK_FETCH_ERROR
    }

    /**
     * The ad's position relative to the content: before, during or after it.
     */
    public enum STRAdRoll {
        PRE_ROLL, MID_ROLL, POST_ROLL
    }

    /**
     * Null until setEventType is called; the class itself never sets it.
     */
    private STRAdEventType eventType;
    private STRAdRoll role;
    /**
     * Stored by reference, so later changes to the caller's list show through getCompanionAds.
     */
    private List<STRCompanionAd> companionsAds;
    private STRAdPodInfo adPodInfo;
    private String adId;
    private String creativeId;
    private String creativeAdId;
    /**
     * Arrays here and below are kept as the very array passed in, and the getters return that same
     * array.
     */
    private STRUniversalAdId[] universalAdIds;
    private String universalAdIdRegistry;
    private String adSystem;
    private String[] adWrapperSystems;
    private String[] adWrapperCreativeIds;
    /**
     * Both flags read false until set, which looks the same as an ad that is not linear or not
     * skippable.
     */
    private boolean linear;
    private boolean skippable;
    /**
     * 0.0 when unset; no unit is fixed by this class.
     */
    private double skipTimeOffset;
    private String description;
    private String title;
    private String contentType;
    private String advertiserName;
    private String surveyUrl;
    /**
     * The three media values read 0 until set, so 0 also means "not given".
     */
    private int vastMediaWidth;
    private int vastMediaHeight;
    private int vastMediaBitrate;
    /**
     * 0.0 until set; the unit is whatever the caller stored.
     */
    private double duration;
    private String voxxClickthroughUrl;
    private boolean verticalAd;
    /**
     * Free text kept as given; the class never parses it.
     */
    private String adString;

    public STRAdEventType getEventType() {
        return eventType;
    }

    public void setEventType(STRAdEventType eventType) {
        this.eventType = eventType;
    }

    public STRAdRoll getRole() {
        return role;
    }

    public void setRole(STRAdRoll role) {
        this.role = role;
    }

    /**
     * Getter and setter names differ (getCompanionAds, setCompanionsAds) but both use the same
     * field.
     */
    public List<STRCompanionAd> getCompanionAds() {
        return companionsAds;
    }

    public void setCompanionsAds(List<STRCompanionAd> companionsAds) {
        this.companionsAds = companionsAds;
    }

    public STRAdPodInfo getAdPodInfo() {
        return adPodInfo;
    }

    public void setAdPodInfo(STRAdPodInfo adPodInfo) {
        this.adPodInfo = adPodInfo;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeAdId() {
        return creativeAdId;
    }

    public void setCreativeAdId(String creativeAdId) {
        this.creativeAdId = creativeAdId;
    }

    public STRUniversalAdId[] getUniversalAdIds() {
        return universalAdIds;
    }

    /**
     * No copy is made; changing the array afterwards changes what this ad reports.
     */
    public void setUniversalAdIds(STRUniversalAdId[] universalAdIds) {
        this.universalAdIds = universalAdIds;
    }

    public String getUniversalAdIdRegistry() {
        return universalAdIdRegistry;
    }

    public void setUniversalAdIdRegistry(String universalAdIdRegistry) {
        this.universalAdIdRegistry = universalAdIdRegistry;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    public String[] getAdWrapperSystems() {
        return adWrapperSystems;
    }

    /**
     * Stored as given, null included.
     */
    public void setAdWrapperSystems(String[] adWrapperSystems) {
        this.adWrapperSystems = adWrapperSystems;
    }

    public String[] getAdWrapperCreativeIds() {
        return adWrapperCreativeIds;
    }

    /**
     * Stored as given, with no check against the length of adWrapperSystems.
     */
    public void setAdWrapperCreativeIds(String[] adWrapperCreativeIds) {
        this.adWrapperCreativeIds = adWrapperCreativeIds;
    }

    public boolean isLinear() {
        return linear;
    }

    public void setLinear(boolean linear) {
        this.linear = linear;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public double getSkipTimeOffset() {
        return skipTimeOffset;
    }

    public void setSkipTimeOffset(double skipTimeOffset) {
        this.skipTimeOffset = skipTimeOffset;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    public int getVastMediaWidth() {
        return vastMediaWidth;
    }

    public void setVastMediaWidth(int vastMediaWidth) {
        this.vastMediaWidth = vastMediaWidth;
    }

    public int getVastMediaHeight() {
        return vastMediaHeight;
    }

    public void setVastMediaHeight(int vastMediaHeight) {
        this.vastMediaHeight = vastMediaHeight;
    }

    public int getVastMediaBitrate() {
        return vastMediaBitrate;
    }

    public void setVastMediaBitrate(int vastMediaBitrate) {
        this.vastMediaBitrate = vastMediaBitrate;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getVoxxClickthroughUrl() {
        return voxxClickthroughUrl;
    }

    public void setVoxxClickthroughUrl(String voxxClickthroughUrl) {
        this.voxxClickthroughUrl = voxxClickthroughUrl;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public void setVerticalAd(boolean verticalAd) {
        this.verticalAd = verticalAd;
    }

    public String getAdString() {
        return adString;
    }

    public void setAdString(String adString) {
        this.adString = adString;
    }
}
