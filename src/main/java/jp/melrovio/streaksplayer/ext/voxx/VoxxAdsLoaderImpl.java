/*
 * Runs client-side ad breaks for the composite player through an external ad SDK. requestAd tears
 * down the previous manager, builds the display container and loader when needed, and sends a VAST
 * request tagged with a fresh context object. When the loader answers for that context, an
 * AdsManager is wired to this class's listeners and initialised. The SDK's loadAd call then moves
 * adState from AD_REQUESTED to AD_LOADED, and the ad starts once playWhenReady is also true.
 * Manager events update adActive and adState and are forwarded to adsListener, while a loader
 * failure ends the break with onAdFinish(false); release tears everything down.
 */
package jp.melrovio.streaksplayer.ext.voxx;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import java.io.IOException;

import jp.co.lanrevan.android.AdDisplayContainer;
import jp.co.lanrevan.android.AdEvent;
import jp.co.lanrevan.android.AdEventListener;
import jp.co.lanrevan.android.AdsLoader;
import jp.co.lanrevan.android.AdsManager;
import jp.co.lanrevan.android.CompanionAdSlot;
import jp.co.lanrevan.android.RequestType;
import jp.co.lanrevan.android.SdkFactory;
import jp.co.lanrevan.android.VideoPlayerCallback;
import jp.co.lanrevan.android.domain.model.Ad;
import jp.co.lanrevan.android.domain.model.AdErrorEvent;
import jp.co.lanrevan.android.domain.model.AdPod;
import jp.co.lanrevan.android.domain.model.AdProgressInfo;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.co.lanrevan.android.infrastructure.request.AdsRequestImpl;
import jp.co.lanrevan.android.infrastructure.request.PalParameter;
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings;
import jp.co.lanrevan.android.presentation.ContentProgressProvider;
import jp.co.lanrevan.android.presentation.VideoAdPlayer;
import jp.co.lanrevan.android.presentation.VideoProgressUpdate;
import jp.melrovio.streaksplayer.imaad.CSAIAdsLoader;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.player.AdParams;
import jp.melrovio.streaksplayer.player.STRPalNonceParams;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * The client-side ads loader of ad type 1: each ad tag that the composite player schedules is
 * requested as VAST through the own ad SDK, which plays the ad in the ad layout and sends its
 * tracking. Its events reach the composite player as STRAd through AdEventConverter.
 */
public class VoxxAdsLoaderImpl implements CSAIAdsLoader {
    public static final String TAG = "VoxxAdsLoaderImpl";

    private final Context context;
    private final AdParams adParams;
    private final STRAdListener listener;
    /**
     * Not final because release sets it to null; every callback checks it, so events after release
     * report nothing.
     */
    private CSAIAdsLoader.AdsListener adsListener;
    /**
     * Read once from the app's package info and passed to every loader and request.
     */
    private final String appVersion;

    /**
     * Created in requestAd when null and set back to null by releaseAdDisplayContainer.
     */
    private AdDisplayContainer adDisplayContainer;
    private final CompanionAdSlot companionAdSlot;
    /**
     * Made again whenever the container is, since it is created with the container it belongs to.
     */
    private AdsLoader adsLoader;
    /**
     * Only the manager answering the latest request is kept; managers for older requests are
     * destroyed on arrival.
     */
    private AdsManager adsManager;
    /**
     * Built once in the constructor and reused for every request.
     */
    private final AdsRenderingSettings renderingSettings;

    /**
     * Pod info of the current request, attached to each converted event.
     */
    private STRAdPodInfo podInfo;
    /**
     * Latest progress from the manager's progress listener; null until the first update and again
     * after each requestAd.
     */
    private AdProgressInfo progressInfo;
    /**
     * Token for the latest request, compared by reference.
     */
    private Object requestContext;
    /**
     * Tracks whether onAdLoadingChanged(true) was sent, so the matching false is sent only once.
     */
    private boolean adLoading = false;
    /**
     * AD_REQUESTED until the manager's first ad is loaded; AD_LOADED may start; once AD_STARTED,
     * play and pause go to the ad; AD_ENDED after content was asked to resume.
     */
    private int adState = AD_REQUESTED;
    private static final int AD_REQUESTED = 0;
    private static final int AD_LOADED = 1;
    private static final int AD_STARTED = 2;
    private static final int AD_ENDED = 3;
    /** A linear ad is between its start and its end. */
    private boolean adActive = false;
    /**
     * Not reset between requests, so a break requested while playing starts as soon as its first
     * ad loads.
     */
    private boolean playWhenReady = false;

