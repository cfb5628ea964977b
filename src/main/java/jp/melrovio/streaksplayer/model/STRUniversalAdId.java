/*
 * Mutable holder of a UniversalAdId's registry and value, set and read through plain setters and
 * getters; both stay null until set.
 */
package jp.melrovio.streaksplayer.model;

/**
 * A VAST UniversalAdId: its registry and value.
 */
public class STRUniversalAdId {
    private String adIdRegistry;
    private String adIdValue;

    public String getAdIdRegistry() {
        return adIdRegistry;
    }

    public void setAdIdRegistry(String adIdRegistry) {
        this.adIdRegistry = adIdRegistry;
    }

    public String getAdIdValue() {
        return adIdValue;
    }

    public void setAdIdValue(String adIdValue) {
        this.adIdValue = adIdValue;
    }
}
