/*
 * Mutable builder of player options: public fields carry the defaults, and chainable setters write
 * one or two fields and return this. The output setters keep surface and preferredView exclusive,
 * since setting one clears the other, so whichever setter ran last is the one left set.
 */
package jp.melrovio.streaksplayer.player;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.subtitle.STRSubtitleView;

/**
 * What a player is built with: its view or surface, track and buffer settings, retries. Values of 0
 * or less for indexes, sizes, bitrates and buffers mean unset. playerType 0 builds a player
 * without ads; any other value builds a player with its own ad player.
 */
public class PlayerParams {
    public int playerType = 1;
    public Surface surface;
    public View preferredView;
    public View fallbackView;
    public STRSubtitleView subtitleView;
    public boolean forceLowestBitrate;
    /**
     * Each track index starts at -1, so no track of that kind is picked until one is set.
     */
    public int audioTrackIndex = -1;
    public int videoTrackIndex = -1;
    public int textTrackIndex = -1;
    public int videoWidth;
    public int videoHeight;
    public boolean disableVideo;
    public boolean audioOnly;
    /**
     * 1.0 plays at normal speed and pitch.
     */
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public int retryCount;
    public long retryDelayMs;
    /**
     * Defaults to 30000 ms, that is 30 seconds.
     */
    public long bufferingTimeoutMs = 30000;
    public boolean muted;
    public String language;
    public String textLanguage;
    public List<String> hlsCaptionFormats;
    public List<String> hlsCaptionLanguages;
    public int minBufferSize;
    public int maxBufferSize;
    public int minBufferMs;
    public int maxBufferMs;
    public int bufferForPlaybackMs;
    public int bufferForPlaybackAfterRebufferMs;
    public int preferredBitrate;
    /**
     * Starts as an empty list rather than null, so callers can add exclusions without a null
     * check.
     */
    public List trackExclusions = new ArrayList();
    public int bufferLimitMin;
    public int bufferLimitMax;
    public boolean bufferLimitEnabled;
    public boolean tunnelingEnabled;
    public boolean textRendererDisabled;
    public boolean decoderFallback;
    public boolean handleAudioBecomingNoisy = true;
    public boolean handleAudioFocus = true;

    /**
     * Clears preferredView so a raw surface and a view are not both set by these setters.
     */
    public PlayerParams surface(Surface surface) {
        this.surface = surface;
        this.preferredView = null;
        return this;
    }

    public PlayerParams surfaceView(SurfaceView surfaceView) {
        this.preferredView = surfaceView;
        this.surface = null;
        return this;
    }

    public PlayerParams textureView(TextureView textureView) {
        this.preferredView = textureView;
        this.surface = null;
        return this;
    }

    public PlayerParams subtitleView(STRSubtitleView subtitleView) {
        this.subtitleView = subtitleView;
        return this;
    }

    /**
     * Sets both limits at once; 0 for either leaves that limit unset.
     */
    public PlayerParams maxVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    /**
     * Starts on the lowest bitrate track.
     */
    public PlayerParams isSelectInitTrackLower(boolean selectInitTrackLower) {
        this.forceLowestBitrate = selectInitTrackLower;
        return this;
    }

    /**
     * Writes playerType: 0 builds a player without ads, and the default 1 or any other value
     * builds one with its own ad player.
     */
    public PlayerParams adLibraryType(int adLibraryType) {
        this.playerType = adLibraryType;
        return this;
    }
}
