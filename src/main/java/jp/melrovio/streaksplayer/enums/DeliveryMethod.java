package jp.melrovio.streaksplayer.enums;

/**
 * How a source is delivered; the name is the source's {@code type} in the playback API answer.
 */
public enum DeliveryMethod {
    HLS("application/x-mpegURL"),
    MPEG_DASH("application/dash+xml"),
    MP4("video/mp4"),
    SMOOTH_STREAMING("application/vnd.ms-sstr+xml");

    private final String deliveryMethodName;

    DeliveryMethod(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }
}
