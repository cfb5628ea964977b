/*
 * Mutable bag of playback options with public fields and chainable setters: each setter writes one
 * field and returns this, and fields without a setter are assigned directly.
 */
package jp.melrovio.streaksplayer.player;

import jp.melrovio.streaksplayer.STRC;
import jp.melrovio.streaksplayer.model.DashSkipOption;

import okhttp3.OkHttpClient;

/**
 * How the media of a session is loaded and started: start position, auto play, HTTP and DRM
 * settings, live edge and DASH options.
 */
public class PlaybackParams {
    /**
     * Boxed so that null, its default, stays apart from a real start at 0 ms.
     */
    public Long startPosition;
    public boolean autoPlay = true;
    /**
     * Both HTTP timeouts default to 8000 ms, that is 8 seconds.
     */
    public int connectTimeoutMs = 8000;
    public int readTimeoutMs = 8000;
    public boolean allowCrossProtocolRedirects = true;
    public boolean forceDefaultLicenseUrl;
    public boolean multiSession;
    public boolean liveBehindRetry;
    public boolean lowLatency;
    public boolean dashCompatibilityMode;
    public boolean exposeCea608;
    /**
     * Starts as STRC.TIME_UNSET, so no live edge offset applies until one is written.
     */
    public long liveEdgeOffset = STRC.TIME_UNSET;
    public DashSkipOption dashSkipOption;
    public boolean replaceUrlIfLoadFailed;
    public int networkLibrary;
    public OkHttpClient okHttpClient;

    /**
     * Autoboxes the ms value into startPosition, so after this call the field is no longer null.
     */
    public PlaybackParams startPositionMs(long startPositionMs) {
        this.startPosition = startPositionMs;
        return this;
    }

    public PlaybackParams autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public PlaybackParams isReplaceUrlIfLoadFailed(boolean replaceUrlIfLoadFailed) {
        this.replaceUrlIfLoadFailed = replaceUrlIfLoadFailed;
        return this;
    }

    public PlaybackParams dashSkipOption(DashSkipOption dashSkipOption) {
        this.dashSkipOption = dashSkipOption;
        return this;
    }

    public PlaybackParams networkLibrary(int networkLibrary) {
        this.networkLibrary = networkLibrary;
        return this;
    }

    public PlaybackParams okHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }
}
