package jp.co.lanrevan.android.domain.model;

/**
 * One click element of VideoClicks (ClickThrough, ClickTracking, CustomClick).
 */
public class ClickEvent {
    private String id;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