    public VoxxAdsLoaderImpl(Context context, AdParams adParams, STRAdListener listener, CSAIAdsLoader.AdsListener adsListener) {
        this.context = context;
        this.adParams = adParams;
        this.listener = listener;
        this.adsListener = adsListener;
        this.appVersion = STRUtil.getAppVersionName(context);

        // One companion slot serves every request of this loader.
        companionAdSlot = SdkFactory.INSTANCE.createCompanionAdSlot();
        companionAdSlot.setContainer(adParams.getCompanionAdSlot());
        // A size is set only when both dimensions are positive; otherwise none is set.
        if (adParams.getCompanionAdWidth() > 0 && adParams.getCompanionAdHeight() > 0) {
            companionAdSlot.setSize(adParams.getCompanionAdWidth(), adParams.getCompanionAdHeight());
        }

        // A value of 0 or below leaves the ad SDK's own bitrate and video load timeout in place.
        jp.melrovio.streaksplayer.player.AdsRenderingSettings settings = adParams.renderingSettings;
        // Preloading comes from the player's settings; the other arguments are fixed for every
        // request.
        renderingSettings = SdkFactory.INSTANCE.createAdsRenderingSettings(settings.enablePreloading, false, false, null, 5);
        if (settings.bitrate > 0) {
            renderingSettings.setBitrateKbps(settings.bitrate);
        }
        // A null or empty list leaves the SDK's MIME types unchanged.
        if (settings.mimeTypes != null && !settings.mimeTypes.isEmpty()) {
            renderingSettings.setMimeTypes(settings.mimeTypes);
        }
        if (settings.loadVideoTimeoutMs > 0) {
            renderingSettings.setLoadVideoTimeout(settings.loadVideoTimeoutMs);
        }
        // These two flags are copied as they are, with no unset value.
        renderingSettings.setFocusSkipButtonWhenAvailable(settings.focusSkipButtonWhenAvailable);
        renderingSettings.setEnableCustomTabs(settings.enableCustomTabs);
    }

    @Override
    public void requestAd(STRAdPodInfo adPodInfo, String url) {
        // Destroying first also resets adState to AD_REQUESTED and clears adActive, so loadAd for
        // this request is accepted.
        destroyAdsManager();
        this.podInfo = adPodInfo;
        // Cleared so getAdProgress returns null until the new manager reports progress.
        this.progressInfo = null;

        // The container is made again after releaseAdDisplayContainer, so a later break can play.
        if (adDisplayContainer == null) {
            // Without an ad layout the container gets a null view group.
            ViewGroup adContainer = adParams.getAdLayout() == null ? null : adParams.getAdLayout().getAdViewGroup();
            adDisplayContainer = SdkFactory.INSTANCE.createAdDisplayContainer(adContainer, videoAdPlayer);
            // The old loader was made with the released container, so it is released here and made
            // again below.
            releaseAdsLoader();
        }
        // Listeners are added once per loader; releaseAdsLoader removes them.
        if (adsLoader == null) {
            adsLoader = SdkFactory.INSTANCE.createAdsLoader(context, adDisplayContainer, appVersion);
            adsLoader.addAdsLoadedListener(adsLoadedListener);
            adsLoader.addAdErrorListener(loaderErrorListener);
        }

        AdsRequestImpl request = new AdsRequestImpl(RequestType.VAST);
        request.setAdTagUrl(url);
        // An answer whose context is no longer the latest request is dropped.
        requestContext = new Object();
        request.setUserRequestContext(requestContext);

        if (listener != null) {
            // adLoading is set only when a listener exists, so clearAdLoading reports false only
            // after a true was sent; 1 is the ad type named in the class comment.
            adLoading = true;
            listener.onAdLoadingChanged(true, 1);
        }
        STRPalNonceParams nonceParams = adParams.nonceParams;
        // With nonce parameters, setupPal runs before the request; without them a plain request
        // goes out with the same rendering settings.
        if (nonceParams != null) {
            adsLoader.setupPal(toPalParameter(nonceParams));
            adsLoader.requestAdsPal(request, null, context, appVersion, renderingSettings, true, false);
        } else {
            adsLoader.requestAds(request, null, context, appVersion, renderingSettings);
        }
    }

