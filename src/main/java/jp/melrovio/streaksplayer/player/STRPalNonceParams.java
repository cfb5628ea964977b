/*
 * Chainable options for a nonce request: each setter stores its argument and returns this, and
 * each getter returns the stored value untouched. All fields are boxed or reference types starting
 * as null, so a caller sets only what it needs and every other getter keeps answering null.
 */
package jp.melrovio.streaksplayer.player;

/**
 * What the nonce request of the ad layer is made with; a value left null is not sent.
 */
public class STRPalNonceParams {
    /**
     * Boolean rather than boolean, so null (unset) is kept apart from an explicit false.
     */
    private Boolean willAdAutoPlay;
    private Boolean willAdPlayMuted;
    private Boolean continuousPlayback;
    private String descriptionURL;
    private Boolean iconsSupported;
    /**
     * Integer so that null, meaning it was never set, differs from 0.
     */
    private Integer nonceLengthLimit;
    private String omidPartnerName;
    private String omidPartnerVersion;
    private String omidVersion;
    private String playerType;
    private String playerVersion;
    private String ppid;
    private String sessionId;
    /**
     * The set is stored by reference, so later changes by the caller show through
     * getSupportedApiFrameworks.
     */
    private java.util.Set<Integer> supportedApiFrameworks;
    private Integer videoPlayerHeight;
    private Integer videoPlayerWidth;

    /**
     * Returning this lets setters chain, as in new
     * STRPalNonceParams().willAdAutoPlay(true).willAdPlayMuted(false).
     */
    public STRPalNonceParams willAdAutoPlay(Boolean willAdAutoPlay) {
        this.willAdAutoPlay = willAdAutoPlay;
        return this;
    }

    /**
     * Null until willAdAutoPlay is called with a value.
     */
    public Boolean getWillAdAutoPlay() {
        return willAdAutoPlay;
    }

    public STRPalNonceParams willAdPlayMuted(Boolean willAdPlayMuted) {
        this.willAdPlayMuted = willAdPlayMuted;
        return this;
    }

    public Boolean getWillAdPlayMuted() {
        return willAdPlayMuted;
    }

    public STRPalNonceParams continuousPlayback(Boolean continuousPlayback) {
        this.continuousPlayback = continuousPlayback;
        return this;
    }

    public Boolean getContinuousPlayback() {
        return continuousPlayback;
    }

    public STRPalNonceParams descriptionURL(String descriptionURL) {
        this.descriptionURL = descriptionURL;
        return this;
    }

    public String getDescriptionURL() {
        return descriptionURL;
    }

    public STRPalNonceParams iconsSupported(Boolean iconsSupported) {
        this.iconsSupported = iconsSupported;
        return this;
    }

    public Boolean getIconsSupported() {
        return iconsSupported;
    }

    /**
     * Passing null clears an earlier limit, as every setter here accepts null.
     */
    public STRPalNonceParams nonceLengthLimit(Integer nonceLengthLimit) {
        this.nonceLengthLimit = nonceLengthLimit;
        return this;
    }

    public Integer getNonceLengthLimit() {
        return nonceLengthLimit;
    }

    public STRPalNonceParams omidPartnerName(String omidPartnerName) {
        this.omidPartnerName = omidPartnerName;
        return this;
    }

    public String getOmidPartnerName() {
        return omidPartnerName;
    }

    public STRPalNonceParams omidPartnerVersion(String omidPartnerVersion) {
        this.omidPartnerVersion = omidPartnerVersion;
        return this;
    }

    public String getOmidPartnerVersion() {
        return omidPartnerVersion;
    }

    public STRPalNonceParams omidVersion(String omidVersion) {
        this.omidVersion = omidVersion;
        return this;
    }

    public String getOmidVersion() {
        return omidVersion;
    }

    /**
     * This playerType is a String and is separate from the int playerType of PlayerParams.
     */
    public STRPalNonceParams playerType(String playerType) {
        this.playerType = playerType;
        return this;
    }

    public String getPlayerType() {
        return playerType;
    }

    public STRPalNonceParams playerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
        return this;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    /**
     * Stored as given; no check is made on its format or length.
     */
    public STRPalNonceParams ppid(String ppid) {
        this.ppid = ppid;
        return this;
    }

    public String getPpid() {
        return ppid;
    }

    public STRPalNonceParams sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Accepts null, which unsets the frameworks again.
     */
    public STRPalNonceParams supportedApiFrameworks(java.util.Set<Integer> supportedApiFrameworks) {
        this.supportedApiFrameworks = supportedApiFrameworks;
        return this;
    }

    /**
     * Returns the same set object that was passed in, not a copy.
     */
    public java.util.Set<Integer> getSupportedApiFrameworks() {
        return supportedApiFrameworks;
    }

    /**
     * Height and width are independent fields, so setting one leaves the other null.
     */
    public STRPalNonceParams videoPlayerHeight(Integer videoPlayerHeight) {
        this.videoPlayerHeight = videoPlayerHeight;
        return this;
    }

    public Integer getVideoPlayerHeight() {
        return videoPlayerHeight;
    }

    /**
     * Width is kept as a boxed Integer; no check keeps it positive.
     */
    public STRPalNonceParams videoPlayerWidth(Integer videoPlayerWidth) {
        this.videoPlayerWidth = videoPlayerWidth;
        return this;
    }

    public Integer getVideoPlayerWidth() {
        return videoPlayerWidth;
    }
}
