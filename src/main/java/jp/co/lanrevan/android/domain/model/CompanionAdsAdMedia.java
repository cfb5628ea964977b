/*
 * Adds the list of companions to the tracking data inherited from BaseAdMedia, forming the
 * companion side of a creative.
 */
package jp.co.lanrevan.android.domain.model;

import java.util.List;

/**
 * A VAST CompanionAds creative.
 */
public class CompanionAdsAdMedia extends BaseAdMedia {
    private List<CompanionAd> companions;

    public List<CompanionAd> getCompanions() { return companions; }
    public void setCompanions(List<CompanionAd> companions) { this.companions = companions; }
}
