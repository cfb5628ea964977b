/*
 * Plays content with client-side IMA ads by wrapping the caller's media source in a
 * StreaksAdsMediaSource backed by an ads loader built from AdParams. init must run before prepare:
 * it stores the params, discards any previous loader, builds a new one and attaches the video
 * player to it. prepare then wraps the given source, or passes it through unchanged when no loader
 * or usable params exist, and the fields adsLoader, adTagUrl and adParams carry state between
 * these calls.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.source.ads.StreaksAdsMediaSource;
import com.google.android.exoplayer2.source.ads.b;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.source.o;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.trackselection.c;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import jp.melrovio.streaksplayer.imaad.AdPlaybackManager;
import jp.melrovio.streaksplayer.monitor.AdMonitor;
import jp.melrovio.streaksplayer.util.STRAdUtil;

public class DefaultImaAdPlayer extends SinglePlayer {
    /**
     * Null until init builds a loader, and again after releaseAdsLoader; skipAd and finishAd do
     * nothing while it is null.
     */
    private b adsLoader;
    /**
     * Tag URL of the current loader; createAdsLoader compares the incoming tag against it to
     * decide whether the old loader is released first.
     */
    private String adTagUrl = null;
    private PlayerDataSourceProvider dataSourceProvider;
    private AdParams adParams;

    public DefaultImaAdPlayer(Context context, a0 renderersFactory, c trackSelector, View surfaceView, Surface surface, AdPlaybackManager adPlaybackManager, AdMonitor adMonitor, PlayerDataSourceProvider playerDataSourceProvider) {
        super(context, renderersFactory, trackSelector, surfaceView, surface, adPlaybackManager, adMonitor);
        this.dataSourceProvider = playerDataSourceProvider;
    }

    /**
     * Returns null and leaves the field untouched when params are null, the tag URL is empty or no
     * ad view provider is set; otherwise builds a loader, stores it in adsLoader and returns it.
     */
    private b createAdsLoader(AdParams adParams) {
        Objects.toString(adParams);
        if (adParams == null) {
            return null;
        }
        if (TextUtils.isEmpty(adParams.adTagUrl) || adParams.adViewProvider == null) {
            return null;
        }

        if (!adParams.adTagUrl.equals(adTagUrl)) {
            releaseAdsLoader();
            adTagUrl = adParams.adTagUrl;
        }

        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        if (adParams.language != null) {
            imaSdkSettings.setLanguage(adParams.language);
        }
        com.google.android.exoplayer2.ext.ima.b.c adsLoaderBuilder = new com.google.android.exoplayer2.ext.ima.b.c(context)
                .a(imaSdkSettings)
                .a(adEventListener)
                .c(adParams.vastLoadTimeoutMs)
                .a((long)adParams.adPreloadTimeoutMs)
                .b(adParams.adsRenderingSettings.bitrate)
                .a(adParams.adsRenderingSettings.focusSkipButtonWhenAvailable)
                .c(adParams.debugModeEnabled)
                .b(adParams.playAdBeforeStartPosition)
                .a(STRAdUtil.getCompanionAdSlots(adParams.getCompanionAdSlot(), adParams.getCompanionAdWidth(), adParams.getCompanionAdHeight()));
        // the timeout is given in seconds, the loader expects milliseconds
        if (adParams.adsRenderingSettings.loadVideoTimeout > 0) {
            // Skipped for zero or negative values; for example 8 is passed as 8000.
            adsLoaderBuilder.a(adParams.adsRenderingSettings.loadVideoTimeout * 1000);
        }
        // Only the two known element types are mapped and others are dropped, so a non-null list
        // holding neither passes an empty set, while a null list skips the call.
        if (adParams.adsRenderingSettings.uiElements != null) {
            Set<UiElement> uiElements = new HashSet<>();
            for (AdsRenderingSettings.UiElement uiElement : adParams.adsRenderingSettings.uiElements) {
                if (uiElement == AdsRenderingSettings.UiElement.AD_ATTRIBUTION) {
                    uiElements.add(UiElement.AD_ATTRIBUTION);
                } else if (uiElement == AdsRenderingSettings.UiElement.COUNTDOWN) {
                    uiElements.add(UiElement.COUNTDOWN);
                }
            }
            adsLoaderBuilder.a(uiElements);
        }

        adsLoader = adsLoaderBuilder.a(Uri.parse(adParams.adTagUrl));
        return adsLoader;
    }

    /**
     * Applies the same checks as createAdsLoader and returns null on any failure, which prepare
     * treats as playing the content source alone.
     */
    private m createAdMediaSource(b adsLoader, AdParams adParams, m m) {
        if (adsLoader == null || adParams == null) {
            return null;
        }
        if (TextUtils.isEmpty(adParams.adTagUrl) || adParams.adViewProvider == null) {
            return null;
        }

        o adMediaSourceFactory = this.dataSourceProvider.createAdMediaSourceFactory();
        return new StreaksAdsMediaSource(m, adMediaSourceFactory, adsLoader, adParams.adViewProvider);
    }

    /**
     * Clears adTagUrl even when no loader exists, so the next createAdsLoader call treats any tag
     * as new.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.a((t)null);
            adsLoader.release();
            adsLoader = null;
        }

        adTagUrl = null;
    }

    @Override public void finishAd() {
        if (adsLoader != null) {
            adsLoader.finishAd();
        }
    }

    /**
     * The old loader is released before a new one is built, and play-when-ready is set last, after
     * any loader is attached.
     */
    @Override public void init(AdParams adParams, boolean playWhenReady) {
        this.adParams = adParams;
        releaseAdsLoader();
        adsLoader = createAdsLoader(adParams);
        if (adsLoader != null) {
            adsLoader.a(getVideoPlayer());
        }
        setPlayWhenReady(playWhenReady);
    }

    /**
     * Returns 3 when the player's state is 4 and 1 for any other state.
     */
    @Override public int isPostRollFinished() {
        int playbackState = player.getPlaybackState();
        // 4: playback has ended
        return (playbackState == 4) ? 3 : 1;
    }

    /**
     * Uses adsLoader and adParams from the last init; without init, or with unusable params, the
     * content source is prepared unchanged.
     */
    @Override public void prepare(m mediaSource) {
        m adMediaSource = createAdMediaSource(adsLoader, adParams, mediaSource);
        super.prepare(adMediaSource != null ? adMediaSource : mediaSource);
    }

    /**
     * Releases the base player first, then the loader, leaving adsLoader and adTagUrl null.
     */
    @Override public void release() {
        super.release();
        releaseAdsLoader();
    }

    @Override public void skipAd() {
        if (adsLoader != null) {
            adsLoader.skipAd();
        }
    }
}
