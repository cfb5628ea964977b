/*
 * Holds an interactive creative file beside MediaFile under the File base, so one media-file list
 * can mix both kinds. LinearAdMedia.findMediaUrl skips entries of this type when it picks the file
 * to play.
 */
package jp.co.lanrevan.android.domain.model;

/**
 * A VAST InteractiveCreativeFile (e.g. a SIMID creative).
 */
public class InteractiveCreativeFile extends File {
    private String type;
    private String apiFramework;
    private String url;
    /**
     * Boxed, so an absent attribute stays null.
     */
    private Boolean variableDuration;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getApiFramework() { return apiFramework; }
    public void setApiFramework(String apiFramework) { this.apiFramework = apiFramework; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Boolean getVariableDuration() { return variableDuration; }
    public void setVariableDuration(Boolean variableDuration) { this.variableDuration = variableDuration; }
}
