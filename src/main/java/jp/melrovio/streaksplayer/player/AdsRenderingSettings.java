package jp.melrovio.streaksplayer.player;

import java.util.List;
import java.util.Set;

/**
 * How ads are rendered: media types and bitrate of the ad media, load timeouts, the ad UI shown,
 * and how early the next ad is fetched. Values of 0 or less mean the ad library's default.
 */
public class AdsRenderingSettings {

    public enum UiElement {
        AD_ATTRIBUTION,
        COUNTDOWN
    }

    public List<String> mimeTypes;
    public int bitrate = -1;
    public int loadVideoTimeoutSec;
    public int loadVideoTimeoutMs;
    public Set<UiElement> uiElements;
    public boolean focusSkipButtonWhenAvailable = true;
    public boolean enableCustomTabs;
    public boolean enablePreloading = true;
    public long extraTimeoutMs;
    public int prefetchMs;
    public int prefetchOffsetMs;

    /**
     * The highest ad media bitrate, in kbps; -1 for no limit.
     */
    public AdsRenderingSettings bitrateKbps(int bitrateKbps) {
        this.bitrate = bitrateKbps;
        return this;
    }

    public AdsRenderingSettings enablePreloading(boolean enablePreloading) {
        this.enablePreloading = enablePreloading;
        return this;
    }
}
