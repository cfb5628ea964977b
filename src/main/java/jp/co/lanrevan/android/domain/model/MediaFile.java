/*
 * Holds one parsed media file's attributes, with numeric ones boxed so that absent attributes stay
 * null. It also tells an image file from a video file by its MIME type.
 */
package jp.co.lanrevan.android.domain.model;

/**
 * A VAST MediaFile.
 */
public class MediaFile extends File {
    private String id;
    private String delivery;
    private String type;
    private String mediaType;
    private String url;
    private Integer width;
    private Integer height;
    /**
     * Compared with the wanted bitrate by LinearAdMedia.findMediaUrl, where null makes the file
     * the least preferred.
     */
    private Long bitrate;
    private Boolean scalable;
    private Boolean maintainAspectRatio;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDelivery() { return delivery; }
    public void setDelivery(String delivery) { this.delivery = delivery; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Integer getWidth() { return width; }
    public void setWidth(Integer width) { this.width = width; }
    public Integer getHeight() { return height; }
    public void setHeight(Integer height) { this.height = height; }
    public Long getBitrate() { return bitrate; }
    public void setBitrate(Long bitrate) { this.bitrate = bitrate; }
    public Boolean getScalable() { return scalable; }
    public void setScalable(Boolean scalable) { this.scalable = scalable; }
    public Boolean getMaintainAspectRatio() { return maintainAspectRatio; }
    public void setMaintainAspectRatio(Boolean maintainAspectRatio) { this.maintainAspectRatio = maintainAspectRatio; }

    /**
     * A pause ad is a still image shown while the content is paused: its file is an image.
     */
    public boolean isPauseAd() {
        // Decided by the MIME type alone: "image/png" counts and "video/mp4" does not, and a null
        // type gives false. The prefix match is case-sensitive, so "Image/png" also gives false.
        return type != null && type.startsWith("image/");
    }
}
