/*
 * Holds the settings of one DRM key system and a flag that marks it as failed. It is built either
 * by the public constructor (no headers, no HDCP level) or through Builder. The failure flag is
 * the only field that can change after construction. buildUpon starts a Builder from the current
 * values, so a changed copy can be made without touching the original.
 */
package jp.melrovio.streaksplayer.model;

import java.util.HashMap;

import jp.melrovio.streaksplayer.enums.DrmType;

/**
 * One DRM key system of a source: its type, licence server URL, the headers sent to it, the HDCP
 * level it asks for, and whether playback with it has failed.
 */
public class KeySystems {
    private final String licenseUrl;
    private final DrmType drmType;
    private final HashMap<String, String> licenseRequestProperties;
    private final String hdcpLevel;
    /**
     * The only mutable field, so a KeySystems can be marked as failed without rebuilding it.
     */
    private boolean isPlaybackError;

    public KeySystems(String licenseUrl, DrmType drmType) {
        // Defaults: a fresh empty header map, no HDCP level and no playback error.
        this(licenseUrl, drmType, new HashMap<>(), null, false);
    }

    private KeySystems(String licenseUrl, DrmType drmType, HashMap<String, String> licenseRequestProperties,
                       String hdcpLevel, boolean isPlaybackError) {
        this.licenseUrl = licenseUrl;
        this.drmType = drmType;
        // The map is stored as given; Builder always passes a map it copied itself.
        this.licenseRequestProperties = licenseRequestProperties;
        this.hdcpLevel = hdcpLevel;
        this.isPlaybackError = isPlaybackError;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public DrmType getDrmType() {
        return drmType;
    }

    /**
     * Returns the stored map itself, so entries put into it change this object's headers.
     */
    public HashMap<String, String> getLicenseRequestProperties() {
        return licenseRequestProperties;
    }

    public String getHdcpLevel() {
        return hdcpLevel;
    }

    public boolean isPlaybackError() {
        return isPlaybackError;
    }

    public void setIsPlaybackError(boolean isPlaybackError) {
        this.isPlaybackError = isPlaybackError;
    }

    /**
     * The new Builder copies the header map and takes the flag as it is at this moment, so the
     * built object shares no map with this one.
     */
    public Builder buildUpon() {
        return new Builder(licenseUrl, drmType)
                .licenseRequestProperties(licenseRequestProperties)
                .hdcpLevel(hdcpLevel)
                .isPlaybackError(isPlaybackError);
    }

    public static class Builder {
        private final String licenseUrl;
        private final DrmType drmType;
        /**
         * Starts empty so build() never passes a null map when no headers were set.
         */
        private HashMap<String, String> licenseRequestProperties = new HashMap<>();
        private String hdcpLevel;
        private boolean isPlaybackError;

        public Builder(String licenseUrl, DrmType drmType) {
            this.licenseUrl = licenseUrl;
            this.drmType = drmType;
        }

        public Builder licenseRequestProperties(HashMap<String, String> licenseRequestProperties) {
            // Copies the map so later changes to the caller's map do not reach the built object; a
            // null argument throws NullPointerException from the HashMap constructor.
            this.licenseRequestProperties = new HashMap<>(licenseRequestProperties);
            return this;
        }

        public Builder hdcpLevel(String hdcpLevel) {
            this.hdcpLevel = hdcpLevel;
            return this;
        }

        public Builder isPlaybackError(boolean isPlaybackError) {
            this.isPlaybackError = isPlaybackError;
            return this;
        }

        public KeySystems build() {
            return new KeySystems(licenseUrl, drmType, licenseRequestProperties, hdcpLevel, isPlaybackError);
        }
    }
}
