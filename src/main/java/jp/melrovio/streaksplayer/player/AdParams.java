/*
 * Mutable settings for a session's ads. Each fluent setter stores one value in a public field and
 * returns this, so calls can be chained, and the fields can also be assigned directly. The
 * companion slots are the one private field, and the getters for their view and size read only the
 * first slot. getAdLayout gives the ad view back only when it is an STRAdLayout.
 */
package jp.melrovio.streaksplayer.player;

import android.view.ViewGroup;

import androidx.media3.common.AdViewProvider;

import java.util.List;

import jp.melrovio.streaksplayer.model.STRCSAIAd;
import jp.melrovio.streaksplayer.widget.STRAdLayout;

/**
 * The ads of a session: the ad library (adType 0 IMA, 1 the own VMAP/VAST loader), the ad tag,
 * the client-side ads, the ad view, timeouts and rendering settings.
 */
public class AdParams {

    /**
     * Decides whether a client-side ad is loaded, given the content's start position in ms.
     */
    public interface AdFilter {
        /**
         * Returns true when the ad should be loaded.
         */
        boolean apply(long startPositionMs, STRCSAIAd ad);
    }

    public int adType;
    public String adTagUrl;
    public List<STRCSAIAd> csaiAds;
    public AdViewProvider adViewProvider;
    /**
     * Starts as a fresh AdsRenderingSettings; adsRenderingSettings can replace it, with null as
     * well.
     */
    public AdsRenderingSettings renderingSettings = new AdsRenderingSettings();
    public AdFilter adFilter;
    public STRPalNonceParams nonceParams;
    public STRPalConsentSettings consentSettings;
    public String language;
    public String trackingId;
    public String ssaiAdBaseUrl;
    public int preRollTimeoutMs;
    public int midRollTimeoutMs;
    public int postRollTimeoutMs;
    public int vastLoadTimeoutMs;
    public int adPreloadTimeoutMs;
    public boolean forwardAdEvents;
    public boolean useContentPeriod;
    public boolean preRollDisabled;
    public int seekClear;
    public boolean preferShort;
    public boolean releaseAdsLoader;
    public boolean debugModeEnabled;
    /**
     * Defaults to true, like playAdBeforeStartPosition; the other booleans start false and the
     * timeouts and ints start at 0.
     */
    public boolean focusSkipButtonWhenAvailable = true;
    public boolean csaiDisabled;
    public boolean playAdBeforeStartPosition = true;
    public boolean ignoreLiveEdgeCue;
    public int reuseMode;
    private List<CompanionAdSlotParams> companionAdSlots;

    public AdParams adLibraryType(int adLibraryType) {
        this.adType = adLibraryType;
        return this;
    }

    public AdParams adUri(String adUri) {
        this.adTagUrl = adUri;
        return this;
    }

    public String getAdUri() {
        return adTagUrl;
    }

    public AdParams csaiAds(List<STRCSAIAd> csaiAds) {
        this.csaiAds = csaiAds;
        return this;
    }

    /**
     * Skips the pre-roll (used when playback resumes part-way into the content).
     */
    public AdParams skipPreRoll(boolean skipPreRoll) {
        // Writes preRollDisabled, the same field isSkipPreRoll reads.
        this.preRollDisabled = skipPreRoll;
        return this;
    }

    public boolean isSkipPreRoll() {
        return preRollDisabled;
    }

    public AdParams playAdBeforeStartPosition(boolean playAdBeforeStartPosition) {
        this.playAdBeforeStartPosition = playAdBeforeStartPosition;
        return this;
    }

    public boolean isPlayAdBeforeStartPosition() {
        return playAdBeforeStartPosition;
    }

    public AdParams ignoreLiveEdgeCue(boolean ignoreLiveEdgeCue) {
        this.ignoreLiveEdgeCue = ignoreLiveEdgeCue;
        return this;
    }

    public AdParams adLayout(STRAdLayout adLayout) {
        // Stores the layout as the AdViewProvider; if adViewProvider is later set to a provider of
        // another type, getAdLayout returns null.
        this.adViewProvider = adLayout;
        return this;
    }

    public STRAdLayout getAdLayout() {
        return adViewProvider instanceof STRAdLayout ? (STRAdLayout) adViewProvider : null;
    }

    public AdParams language(String language) {
        this.language = language;
        return this;
    }

    public AdParams reuseMode(int reuseMode) {
        this.reuseMode = reuseMode;
        return this;
    }

    public int getReuseMode() {
        return reuseMode;
    }

    /**
     * Hands every ad event to the player listener.
     */
    public AdParams needAdEventCallback(boolean needAdEventCallback) {
        this.forwardAdEvents = needAdEventCallback;
        return this;
    }

    public AdParams vastLoadTimeoutMillis(int vastLoadTimeoutMillis) {
        this.vastLoadTimeoutMs = vastLoadTimeoutMillis;
        return this;
    }

    public AdParams ssaiAdBaseUrl(String ssaiAdBaseUrl) {
        this.ssaiAdBaseUrl = ssaiAdBaseUrl;
        return this;
    }

    public AdParams isExecLoadCsai(AdFilter adFilter) {
        // Only stores the filter; nothing is loaded here.
        this.adFilter = adFilter;
        return this;
    }

    public AdParams nonceParams(STRPalNonceParams nonceParams) {
        this.nonceParams = nonceParams;
        return this;
    }

    public AdParams adsRenderingSettings(AdsRenderingSettings adsRenderingSettings) {
        this.renderingSettings = adsRenderingSettings;
        return this;
    }

    public AdParams companionAdSlots(List<CompanionAdSlotParams> companionAdSlots) {
        // Keeps the given list itself, so later changes to it show through the getters below.
        this.companionAdSlots = companionAdSlots;
        return this;
    }

    public List<CompanionAdSlotParams> getCompanionAdSlotParams() {
        return companionAdSlots;
    }

    /**
     * The first companion slot's view; null without slots.
     */
    public ViewGroup getCompanionAdSlot() {
        // A null or empty list gives null here, and 0 for the width and height below.
        return companionAdSlots == null || companionAdSlots.isEmpty() ? null : companionAdSlots.get(0).getContainer();
    }

    public int getCompanionAdWidth() {
        return companionAdSlots == null || companionAdSlots.isEmpty() ? 0 : companionAdSlots.get(0).getWidth();
    }

    public int getCompanionAdHeight() {
        return companionAdSlots == null || companionAdSlots.isEmpty() ? 0 : companionAdSlots.get(0).getHeight();
    }
}
