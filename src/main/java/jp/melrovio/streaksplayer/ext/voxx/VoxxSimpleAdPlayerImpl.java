/*
 * Plays one client-side ad break through VoxxAdsController and reports loading, ad state, events
 * and errors to a VoxxAdPlayerAdapter. startPlaying builds an AdBreak from the URL list, starts
 * loading an ad through playNextAd, and starts a main-looper loop that checks the load timeout
 * every 100 ms. Callbacks from the ad SDK move the break forward: CONTENT_RESUME_REQUESTED tries
 * the next ad, STARTED stops the load timer, and errors or timeouts release the break and end the
 * ad state. currentAdBreak is cleared on timeout, VAST error or exhaustion, while pendingAdBreak
 * keeps the same object for event mapping.
 */
package jp.melrovio.streaksplayer.ext.voxx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import jp.co.lanrevan.android.AdEvent;
import jp.co.lanrevan.android.AdEventListener;
import jp.co.lanrevan.android.AdsLoader;
import jp.co.lanrevan.android.AdsManager;
import jp.co.lanrevan.android.domain.model.AdError;
import jp.co.lanrevan.android.domain.model.AdErrorEvent;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.player.ExecCsaiAdParams;
import jp.melrovio.streaksplayer.player.STRPalNonceParams;
import jp.melrovio.streaksplayer.player.VoxxAdPlayer;

