/*
 * Holds one parsed companion: its sizes, placement attributes, three independent resource fields,
 * its click URLs and its tracking data. Tracking is kept twice, as the list of Tracking elements
 * and as a map from TrackingEvent to URLs. Of the two, only the map is read here, by the
 * creativeView lookup.
 */
package jp.co.lanrevan.android.domain.model;

import java.util.List;
import java.util.Map;

/**
 * A VAST Companion.
 */
public class CompanionAd {
    private String id;
    /**
     * Width and height are boxed, so an absent attribute stays null instead of reading as zero.
     */
    private Integer width;
    private Integer height;
    private Integer assetWidth;
    private Integer assetHeight;
    private Integer expandedWidth;
    private Integer expandedHeight;
    private String apiFramework;
    private String adSlotId;
    private String pxratio;
    private String renderingMode;
    /**
     * staticResource, iFrameResource and htmlResource are separate fields with nothing tying them
     * together. More than one can be set at once, so a caller picking what to render decides the
     * order in which it tests them.
     */
    private StaticResource staticResource;
    private List<Tracking> trackingEvents;
    /**
     * Keyed by TrackingEvent and holding a list per event, because several Tracking elements may
     * name the same event. getCreativeViewTrackingUrl reads it.
     */
    private Map<Tracking.TrackingEvent, List<String>> eventToTrackingUrlsMap;
    private AdParameter adParameters;
    private String altText;
    /**
     * Kept as single strings, unlike the tracking map: each holds at most one URL.
     */
    private String companionClickThrough;
    private String companionClickTracking;
    private String iFrameResource;
    private String htmlResource;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Integer getWidth() { return width; }
    public void setWidth(Integer width) { this.width = width; }
    public Integer getHeight() { return height; }
    public void setHeight(Integer height) { this.height = height; }
    public Integer getAssetWidth() { return assetWidth; }
    public void setAssetWidth(Integer assetWidth) { this.assetWidth = assetWidth; }
    public Integer getAssetHeight() { return assetHeight; }
    public void setAssetHeight(Integer assetHeight) { this.assetHeight = assetHeight; }
    public Integer getExpandedWidth() { return expandedWidth; }
    public void setExpandedWidth(Integer expandedWidth) { this.expandedWidth = expandedWidth; }
    public Integer getExpandedHeight() { return expandedHeight; }
    public void setExpandedHeight(Integer expandedHeight) { this.expandedHeight = expandedHeight; }
    public String getApiFramework() { return apiFramework; }
    public void setApiFramework(String apiFramework) { this.apiFramework = apiFramework; }
    public String getAdSlotId() { return adSlotId; }
    public void setAdSlotId(String adSlotId) { this.adSlotId = adSlotId; }
    public String getPxratio() { return pxratio; }
    public void setPxratio(String pxratio) { this.pxratio = pxratio; }
    public String getRenderingMode() { return renderingMode; }
    public void setRenderingMode(String renderingMode) { this.renderingMode = renderingMode; }
    public StaticResource getStaticResource() { return staticResource; }
    public void setStaticResource(StaticResource staticResource) { this.staticResource = staticResource; }
    public List<Tracking> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<Tracking> trackingEvents) { this.trackingEvents = trackingEvents; }
    public Map<Tracking.TrackingEvent, List<String>> getEventToTrackingUrlsMap() { return eventToTrackingUrlsMap; }
    public void setEventToTrackingUrlsMap(Map<Tracking.TrackingEvent, List<String>> map) { this.eventToTrackingUrlsMap = map; }
    public AdParameter getAdParameters() { return adParameters; }
    public void setAdParameters(AdParameter adParameters) { this.adParameters = adParameters; }
    public String getAltText() { return altText; }
    public void setAltText(String altText) { this.altText = altText; }
    public String getCompanionClickThrough() { return companionClickThrough; }
    public void setCompanionClickThrough(String companionClickThrough) { this.companionClickThrough = companionClickThrough; }
    public String getCompanionClickTracking() { return companionClickTracking; }
    public void setCompanionClickTracking(String companionClickTracking) { this.companionClickTracking = companionClickTracking; }
    public String getIFrameResource() { return iFrameResource; }
    public void setIFrameResource(String iFrameResource) { this.iFrameResource = iFrameResource; }
    public String getHtmlResource() { return htmlResource; }
    public void setHtmlResource(String htmlResource) { this.htmlResource = htmlResource; }

    /**
     * The first creativeView tracking URL, sent when the companion is shown.
     */
    public String getCreativeViewTrackingUrl() {
        // A companion whose map was never set has no creativeView URL, and the method returns null
        // instead of failing.
        if (eventToTrackingUrlsMap == null) {
            return null;
        }
        // CREATE_VIEW is the constant whose VAST name is creativeView.
        List<String> urls = eventToTrackingUrlsMap.get(Tracking.TrackingEvent.CREATE_VIEW);
        // An absent list and an empty list both give null. With two URLs only the one at index 0
        // is returned, and the second is not reached from this method.
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }
}
