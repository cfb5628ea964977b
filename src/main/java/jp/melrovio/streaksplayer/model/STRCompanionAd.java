/*
 * Holds one companion ad as a plain mutable bean with a getter and setter per field. The setters
 * store values unchecked: strings stay null until set, and width and height start at 0, so 0 also
 * means "not given".
 */
package jp.melrovio.streaksplayer.model;

/**
 * A companion ad of the ad that is playing: its resource, size and click-through.
 */
public class STRCompanionAd {
    private String resourceValue;
    private String apiFramework;
    /**
     * No unit or range is checked; negative values are stored as given.
     */
    private int width;
    private int height;
    private String companionClickThrough;
    private String staticResource;

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public void setApiFramework(String apiFramework) {
        this.apiFramework = apiFramework;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public void setCompanionClickThrough(String companionClickThrough) {
        this.companionClickThrough = companionClickThrough;
    }

    public String getStaticResource() {
        return staticResource;
    }

    public void setStaticResource(String staticResource) {
        this.staticResource = staticResource;
    }
}
