/*
 * Drives client-side ads through the IMA SDK on a shared ExoPlayer, playing each ad's media file
 * in that player and reporting loading, events, errors and completion to an STRAdListener and an
 * AdsListener. requestAd waits for a PAL nonce when a NonceLoader exists, then loadAds builds the
 * display container, loader and request and arms a response deadline. The inner ComponentListener
 * receives every SDK callback: it starts the ads manager for the matching request, loads ad URLs
 * into the player and forwards events. A 100 ms main-thread loop reports ad progress to the SDK
 * callbacks and enforces the deadline, and release tears everything down in reverse.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import jp.melrovio.streaksplayer.ext.ima.ImaAdsFactoryHolder;
import androidx.media3.exoplayer.source.MediaSource;
import jp.melrovio.streaksplayer.imaad.CSAIAdsLoader;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.util.STRAdUtil;
import jp.melrovio.streaksplayer.widget.STRAdLayout;

public class CSAIAdsLoaderImpl implements CSAIAdsLoader {
    public static final String TAG = "CSAIAdsLoaderImpl";
    private final Context context;
    /**
     * Shared with the content; ad media replaces its current source in loadAd, and a null player
     * makes every playback query return false.
     */
    final @Nullable ExoPlayer player;
    @Nullable AdParams adParams;
    /**
     * Receiver of setup, loaded, event, error and finish notices; release nulls it so any later
     * notice is dropped.
     */
    @Nullable CSAIAdsLoader.AdsListener adsListener;
    final @Nullable STRAdListener listener;
    private @Nullable AdsLoader adsLoader;
    private @Nullable AdDisplayContainer adDisplayContainer;
    /**
     * Set only in onAdsManagerLoaded for the current request; onAdEvent ignores events while it is
     * null.
     */
    @Nullable AdsManager adsManager;
    @Nullable MediaSource.Factory mediaSourceFactory;
    private @Nullable com.google.ads.interactivemedia.v3.api.AdsRenderingSettings adsRenderingSettings;
    private @Nullable ImaSdkSettings imaSdkSettings;
    @Nullable ComponentListener componentListener;
    private final ImaAdsFactoryHolder.ImaFactory imaFactory;
    private final Handler handler;
    private final Runnable progressRunnable;
    /**
     * SDK progress callbacks added through addCallback; updateProgress calls onAdProgress on each
     * of them every tick.
     */
    final List callbacks;
    private STRAd.STRAdRoll adRoll = null;
    private STRAdPodInfo podInfo = null;
    /**
     * Fresh object per request: a loaded manager is kept only if its context is this same
     * instance, so nulling it discards late responses.
     */
    private @Nullable Object requestContext;
    /**
     * Read by updateProgress to decide whether to repost itself; set by stopProgressUpdates.
     */
    private boolean progressStopped = false;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface ImaAdState {}

    @ImaAdState
    int adState;
    boolean adProgressEnabled;
    AdMediaInfo currentAdMedia;
    /**
     * True between onAdLoadingChanged(true) in loadAds and the single matching false sent on load
     * or error.
     */
    private boolean adLoading;
    /**
     * Reported inverted by isSetupFinished; true only while the constructor's nonce request is
     * pending.
     */
    boolean setupInProgress;
    @Nullable NonceLoader nonceLoader;
    /**
     * Wall-clock deadline in ms; any negative value, such as the Integer.MIN_VALUE sentinel, means
     * no deadline is pending.
     */
    private long timeoutTime;
    private long timeoutDurationMs;

    /**
     * Wires the loader to the player, SDK settings, ad media factory and ad layout; a nonce is
     * prefetched only when adParams carries nonce params.
     */
    public CSAIAdsLoaderImpl(final Context context, final ExoPlayer player, final PlayerDataSourceProvider dataSourceProvider,
                        final AdParams adParams, final STRAdListener listener, final CSAIAdsLoader.AdsListener adsListener) {
        this.adRoll = null;
        this.podInfo = null;
        this.progressStopped = false;
        this.adLoading = false;
        this.setupInProgress = false;
        this.nonceLoader = null;
        // Negative so checkTimeout, which needs timeoutTime >= 0, does nothing until
        // scheduleTimeout runs.
        this.timeoutTime = Integer.MIN_VALUE;
        this.timeoutDurationMs = Integer.MIN_VALUE;
        this.callbacks = new ArrayList(1);
        Assertions.checkNotNull(context);
        Assertions.checkNotNull(dataSourceProvider);
        this.context = context;
        this.player = player;
        this.adParams = adParams;
        this.listener = listener;
        this.adsListener = adsListener;
        // プレイヤーのリスナー登録
        if (this.player != null) {
            this.player.addListener(this.playerListener);
        }
        // ima factory
        this.imaFactory = new DefaultImaFactory();
        // Main looper, so progress ticks and the timeout work run on the UI thread alongside the
        // SDK calls.
        this.handler = new Handler(Looper.getMainLooper());
        this.progressRunnable = this::updateProgress;
        // ima sdk設定
        this.configureImaSdkSettings(adParams);
        // adMediaSourceFactory
        this.mediaSourceFactory = dataSourceProvider.createAdMediaSourceFactory();
        // component, listenerをset
        this.componentListener = new ComponentListener();
        // adsLayout設定
        this.attachAdViewCallback(adParams);
        // 広告設定処理
        if(adParams != null && adParams.nonceParams != null) {
            // Cleared in both nonce callbacks, so setup counts as finished whether the nonce
            // arrives or fails.
            this.setupInProgress = true;
            // getNonceLoader also stores the loader in the field, which the callbacks below rely
            // on to send playback start.
            NonceLoader nonceLoader = getNonceLoader(context, handler.getLooper(), adParams.consentSettings, adParams.nonceParams);
            nonceLoader.getNonce(new NonceLoader.Callback() {
                @Override
                public void onGetNonce(@NonNull String nonce) {
                    CSAIAdsLoaderImpl.this.setupInProgress = false;
                    if(adsListener != null) adsListener.onSetupFinished();
                    if(CSAIAdsLoaderImpl.this.nonceLoader != null) {
                        CSAIAdsLoaderImpl.this.nonceLoader.sendPlaybackStart();
                    }
                }
                @Override
                public void onError(@NonNull Exception error) {
                    CSAIAdsLoaderImpl.this.setupInProgress = false;
                    if(adsListener != null) adsListener.onSetupFinished();
                    if(CSAIAdsLoaderImpl.this.nonceLoader != null) {
                        CSAIAdsLoaderImpl.this.nonceLoader.sendPlaybackStart();
                    }
                }
            });
        }
    }

    public AdDisplayContainer getAdDisplayContainer() {
        return this.adDisplayContainer;
    }

    @Override
    public Pair<Long, Long> getAdProgress() {
        if (this.componentListener == null) {
            return null;
        }
        VideoProgressUpdate adProgress = this.componentListener.getAdProgress();
        return Pair.create(adProgress.getCurrentTimeMs(), adProgress.getDurationMs());
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.player != null ? this.player.getPlayWhenReady() : false;
    }

    @Override
    public boolean isPlaying() {
        return this.player != null ? this.player.isPlaying() : false;
    }

    @Override
    public boolean isPlayingOrBuffering() {
        // Delegates to PlayerWrapper.isPlayingOrBuffering, so buffering counts as playing.
        return this.player != null ? PlayerWrapper.isPlayingOrBuffering(this.player) : false;
    }

    @Override
    public boolean isSetupFinished() {
        return !this.setupInProgress;
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady) {
        if(player != null) this.player.setPlayWhenReady(playWhenReady);
    }

    // 広告アクション
    @Override
    public void skipAd() {
        if (this.adsManager != null) {
            this.adsManager.skip();
        }
    }

    @Override
    public void finishAd() {
        if(this.player != null) {
            long duration = this.player.getDuration();
            if(duration >= 0L) {
                this.player.seekTo(duration);
            }
        }
    }

    @Override
    public void onTapVideoClicks() {
    }

    @Override
    public void release() {
        if (this.nonceLoader != null) {
            this.nonceLoader.sendPlaybackEnd();
        }
        this.detachAdViewCallback(this.adParams);
        this.adsListener = null;
        if (this.player != null) {
            this.player.removeListener(this.playerListener);
        }
        // Polling stops before the manager and loader go, so no tick works on released SDK
        // objects.
        this.stopProgressUpdates();
        this.destroyAdsManager();
        this.releaseAdsLoader();
        this.releaseAdDisplayContainer();
        this.releaseNonceLoader();
        this.currentAdMedia = null;
        this.adState = 0;
    }

    @Override
    public void releaseAdDisplayContainer() {
        if (this.adDisplayContainer != null) {
            // Friendly obstructions are unregistered before the reference is dropped; the next
            // loadAds builds a new container.
            this.adDisplayContainer.unregisterAllFriendlyObstructions();
            this.adDisplayContainer = null;
        }
    }

    @Override
    public void releaseAdsLoader() {
        if (this.adsLoader != null) {
            // Listeners are removed before release so the loader no longer reaches this instance.
            this.adsLoader.removeAdsLoadedListener(this.componentListener);
            this.adsLoader.removeAdErrorListener(this.componentListener);
            this.adsLoader.release();
            this.adsLoader = null;
        }
    }

    @Override
    public void destroyAdsManager() {
        if (this.adsManager != null) {
            this.adsManager.removeAdErrorListener(this.componentListener);
            this.adsManager.removeAdEventListener(this.componentListener);
            this.adsManager.destroy();
            this.adsManager = null;
        }
    }

    @Override
    public void requestAd(final STRAdPodInfo adPodInfo, final String tag) {
        Objects.toString(this.adParams);
        if(this.adParams != null) {
            if(this.nonceLoader != null) {
                this.nonceLoader.getNonce(new NonceLoader.Callback() {
                    @Override
                    public void onGetNonce(@NonNull String nonce) {
                        Objects.toString(nonce);
                        CSAIAdsLoaderImpl.this.loadAds(adPodInfo, tag);
                    }

                    @Override
                    public void onError(@NonNull Exception error) {
                        Objects.toString(error.toString());
                        CSAIAdsLoaderImpl.this.loadAds(adPodInfo, tag);
                    }
                });
            } else {
                this.loadAds(adPodInfo, tag);
            }
        }
    }

    private com.google.ads.interactivemedia.v3.api.AdsRenderingSettings getRenderingSettings() {
        // Built once and cached; a null result from missing adParams is not cached, so it is
        // rebuilt on each call.
        return this.adsRenderingSettings != null ? this.adsRenderingSettings : (this.adsRenderingSettings = this.buildRenderingSettings());
    }

    private void releaseNonceLoader() {
        if (this.nonceLoader != null) {
            this.nonceLoader.release();
            this.nonceLoader = null;
        }

    }

    /**
     * Converts the player's rendering settings to IMA ones; when no MIME types are configured,
     * they come from what the ad media source factory supports.
     */
    private com.google.ads.interactivemedia.v3.api.AdsRenderingSettings buildRenderingSettings() {
        if (this.adParams == null) {
            return null;
        } else {
            AdsRenderingSettings adsRenderingSettings = this.adParams.renderingSettings;
            com.google.ads.interactivemedia.v3.api.AdsRenderingSettings imaAdsRenderingSettings = this.imaFactory.createAdsRenderingSettings();
            if (adsRenderingSettings.mimeTypes.isEmpty()) {
                imaAdsRenderingSettings.setMimeTypes(this.getMimeTypes(this.mediaSourceFactory.getSupportedTypes()));
            } else {
                imaAdsRenderingSettings.setMimeTypes(adsRenderingSettings.mimeTypes);
            }

            // Only a positive timeout is passed on; zero or negative keeps the SDK default.
            if (adsRenderingSettings.loadVideoTimeoutMs > 0) {
                imaAdsRenderingSettings.setLoadVideoTimeout(adsRenderingSettings.loadVideoTimeoutMs);
            }

            // -1 means no bitrate cap is set and the SDK default applies.
            if (adsRenderingSettings.bitrate != -1) {
                imaAdsRenderingSettings.setBitrateKbps(adsRenderingSettings.bitrate);
            }

            imaAdsRenderingSettings.setFocusSkipButtonWhenAvailable(adsRenderingSettings.focusSkipButtonWhenAvailable);
            // Only AD_ATTRIBUTION and COUNTDOWN are mapped; other values are dropped, which can
            // leave an empty set.
            if (adsRenderingSettings.uiElements != null) {
                Set<UiElement> uiElements = new HashSet<>();
                for (AdsRenderingSettings.UiElement uiElement : (Set<AdsRenderingSettings.UiElement>) adsRenderingSettings.uiElements) {
                    if (uiElement == AdsRenderingSettings.UiElement.AD_ATTRIBUTION) {
                        uiElements.add(UiElement.AD_ATTRIBUTION);
                    } else if (uiElement == AdsRenderingSettings.UiElement.COUNTDOWN) {
                        uiElements.add(UiElement.COUNTDOWN);
                    }
                }

                imaAdsRenderingSettings.setUiElements(uiElements);
            }

            imaAdsRenderingSettings.setEnableCustomTabs(adsRenderingSettings.enableCustomTabs);
            return imaAdsRenderingSettings;
        }
    }

    /**
     * removeCallbacks first so repeated calls never leave two loops running; the first tick comes
     * 100 ms later.
     */
    private void startProgressUpdates() {
        this.progressStopped = false;
        this.handler.removeCallbacks(this.progressRunnable);
        this.handler.postDelayed(this.progressRunnable, 100L);
    }

    private void stopProgressUpdates() {
        this.progressStopped = true;
        this.handler.removeCallbacks(this.progressRunnable);
    }

    /**
     * Each tick sends ad progress only while adProgressEnabled and an ad media is current, then
     * checks the deadline and reposts itself in 100 ms unless polling was stopped.
     */
    private void updateProgress() {
        if (this.componentListener != null) {
            // 広告の進捗をコールバックへ通知
            if (this.adProgressEnabled) {
                VideoProgressUpdate videoProgressUpdate = this.componentListener.getAdProgress();
                AdMediaInfo adMediaInfo = this.currentAdMedia;
                if (adMediaInfo != null) {
                    AdMediaInfo info = Assertions.checkNotNull(adMediaInfo);
                    for (int i = 0; i < this.callbacks.size(); ++i) {
                        ((VideoAdPlayer.VideoAdPlayerCallback) this.callbacks.get(i)).onAdProgress(info, videoProgressUpdate);
                    }
                }
            }
            // ima sdk側のタイムアウト
            this.checkTimeout();
            this.handler.removeCallbacks(this.progressRunnable);
            if (!progressStopped) {
                this.handler.postDelayed(this.progressRunnable, 100L);
            }
        }
    }

    /**
     * Only an STRAdLayout takes the callback; touch events on it then reach onAdViewTouchEvent.
     */
    private void attachAdViewCallback(final AdParams adParams) {
        if (adParams != null) {
            AdViewProvider adViewProvider = adParams.adViewProvider;
            if (adViewProvider != null && adViewProvider instanceof STRAdLayout) {
                ((STRAdLayout)adViewProvider).setCallback(this.componentListener);
            }
        }
    }

    /**
     * Progress polling starts first so the response deadline set below is checked even before any
     * ad plays.
     */
    private void loadAds(STRAdPodInfo adPodInfo, String tag) {
        this.startProgressUpdates();
        ViewGroup viewGroup;
        // The loader and container are created once and reused; after a timeout or release they
        // are null and are rebuilt here.
        if (this.adsLoader == null) {
            // adDisplayContainerが空の時の処理
            if (this.adDisplayContainer == null) {
                AdViewProvider adViewProvider = this.adParams.adViewProvider;
                viewGroup = adViewProvider == null ? null : adViewProvider.getAdViewGroup();
                // With no ad view group an audio-only container is used instead.
                if (viewGroup != null) {
                    this.adDisplayContainer = this.imaFactory.createAdDisplayContainer(viewGroup, this.componentListener);
                } else {
                    this.adDisplayContainer = this.imaFactory.createAudioAdDisplayContainer(this.context, this.componentListener);
                }
                this.adDisplayContainer.setCompanionSlots(STRAdUtil.getCompanionAdSlots(this.adParams.getCompanionAdSlotParams()));
            }
            this.adsLoader = this.imaFactory.createAdsLoader(this.context, this.imaSdkSettings, this.adDisplayContainer);
            this.adsLoader.addAdErrorListener(this.componentListener);
            this.adsLoader.addAdsLoadedListener(this.componentListener);
        }
        AdsRequest adsRequest = this.imaFactory.createAdsRequest();
        adsRequest.setAdTagUrl(tag);
        long adsTimeout;
        // Pod index 0 is the pre-roll, -1 the post-roll and any other index a mid-roll; a positive
        // per-roll timeout is also sent to the SDK as the VAST load timeout.
        if (adPodInfo.getPodIndex() == 0) {
            // preRoll
            if(this.adParams.preRollTimeoutMs > 0) {
                adsRequest.setVastLoadTimeout(this.adParams.preRollTimeoutMs);
                adsTimeout = this.adParams.preRollTimeoutMs;
            } else {
                // Fallback for the local deadline only; the request keeps the SDK's own VAST
                // timeout.
                adsTimeout = 4000L;
            }
            this.adRoll = STRAd.STRAdRoll.PRE_ROLL;
        } else if(adPodInfo.getPodIndex() == -1) {
            // postRoll
            if(this.adParams.postRollTimeoutMs > 0) {
                adsRequest.setVastLoadTimeout(this.adParams.postRollTimeoutMs);
                adsTimeout = this.adParams.postRollTimeoutMs;
            } else {
                adsTimeout = 8000L;
            }
            this.adRoll = STRAd.STRAdRoll.POST_ROLL;
        } else {
            // midRoll
            if(this.adParams.midRollTimeoutMs > 0) {
                adsRequest.setVastLoadTimeout(this.adParams.midRollTimeoutMs);
                adsTimeout = this.adParams.midRollTimeoutMs;
            } else {
                adsTimeout = 8000L;
            }
            this.adRoll = STRAd.STRAdRoll.MID_ROLL;
        }
        this.podInfo = adPodInfo;
        // A new context per request makes any manager still arriving for an older request fail the
        // match in onAdsManagerLoaded.
        this.requestContext = (this.requestContext = new Object());
        adsRequest.setUserRequestContext(requestContext);
        // ima sdkからの応答待ちタイマー
        this.scheduleTimeout(Math.max(adsTimeout + this.adParams.renderingSettings.extraTimeoutMs, 10000L));
        adsLoader.requestAds(adsRequest);
        if(this.listener != null) {
            this.adLoading = true;
            this.listener.onAdLoadingChanged(true, 1);
        }
    }

    /**
     * Settings are made once; the factory sets the first system language, and adParams.language
     * replaces it when given.
     */
    private void configureImaSdkSettings(final @Nullable AdParams adParams) {
        if (adParams == null) return;
        if (this.imaSdkSettings == null) {
            this.imaSdkSettings = this.imaFactory.createImaSdkSettings();
        }
        if(adParams.language != null) {
            this.imaSdkSettings.setLanguage(adParams.language);
        }
        imaSdkSettings.setPlayerType("StreaksPlayer-Android");
        imaSdkSettings.setPlayerVersion("5.1.3");
    }

    /**
     * Fires at most once per request because clearTimeout resets the deadline; nulling
     * requestContext makes a manager that arrives later be destroyed.
     */
    private void checkTimeout() {
        if (this.timeoutTime >= 0L && this.handler != null && System.currentTimeMillis() >= this.timeoutTime) {
            this.clearTimeout();
            this.requestContext = null;
            // Posted rather than run inline, and the loader and container are released so the next
            // loadAds starts with new ones.
            this.handler.post(() -> {
                if(adsListener != null) {
                    this.adsListener.onAdError(new TimeoutException("ima-sdkから応答がありません。timeoutMs:8000"));
                    this.adsListener.onAdFinish(false);
                }
                this.releaseAdsLoader();
                this.releaseAdDisplayContainer();
            });
        }
    }
    private NonceLoader getNonceLoader(Context context, Looper looper, @Nullable STRPalConsentSettings consentSettings, STRPalNonceParams nonceParams) {
        // Caches the loader in the field, so repeated calls reuse one instance.
        return nonceLoader != null ? nonceLoader : (nonceLoader = new NonceLoader(context, looper, consentSettings, nonceParams));
    }
    /**
     * Mirror of attachAdViewCallback, called from release to stop touch forwarding.
     */
    private void detachAdViewCallback(AdParams adParams) {
        if (adParams != null) {
            AdViewProvider adViewProvider = adParams.adViewProvider;
            if (adViewProvider != null && adViewProvider instanceof STRAdLayout) {
                ((STRAdLayout)adViewProvider).setCallback(null);
            }
        }
    }

    private void scheduleTimeout(long timeoutMs) {
        // Stores an absolute deadline: 10000 ms at a current time of 1000 gives 11000, compared in
        // checkTimeout.
        this.timeoutTime = timeoutMs + System.currentTimeMillis();
        this.timeoutDurationMs = timeoutMs;
    }

    private void clearTimeout() {
        this.timeoutTime = Integer.MIN_VALUE;
    }

    /**
     * Maps media3 content type codes to MIME types: 0 adds DASH, 2 adds HLS and 4 adds five
     * progressive types, so {0, 2, 4} gives seven entries; other codes add nothing.
     */
    private List getMimeTypes(int... contentTypes) {
        List mimeTypes = new ArrayList();
        for (int contentType : contentTypes) {
            if (contentType == 0) {
                mimeTypes.add("application/dash+xml");
            } else if (contentType == 2) {
                mimeTypes.add("application/x-mpegURL");
            } else if (contentType == 4) {
                mimeTypes.addAll(Arrays.asList("video/mp4", "video/webm", "video/3gpp", "audio/mp4", "audio/mpeg"));
            }
        }
        return Collections.unmodifiableList(mimeTypes);
    }

    /**
     * Single receiver for the SDK's player, progress, error, load and event callbacks and for ad
     * layout touches; it works directly on the outer loader's state.
     */
    private final class ComponentListener implements VideoAdPlayer, ContentProgressProvider, AdErrorEvent.AdErrorListener,
            AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, STRAdLayout.Callback {
        private ComponentListener() {
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
            // A manager from a stale or timed-out request is destroyed at once and changes no
            // state.
            if (!Util.areEqual(CSAIAdsLoaderImpl.this.requestContext, adsManagerLoadedEvent.getUserRequestContext())) {
                adsManager.destroy();
            } else {
                // The SDK answered in time, so the deadline is cleared and the loading indicator
                // ends once.
                CSAIAdsLoaderImpl.this.clearTimeout();
                if(CSAIAdsLoaderImpl.this.listener != null && CSAIAdsLoaderImpl.this.adLoading) {
                    CSAIAdsLoaderImpl.this.adLoading = false;
                    CSAIAdsLoaderImpl.this.listener.onAdLoadingChanged(false, 1);
                }
                com.google.ads.interactivemedia.v3.api.AdsRenderingSettings adsRenderingSettings = CSAIAdsLoaderImpl.this.getRenderingSettings();
                // Without rendering settings the manager is neither stored nor started.
                if (adsRenderingSettings == null) {
                    return;
                }
                CSAIAdsLoaderImpl.this.adsManager = adsManager;
                adsManager.addAdErrorListener(this);
                adsManager.addAdEventListener(this);
                adsManager.init(adsRenderingSettings);
                // The SDK then calls loadAd and playAd on this listener for each ad.
                adsManager.start();
            }
        }

        @Override
        public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
            // Replaces the player's source with the ad media and prepares it; whether it plays
            // follows the player's playWhenReady.
            if (CSAIAdsLoaderImpl.this.adsManager != null && CSAIAdsLoaderImpl.this.adParams != null) {
                Uri uri = Uri.parse(adMediaInfo.getUrl());
                if (player != null) {
                    player.setMediaSource(CSAIAdsLoaderImpl.this.mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri)));
                    player.prepare();
                }
            }
        }

        @Override
        public void playAd(AdMediaInfo adMediaInfo) {
            if (CSAIAdsLoaderImpl.this.adsListener != null) {
                CSAIAdsLoaderImpl.this.adsListener.onAdLoaded(adMediaInfo.getUrl());
            }

            // Current media is recorded only from the idle state, so a repeated playAd while
            // playing keeps the first one.
            if (CSAIAdsLoaderImpl.this.adState == 0) {
                CSAIAdsLoaderImpl.this.currentAdMedia = adMediaInfo;
                CSAIAdsLoaderImpl.this.adState = 1;
            }

        }

        @Override
        public void stopAd(AdMediaInfo adMediaInfo) {
            CSAIAdsLoaderImpl.this.adState = 0;
        }

        @Override
        public void pauseAd(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            CSAIAdsLoaderImpl.this.callbacks.add(videoAdPlayerCallback);
        }

        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            CSAIAdsLoaderImpl.this.callbacks.remove(videoAdPlayerCallback);
        }

        @Override
        public void release() {
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            // When the player is missing or its duration is C.TIME_UNSET the SDK is told the time
            // is not ready.
            long duration = CSAIAdsLoaderImpl.this.player == null?  C.TIME_UNSET : CSAIAdsLoaderImpl.this.player.getDuration();
            return duration == C.TIME_UNSET ? VideoProgressUpdate.VIDEO_TIME_NOT_READY: new VideoProgressUpdate(CSAIAdsLoaderImpl.this.player.getCurrentPosition(), duration);
        }

        @Override
        public VideoProgressUpdate getContentProgress() {
            // Content position comes from the AdsListener, which tracks the content outside this
            // loader.
            if (CSAIAdsLoaderImpl.this.adsListener != null) {
                CSAIAdsLoader.ContentProgress contentProgress = CSAIAdsLoaderImpl.this.adsListener.getContentProgress();
                if (contentProgress != null) {
                    return new VideoProgressUpdate(contentProgress.positionMs, contentProgress.durationMs);
                }
            }

            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        @Override
        public int getVolume() {
            // Reports 0 when no listener is attached.
            return CSAIAdsLoaderImpl.this.adsListener != null ? CSAIAdsLoaderImpl.this.adsListener.getVolume() : 0;
        }

        @Override
        public void onAdEvent(AdEvent adEvent) {
            if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                Objects.toString(adEvent.getType());
            }

            // Events are handled only while a manager is active; each, including the cases below,
            // is then converted with the current roll and pod info and forwarded.
            if (CSAIAdsLoaderImpl.this.adsManager != null) {
                switch(adEvent.getType()) {
                    case CONTENT_PAUSE_REQUESTED:
                        CSAIAdsLoaderImpl.this.adState = 0; break;
                    case CONTENT_RESUME_REQUESTED:
                        // The SDK hands control back to the content, so polling stops and the
                        // finish is reported as successful.
                        CSAIAdsLoaderImpl.this.stopProgressUpdates();
                        if(adsListener != null) CSAIAdsLoaderImpl.this.adsListener.onAdFinish(true);
                        break;
                    case CLICKED:
                        // Clicks count for the nonce loader only while ad media is playing.
                        if(adState != 0 && nonceLoader != null) {
                            nonceLoader.sendAdClick();
                        }
                        break;
                    default:
                }
                STRAd ad = STRAdUtil.convertImaAd(adEvent, adRoll, podInfo);
                if(adsListener != null) {
                    adsListener.onAdEvent(ad);
                }
            }

        }

        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            Objects.toString(adErrorEvent.getError().getErrorCode());
            // The error ends the request: the deadline and loading indicator are cleared, then the
            // error and an unsuccessful finish are reported.
            CSAIAdsLoaderImpl.this.clearTimeout();
            if(listener != null && adLoading) {
                adLoading = false;
                listener.onAdLoadingChanged(false, 1);
            }
            if(adsListener != null) {
                adsListener.onAdError(adErrorEvent.getError());
                adsListener.onAdFinish(false);
            }

        }

        @Override
        public void onAdViewTouchEvent(MotionEvent event) {
            // Touches on the ad layout go to the nonce loader only while ad media is playing.
            if(adState != 0 && nonceLoader != null) {
                nonceLoader.sendAdTouch(event);
            }
        }
    }
    /**
     * Thin wrapper over ImaSdkFactory, kept behind the ImaFactory interface so the loader never
     * calls the SDK factory directly.
     */
    private static final class DefaultImaFactory implements ImaAdsFactoryHolder.ImaFactory {
        private DefaultImaFactory() {}
        @Override
        public AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
            return ImaSdkFactory.createAdDisplayContainer(container, player);
        }
        @Override
        public AdDisplayContainer createAudioAdDisplayContainer(Context context, VideoAdPlayer player) {
            return ImaSdkFactory.createAudioAdDisplayContainer(context, player);
        }
        @Override
        public AdsLoader createAdsLoader(Context context, ImaSdkSettings imaSdkSettings, AdDisplayContainer container) {
            return ImaSdkFactory.getInstance().createAdsLoader(context, imaSdkSettings, container);
        }
        @Override
        public AdsRequest createAdsRequest() {
            return ImaSdkFactory.getInstance().createAdsRequest();
        }
        @Override
        public ImaSdkSettings createImaSdkSettings() {
            ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
            // Defaults to the first system language code; configureImaSdkSettings may override it.
            settings.setLanguage(Util.getSystemLanguageCodes()[0]);
            return settings;
        }
        @Override
        public com.google.ads.interactivemedia.v3.api.AdsRenderingSettings createAdsRenderingSettings() {
            return ImaSdkFactory.getInstance().createAdsRenderingSettings();
        }
        @Override
        public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
            return ImaSdkFactory.getInstance().createFriendlyObstruction(view, purpose, reason);
        }
    }
    /**
     * Registered in the constructor and removed in release; player errors currently produce no
     * action here.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {

        }
    };
}