    /**
     * Only non-null values are passed, so the builder keeps its own values for the others.
     */
    private static PalParameter toPalParameter(STRPalNonceParams nonceParams) {
        PalParameter.Builder builder = new PalParameter.Builder();
        if (nonceParams.getContinuousPlayback() != null) builder.continuousPlayback(nonceParams.getContinuousPlayback());
        if (nonceParams.getDescriptionURL() != null) builder.descriptionURL(nonceParams.getDescriptionURL());
        if (nonceParams.getIconsSupported() != null) builder.iconsSupported(nonceParams.getIconsSupported());
        if (nonceParams.getNonceLengthLimit() != null) builder.nonceLengthLimit(nonceParams.getNonceLengthLimit());
        if (nonceParams.getOmidPartnerName() != null) builder.omidPartnerName(nonceParams.getOmidPartnerName());
        if (nonceParams.getOmidPartnerVersion() != null) builder.omidPartnerVersion(nonceParams.getOmidPartnerVersion());
        if (nonceParams.getOmidVersion() != null) builder.omidVersion(nonceParams.getOmidVersion());
        if (nonceParams.getPlayerType() != null) builder.playerType(nonceParams.getPlayerType());
        if (nonceParams.getPlayerVersion() != null) builder.playerVersion(nonceParams.getPlayerVersion());
        if (nonceParams.getPpid() != null) builder.ppid(nonceParams.getPpid());
        if (nonceParams.getSessionId() != null) builder.sessionId(nonceParams.getSessionId());
        if (nonceParams.getSupportedApiFrameworks() != null) builder.supportedApiFrameworks(nonceParams.getSupportedApiFrameworks());
        if (nonceParams.getVideoPlayerHeight() != null) builder.videoPlayerHeight(nonceParams.getVideoPlayerHeight());
        if (nonceParams.getVideoPlayerWidth() != null) builder.videoPlayerWidth(nonceParams.getVideoPlayerWidth());
        if (nonceParams.getWillAdAutoPlay() != null) builder.willAdAutoPlay(nonceParams.getWillAdAutoPlay());
        if (nonceParams.getWillAdPlayMuted() != null) builder.willAdPlayMuted(nonceParams.getWillAdPlayMuted());
        return builder.build();
    }

    /**
     * Sends onAdLoadingChanged(false) at most once per request, and only after a true was sent.
     */
    private void clearAdLoading() {
        if (listener != null && adLoading) {
            adLoading = false;
            listener.onAdLoadingChanged(false, 1);
        }
    }

    /**
     * The ad starts once it is loaded and the composite player wants it to play.
     */
    private void startIfReady() {
        // Called from both loadAd and setPlayWhenReady, so whichever comes last starts the ad; for
        // example, loadAd with playWhenReady false only sets AD_LOADED, and a later
        // setPlayWhenReady(true) starts it.
        if (adsManager == null || adState != AD_LOADED || !playWhenReady) {
            return;
        }
        adState = AD_STARTED;
        adsManager.start();
    }

    private final AdsLoader.AdsLoadedListener adsLoadedListener = new AdsLoader.AdsLoadedListener() {
        @Override
        public void onAdsManagerLoaded(AdsLoader.AdsManagerLoadedEvent event) {
            // Compared by reference with the latest request's token, so only the latest requestAd
            // produces a kept manager.
            if (event.getUserRequestContext() != requestContext) {
                event.getAdsManager().destroy();
                return;
            }
            // Loading is reported as ended when the manager arrives, not when its first ad loads.
            clearAdLoading();
            adsManager = event.getAdsManager();
            adsManager.addAdEventListener(adEventListener);
            adsManager.addAdErrorListener(managerErrorListener);
            // Only the latest progress is kept; getAdProgress converts it on demand.
            adsManager.addAdProgressListener(info -> progressInfo = info);
            adsManager.setCompanionAdSlot(companionAdSlot);
            adsManager.init(contentProgressProvider, adsLoader);
        }

        @Override
        public void onVmapManagerLoaded(AdsLoader.VmapManagerLoadedEvent event) {
        }
    };

