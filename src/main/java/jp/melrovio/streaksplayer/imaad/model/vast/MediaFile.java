package jp.melrovio.streaksplayer.imaad.model.vast;

import android.text.TextUtils;

import java.io.Serializable;

import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * One MediaFile of a linear ad: its URL, MIME type, bitrate (kbps) and size.
 */
public class MediaFile implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The video formats the player tells apart.
     */
    public enum Format {
        MP4, WEB_M, _3GPP, OTHER
    }

    /**
     * A media file's MIME type and the format it stands for.
     */
    public static class MimeType implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String typeStr;

        MimeType(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public Format getType() {
            if (typeStr == null) {
                return Format.OTHER;
            }
            switch (typeStr.trim().toLowerCase()) {
                case "video/mp4":
                    return Format.MP4;
                case "video/webm":
                    return Format.WEB_M;
                case "video/3gpp":
                    return Format._3GPP;
                default:
                    return Format.OTHER;
            }
        }
    }

    public String uri;
    public MimeType type;
    public int bitrate;
    public int width;
    public int height;
    public String delivery;

    public MediaFile(XMLObject mediaFile) {
        uri = mediaFile.getText();
        type = new MimeType(mediaFile.getAttribute("type"));
        bitrate = parseInt(mediaFile.getAttribute("bitrate"));
        width = parseInt(mediaFile.getAttribute("width"));
        height = parseInt(mediaFile.getAttribute("height"));
        delivery = mediaFile.getAttribute("delivery");
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A URL and a format the player can play.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(uri) && type != null && type.getType() != Format.OTHER;
    }
}
