/*
 * Holds one VMAP ad source as plain mutable fields, each with a getter and a setter. XmlParser
 * fills it from a vmap:AdSource element or wraps a bare VAST document in it, and AdGroup later
 * writes the VAST data fetched for a break into it.
 */
package jp.co.lanrevan.android.domain.model.vmap;

import jp.co.lanrevan.android.domain.model.VASTData;

/**
 * A VMAP AdSource: where the ads of a break come from, an ad tag URI, inline VAST data or custom
 * ad data.
 */
public class AdSource {
    private String id;
    private boolean allowMultipleAds;
    /**
     * A boxed Boolean, so a missing attribute stays null; allowMultipleAds, by contrast, is
     * defaulted to false by the parser.
     */
    private Boolean followRedirects;
    private AdTagURI adTagURI;
    /**
     * Set by the parser for inline VAST and for a wrapped VAST document, and replaced by AdGroup
     * with data fetched for the current break.
     */
    private VASTData vastAdData;
    private CustomAdData customAdData;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean getAllowMultipleAds() { return allowMultipleAds; }
    public void setAllowMultipleAds(boolean allowMultipleAds) { this.allowMultipleAds = allowMultipleAds; }
    public Boolean getFollowRedirects() { return followRedirects; }
    public void setFollowRedirects(Boolean followRedirects) { this.followRedirects = followRedirects; }
    public AdTagURI getAdTagURI() { return adTagURI; }
    public void setAdTagURI(AdTagURI adTagURI) { this.adTagURI = adTagURI; }
    public VASTData getVastAdData() { return vastAdData; }
    public void setVastAdData(VASTData vastAdData) { this.vastAdData = vastAdData; }
    public CustomAdData getCustomAdData() { return customAdData; }
    public void setCustomAdData(CustomAdData customAdData) { this.customAdData = customAdData; }
}