    private final AdErrorEvent.AdErrorListener loaderErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent event, AdsManager manager) {
            // A loader error ends the whole break: the error is reported, then onAdFinish(false);
            // the message carries the event's error, or null for a null event.
            clearAdLoading();
            if (adsListener != null) {
                adsListener.onAdError(new IOException("広告取得に失敗しました。message:" + (event == null ? null : event.getError())));
                adsListener.onAdFinish(false);
            }
        }
    };

    /**
     * A load or play error inside the manager is only reported: the manager ends the ad itself
     * and its events move the break on.
     */
    private final AdErrorEvent.AdErrorListener managerErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent event, AdsManager manager) {
            if (adsListener != null) {
                // The message carries the event's error, or null for a null event; unlike a loader
                // error, no onAdFinish follows.
                adsListener.onAdError(new IOException("広告取り扱い中にエラーが発生しました adError:" + (event == null ? null : event.getError())));
            }
        }
    };

    private final AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onAdEvent(AdEvent event, AdsManager manager) {
            // With no manager, as after destroyAdsManager, events are ignored.
            if (event == null || event.getType() == null || adsManager == null) {
                return;
            }
            switch (event.getType()) {
                case STARTED:
                    adActive = true;
                    // Companion ads are set up from the event at each linear ad start.
                    companionAdSlot.setup(event.getCompanionAds());
                    if (adsListener != null) {
                        adsListener.onAdStarted();
                    }
                    break;
                case COMPLETED:
                    adActive = false;
                    // The companion slot is stopped at completion, and clearing adActive stops
                    // progress from being forwarded.
                    companionAdSlot.stopAd();
                    break;
                case CONTENT_RESUME_REQUESTED:
                    // AD_ENDED blocks startIfReady and the pause and resume forwarding in
                    // setPlayWhenReady until the next requestAd resets the state.
                    adState = AD_ENDED;
                    adActive = false;
                    break;
                // Progress outside an active linear ad is dropped.
                case AD_PROGRESS:
                    if (!adActive) {
                        // Returns rather than breaks, so the event is neither converted nor sent.
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Every other type, including unlisted ones, is converted; a null result or null event
            // type is not forwarded.
            STRAd ad = AdEventConverter.convert(event, podInfo);
            if (adsListener != null && ad != null && ad.getEventType() != null) {
                adsListener.onAdEvent(ad);
            }
        }

        @Override
        public void onCompanionAdEvent(AdEvent event, CompanionAd companionAd) {
            // There is no manager check here, so companion events are forwarded even without a
            // manager.
            if (event == null || event.getType() == null) {
                return;
            }
            STRAd ad = AdEventConverter.convert(event, podInfo);
            if (adsListener != null && ad != null && ad.getEventType() != null) {
                adsListener.onAdEvent(ad);
            }
        }
    };

    private final ContentProgressProvider contentProgressProvider = new ContentProgressProvider() {
        @Override
        public VideoProgressUpdate getContentProgress() {
            // Without a listener or its progress, the SDK is told the content time is not ready.
            CSAIAdsLoader.ContentProgress progress = adsListener == null ? null : adsListener.getContentProgress();
            if (progress == null) {
                return VideoProgressUpdate.Companion.getVIDEO_TIME_NOT_READY();
            }
            return new VideoProgressUpdate(progress.positionMs, progress.durationMs);
        }
    };

    /**
     * The ad SDK plays the ad in its own player inside the container; this player is told when the
     * first ad of a request is loaded.
     */
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
        @Override
        public void loadAd(Ad ad, AdPod adPod) {
            // The manager also loads the next ad of a pod while one plays; only the first counts.
            if (adState != AD_REQUESTED) {
                return;
            }
            adState = AD_LOADED;
            if (adsListener != null) {
                // The media URLs of the first ad, or null when the SDK passes no ad.
                adsListener.onAdLoaded(ad == null ? null : ad.getAdMediaUrls());
            }
            // An ad that is already wanted starts right away from here.
            startIfReady();
        }

        // Play, pause and stop requests from the SDK are not acted on; this class controls
        // playback through adsManager in setPlayWhenReady.
        @Override
        public void playAd(Ad ad) {
        }

        @Override
        public void pauseAd(Ad ad) {
        }

        @Override
        public void stopAd(Ad ad) {
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            // Reuses the outer progress in ms; null becomes the SDK's not-ready value.
            Pair<Long, Long> progress = VoxxAdsLoaderImpl.this.getAdProgress();
            return progress == null ? VideoProgressUpdate.Companion.getVIDEO_TIME_NOT_READY()
                    : new VideoProgressUpdate(progress.first, progress.second);
        }

        @Override
        public int getVolume() {
            // The volume comes from the composite player, or 0 once released.
            return adsListener != null ? adsListener.getVolume() : 0;
        }

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        }

        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        }

        @Override
        public void release() {
        }
    };

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // changed keeps a repeated value from sending a second resume or pause.
        boolean changed = this.playWhenReady != playWhenReady;
        this.playWhenReady = playWhenReady;
        if (adState == AD_LOADED) {
            startIfReady();
        } else if (adState == AD_STARTED && changed && adsManager != null) {
            if (playWhenReady) {
                adsManager.resumeAd();
            } else {
                adsManager.pauseAd();
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The ad SDK reports progress in seconds; this gives position and duration in ms.
     */
    @Override
    public Pair<Long, Long> getAdProgress() {
        if (progressInfo == null) {
            return null;
        }
        // Rounded to whole ms; for example, a position of 12.3456 s gives 12346 ms.
        return Pair.create(Math.round(progressInfo.getPosition() * 1000), Math.round(progressInfo.getDuration() * 1000));
    }

    @Override
    public boolean isPlayingOrBuffering() {
        // Covers the whole break from start until the state is reset or content resumes, including
        // gaps between ads of a pod.
        return adState == AD_STARTED && playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        // Narrower than isPlayingOrBuffering: it is true only while a linear ad is between STARTED
        // and COMPLETED.
        return adActive && playWhenReady;
    }

    @Override
    public boolean isSetupFinished() {
        return true;
    }

    /**
     * Skips as the ad player's skip button does: the skip is tracked and the ad ends.
     */
    @Override
    public void skipAd() {
        // Needs both a manager and a container; otherwise nothing is skipped.
        if (adsManager == null || adDisplayContainer == null) {
            return;
        }
        VideoPlayerCallback callback = adDisplayContainer.getVideoPlayerCallback();
        adDisplayContainer.pauseAd();
        // Without a callback from the container, the ad is only paused and no skip is reported.
        if (callback != null) {
            callback.onSkip();
            callback.end();
        }
    }

    @Override
    public void finishAd() {
        if (adsManager != null) {
            // Ends the current ad through the manager; without a manager, nothing happens.
            adsManager.onEndAd();
        }
    }

    @Override
    public void destroyAdsManager() {
        if (adsManager != null) {
            // The progress listener is removed before destroy, and clearing the reference makes
            // adEventListener ignore late events.
            adsManager.removeAdProgressListener();
            adsManager.destroy();
            adsManager = null;
        }
        // Reset even when no manager existed, so the next loadAd is accepted.
        adState = AD_REQUESTED;
        adActive = false;
    }

    @Override
    public void onTapVideoClicks() {
        if (adsManager != null) {
            // Reports a click-through for the current ad; without a manager, nothing is reported.
            adsManager.trackClickThrough();
        }
    }

    @Override
    public void release() {
        // Cleared first so callbacks fired during teardown report nothing.
        adsListener = null;
        // The manager came from the loader and the loader was made with the container, so they are
        // released in that order.
        destroyAdsManager();
        releaseAdsLoader();
        releaseAdDisplayContainer();
        // The companion slot is final, so it is only stopped, not dropped.
        companionAdSlot.stopAd();
        progressInfo = null;
    }

    @Override
    public void releaseAdDisplayContainer() {
        if (adDisplayContainer != null) {
            adDisplayContainer.release();
            adDisplayContainer = null;
        }
    }

    @Override
    public void releaseAdsLoader() {
        if (adsLoader != null) {
            // The listeners are removed before release, matching how requestAd added them.
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
            adsLoader.removeAdErrorListener(loaderErrorListener);
            adsLoader.release();
            adsLoader = null;
        }
    }
}