public class VoxxSimpleAdPlayerImpl
        implements VoxxAdPlayer {

    public static final String TAG = "VoxxSimpleAdPlayerImpl";

    private Context context;
    private VoxxAdPlayerAdapter adapter;
    private VoxxAdsController adsController;

    /**
     * Read by onPollTick after each tick; when true the tick does not reschedule itself, so the
     * loop stops after at most one more run.
     */
    private boolean pollingPaused = false;
    private Runnable pollingRunnable;
    private Handler handler;

    /**
     * Remembered so onAdsManagerLoaded can decide whether to start playback as soon as the ads
     * manager is loaded.
     */
    private boolean playWhenReady;

    /**
     * Break whose load is being timed; set to null on timeout, VAST error or when no URL remains,
     * which ends timeout checks.
     */
    private AdBreak currentAdBreak;
    /**
     * Starts as the same object as currentAdBreak but is not cleared with it, so listeners can
     * still map events and stop the timer.
     */
    private AdBreak pendingAdBreak;
    /**
     * Default of 8000 ms; startPlaying replaces it with a positive timeout or resets it to 8000.
     */
    private int adTimeoutMillis = 8000;

    public VoxxSimpleAdPlayerImpl(
            Context context,
            ViewGroup viewGroup,
            VoxxAdPlayerAdapter adapter,
            ViewGroup adDisplayContainer,
            Pair<Integer, Integer> sideSize) {

        this.context = context;
        this.adapter = adapter;
        // The listener fields are set by field initializers, which run before this constructor
        // body, so non-null listeners are passed here.
        this.adsController = new VoxxAdsController(context, viewGroup, adDisplayContainer, sideSize,
                null,
                adsLoadedListener,
                vastErrorListener, adEventListener, adErrorListener,
                null);

        // Created once so removeCallbacks matches the same Runnable instance that postDelayed
        // queued.
        this.pollingRunnable = this::onPollTick;
        // Main looper, so timeout checks and the adapter calls they make run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Pair<Double, Double> getAdProgress() {
        if (adsController != null) {
            return adsController.getAdProgress();
        }
        return null;
    }

    @Override
    public void release() {
        if (adsController != null) {
            adsController.destroy();
        }
        // pausePolling still posts one last tick, which runs checkLoadTimeout and then does not
        // reschedule.
        this.adsController = null;
        pausePolling();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {

        // Forwarded only while an ad is active; otherwise the value is just stored and applied
        // when the ads manager loads.
        if (adsController != null && adsController.isActive()) {
            if (playWhenReady == true) {
                adsController.resume();
            } else {
                adsController.pause();
            }
        }
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void onTapVideoClicks() {
        if (adsController == null) {
            return;
        }
        adsController.handleTap();
    }

    @Override
    public void startPlaying(
            List<String> adUrls,
            int timeoutMillis,
            boolean playWhenReady,
            int playHeadTimeMs,
            boolean addDisplayEnabled,
            List<String> adviQueryUrls) {

        // An empty or null list ends the ad state at once with onChangeAd(false, true, -1, -1)
        // without touching the controller.
        if (adUrls == null || adUrls.isEmpty()) {
            updateAdState(false);
            pausePolling();
            return;
        }

        if (adsController == null) {
            return;
        }

        this.playWhenReady = playWhenReady;
        // For example timeoutMillis 0 or -5 gives 8000, while 3000 stays 3000.
        this.adTimeoutMillis = (timeoutMillis > 0) ? timeoutMillis : 8000;

        adsController.configure(playHeadTimeMs, addDisplayEnabled, adviQueryUrls, adTimeoutMillis);

        // One break at position 0.0 holding all URLs; pendingAdBreak shares the same object.
        this.currentAdBreak = new AdBreak(0.0f, 0, adUrls);
        this.pendingAdBreak = currentAdBreak;
        playNextAd();
        startPolling();
    }

    /**
     * Runs on each poll tick; on timeout it clears both loading kinds 1 and 2, cancels the load,
     * reports error code 1 and ends the ad state.
     */
    private void checkLoadTimeout() {
        if (currentAdBreak == null) return;

        if (currentAdBreak.isTimedOut(adTimeoutMillis)) {
            adapter.onLoadingChanged(false, 1);
            adapter.onLoadingChanged(false, 2);
            if (adsController != null) {
                adsController.cancelLoad();
            }

            // Read before releaseCurrentAdBreak, which sets currentAdBreak to null.
            VoxxAdPlayerAdapter.AdInfo adInfo = currentAdBreak.getAdInfo();
            releaseCurrentAdBreak();

            adapter.onAdError(1, adInfo,
                    new TimeoutException("広告ロードにタイムアウトしました。規定:" + adTimeoutMillis));

            updateAdState(false);
        }
    }


    /**
     * Refreshes the break and returns null if it has expired; if no URL is ready, it refreshes
     * once more and returns whatever getUrl gives, which may be null.
     */
    private String resolveAdUrl(AdBreak adBreak) {
        if (adBreak == null) {
            return null;
        }
        adBreak.refresh();
        if (adBreak.isExpired()) {
            return null;
        }

        String adUrl = adBreak.getUrl();
        if (adUrl != null) {
            return adUrl;
        }
        adBreak.refresh();
        return adBreak.getUrl();
    }

    private void startAdLoad(String url, STRPalNonceParams palNonceParams) {

        if (adsController == null) {
            return;
        }

        adapter.onLoadingChanged(true, 1);

        this.adsController.loadAd(url, palNonceParams);
    }

    /**
     * Returns true once a load has started; when no URL resolves it drops the break so timeout
     * checks stop. A skip re-enters this method and resolves a URL again from the same break.
     */
    private boolean playNextAd() {
        if (currentAdBreak == null || context == null) {
            return false;
        }

        String adUrl = resolveAdUrl(currentAdBreak);
        if (adUrl == null) {
            currentAdBreak = null;
            return false;
        }

        // Skip to the next ad when CSAI loading is not allowed for this one
        ExecCsaiAdParams execCsaiAdParams = adapter.isExecLoadCsai(0L);
        if (execCsaiAdParams != null && !execCsaiAdParams.isExecCsaiAd()) {
            return playNextAd();
        }

        startAdLoad(adUrl, execCsaiAdParams != null ? execCsaiAdParams.getNonceParams() : null);
        // The timer starts after loadAd is called, so the timeout covers the load request made
        // above.
        currentAdBreak.startLoadTimer();

        return true;
    }

    /**
     * True reports position and count only while a break exists; false always sends the fixed -1
     * values.
     */
    private void updateAdState(boolean isAdPlaying) {
        if (isAdPlaying) {
            if (currentAdBreak != null) {
                adapter.onChangeAd(true, false, currentAdBreak.getAdPosition(), currentAdBreak.getAdCount());
            }
        } else {
            adapter.onChangeAd(false, true, -1, -1);
        }
    }

    private void releaseCurrentAdBreak() {
        if (currentAdBreak == null) {
            return;
        }
        currentAdBreak.stopLoadTimer();
        currentAdBreak = null;
    }

    private void startPolling() {
        pollingPaused = false;
        // Removing first keeps repeated startPlaying calls from stacking several polling loops.
        handler.removeCallbacks(pollingRunnable);
        handler.postDelayed(pollingRunnable, 100);
    }

    private void pausePolling() {
        pollingPaused = true;
        // Callbacks are not removed, so one final tick still runs checkLoadTimeout before the loop
        // stops.
        handler.postDelayed(pollingRunnable, 100);
    }

    private void onPollTick() {
        checkLoadTimeout();
        // Removing before rescheduling keeps at most one pending tick in the queue.
        handler.removeCallbacks(pollingRunnable);
        if (pollingPaused) {
            return;
        }
        handler.postDelayed(pollingRunnable, 100);
    }

    private final AdEventListener adEventListener = new AdEventListener() {

        // True from STARTED or a quartile until COMPLETED or CONTENT_RESUME_REQUESTED; it decides
        // whether AD_PROGRESS is forwarded.
        private boolean adPlaying = false;

        @Override
        public void onAdEvent(AdEvent adEvent, AdsManager adsManager) {
            if (adEvent == null || adEvent.getType() == null) {
                return;
            }

            // Uses pendingAdBreak because currentAdBreak may already be null at this point.
            STRAd event = VoxxAdEventMapper.map(adEvent,
                    pendingAdBreak == null ? null : pendingAdBreak.getPlayingAdInfo());
            boolean isSendEvent = true;

            switch (adEvent.getType()) {
                case AD_BUFFERING:
                    adapter.onLoadingChanged(true, 2);
                    break;
                case CONTENT_RESUME_REQUESTED:
                    adPlaying = false;
                    boolean hasNext = playNextAd();
                    // With no further ad, the pending load is cancelled, the ad state ends and
                    // polling stops.
                    if (!hasNext) {
                        if (adsController != null) {
                            adsController.cancelLoad();
                        }

                        updateAdState(false);
                        pausePolling();
                    }
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    updateAdState(true);
                    break;
                case STARTED:
                    adPlaying = true;
                    if (pendingAdBreak != null) {
                        // Loading has ended once the ad starts, so the timer started in playNextAd
                        // is stopped and buffering kind 2 is cleared.
                        pendingAdBreak.stopLoadTimer();
                    }
                    adapter.onLoadingChanged(false, 2);
                    break;
                case COMPLETED:
                    adPlaying = false;
                    break;
                case FIRST_QUARTILE:
                case MIDPOINT:
                case THIRD_QUARTILE:
                    adPlaying = true;
                    break;
                case AD_PROGRESS:
                    // Progress is only reported while an ad is actually playing
                    if (adPlaying == false) {
                        isSendEvent = false;
                    }
                    break;
                default:
                    break;
            }

            // Events the mapper returns as null are dropped.
            if (isSendEvent && event != null) {
                adapter.onAdEvent(event);
            }
        }

        @Override
        public void onCompanionAdEvent(AdEvent adEvent, CompanionAd companionAd) {
            if (adEvent == null || adEvent.getType() == null) {
                return;
            }
            STRAd event = VoxxAdEventMapper.map(adEvent,
                    pendingAdBreak == null ? null : pendingAdBreak.getPlayingAdInfo());

            if (event != null) {
                adapter.onAdEvent(event);
            }
        }
    };

    private final AdsLoader.AdsLoadedListener adsLoadedListener = new AdsLoader.AdsLoadedListener() {

        @Override
        public void onAdsManagerLoaded(AdsLoader.AdsManagerLoadedEvent adsManagerLoadedEvent) {
            // Ends loading kind 1; playback starts only if playWhenReady was requested.
            adapter.onLoadingChanged(false, 1);
            if (playWhenReady && adsController != null) {
                adsController.startPlayback();
            }
        }

        @Override
        public void onVmapManagerLoaded(AdsLoader.VmapManagerLoadedEvent event) {

        }
    };

    private final AdErrorEvent.AdErrorListener vastErrorListener = new AdErrorEvent.AdErrorListener() {

        @Override
        public void onAdError(AdErrorEvent adErrorEvent, AdsManager adsManager) {
            if (adErrorEvent == null) {
                return;
            }

            // A VAST failure reports code 2 with the current break's info, read before the break
            // is released, then ends the ad state and stops polling.
            IOException ex = new IOException("VAST取得に失敗しました。message:" + adErrorEvent.getError());
            adapter.onAdError(2, currentAdBreak == null ? null : currentAdBreak.getAdInfo(), ex);
            adapter.onLoadingChanged(false, 1);

            releaseCurrentAdBreak();
            updateAdState(false);
            pausePolling();
        }
    };

    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {

        @Override
        public void onAdError(AdErrorEvent adErrorEvent, AdsManager adsManager) {
            if (adErrorEvent != null) {
                IOException ex;
                AdError error = adErrorEvent.getError();
                if (error != null) {
                    ex = new IOException("広告取り扱い中にエラーが発生しました adError:" + error, error.getCause());
                } else {
                    ex = new IOException("広告取り扱い中にエラーが発生しました");
                }

                // Code 10 reports a handling error without releasing the break or stopping
                // polling; loading kind 2 is cleared even when the event is null.
                adapter.onAdError(10,
                        pendingAdBreak == null ? null : pendingAdBreak.getAdInfo(), ex);
            }
            adapter.onLoadingChanged(false, 2);
        }
    };
}
