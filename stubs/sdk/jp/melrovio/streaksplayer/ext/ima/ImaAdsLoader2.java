/*
 * Stand-in for media3's IMA extension (androidx.media3:media3-exoplayer-ima), which no registry
 * serves. It has only the members the player SDK uses. It loads no ads: when a player starts it,
 * it reports that the ads could not be loaded, so AdsMediaSource plays the content without ads.
 */
package jp.melrovio.streaksplayer.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jp.melrovio.streaksplayer.ext.ads.AdPlaybackController;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.monitor.MonitorController;

public final class ImaAdsLoader2 implements AdPlaybackController {

    public static final class Builder {
        private final Context context;
        private STRAdListener adListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImaSdkSettings(ImaSdkSettings settings) {
            return this;
        }

        public Builder setAdListener(STRAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder setMonitor(MonitorController monitor) {
            return this;
        }

        public Builder setPlayAdBeforeStartPosition(boolean playAdBeforeStartPosition) {
            return this;
        }

        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) {
            return this;
        }

        public Builder setMaxMediaBitrate(int bitrate) {
            return this;
        }

        public Builder setAdMediaMimeTypes(List<String> mimeTypes) {
            return this;
        }

        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            return this;
        }

        public Builder setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) {
            return this;
        }

        public Builder setCompanionAdSlots(Collection<CompanionAdSlot> companionAdSlots) {
            return this;
        }

        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
            return this;
        }

        public Builder setAdUiElements(Set<UiElement> adUiElements) {
            return this;
        }

        public ImaAdsLoader2 build() {
            return new ImaAdsLoader2(adListener);
        }
    }

    private final STRAdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImaAdsLoader2(STRAdListener adListener) {
        this.adListener = adListener;
    }

    public AdDisplayContainer getAdDisplayContainer() {
        return null;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider,
                      AdsLoader.EventListener eventListener) {
        handler.post(() -> {
            AdsMediaSource.AdLoadException error =
                    AdsMediaSource.AdLoadException.createForAllAds(new IOException("no IMA extension in this build"));
            eventListener.onAdLoadError(error, adTagDataSpec);
            if (adListener != null) {
                adListener.onAdError(error);
            }
        });
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, AdsLoader.EventListener eventListener) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }

    @Override
    public void skipAd() {
    }

    @Override
    public void finishAd() {
    }
}
