/*
 * Wraps a content player with client-side ad playback driven by a VMAP response. init either hands
 * control straight back to content when no ad URI is set, or holds the requested play state in
 * pendingPlayWhenReady and starts a VMAP request whose callbacks are posted to the main looper,
 * store the cue points, build the ad player by reflection and call startPlayingAds.
 * startPlayingAds also runs on every timeline change and does nothing until cue points, a timeline
 * and a known content duration all exist. The ad player reports back through the adapter, whose
 * onChangeAd and onSetUpFinished drive updateAdState, which keeps playingAd, the ad view's
 * visibility and the listener's last notified state in step. While an ad is playing, position,
 * duration and play-state calls are routed to the ad player.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.source.ads.StreaksAdsMediaSource;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import jp.melrovio.streaksplayer.imaad.AdPlaybackManager;
import jp.melrovio.streaksplayer.imaad.VmapLoader;
import jp.melrovio.streaksplayer.imaad.VmapRequest;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.monitor.AdMonitor;
import jp.melrovio.streaksplayer.util.STRUtil;

import okhttp3.OkHttpClient;

public class VoxxDefaultPlayer extends SinglePlayer {
    public static final String TAG = "VoxxDefaultPlayer";
    private Context context;
    private AdPlaybackManager adListener;
    private VmapLoader vmapLoader;
    private VoxxDefaultAdPlayer adPlayer;
    // interfaces

    public interface VoxxPlayerAdapter extends VoxxAdPlayer.VoxxAdPlayerAdapter {
        long getCurrentMs();

        long getDurationMs();

        boolean getPlayWhenReady();

        int getPlaybackState();

        void onSetUpFinished(boolean initialized);
    }

    /**
     * Callback object given to the ad player's constructor in loadAdPlayer; it exposes content
     * position and duration and routes the ad player's errors, events and state changes back into
     * this class.
     */
    private final VoxxPlayerAdapter adapter = new VoxxPlayerAdapter() {
        @Override
        public long getCurrentMs() {
            // Returns 0 until a timeline is known; otherwise the position within the content
            // period, computed by PlayerWrapper from the inherited player, timeline and period
            // fields.
            return timeline == null ? 0 : PlayerWrapper.getContentPeriodPositionMs(player, timeline, period);
        }

        @Override
        public long getDurationMs() {
            // Holds C.TIME_UNSET until the first timeline change stores a duration.
            return contentDurationMs;
        }

        @Override
        public boolean getPlayWhenReady() {
            return player.getPlayWhenReady();
        }

        @Override
        public int getPlaybackState() {
            return player.getPlaybackState();
        }

        @Override
        public ExecCsaiAdParams isExecLoadCsai(long startMs) {
            // Without ad params or an evaluator the answer is null; otherwise the decision for
            // startMs comes entirely from the evaluator.
            if (adParams == null || adParams.execCsaiEvaluator == null) {
                return null;
            }
            return adParams.execCsaiEvaluator.evaluate(startMs);
        }

        @Override
        public void onAdError(int retryCount, VoxxAdPlayer.VoxxAdPlayerAdapter.AdInfo adInfo, Exception e) {
            if (adListener != null) {
                String msg = "広告取り扱い中にエラーが発生しました。code:" + retryCount;
                // Without ad info the error carries group index -1; with it, the offset is
                // appended to the message and the info's group index is passed on.
                if (adInfo == null) {
                    adListener.onAdError(StreaksAdsMediaSource.AdLoadException.a(e, msg, -1));
                } else {
                    adListener.onAdError(StreaksAdsMediaSource.AdLoadException.a(e, msg + " offset:" + adInfo.offset, adInfo.groupIndex));
                }
            }
        }

        @Override
        public void onAdEvent(STRAd adEvent) {
            if (adEvent == null) {
                return;
            }

            STRAd.STRAdEventType eventType = adEvent.getEventType();
            if (eventType == null) {
                return;
            }

            // Only these four event types reach the monitor; any other type skips this step but
            // can still reach the ad listener below.
            switch (eventType) {
                case AD_BREAK_STARTED:
                    sendAdBreakStarted(adEvent);
                    break;
                case AD_BREAK_ENDED:
                    sendAdBreakEnded(adEvent);
                    break;
                case STARTED:
                    sendAdStarted(adEvent);
                    break;
                case COMPLETED:
                    sendAdCompleted(adEvent);
                    break;
                default:
                    break;
            }

            // Every non-null typed event is forwarded raw to the ad listener, but only when the
            // params opt in through notifyAdEvents.
            if (adListener != null && adParams != null && adParams.notifyAdEvents) {
                adListener.onAdEvent(adEvent);
            }
        }

        @Override
        public void onChangeAd(boolean isDefaultLoadingVisible, boolean isControllerVisible, int rewindExcludePeriodStartMs, int rewindExcludePeriodEndMs) {
            updateAdState(isDefaultLoadingVisible, isControllerVisible, rewindExcludePeriodStartMs, rewindExcludePeriodEndMs);
        }

        @Override
        public void onLoadingChanged(boolean isLoading, int type) {
            if (adListener != null) {
                adListener.onAdLoadingChanged(isLoading, type);
            }
        }

        @Override
        public void onSetUpFinished(boolean initialized) {
            // On successful set-up the held play state becomes the controller argument and -1 is
            // passed for both rewind bounds; clearing pendingPlayWhenReady afterwards makes later
            // startPlayingAds calls return before starting ads again. A false result leaves the
            // held state in place.
            if (initialized) {
                updateAdState(false, pendingPlayWhenReady, -1, -1);
                pendingPlayWhenReady = null;
            }
        }
    };

    // constructor

    public VoxxDefaultPlayer(Context context, a0 player, com.google.android.exoplayer2.trackselection.c trackSelector, View prevNextButton, Surface surface, AdPlaybackManager adPlaybackManager, AdMonitor monitor) {
        super(context, player, trackSelector, prevNextButton, surface, adPlaybackManager, monitor);
        this.context = context;

        adListener = adPlaybackManager;
        // The same playerListener instance is passed to player.b in release, so it must stay this
        // single final field.
        player.a(playerListener);
    }

    /**
     * Keyed by float offset; null until the VMAP loader answers and empty after a failure, which
     * startPlayingAds treats as having no ads.
     */
    private SortedMap<Float, List<String>> cuePoints;
    private AdParams adParams;
    /**
     * Set only by init and updateAdState, from the loading-visible flag; isPlayingAd reads nothing
     * else.
     */
    private boolean playingAd;
    /**
     * Non-null only from an init with an ad URI until set-up finishes or the empty-cue-point path
     * clears it.
     */
    private Boolean pendingPlayWhenReady;
    /**
     * Package-private and read by the adapter; C.TIME_UNSET is negative, which keeps
     * startPlayingAds waiting until a timeline supplies a duration.
     */
    long contentDurationMs = C.TIME_UNSET;

    private void notifyAdChanged(boolean isDefaultLoadingVisible, int rewindExcludePeriodStartMs, int rewindExcludePeriodEndMs) {
        if (adListener == null) {
            return;
        }
        // The listener is called only when the triple differs from the last one sent, so two calls
        // with (true, 0, 5000) notify once; lastAdState starts null, so the first call always
        // notifies.
        if (lastAdState == null || lastAdState.length != 3 || lastAdState[0] != (isDefaultLoadingVisible ? 1 : 0) || lastAdState[1] != rewindExcludePeriodStartMs || lastAdState[2] != rewindExcludePeriodEndMs) {
            adListener.onAdChanged(isDefaultLoadingVisible, rewindExcludePeriodStartMs, rewindExcludePeriodEndMs);
            lastAdState = new int[]{isDefaultLoadingVisible ? 1 : 0, rewindExcludePeriodStartMs, rewindExcludePeriodEndMs};
        }
    }

    private void updateAdState(boolean isDefaultLoadingVisible, Boolean isControllerVisible, int rewindExcludePeriodStartMs, int rewindExcludePeriodEndMs) {
        // A null flag, as when pendingPlayWhenReady has already been cleared, counts as true.
        boolean shouldBeVisible = isControllerVisible == null ? true : isControllerVisible;
        playingAd = isDefaultLoadingVisible;
        player.a(shouldBeVisible);
        // The ad view group is shown only while the loading-visible flag is set, and left alone
        // when the params carry no ad layout.
        if (this.adParams != null && this.adParams.getAdLayout() != null) {
            this.adParams.getAdLayout().getAdViewGroup().setVisibility(isDefaultLoadingVisible ? View.VISIBLE : View.GONE);
        }

        notifyAdChanged(isDefaultLoadingVisible, rewindExcludePeriodStartMs, rewindExcludePeriodEndMs);
    }

    // ad player

    private final VmapLoader.VmapLoadListener vmapListener = new VmapLoader.VmapLoadListener() {
        @Override
        public void onSucceed(VmapLoader.VmapResult response) {
            // All handling is posted to the main looper before any field is touched.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdLoadingChanged(false, 1);
                }
                // Cue points are stored and the ad player built before startPlayingAds, because
                // that method returns early while adPlayer is null.
                cuePoints = response.getCuePoints();
                loadAdPlayer();
                startPlayingAds();
            });
        }

        @Override
        public void onFailure(Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdLoadingChanged(false, 1);
                    adListener.onAdError(StreaksAdsMediaSource.AdLoadException.a(e, "ルートVMAPの取得に失敗しました。"));
                }
                // An empty map sends startPlayingAds down the no-ads branch, which releases any ad
                // player and applies the held play state.
                cuePoints = new TreeMap<>();
                startPlayingAds();
            });
        }
    };

    /**
     * Builds the implementation by reflection from a fixed class name and a five-argument
     * constructor; any reflective failure, an absent class included, is rethrown as
     * RuntimeException. Requires adParams and its ad layout to be non-null.
     */
    private void loadAdPlayer() {
        try {
            Class<? extends VoxxDefaultAdPlayer> clazz = Class.forName("jp.melrovio.streaksplayer.ext.voxx.VoxxDefaultAdPlayerImpl").asSubclass(VoxxDefaultAdPlayer.class);
            Constructor constructor = clazz.getConstructor(Context.class, ViewGroup.class, VoxxPlayerAdapter.class, ViewGroup.class, Pair.class);
            // A size is passed only with a companion slot and both dimensions positive: 300 by 250
            // gives Pair(300, 250), while a width of 0 gives null.
            Pair<Integer, Integer> companionAdSlotSize = adParams.getCompanionAdSlot() != null && adParams.getCompanionAdWidth() > 0 && adParams.getCompanionAdHeight() > 0 ? Pair.create(adParams.getCompanionAdWidth(), adParams.getCompanionAdHeight()) : null;
            adPlayer = (VoxxDefaultAdPlayer) constructor.newInstance(context, adParams.getAdLayout().getAdViewGroup(), adapter, adParams.getCompanionAdSlot(), companionAdSlotSize);
        } catch (ClassNotFoundException cle) {
            throw new RuntimeException(cle);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Safe to call repeatedly; the field is nulled so later calls return at the guard.
     */
    private void releaseAdPlayer() {
        if (adPlayer == null) {
            return;
        }
        adPlayer.release();
        adPlayer = null;
    }

    /**
     * Last triple sent to onAdChanged: loading flag as 1 or 0, rewind start, rewind end.
     */
    private int[] lastAdState = null;

    // player listener

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline t, int regon) {
            // The duration is refreshed on every timeline change before ads are tried, since
            // startPlayingAds needs a non-negative value.
            contentDurationMs = PlayerWrapper.getContentDurationMs(t, period);
            startPlayingAds();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            // Reaching the ended state is reported to the ad player when one exists.
            if (state == Player.STATE_ENDED) {
                if (adPlayer != null) {
                    adPlayer.onContentComplete();
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }
    };

    private void startPlayingAds() {
        // Whichever of the VMAP result or a usable timeline arrives last is the call that gets
        // past this guard.
        if (cuePoints == null || timeline == null || contentDurationMs < 0) {
            return;
        }
        // No cue points means content only: any ad player is released and the held play state, if
        // any, is applied once.
        if (cuePoints.isEmpty()) {
            releaseAdPlayer();

            if (pendingPlayWhenReady != null) {
                updateAdState(false, pendingPlayWhenReady, -1, -1);
            }

            pendingPlayWhenReady = null;
            return;
        }

        long contentPosition = PlayerWrapper.getContentPeriodPositionMs(player, timeline, period);

        // adPlayer is created only in the VMAP success path, so a timeline change that arrives
        // first returns here.
        // A cleared play state means set-up already finished, so ads are not started again.
        if (adPlayer == null || pendingPlayWhenReady == null) {
            return;
        }
        // All settings are read from adParams, which init has set non-null on this path;
        // preloadTimeMs is narrowed to int.
        adPlayer.startPlaying(contentPosition, cuePoints, adParams.isSkipPreRoll(), adParams.isPlayAdBeforeStartPosition(), adParams.getReuseMode(), adParams.renderingSettings.getLoadVideoTimeoutMillis(), (int) adParams.renderingSettings.preloadTimeMs
                , pendingPlayWhenReady, adParams.renderingSettings.bitrate, adParams.renderingSettings.enableHardwareDecoder, adParams.renderingSettings.codecNames);
    }

    private void sendAdStarted(STRAd adEvent) {
        if (monitor != null) {
            monitor.onAdStarted(adEvent);
        }
    }

    private void sendAdCompleted(STRAd adEvent) {
        if (monitor != null) {
            monitor.onAdCompleted(adEvent);
        }
    }

    private void sendAdBreakEnded(STRAd adEvent) {
        if (monitor == null) {
            return;
        }
        // The pod's time offset becomes a string, or null when the event has no pod info; the
        // other two arguments are always empty strings.
        monitor.onAdBreakEnded("", adEvent.getAdPodInfo() == null ? null : String.valueOf(adEvent.getAdPodInfo().getTimeOffset()), "");
    }

    private void sendAdBreakStarted(STRAd adEvent) {
        if (monitor == null) {
            return;
        }
        monitor.onAdBreakStarted("", adEvent.getAdPodInfo() == null ? null : String.valueOf(adEvent.getAdPodInfo().getTimeOffset()), "");
    }

    @Override
    public Pair<long[], boolean[]> getAdPlayingStatus() {
        return adPlayer == null ? null : adPlayer.getAdPlayingStatus();
    }

    @Override
    public long getCurrentPosition() {
        // During an ad the first value of the progress pair, in seconds, is scaled to
        // milliseconds, so 2.5 gives 2500; no progress gives C.TIME_UNSET.
        if (isPlayingAd()) {
            Pair<Double, Double> seconds = adPlayer.getAdProgress();
            return seconds == null ? C.TIME_UNSET : (long) (seconds.first * 1000);
        } else {
            return super.getCurrentPosition();
        }
    }

    @Override
    public long getDuration() {
        if (isPlayingAd()) {
            Pair<Double, Double> seconds = adPlayer.getAdProgress();
            // The second value is the ad's length in seconds, so 15.0 gives 15000.
            return seconds == null ? C.TIME_UNSET : (long) (seconds.second * 1000);
        } else {
            return super.getDuration();
        }
    }

    @Override
    public void init(AdParams adParams, boolean playWhenReady) {
        playingAd = false;
        this.adParams = adParams;
        // Without an ad URI content proceeds at once with the requested play state and no VMAP
        // request is made.
        if (adParams == null || TextUtils.isEmpty(adParams.getAdUri())) {
            updateAdState(false, playWhenReady, -1, -1);

        } else {
            // The requested state is held for the end of ad set-up, and false is passed to
            // player.a before the request starts.
            pendingPlayWhenReady = playWhenReady;
            player.a(false);
            vmapLoader = new VmapLoader();
            vmapLoader.addListener(vmapListener);
            // adParams.timeoutMs is used as both connect and read timeout; the user agent comes
            // from STRUtil.
            VmapRequest vmapRequest = new VmapRequest(new OkHttpClient.Builder().connectTimeout(adParams.timeoutMs, TimeUnit.MILLISECONDS).readTimeout(adParams.timeoutMs, TimeUnit.MILLISECONDS).build(), STRUtil.getWebViewDefaultUserAgent(context));
            vmapRequest.setAdUri(adParams.getAdUri());
            vmapLoader.load(vmapRequest, null);
            // Loading type 1 is switched on here and off again, with the same type, in both VMAP
            // callbacks.
            if (adListener != null) {
                adListener.onAdLoadingChanged(true, 1);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Either the player's m result or the ad flag counts as playing.
        return player.m() || isPlayingAd();
    }

    @Override
    public boolean isPlayingAd() {
        return playingAd;
    }

    @Override
    public int isPostRollFinished() {
        // -1 is returned when no ad player exists.
        return adPlayer == null ? -1 : adPlayer.isPostRollFinished();
    }

    public void onTapVideoClicks() {
        if (adPlayer == null) {
            return;
        }
        adPlayer.onTapVideoClicks();
    }

    @Override
    public void release() {
        // The superclass is released first, then the listener, the ad player and the VMAP loader,
        // each nulled so a second call skips them.
        super.release();
        player.b(playerListener);
        releaseAdPlayer();
        if (vmapLoader != null) {
            vmapLoader.removeListener(vmapListener);
            vmapLoader.release();
            vmapLoader = null;
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // A request going from not ready to ready returns without effect when loadWaitingAd
        // returns true; that method is only called when the three earlier conditions hold.
        if (!player.getPlayWhenReady() && playWhenReady && adPlayer != null && adPlayer.loadWaitingAd()) {
            // wait for the pending ad to load
            return;
        }
        // While an ad plays the request goes only to the ad player, leaving the content player as
        // it was.
        if (isPlayingAd() && adPlayer != null) {
            adPlayer.setPlayWhenReady(playWhenReady);
        } else {
            super.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Contract for the class built in loadAdPlayer; startPlaying receives the content position,
     * cue points, the held play state and all rendering settings in a single call.
     */
    public interface VoxxDefaultAdPlayer extends VoxxAdPlayer {
        void startPlaying(long currentMs, SortedMap<Float, List<String>> cuePoints, boolean skipPreRoll, boolean playAdBeforeStartPosition, int reuseMode, int loadAdTimeoutMs, int preloadTimeMs, boolean playWhenReady, int adBitRate, boolean adEnableHardwareDecoder, List<String> adCodecNames);

        Pair<long[], boolean[]> getAdPlayingStatus();

        int isPostRollFinished();

        boolean loadWaitingAd();

        void onContentComplete();

        void onPositionDiscontinuity();
    }
}
