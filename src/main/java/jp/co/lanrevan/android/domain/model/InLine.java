/*
 * Holds one parsed inline ad: its descriptive text, its error and impression URLs, and its
 * creatives. Nothing here sends the URLs; the lists are plain holders for other code to read.
 * Every field stays null until its setter runs.
 */
package jp.co.lanrevan.android.domain.model;

import java.util.List;

/**
 * A VAST InLine ad.
 */
public class InLine {
    private String adSystem;
    private String adTitle;
    private String description;
    private String advertiserName;
    private String surveyUrl;
    /**
     * These are lists because an ad may carry several Error or Impression elements, and each URL
     * is kept as a separate entry.
     */
    private List<String> errorUrls;
    private List<String> impressionUrls;
    /**
     * The list is kept in the order the setter was given it; the Creative sequence strings are not
     * used to sort it here.
     */
    private List<Creative> creatives;

    public String getAdSystem() { return adSystem; }
    public void setAdSystem(String adSystem) { this.adSystem = adSystem; }
    public String getAdTitle() { return adTitle; }
    public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAdvertiserName() { return advertiserName; }
    public void setAdvertiserName(String advertiserName) { this.advertiserName = advertiserName; }
    public String getSurveyUrl() { return surveyUrl; }
    public void setSurveyUrl(String surveyUrl) { this.surveyUrl = surveyUrl; }
    public List<String> getErrorUrls() { return errorUrls; }
    public void setErrorUrls(List<String> errorUrls) { this.errorUrls = errorUrls; }
    public List<String> getImpressionUrls() { return impressionUrls; }
    public void setImpressionUrls(List<String> impressionUrls) { this.impressionUrls = impressionUrls; }
    public List<Creative> getCreatives() { return creatives; }
    public void setCreatives(List<Creative> creatives) { this.creatives = creatives; }
}
