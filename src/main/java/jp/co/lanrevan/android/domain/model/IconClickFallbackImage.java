/*
 * Holds one fallback image for an icon click: its width and height as raw attribute strings, and
 * its static resource.
 */
package jp.co.lanrevan.android.domain.model;

/**
 * A VAST IconClickFallbackImage.
 */
public class IconClickFallbackImage {
    /**
     * Null when the attribute is absent, as with every field here.
     */
    private String width;
    private String height;
    private StaticResource staticResource;

    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public StaticResource getStaticResource() { return staticResource; }
    public void setStaticResource(StaticResource staticResource) { this.staticResource = staticResource; }
}
