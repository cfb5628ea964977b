/*
 * Groups an icon's click-through URL, a single click-tracking URL and its fallback images.
 */
package jp.co.lanrevan.android.domain.model;

import java.util.List;

/**
 * A VAST IconClicks element.
 */
public class IconClicks {
    private String iconClickThrough;
    private String iconClickTracking;
    /**
     * Named in the singular but holds a list. It stays null until the setter is called.
     */
    private List<IconClickFallbackImage> iconClickFallbackImage;

    public String getIconClickThrough() { return iconClickThrough; }
    public void setIconClickThrough(String iconClickThrough) { this.iconClickThrough = iconClickThrough; }
    public String getIconClickTracking() { return iconClickTracking; }
    public void setIconClickTracking(String iconClickTracking) { this.iconClickTracking = iconClickTracking; }
    public List<IconClickFallbackImage> getIconClickFallbackImage() { return iconClickFallbackImage; }
    public void setIconClickFallbackImage(List<IconClickFallbackImage> list) { this.iconClickFallbackImage = list; }
}
