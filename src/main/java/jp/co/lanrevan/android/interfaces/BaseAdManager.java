/*
 * Common base for ad managers. The constructor builds the playback state from the VMAP breaks, an
 * event helper bound to the container's player, and a tracking helper over a network layer tagged
 * with the app version. The two-argument init must run before any polling call, because it creates
 * the VAST provider and the ProgressHandler and then calls the subclass's init. The manager passes
 * itself to ProgressHandler as both progress listeners, so a subclass's update callbacks decide
 * whether to queue the next poll. destroy drops pending messages and releases the event helper.
 */
package jp.co.lanrevan.android.interfaces;

import android.content.Context;
import android.widget.VideoView;

import jp.co.lanrevan.android.AdDisplayContainer;
import jp.co.lanrevan.android.AdEventListener;
import jp.co.lanrevan.android.AdsLoader;
import jp.co.lanrevan.android.VMAPData;
import jp.co.lanrevan.android.VideoPlayer;
import jp.co.lanrevan.android.data.remote.NetworkLayer;
import jp.co.lanrevan.android.data.remote.NetworkVastAdProvider;
import jp.co.lanrevan.android.data.remote.StringVastAdProvider;
import jp.co.lanrevan.android.data.remote.VastAdProvider;
import jp.co.lanrevan.android.data.remote.VastAdProviderImpl;
import jp.co.lanrevan.android.domain.model.AdErrorEvent;
import jp.co.lanrevan.android.presentation.AdProgressProvider;
import jp.co.lanrevan.android.presentation.ContentProgressProvider;
import jp.co.lanrevan.android.presentation.VideoProgressUpdate;
import jp.co.lanrevan.android.protocol.handler.AdProgressListener;
import jp.co.lanrevan.android.protocol.handler.AdProgressUpdateListener;
import jp.co.lanrevan.android.protocol.handler.ContentProgressUpdateListener;
import jp.co.lanrevan.android.protocol.handler.DefaultTrackingHandler;
import jp.co.lanrevan.android.protocol.handler.PlayerAdEventHelper;
import jp.co.lanrevan.android.protocol.handler.ProgressHandler;
import jp.co.lanrevan.android.protocol.handler.TrackingEventHelper;
import jp.co.lanrevan.android.presentation.AdBreakFinder;

/**
 * What the ad managers share: the playback state of their ad breaks, the event and tracking
 * helpers, the VAST provider and the progress polling.
 */
public abstract class BaseAdManager implements AdProgressUpdateListener, ContentProgressUpdateListener {
    /**
     * Kept so that the ad progress lambda looks up the ad player on each poll rather than once.
     */
    private final AdDisplayContainer adDisplayContainer;

    private AdPlaybackState adPlaybackState;
    /**
     * Null until setAdBreakFinder is called; nothing here creates one.
     */
    private AdBreakFinder adBreakFinder;
    private final PlayerAdEventHelper playerAdEventHelper;
    private final TrackingEventHelper trackingEventHelper;
    private VastAdProvider vastAdProvider;
    /**
     * Only one listener is held; adding a new one replaces the previous.
     */
    private AdProgressListener adProgressListener;
    /**
     * Null until the two-argument init has run. The start and remove methods use it without a
     * check; only destroy checks for null.
     */
    protected ProgressHandler progressHandler;

    public BaseAdManager(VMAPData vmapData, AdDisplayContainer adDisplayContainer, VideoView videoView,
                         Context context, String versionName) {
        this.adDisplayContainer = adDisplayContainer;
        // A null vmapData or adDisplayContainer throws a NullPointerException here.
        // AdPlaybackState copies the break list.
        this.adPlaybackState = new AdPlaybackState(vmapData.getAdBreaks());
        this.playerAdEventHelper = new PlayerAdEventHelper(adDisplayContainer, adDisplayContainer.getPlayer());
        this.trackingEventHelper = new TrackingEventHelper(new DefaultTrackingHandler(
                new NetworkLayer.Builder().setAppVersion(versionName).build(context)));
    }

    public abstract void init();

    /**
     * Builds the VAST provider over the loader and the progress polling, then lets the manager
     * start.
     */
    public void init(ContentProgressProvider contentProgressProvider, AdsLoader adsLoader) {
        // Built here rather than in the constructor because it needs the loader passed to init.
        vastAdProvider = new VastAdProviderImpl(new StringVastAdProvider(), new NetworkVastAdProvider(adsLoader));
        AdProgressProvider adProgressProvider = () -> {
            VideoPlayer adPlayer = adDisplayContainer.getAdPlayer();
            // When no ad player is attached, a not-ready progress is returned in place of null.
            return adPlayer != null ? adPlayer.getAdProgress() : VideoProgressUpdate.Companion.getVIDEO_TIME_NOT_READY();
        };
        // This manager is both the ad and the content listener, so every poll ends in a subclass
        // callback.
        progressHandler = new ProgressHandler(adProgressProvider, this, contentProgressProvider, this);
        // The subclass init runs last, once the provider and the handler exist, so it can start
        // polling.
        init();
    }

    public void destroy() {
        if (progressHandler != null) {
            // A null token makes Android's Handler remove every pending message and callback, both
            // ad and content.
            progressHandler.removeCallbacksAndMessages(null);
        }
        playerAdEventHelper.destroy();
    }

    public AdPlaybackState getAdPlaybackState() {
        return adPlaybackState;
    }

    public AdBreakFinder getAdBreakFinder() {
        return adBreakFinder;
    }

    public void setAdBreakFinder(AdBreakFinder adBreakFinder) {
        this.adBreakFinder = adBreakFinder;
    }

    public PlayerAdEventHelper getPlayerAdEventHelper() {
        return playerAdEventHelper;
    }

    public TrackingEventHelper getTrackingEventHelper() {
        return trackingEventHelper;
    }

    public VastAdProvider getVastAdProvider() {
        return vastAdProvider;
    }

    public AdProgressListener getAdProgressListener() {
        return adProgressListener;
    }

    public void addAdEventListener(AdEventListener listener) {
        playerAdEventHelper.addEventListener(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        playerAdEventHelper.addErrorListener(listener);
    }

    public void addAdProgressListener(AdProgressListener listener) {
        adProgressListener = listener;
    }

    public void removeAdProgressListener() {
        adProgressListener = null;
    }

    public void startAdMessageHandler() {
        // sendDelayedMessageFor first removes any pending message with the same code, so repeated
        // starts leave only one poll queued.
        progressHandler.sendDelayedMessageFor(0L, ProgressHandler.MessageCode.AD_MESSAGE);
    }

    public void removeAdMessageHandler() {
        progressHandler.removeMessagesFor(ProgressHandler.MessageCode.AD_MESSAGE);
    }

    public void startContentHandler() {
        startContentHandler(true, 0L);
    }

    /**
     * Starts polling the content progress, at once or after the given delay.
     */
    public void startContentHandler(boolean immediately, long delayMs) {
        // delayMs is ignored when immediately is true.
        progressHandler.sendDelayedMessageFor(immediately ? 0L : delayMs, ProgressHandler.MessageCode.CONTENT_MESSAGE);
    }
}
