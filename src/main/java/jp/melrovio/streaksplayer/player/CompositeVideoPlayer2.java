/*
 * Presents a content ExoPlayer and a separate ad player as one PlayerWrapper, moving the video
 * surface and playWhenReady between them as ads start and end. Client-side ads come from a VMAP
 * tag loaded by AdsManager2 and from inline CSAI entries. Once the timeline arrives,
 * mergeAdSchedule turns them into a position map driven by a CSAIAdPositionChecker, whose
 * callbacks move ad pods from pendingAdIndexes into activeAdIndexes and request them from the
 * CSAIAdsLoader. For streams with a content id, ad info is fetched and fed to an
 * SSAIAdPositionChecker that fires ad and tracking events from a UTC-based position. A 300 ms tick
 * on the main handler runs both checkers, delayed-play timeouts and a stall-based expiry. setup()
 * must finish, with both the ad schedule and the ad info request done, before prepare() actually
 * prepares the content player.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import jp.melrovio.streaksplayer.hls.STRHlsTagSearcher;
import jp.melrovio.streaksplayer.imaad.AdLoadError;
import jp.melrovio.streaksplayer.imaad.AdsManager2;
import jp.melrovio.streaksplayer.imaad.CSAIAdsLoader;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.imaad.VmapLoader;
import jp.melrovio.streaksplayer.imaad.model.vmap.AdBreak;
import jp.melrovio.streaksplayer.model.CSAIAdWrapper;
import jp.melrovio.streaksplayer.model.DateRangeParams;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.model.STRCSAIAd;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.monitor.AdEventListener2;
import jp.melrovio.streaksplayer.ssai.SsaiController;
import jp.melrovio.streaksplayer.ssai.api.ad.Ad2;
import jp.melrovio.streaksplayer.ssai.api.ad.AdInfo;
import jp.melrovio.streaksplayer.ssai.api.ad.Avail;
import jp.melrovio.streaksplayer.ssai.api.ad.TrackingEvent2;
import jp.melrovio.streaksplayer.streaks_api.request.AdInfoRequest;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.TextRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * Implements CSAIAdsLoader.AdsListener so the loader built in createAdsLoader calls back into
 * onAdStarted, onAdLoaded, onAdEvent, onAdFinish, onAdError and onSetupFinished. Those callbacks
 * and the position-checker callbacks below all read and change activeAdIndexes, pendingAdIndexes
 * and adPlaybackActive.
 */
public class CompositeVideoPlayer2 implements PlayerWrapper, CSAIAdsLoader.AdsListener {

    public static final String TAG = "CompositeVideoPlayer2";

    /**
     * One ad pod, meaning the tag list that shares a start position, plus the per-pod end offset,
     * offset type and one-shot flags. The flags are reset on every set() call.
     */
    static class CSAIAdIndexes extends CSAIAdsLoader.AdIndexState {
        /**
         * A value of -1 means the pod has no end offset; triggerPostponedAd ignores negative
         * values, so no seek past the pod happens.
         */
        public long endPositionMs = -1L;
        /**
         * Guards triggerPostponedAd so the seek to endPositionMs happens at most once per pod.
         */
        boolean endHandled = false;
        /**
         * Makes onAdLoaded act once per pod, even if the loader reports several loaded tags.
         */
        boolean loadHandled = false;
        /**
         * Set when the checker asks to play a pod that is still pending or loading. onAdLoaded
         * then switches to the ad player as soon as loading finishes.
         */
        boolean playRequested = false;
        int offsetType;
        String timeOffset;

        CSAIAdIndexes() {}

        @Override
        public void set(long startPositionMs, int currentAdGroupIndex, List adTagList) {
            super.set(startPositionMs, currentAdGroupIndex, adTagList);
            // Only the first tag is read, so the pod's end offset, offset type and time offset all
            // come from that one tag.
            CSAIAdWrapper firstTag = (CSAIAdWrapper) getAdTag(0);
            if (firstTag != null) {
                this.endPositionMs = firstTag.getEndOffsetMs();
                this.offsetType = firstTag.ad.getOffsetType();
                this.timeOffset = firstTag.ad.getTimeOffset();
            } else {
                this.endPositionMs = -1L;
                // The value -2 matches neither isPreRoll (0) nor isPostRoll (-1), so an empty pod
                // is handled like a mid-roll.
                this.offsetType = -2;
                this.timeOffset = null;
            }
            this.endHandled = false;
            this.loadHandled = false;
            this.currentAdIndexInGroupIndex = -1;
            this.playRequested = false;
        }

        @Override
        public STRAdPodInfo getAdPodInfo() {
            STRAdPodInfo adPodInfo = super.getAdPodInfo();
            if (isPostRoll()) {
                adPodInfo.setPodIndex(-1);
                return adPodInfo;
            }
            if (isPreRoll()) {
                adPodInfo.setPodIndex(0);
            }
            return adPodInfo;
        }

        public boolean isPreRoll() {
            return this.offsetType == 0;
        }

        public boolean isPostRoll() {
            return this.offsetType == -1;
        }

        /**
         * A readable pod summary. With start 30000, end 60000 and offset "00:00:30" it gives
         * "position:[30000-60000], event:00:00:30".
         */
        public String getOffsetInfo() {
            return "position:[" + this.startPositionMs + "-" + this.endPositionMs + "], event:" + this.timeOffset;
        }
    }

    /**
     * onSetupFinish and onAllCompleted are posted to the main handler. onSsaiExpired is called
     * directly from the progress tick, which also runs on the main handler.
     */
    public interface CompositePlayerListener {
        void onSetupFinish(STRMedia media);
        void onAllCompleted();
        void onSsaiExpired();
    }

    private final Context context;
    /**
     * Content player. The constructor registers exoPlayerListener on it, and it drives timeline,
     * position and completion handling.
     */
    final ExoPlayer videoPlayer;
    final TrackSelector2 trackSelector;
    /**
     * May be null. switchPlayer, getAdOutputPlayer, setVolume, setSurfaceViewClear and release
     * check it before use.
     */
    private final ExoPlayer adPlayer;
    final TrackSelector2 adTrackSelector;
    final PlayerDataSourceProvider dataSourceProvider;
    private View view;
    private Surface surface;
    STRAdListener adListener;
    private CompositePlayerListener playerListener;
    private AdEventListener2 monitor;
    /**
     * Main-looper handler. It runs the progress ticks and the setup and completion notifications,
     * and it receives the ad-tag results.
     */
    final Handler mainHandler;
    /**
     * Runs on the content player's application looper; requestStreaksAds posts its request work
     * here.
     */
    private final Handler playbackHandler;
    private STRMedia media;
    String projectId;
    private String streaksApiClient;
    private AdParams adParams;
    /**
     * The last play intent from setup or setPlayWhenReady. prepareAdSchedule uses it to decide
     * whether a pre-roll starts right away.
     */
    private boolean pendingPlayWhenReady;
    /**
     * Start position passed to setMediaSource. applyPendingSeek reapplies it on the first source
     * update for streams without a content id; -1 means none.
     */
    private long pendingSeekPositionMs = -1L;
    CSAIAdsLoader adsLoader = null;
    /**
     * Scratch objects filled by getPeriod and getWindow. Every helper shares and overwrites them,
     * so a result must be read before the next timeline call.
     */
    private final Timeline.Period period = new Timeline.Period();
    private final Timeline.Window window = new Timeline.Window();
    /**
     * UTC time in ms of content position 0. A value of 0 or less means unknown, and
     * getCurrentPositionAsUTC then returns 0.
     */
    private long utcBaseMs = 0;
    /**
     * The last HLS playlist with a computed start time. It is passed back to
     * getStartTimeUsFromHLSPlaylist so the start time carries across playlist reloads.
     */
    private HlsMediaPlaylist previousPlaylist = null;
    /**
     * Set by the SsaiController listener. When non-empty it turns on stream-start seeking, ad info
     * requests, and the prepare gate on adScheduleReady.
     */
    private String contentId;
    /**
     * Subtracted from the UTC position to get the position the SSAI checker works with.
     */
    private long windowStartMs;
    /**
     * Seconds of accumulated stall after which onSsaiExpired fires. It stays -1 until the
     * controller provides it or seekToStreamStart derives it; 0 or less disables the check.
     */
    private int ssaiExpirySeconds = -1;
    private AdsManager2 webViewAdLoader;
    /**
     * VMAP result. It is null while the ad tag is loading, EMPTY when there is no tag or loading
     * failed, and mergeAdSchedule sets it back to null after consuming it.
     */
    AdsManager2.VmapResult pendingAdResult;
    /**
     * True once the ad info request has succeeded or failed, or was skipped for lack of a content
     * id; it is one of the setup-finished conditions.
     */
    boolean adRequestDone = false;
    private boolean setupFinished = false;
    /**
     * True once no pre-roll is pending, or the pre-roll has finished or failed. Progress checks
     * wait on it, and so does prepare for content-id streams.
     */
    private boolean adScheduleReady = false;
    /**
     * Set when a pre-roll pod is scheduled at position 0. It stops prepareAdSchedule from
     * scheduling the pre-roll again and puts position 0 into adPlayingPositions.
     */
    private boolean preRollAtStart = false;
    private boolean prepared = false;
    boolean timelineInitialized = false;
    /**
     * Window duration minus the first period's offset in the window, in ms. It is C.TIME_UNSET
     * until a non-empty timeline arrives.
     */
    long contentOffsetMs;
    /**
     * When true, onProgressTick runs once more but does not reschedule itself, which ends the tick
     * chain.
     */
    private boolean progressStopped = false;
    private final Runnable progressUpdater;
    Timeline timeline;
    /**
     * Inline CSAI entries kept by filterCsaiAds; mergeAdSchedule consumes them once.
     */
    private List pendingCsaiAds = null;
    /**
     * Ad start position to tag list, built by mergeAdSchedule. updatePendingAds rewrites it.
     */
    private SortedMap adPositionMap;
    /**
     * Set by mergeAdSchedule for a live stream whose map has selector-3 entries. Those entries are
     * held back, and updatePendingAds inserts them once the stream is no longer live.
     */
    private boolean rateAdPending = false;
    /**
     * Watches for #EXT-X-DATERANGE tags and passes each batch to checkDateRangeTags.
     */
    private final STRHlsTagSearcher dateRangeTagSearcher;
    /**
     * The pod being loaded or played. It is final and reused through set() and clear(), so code
     * holding it sees every change.
     */
    final CSAIAdIndexes activeAdIndexes = new CSAIAdIndexes();
    /**
     * A pod announced by fetchAd or by prepareAdSchedule. startPendingAd promotes it to
     * activeAdIndexes once playback is wanted, then sets this back to null.
     */
    CSAIAdIndexes pendingAdIndexes;
    private STRAd currentAd;
    /**
     * Recorded when content pause is requested and reported to the monitor on resume, then
     * cleared.
     */
    private String currentAdTimeOffset;
    /**
     * The last identity sent to onAdChanged, so that repeated identical changes are dropped.
     */
    private STRAdListener.AdIdentity lastAdChange;
    /**
     * Window position of the last internal seek made by seekPlayerTo. Integer.MIN_VALUE means
     * none; onPositionDiscontinuity compares the landing position against it.
     */
    long lastSeekTargetMs = Integer.MIN_VALUE;
    CSAIAdPositionChecker csaiPositionChecker;
    SSAIAdPositionChecker ssaiPositionChecker;
    /**
     * Ad start positions reported by getAdPlayingStatus, with 0 standing for the pre-roll.
     */
    private List adPlayingPositions = null;
    /**
     * Ranges produced by date-range conversion in updateDateRangeAds.
     */
    private long[][] adPositions = null;
    /**
     * The entry chosen by selectScteAd. Without it, updateDateRangeAds does nothing.
     */
    private STRCSAIAd scteAd;
    /**
     * Content period position captured before the CSAI checker is built. clearStaleOffset resets
     * it to 0 after a far seek.
     */
    private long contentPeriodMs = 0;
    private boolean live = false;
    /**
     * True while the ad player is the output. Only switchPlayer assigns it.
     */
    boolean adPlaybackActive;
    private AdInfoRequest ssaiEventRequester;
    /**
     * Fires SSAI tracking beacon URLs; it is created lazily by initSsaiComponents.
     */
    TextRequest trackingRequester;
    /**
     * Handle of the in-flight ad info request. It is cancelled before a new request and set to
     * null when a callback arrives.
     */
    ApiRequest.LoaderHandle modelRequest;
    private long lastPositionMs = -1;
    private long stallStartMs = 0;
    private long accumulatedStallMs = 0;
    /**
     * Stall state for updateSsaiExpiry: 0 when the position is advancing, 1 when stalled, 2 once
     * expiry has been reported. Reaching 2 stops further checks.
     */
    private int ssaiExpiryState = 0;
    private SsaiController ssaiController;
    /**
     * Monotonic ms at which requestAdPlayback paused content to wait for an ad; -1 means not
     * waiting. checkPendingPlayWhenReady gives up after 4000 ms.
     */
    long pendingPlayStartMs = -1;
    /**
     * Play intent saved when content was paused to wait for an ad. It is restored when the wait
     * ends without an ad.
     */
    boolean pendingAdPlayWhenReady = false;
    /**
     * Monotonic ms at which an ad-end report was postponed; retryPendingAd reports it 500 ms later
     * unless it is cleared first.
     */
    private long pendingRetryStartMs = -1;
    /**
     * Holds the first error until reportAdLoadError delivers and clears it.
     */
    AdsMediaSource.AdLoadException adLoadError;

    /**
     * AdsManager2 results are posted to mainHandler, so the schedule fields and setup state are
     * only touched on the main thread.
     */
    private final AdsManager2.AdsListener adsLoaderCallback = new AdsManager2.AdsListener() {
        @Override
        public void onSucceed(final AdsManager2.VmapResult adResult) {
            mainHandler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    String str = CompositeVideoPlayer2.TAG;
                    if (CompositeVideoPlayer2.this.adListener != null) {
                        CompositeVideoPlayer2.this.adListener.onAdLoadingChanged(false, 1);
                    }
                    // Setup also needs adRequestDone, so storing the result may not finish setup
                    // yet.
                    CompositeVideoPlayer2.this.pendingAdResult = adResult;
                    CompositeVideoPlayer2.this.notifySetupFinishedIfReady();
                }
            });
        }

        @Override
        public void onFailure(final AdLoadError failedResult) {
            mainHandler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    String str = CompositeVideoPlayer2.TAG;
                    failedResult.getError();
                    if (CompositeVideoPlayer2.this.adListener != null) {
                        CompositeVideoPlayer2.this.adListener.onAdLoadingChanged(false, 1);
                    }
                    // A failed tag load still leaves an EMPTY schedule, so setup and prepare are
                    // not blocked; the error is reported once.
                    CompositeVideoPlayer2.this.pendingAdResult = AdsManager2.VmapResult.EMPTY;
                    CompositeVideoPlayer2.this.adLoadError = AdsMediaSource.AdLoadException.createForAllAds(failedResult.getError());
                    CompositeVideoPlayer2.this.reportAdLoadError();
                    CompositeVideoPlayer2.this.notifySetupFinishedIfReady();
                }
            });
        }
    };

    private final CSAIAdPositionChecker.Callback checkerCallback = new CSAIAdPositionChecker.Callback() {
        @Override
        public void fetchAd(long startPositionMs, int adTagIndex, List<CSAIAdWrapper> adTagList) {
            String str = CompositeVideoPlayer2.TAG;
            // Builds a new pending pod. A start of -1 keeps group index -1; otherwise the index is
            // shifted by one, so adTagIndex 1 at 60000 ms becomes group 2.
            pendingAdIndexes = new CSAIAdIndexes();
            pendingAdIndexes.set(startPositionMs, startPositionMs == -1L ? -1 : adTagIndex + 1, adTagList);
            // While content is paused and no ad wait is active, the pod stays pending.
            // setPlayWhenReady(true) or a ready state change promotes it later.
            if (!videoPlayer.getPlayWhenReady() && pendingPlayStartMs == -1) return;
            startPendingAd();
        }

        @Override
        public void playAd(long startPositionMs, int duration) {
            String str = CompositeVideoPlayer2.TAG;
            long pendingStartMs = pendingPlayStartMs;

            long idx = activeAdIndexes.startPositionMs;
            if (!(idx == startPositionMs && activeAdIndexes.isActive())) {
                if (pendingAdIndexes != null && pendingAdIndexes.startPositionMs == startPositionMs) {
                    pendingAdIndexes.playRequested = true;
                }
                pendingPlayStartMs = -1L;
                return;
            }

            boolean pwr;
            // Pre-rolls and post-rolls play at once. A mid-roll uses the intent saved when content
            // paused for it, or else whether content is currently playing or buffering.
            if (activeAdIndexes.isPreRoll() || activeAdIndexes.isPostRoll()) {
                pwr = true;
            } else if (pendingStartMs != -1L) {
                pwr = pendingAdPlayWhenReady;
            } else {
                pwr = isPlaybackReady();
            }
            switchPlayer(true, pwr);
            // The checker is told the ad started only when it is actually set to play, so a paused
            // switch does not count as a start.
            if (pwr && csaiPositionChecker != null) {
                csaiPositionChecker.onAdPlayStart(startPositionMs);
            }
            pendingPlayStartMs = -1L;
        }

        @Override
        public void skipAd(long seekOriginMs, long seekTargetMs, int nextAdGroupIndex) {
            String str = CompositeVideoPlayer2.TAG;
            boolean playWhenReady2 = false;
            if (pendingPlayStartMs != -1L) {
                playWhenReady2 = pendingAdPlayWhenReady;
            } else {
                playWhenReady2 = isPlaybackReady();
            }

            switchPlayer(false, playWhenReady2);
            pendingPlayStartMs = -1L;
            seekPlayerTo(seekTargetMs);
            activeAdIndexes.clear();
            if (CompositeVideoPlayer2.this.adsLoader != null) {
                CompositeVideoPlayer2.this.adsLoader.destroyAdsManager();
            }
        }

        @Override
        public void noAdAtPositionDiscontinuity() {
            String str = CompositeVideoPlayer2.TAG;
            restorePlayWhenReady();
        }

        @Override
        public void cancelAd(long startPositionMs, int adTagIndex) {
            String str = CompositeVideoPlayer2.TAG;
            activeAdIndexes.clear();
            if (pendingAdIndexes != null && pendingAdIndexes.startPositionMs == startPositionMs) {
                pendingAdIndexes = null;
            }
            if (adsLoader != null) {
                adsLoader.destroyAdsManager();
            }
            if (isPlayingAd()) {
                switchPlayer(false, true);
            }
        }
    };

    private final SSAIAdPositionChecker.AdEventListener ssaiEventListener = new SSAIAdPositionChecker.AdEventListener() {
        // Monotonic ms of the last ad info refresh. It uses nanoTime, so wall-clock changes do not
        // affect the 30 s throttle.
        long lastEventMs;

        @Override
        public void onFireAdEvent(STRAd.STRAdEventType type, STRAd ad) {
            // When refresh is set, new ad info is requested after the switch.
            boolean refresh = false;
            // Dispatched on the event type's ordinal position
            switch (type.ordinal()) {
                // Cases match STRAdEventType by ordinal number, so reordering that enum's
                // constants would change which branch runs.
                case 3:
                    notifyMonitorAdStart(ad);
                    refresh = true;
                    break;
                case 15:
                    refresh = true;
                    break;
                case 27:
                    setCurrentAd(ad);
                    break;
                case 7:
                case 10:
                case 19:
                    // Re-fetch ad info at most once every 30 seconds for these events
                    refresh = 30_000 < System.nanoTime() / 1000 / 1000 - lastEventMs;
                    break;
                case 23:
                    onContentPauseRequested(ad);
                    break;
                case 24:
                    onContentResumeRequested(ad);
                    break;
                default:
                    break;
            }
            if (refresh) {
                // The timestamp updates on every refresh, whatever its cause. With a refresh at
                // 100000 ms, a throttled event at 125000 does not refresh (25000 is not above
                // 30000), but one at 131000 does.
                lastEventMs = System.nanoTime() / 1000 / 1000;
                requestStreaksAds();
            }
            // The listener receives every SSAI event, whether or not it caused a refresh.
            if (adListener != null) {
                adListener.onAdEvent(ad);
            }
        }

        @Override
        public void onFireTrackingEvent(TrackingEvent2 tracking) {
            for (String url : (List<String>) tracking.beaconUrls) {
                if (null == trackingRequester)
                    continue;
                StreaksApiSettings settings = new StreaksApiSettings(url, projectId, null);
                trackingRequester.getModel(settings, null);
            }
        }

        @Override
        public void onFireDiscontinuity(Ad2 ad) {
            requestStreaksAds();
        }

        @Override
        public void onVideoChanged(boolean adPlaying) {
            notifyAdChanged(adPlaying, -1, -1);
        }
    };

    private final ApiRequest.RequestCallback<AdInfo> apiCallback = new ApiRequest.RequestCallback<AdInfo>() {
        // Failure keeps the ads the checker already has, but still marks the request done so setup
        // is not blocked.
        public void onFail(Exception ex) {
            modelRequest = null;
            String str = TAG;
            adRequestDone = true;
            notifySetupFinishedIfReady();
        }

        public void onSuccess(AdInfo response) {
            modelRequest = null;
            // Flattens the ads of all avails into one list. A null response or null avails gives
            // an empty list, which replaces the checker's earlier ads.
            List ads = new ArrayList<>();
            if (response != null) {
                if (response.avails != null) {
                    for (Avail avail : (List<Avail>) response.avails) {
                        ads.addAll(avail.ads);
                    }
                }
            }
            // initSsaiComponents creates ssaiPositionChecker before the request is sent.
            ssaiPositionChecker.updateAds(ads);
            adRequestDone = true;
            notifySetupFinishedIfReady();
        }
    };

    private final Player.Listener exoPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            String str = CompositeVideoPlayer2.TAG;
            // At content end, a post-roll enabled in the checker runs first, and completion is
            // reported later from the ad events. Otherwise completion is reported now.
            if (state == Player.STATE_ENDED) {
                if (csaiPositionChecker == null || !csaiPositionChecker.hasEnablePostRoll()) {
                    notifyAllCompleted();
                } else {
                    csaiPositionChecker.execPostRoll();
                }
            }
            updatePlaybackState(videoPlayer.getPlayWhenReady(), state);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            String str = CompositeVideoPlayer2.TAG;
            // Pausing cancels a postponed ad-end report, so no stale change fires while paused.
            if (!playWhenReady) {
                clearPendingRetry();
            }
            updatePlaybackState(playWhenReady, videoPlayer.getPlaybackState());
        }

        // A pending pod is promoted once content is ready, or ended for a post-roll, and playback
        // is wanted. While content plays with no ad showing, the ad-end state is reported.
        private void updatePlaybackState(boolean playWhenReady, int state) {
            if (playWhenReady && (state == Player.STATE_READY || state == Player.STATE_ENDED)) {
                startPendingAd();
            }
            // 3 is Player.STATE_READY.
            if (state == 3 && !isPlayingAd() && playWhenReady) {
                updateAdStateFromFlag(false);
            }
        }

        @Override
        public void onTimelineChanged(Timeline streamsTimeline, int reason) {
            // Order matters: the live flag and UTC base are refreshed first, and contentOffsetMs
            // is computed before mergeAdSchedule uses it.
            updateLiveFlag(streamsTimeline);
            updateUtcBase(streamsTimeline);
            timeline = streamsTimeline;
            contentOffsetMs = computeContentOffsetMs(timeline);
            // Reason 1 is Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE. Seeks and merging happen
            // only on source updates with a non-empty timeline.
            if (streamsTimeline != null && !streamsTimeline.isEmpty() && reason == 1) {
                applyPendingSeek();
                // Runs only on the first source update, so playlist reloads do not seek back to
                // the stream start.
                if (!timelineInitialized) {
                    seekToStreamStart();
                }
                mergeAdSchedule();
                timelineInitialized = true;
            }
            // Rate ads and date-range ads are checked on every change, because a live playlist can
            // change its end tag or date ranges at each reload.
            updatePendingAds();
            updateDateRangeAds();
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPos, Player.PositionInfo newPos, int reason) {
            // Handles only seeks on content that is playing or buffering. A landing position 500
            // ms or more from the last internal target counts as an outside seek and pauses
            // content to wait for an ad. With target 60000, landing at 60200 is ignored; landing
            // at 90000 is not.
            if (reason == Player.DISCONTINUITY_REASON_SEEK && !adPlaybackActive && isPlaybackReady()) {
                CSAIAdsLoader.ContentProgress progress = getContentProgress();
                if (progress != null) {
                    if (500 <= Math.abs(progress.positionMs - lastSeekTargetMs)) {
                        requestAdPlayback(false);
                    }
                    clearStaleOffset(progress.positionMs);
                }
                // The target is reset so the next seek is judged fresh.
                lastSeekTargetMs = Integer.MIN_VALUE;
            }
        }
    };

    @Override
    public void onAdStarted() {
        updateAdStateFromFlag(true);
    }

    @Override
    public void onAdLoaded(String tag) {
        if (activeAdIndexes.loadHandled) {
            return;
        }
        this.activeAdIndexes.loadHandled = true;
        if (csaiPositionChecker != null && !activeAdIndexes.isPreRoll()) {
            csaiPositionChecker.onAdLoadFinish(activeAdIndexes.startPositionMs);
        }
        if (activeAdIndexes.playRequested) {
            pendingPlayStartMs = -1;
            switchPlayer(true, true);
            if (csaiPositionChecker != null) {
                csaiPositionChecker.onAdPlayStart(activeAdIndexes.startPositionMs);
            }
        }
    }

    @Override
    public void onAdEvent(STRAd ad) {
        switch (ad.getEventType()) {
            case CONTENT_PAUSE_REQUESTED:
                onContentPauseRequested(ad);
                break;
            case CONTENT_RESUME_REQUESTED:
                onContentResumeRequested(ad);
                // Tries the next tag in the pod. When none is left, the pod is done: a pre-roll
                // unlocks prepare, the pod is cleared and content resumes.
                if (!advanceAdIndex()) {
                    if (csaiPositionChecker != null && !activeAdIndexes.isPreRoll()) {
                        csaiPositionChecker.onAdFinish(activeAdIndexes.startPositionMs);
                    }
                    if (activeAdIndexes.isPreRoll()) {
                        adScheduleReady = true;
                        prepareIfReady();
                    }
                    activeAdIndexes.clear();
                    resumeContentAfterAd();
                }
                break;
            case ALL_ADS_COMPLETED:
                if (activeAdIndexes.isPostRoll()) {
                    notifyAllCompleted();
                }
                // The loader is released only when every tag of the pod is done and none is
                // loading. releaseAdsLoaderIfNeeded narrows this further.
                if (activeAdIndexes.isFinishAllAdsInOffset() && !activeAdIndexes.isLoading) {
                    releaseAdsLoaderIfNeeded();
                }
                break;
            case AD_BREAK_FETCH_ERROR:
                // Gives the start in seconds for the message, e.g. 30000 becomes 30.0. A start of
                // -1 stays negative, which selects the message without position and group index.
                float timeoutSec = activeAdIndexes.startPositionMs == -1L ?
                        activeAdIndexes.startPositionMs : activeAdIndexes.startPositionMs / 1000F;
                onAdError(0f <= timeoutSec ? new RuntimeException(timeoutSec + "秒の広告取得に失敗しました。adGroupIndex:" + activeAdIndexes.currentAdGroupIndex) :
                        new RuntimeException("広告取得に失敗しました。"));
                // A fetch error is handled like a failed ad: the next tag is tried, or the pod
                // fails.
                onAdFinish(false);
                break;
            case PAUSED:
                notifyMonitorAdStart(ad);
                break;
            case RESUMED:
                // Clearing isLoading lets the next advanceAdIndex move on instead of reporting a
                // request still in flight.
                activeAdIndexes.isLoading = false;
                setCurrentAd(ad);
                break;
            case COMPLETED:
                notifyMonitorAdStart(ad);
                break;
            case STARTED:
                activeAdIndexes.isLoading = false;
                setCurrentAd(ad);
                break;
        }
        // Events reach the listener only when adParams.forwardAdEvents is set.
        if (adListener != null && adParams != null && adParams.forwardAdEvents) {
            adListener.onAdEvent(ad);
        }
    }

    @Override
    public void onAdFinish(boolean hasMore) {
        if (hasMore) {
            if (!advanceAdIndex()) {
                if (csaiPositionChecker != null && !activeAdIndexes.isPreRoll()) {
                    csaiPositionChecker.onAdFinish(activeAdIndexes.startPositionMs);
                }
                if (activeAdIndexes.isPreRoll()) {
                    adScheduleReady = true;
                    prepareIfReady();
                }
                activeAdIndexes.clear();
                resumeContentAfterAd();
                if (activeAdIndexes.isPostRoll()) {
                    notifyAllCompleted();
                }
                releaseAdsLoaderIfNeeded();
            }
            return;
        }
        // Must come before advanceAdIndex, which returns true without advancing while isLoading is
        // set.
        activeAdIndexes.isLoading = false;
        if (advanceAdIndex()) {
            return;
        }
        if (activeAdIndexes.isPreRoll()) {
            adScheduleReady = true;
            prepareIfReady();
        }
        failCurrentAd();
        // With the ad player shown, content resumes after the ad. Otherwise content was paused
        // waiting: if the position is inside the pod's range it seeks past the pod, then the saved
        // play intent is restored.
        if (adPlaybackActive) {
            resumeContentAfterAd();
        } else {
            if (isContentProgressInAdRange()) {
                triggerPostponedAd();
            }
            restorePlayWhenReady();
        }
        if (activeAdIndexes.isPostRoll()) {
            notifyAllCompleted();
        }
    }

    @Override
    public void onAdError(Exception ex) {
        if (adLoadError == null) {
            adLoadError = AdsMediaSource.AdLoadException.createForAllAds(ex);
        }
        reportAdLoadError();
    }

    @Override
    public void onSetupFinished() {
        notifySetupFinishedIfReady();
    }

    /**
     * adPlayer and the listeners may be null; the other collaborators are asserted non-null.
     */
    public CompositeVideoPlayer2(Context context, ExoPlayer videoPlayer, TrackSelector2 trackSelector,
                                 ExoPlayer adPlayer, TrackSelector2 adTrackSelector,
                                 PlayerDataSourceProvider dataSourceProvider, View view, Surface surface,
                                 STRAdListener adListener, CompositePlayerListener playerListener,
                                 AdEventListener2 monitor) {
        Assertions.checkNotNull(context);
        Assertions.checkNotNull(videoPlayer);
        Assertions.checkNotNull(trackSelector);
        Assertions.checkNotNull(dataSourceProvider);
        Assertions.checkNotNull(adTrackSelector);
        this.context = context;
        this.videoPlayer = videoPlayer;
        this.trackSelector = trackSelector;
        this.adPlayer = adPlayer;
        this.adTrackSelector = adTrackSelector;
        this.dataSourceProvider = dataSourceProvider;
        this.view = view;
        this.surface = surface;
        this.adListener = adListener;
        this.playerListener = playerListener;
        this.monitor = monitor;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // There is no timeline yet, so getContentProgress reports an offset of -1 until one
        // arrives.
        this.contentOffsetMs = C.TIME_UNSET;
        this.playbackHandler = new Handler(videoPlayer.getApplicationLooper());
        this.progressUpdater = this::onProgressTick;
        this.dateRangeTagSearcher = new STRHlsTagSearcher(new String[]{"#EXT-X-DATERANGE"}, true, this::checkDateRangeTags);
        videoPlayer.addListener(exoPlayerListener);
        // Starts with the ad player marked active and content paused, so nothing plays before
        // setup picks the player.
        switchPlayer(true, false);
    }

    /**
     * Applies the setMediaSource start position once, for streams without a content id. It uses
     * the base seek, so no ad adjustment is made.
     */
    void applyPendingSeek() {
        if (hasContentId()) {
            return;
        }
        if (0L <= this.pendingSeekPositionMs) {
            PlayerWrapper.super.seekTo(this.pendingSeekPositionMs);
            this.pendingSeekPositionMs = -1L;
        }
    }

    /**
     * For content-id streams, seeks to the first segment marked by a start date range, or else to
     * a point near the live edge. It also derives an expiry from the remaining window when none
     * was given.
     */
    void seekToStreamStart() {
        if (!hasContentId()) {
            return;
        }
        long streamStartMs = 0;
        long windowDurationMs = 0;
        getCurrentPositionAsUTC();
        Timeline tl = timeline;
        int itemIndex = videoPlayer.getCurrentMediaItemIndex();
        tl.getWindow(itemIndex, window);
        this.windowStartMs = window.windowStartTimeMs;
        if (window.manifest instanceof HlsManifest) {
            HlsManifest manifest = (HlsManifest) window.manifest;
            windowDurationMs = window.getDurationMs();
            List segments = manifest.mediaPlaylist.segments;
            if (!segments.isEmpty()) {
                HlsMediaPlaylist.Segment startSegment = null;
                for (Object item : segments) {
                    HlsMediaPlaylist.Segment segment = (HlsMediaPlaylist.Segment) item;
                    // Reads the date ranges for each segment from the playlist; the outer loop
                    // stops at the first segment with a start range.
                    for (Object range : DateRangeParams.inSegment(DateRangeParams.ofPlaylist(manifest.mediaPlaylist), manifest.mediaPlaylist, segment)) {
                        DateRangeParams dr = (DateRangeParams) range;
                        if (dr != null && dr.isStart()) {
                            startSegment = segment;
                            break;
                        }
                    }
                    if (startSegment != null) {
                        break;
                    }
                }
                if (startSegment != null) {
                    // The first segment marked as start wins; an unknown start time keeps 0
                    if (0 <= startSegment.relativeStartTimeUs) {
                        streamStartMs = startSegment.relativeStartTimeUs / 1000L;
                    }
                } else {
                    // Without a start marker, it begins three segments before the end and steps
                    // back while a segment starts later than two target durations before the end.
                    // For ten 6 s segments (duration 60 s, target 6 s) the edge is 48 s; index 7
                    // starts at 42 s, so the start is 42000 ms.
                    int startIndex = Math.max(0, segments.size() - 3);
                    HlsMediaPlaylist playlist = manifest.mediaPlaylist;
                    if (0 < playlist.durationUs && 0 < playlist.targetDurationUs) {
                        long edgeUs = playlist.durationUs - playlist.targetDurationUs * 2;
                        while (startIndex > 0 && ((HlsMediaPlaylist.Segment) segments.get(startIndex)).relativeStartTimeUs > edgeUs) {
                            startIndex--;
                        }
                    }
                    streamStartMs = ((HlsMediaPlaylist.Segment) segments.get(startIndex)).relativeStartTimeUs / 1000L;
                }
            }
        }
        // Only when no expiry is known. From the example above, with a 60000 ms window, 60000 -
        // 42000 - 2000 = 16000 ms gives an expiry of 16 s.
        if (ssaiExpirySeconds <= 0 && 0 < windowDurationMs) {
            long duration = windowDurationMs - streamStartMs - 2000L;
            if (0 < duration) {
                ssaiExpirySeconds = (int) (duration / 1000L);
            }
        }
        // Uses the base seek, so the CSAI adjustment in seekAdjusted does not move the stream
        // start.
        PlayerWrapper.super.seekTo(streamStartMs);
    }

    /**
     * Captures the content period position for the CSAI checker, unless adParams is absent or
     * useContentPeriod is set.
     */
    private void updateContentPosition() {
        if (adParams == null || adParams.useContentPeriod) {
            return;
        }
        if (timeline != null && !timeline.isEmpty()) {
            contentPeriodMs = PlayerWrapper.getContentPeriodPositionMs(videoPlayer, timeline, period);
        }
    }

    /**
     * Lazy and idempotent, so it can run before every request. Both requesters deliver on the main
     * looper.
     */
    private void initSsaiComponents() {
        if (ssaiPositionChecker == null) {
            ssaiPositionChecker = new SSAIAdPositionChecker();
            ssaiPositionChecker.setListener(ssaiEventListener);
        }
        if (ssaiEventRequester == null) {
            ssaiEventRequester = new AdInfoRequest(mainHandler.getLooper());
        }
        if (trackingRequester == null) {
            trackingRequester = new TextRequest(mainHandler.getLooper());
        }
    }

    /**
     * A new controller is built on every call. Its listener stores the content id, expiry and
     * media, then asks for ad info, which can also complete setup when there is no content id.
     */
    private void startMediaInfoRequest() {
        ssaiController = new SsaiController();
        ssaiController.setListener((media, contentId, ssaiExpiry) -> {
            this.contentId = contentId;
            if (ssaiExpiry > 0) this.ssaiExpirySeconds = ssaiExpiry;
            if (media != null) this.media = media;
            requestStreaksAds();
        });
        this.windowStartMs = 0L;
        ssaiController.startTracking(media, projectId, adParams == null ? null : adParams.trackingId, streaksApiClient);
    }

    private void startProgressUpdates() {
        // Removing the queued tick first keeps a single tick chain, even if this is called twice.
        progressStopped = false;
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.postDelayed(progressUpdater, 300L);
    }

    private void stopProgressUpdates() {
        // The flag is read by the next tick, which then stops rescheduling.
        progressStopped = true;
        mainHandler.postDelayed(progressUpdater, 300L);
    }

    /**
     * Ends an ad wait at once and restores the saved play intent; it does nothing when no wait is
     * active.
     */
    void restorePlayWhenReady() {
        if (pendingPlayStartMs == -1) {
            return;
        }
        pendingPlayStartMs = -1L;
        videoPlayer.setPlayWhenReady(pendingAdPlayWhenReady);
    }

    /**
     * Gives up on an ad wait 4000 ms after it began. Paused at 10000 ms, a tick at 13900 waits,
     * and one at 14000 or later restores play. It is skipped when there is no CSAI checker.
     */
    private void checkPendingPlayWhenReady() {
        if (csaiPositionChecker == null) {
            return;
        }
        long now;
        if (pendingPlayStartMs == -1 || (now = System.nanoTime() / 1000 / 1000) - pendingPlayStartMs < 4000) {
            return;
        }
        pendingPlayStartMs = -1L;
        videoPlayer.setPlayWhenReady(pendingAdPlayWhenReady);
    }

    private void markPendingRetry() {
        pendingRetryStartMs = System.nanoTime() / 1000 / 1000;
    }

    void clearPendingRetry() {
        if (pendingRetryStartMs == -1) {
            return;
        }
        pendingRetryStartMs = -1L;
    }

    /**
     * Reports the ad-end state once a postponed report is at least 500 ms old.
     */
    private void retryPendingAd() {
        long now;
        if (pendingRetryStartMs == -1 || (now = System.nanoTime() / 1000 / 1000) - pendingRetryStartMs < 500) {
            return;
        }
        clearPendingRetry();
        notifyAdChanged(false, -1, -1);
    }

    public void finishAd() {
        // Only a CSAI ad that is shown and belongs to the active pod can be finished early.
        if (!isPlayingAd() || adsLoader == null || !activeAdIndexes.isActive()) {
            return;
        }
        adsLoader.finishAd();
    }

    /**
     * Uses CSAI progress for an active pod, then the SSAI checker, then Integer.MIN_VALUE. If the
     * loader has no progress yet, it returns C.TIME_UNSET.
     */
    public long getAdCurrentPosition() {
        if (adsLoader != null && activeAdIndexes.isActive()) {
            Pair<Long, Long> milliseconds = adsLoader.getAdProgress();
            return milliseconds == null ? -9223372036854775807L : milliseconds.first;
        }
        if (ssaiPositionChecker != null) {
            return ssaiPositionChecker.getAdCurrentPosition();
        }
        return -2147483648L;
    }

    public AdDisplayContainer getAdDisplayContainer() {
        // Only the built-in loader exposes the IMA AdDisplayContainer; any other loader yields
        // null.
        if (adsLoader instanceof CSAIAdsLoaderImpl) {
            return ((CSAIAdsLoaderImpl) adsLoader).getAdDisplayContainer();
        }
        return null;
    }

    public long getAdDuration() {
        if (adsLoader != null && activeAdIndexes.isActive()) {
            Pair<Long, Long> milliseconds = adsLoader.getAdProgress();
            return milliseconds == null ? -9223372036854775807L : milliseconds.second;
        }
        if (ssaiPositionChecker != null) {
            return ssaiPositionChecker.getAdDuration();
        }
        return -2147483648L;
    }

    public ExoPlayer getAdPlayer() {
        return adPlayer;
    }

    /**
     * Position 0 is the pre-roll and counts as played once the schedule is ready or an ad is
     * playing; other positions ask the checker. For [0, 60000] with the pre-roll done and the
     * mid-roll not, the result is [true, false].
     */
    public Pair<long[], boolean[]> getAdPlayingStatus() {

        if (adPlayingPositions == null || adPlayingPositions.isEmpty()) {
            return null;
        }
        long[] adPositions = new long[this.adPlayingPositions.size()];
        boolean[] isPlayed = new boolean[this.adPlayingPositions.size()];
        int i = 0;
        for (long position : (List<Long>) adPlayingPositions) {
            adPositions[i] = position;
            if (position == 0) {
                isPlayed[i] = adScheduleReady || isPlayingAd();
            } else {
                isPlayed[i] = csaiPositionChecker != null && csaiPositionChecker.isFinished(position);

            }
            i++;
        }
        return Pair.create(adPositions, isPlayed);
    }

    public long[][] getAdPositions() {
        return adPositions;
    }

    public TrackSelector2 getAdTrackSelector() {
        return adTrackSelector;
    }

    @Override
    public long getContentPosition() {
        return videoPlayer.getContentPosition();
    }

    @Override
    public CSAIAdsLoader.ContentProgress getContentProgress() {
        if (timeline == null) {
            return null;
        }
        long positionMs = PlayerWrapper.getContentPeriodPositionMs(videoPlayer, timeline, period);
        long offsetMs = contentOffsetMs;
        if (offsetMs == -9223372036854775807L) {
            offsetMs = -1;
        }
        return new CSAIAdsLoader.ContentProgress(positionMs, offsetMs);
    }

    @Override
    public long getCurrentPosition() {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public long getCurrentPositionAsUTC() {
        if (utcBaseMs <= 0L) {
            return 0L;
        }
        return utcBaseMs + videoPlayer.getContentPosition();
    }

    @Override
    public STRTrackGroupArray getCurrentTrackGroupArray() {
        return STRUtil.convertTracks(videoPlayer.getCurrentTracks());
    }

    public STRHlsTagSearcher getDateRangeTagSearcher() {
        return dateRangeTagSearcher;
    }

    @Override
    public long getDuration() {
        return videoPlayer.getDuration();
    }

    @Override
    public float getPitch() {
        return videoPlayer.getPlaybackParameters().pitch;
    }

    @Override
    public boolean getPlayWhenReady() {
        if (adPlaybackActive && adsLoader != null) {
            return adsLoader.getPlayWhenReady();
        }
        return videoPlayer.getPlayWhenReady();
    }

    @Override
    public float getRate() {
        return videoPlayer.getPlaybackParameters().speed;
    }

    @Override
    public int getRendererType(int index) {
        return videoPlayer.getRendererType(index);
    }

    @Override
    public TrackSelector2 getTrackSelector() {
        return trackSelector;
    }

    @Override
    public ExoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public int getVolume() {
        ExoPlayer player = videoPlayer;
        if (player.isCommandAvailable(22)) {
            return (int) (player.getVolume() * 100);
        }
        if (player.getCurrentTracks().containsType(1)) {
            return 100;
        }
        return 0;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public boolean isPlaying() {
        if (adPlaybackActive && adsLoader != null) {
            return adsLoader.isPlaying();
        }
        return videoPlayer.isPlaying();
    }

    @Override
    public boolean isPlayingAd() {
        return adPlaybackActive || (ssaiPositionChecker != null && ssaiPositionChecker.isPlayingAd());
    }

    public boolean isPlayingOrBuffering() {
        if (adPlaybackActive && adsLoader != null) {
            return adsLoader.isPlayingOrBuffering();
        }
        return PlayerWrapper.isPlayingOrBuffering(videoPlayer);
    }

    /**
     * Maps the checker's post-roll state: -1 stays -1, 5 or more gives 3, 4 gives 2, anything else
     * gives 1. Without a checker it is -1.
     */
    public int isPostRollFinished() {
        if (csaiPositionChecker != null) {
            int state = csaiPositionChecker.getAdState(-1L);
            if (state == -1) {
                return -1;
            }
            return 5 <= state ? 3 : 4 == state ? 2 : 1;
        }
        return -1;
    }

    public boolean needSetUp() {
        return !setupFinished;
    }

    public void onTapVideoClicks() {
        if (adsLoader == null) {
            return;
        }
        adsLoader.onTapVideoClicks();
    }

    @Override
    public void prepare() {
        prepared = false;
        resetSsaiStall();
        prepareAdSchedule();
        prepareIfReady();
    }

    @Override
    public void release() {
        if (webViewAdLoader != null) {
            webViewAdLoader.removeListener(adsLoaderCallback);
            webViewAdLoader.stop();
            webViewAdLoader = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        stopProgressUpdates();
        videoPlayer.release();
        videoPlayer.removeListener(exoPlayerListener);
        if (adPlayer != null) {
            adPlayer.release();
        }
        if (ssaiPositionChecker != null) {
            mainHandler.post(() -> {
                ssaiPositionChecker.release();
                ssaiPositionChecker = null;
            });
        }
        contentId = null;
        if (csaiPositionChecker != null) {
            csaiPositionChecker.release();
            csaiPositionChecker = null;
        }
        if (ssaiController != null) {
            ssaiController.release();
            ssaiController = null;
        }
        if (modelRequest != null) {
            modelRequest.cancel();
            modelRequest = null;
        }
        activeAdIndexes.clear();
        monitor = null;
        setupFinished = false;
        adRequestDone = false;
        preRollAtStart = false;
        timelineInitialized = false;
        view = null;
        surface = null;
        utcBaseMs = 0L;
        previousPlaylist = null;
        adPositionMap = null;
        ssaiEventRequester = null;
        trackingRequester = null;
        live = false;
        rateAdPending = false;
    }

    @Override
    public void seekTo(long timeMs) {
        seekAdjusted(timeMs);
    }

    @Override
    public void seekToDefaultPosition() {
        videoPlayer.seekToDefaultPosition();
    }

    @Override
    public boolean seekToUtc(long utcMs) {
        long targetMs = convertUtcToPosition(utcMs, timeline, window);
        if (targetMs < 0 || getVideoPlayer().getDuration() < targetMs) {
            return false;
        }
        seekAdjusted(targetMs);
        return true;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, Long startPositionMs) {
        if (startPositionMs != null) {
            pendingSeekPositionMs = startPositionMs;
            videoPlayer.setMediaSource(mediaSource, startPositionMs.longValue());
            return;
        }
        videoPlayer.setMediaSource(mediaSource);
    }

    @Override
    public void setPitch(float pitch) {
        videoPlayer.setPlaybackParameters(new PlaybackParameters(videoPlayer.getPlaybackParameters().speed, pitch));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (!videoPlayer.getPlayWhenReady() && playWhenReady) {
            startPendingAd();
        }
        if (adPlaybackActive && adsLoader != null) {
            adsLoader.setPlayWhenReady(playWhenReady);
        } else {
            videoPlayer.setPlayWhenReady(playWhenReady);
        }
        pendingPlayWhenReady = playWhenReady;
    }

    @Override
    public void setRate(float speed) {
        videoPlayer.setPlaybackParameters(new PlaybackParameters(speed, videoPlayer.getPlaybackParameters().pitch));
    }

    @Override
    public void setSurfaceView() {
        setVideoView(getAdOutputPlayer(), view, surface);
    }

    @Override
    public void setSurfaceViewClear() {
        videoPlayer.clearVideoSurface();
        if (adPlayer != null) {
            adPlayer.clearVideoSurface();
        }
    }

    @Override
    public void setVolume(float volume) {
        videoPlayer.setVolume(volume);
        if (adPlayer != null) {
            adPlayer.setVolume(volume);
        }
    }

    /**
     * Fills adParams.csaiAds from the media source when empty, then chooses a path. With an ad tag
     * or valid CSAI entries it builds the loader and waits for the tag; with neither it marks the
     * schedule ready and shows content. Both paths start the media info request.
     */
    public void setup(STRMedia media, String projectId, AdParams adParams, boolean playWhenReady) {
        this.media = media;
        this.projectId = projectId;
        streaksApiClient = STRUtil.getStreaksApiStreaksClient(context);
        this.adParams = adParams;
        this.pendingPlayWhenReady = playWhenReady;
        if (adParams != null && (this.adParams.csaiAds == null || this.adParams.csaiAds.isEmpty()) && media.getCurrentSource() != null) {
            List<STRCSAIAd> csaiAds = media.getCurrentSource().getCsaiAds();
            if (csaiAds != null && !csaiAds.isEmpty()) {
                this.adParams.csaiAds = csaiAds;
            }
        }
        String adTagUrl = resolveAdTagUrl(adParams);
        List<STRCSAIAd> validCsai = filterCsaiAds(adParams == null ? null : adParams.csaiAds);
        if (!TextUtils.isEmpty(adTagUrl) || !validCsai.isEmpty()) {
            this.adsLoader = createAdsLoader();
            if (!validCsai.isEmpty()) {
                pendingCsaiAds = validCsai;
            }
            if (!TextUtils.isEmpty(adTagUrl)) {
                String userAgent = STRUtil.getWebViewDefaultUserAgent(context.getApplicationContext());
                webViewAdLoader = new AdsManager2();
                webViewAdLoader.addListener(adsLoaderCallback);
                VmapLoader vmapLoader = new VmapLoader(userAgent);
                vmapLoader.setRequestUrl(adTagUrl);
                webViewAdLoader.start(vmapLoader, null);
                if (adListener != null) {
                    adListener.onAdLoadingChanged(true, 1);
                }
            } else {
                // With CSAI entries but no tag URL, an EMPTY VMAP result stands ready at once, so
                // setup only waits on ad info and the loader.
                pendingAdResult = AdsManager2.VmapResult.EMPTY;
            }
            startMediaInfoRequest();
            return;
        }
        adScheduleReady = true;
        pendingAdResult = AdsManager2.VmapResult.EMPTY;
        switchPlayer(false, playWhenReady);
        startMediaInfoRequest();
    }

    public void skipAd() {
        if (adsLoader != null) {
            adsLoader.skipAd();
        }
    }

    @Override
    public void updatePlayerView(View playerView, Surface surface) {
        this.view = playerView;
        this.surface = surface;
        setSurfaceView();
    }

    /**
     * Marks the mid-roll as failed in the checker, then releases the loader when allowed and drops
     * the pod.
     */
    private void failCurrentAd() {
        if (csaiPositionChecker != null && !activeAdIndexes.isPreRoll()) {
            csaiPositionChecker.onAdFail(activeAdIndexes.startPositionMs);
        }
        releaseAdsLoaderIfNeeded();
        activeAdIndexes.clear();
    }

    private void resetSsaiStall() {
        ssaiExpiryState = 0;
        accumulatedStallMs = 0;
        lastPositionMs = -1;
        stallStartMs = 0;
    }

    private ExoPlayer getAdOutputPlayer() {
        // The ad player counts only while an ad is active and the player exists.
        return (!adPlaybackActive || adPlayer == null) ? videoPlayer : adPlayer;
    }

    /**
     * UTC position minus the window start, clamped to 0, or -1 without a timeline. With an unknown
     * UTC base the difference is negative and yields 0.
     */
    private long getPlaybackPositionMs() {
        if (timeline == null || timeline.isEmpty()) {
            return -1;
        }
        long utcPosition = getCurrentPositionAsUTC();
        long position = utcPosition - windowStartMs;
        return position < 0 ? 0 : position;
    }

    /**
     * Offset of the first period in its window, or 0 without a timeline.
     */
    private long getContentStartOffsetMs() {
        if (timeline == null || timeline.isEmpty()) {
            return 0;
        }
        Timeline.Period period = timeline.getPeriod(0, this.period);
        return period.getPositionInWindowMs();
    }

    /**
     * Inserts the held-back selector-3 ads once the stream is not live, after rebasing them with
     * contentOffsetMs. It also refreshes adPlayingPositions; it runs at most once per hold.
     */
    void updatePendingAds() {
        if (!rateAdPending || live || csaiPositionChecker == null || adPositionMap == null) {
            return;
        }
        rateAdPending = false;
        adPositionMap = AdPositionHelper.updateRateAd(adPositionMap, contentOffsetMs);
        SortedMap<Long, List<CSAIAdWrapper>> ads = AdPositionHelper.selectAds(adPositionMap, new int[]{3});
        CSAIAdsLoader.ContentProgress progress = getContentProgress();
        csaiPositionChecker.insertAds(ads, progress.positionMs);
        SortedMap<Long, List<CSAIAdWrapper>> playing = AdPositionHelper.selectAds(adPositionMap,
                new int[]{0, 2, 3, -1});
        adPlayingPositions = new ArrayList<>(playing.keySet());
    }

    /**
     * Converts the HLS playlist's date ranges into CSAI ads using scteAd and inserts them.
     * convertDateRangeToCSAIAd fills rangeList, which is then copied into adPositions.
     */
    void updateDateRangeAds() {
        if (scteAd == null || timeline == null || timeline.isEmpty() || csaiPositionChecker == null) {
            return;
        }
        timeline.getWindow(videoPlayer.getCurrentMediaItemIndex(), window);
        if (window.manifest == null || !(window.manifest instanceof HlsManifest)) {
            return;
        }
        long startOffsetMs = getContentStartOffsetMs();
        HlsMediaPlaylist playlist = ((HlsManifest) window.manifest).mediaPlaylist;
        List rangeList = new ArrayList<>();
        SortedMap<Long, List<CSAIAdWrapper>> ads = AdPositionHelper.convertDateRangeToCSAIAd(rangeList, playlist,
                startOffsetMs, playlist.hasEndTag, scteAd);
        csaiPositionChecker.insertAdsForOncue(ads, contentPeriodMs);
        int size = rangeList.size();
        long[][] positions = new long[size][];
        for (int i = 0; i < size; i++) {
            positions[i] = (long[]) rangeList.get(i);
        }
        adPositions = positions;
    }

    /**
     * The bounds are strict: with start 30000 and end 60000, position 45000 is inside, but 30000
     * and 60000 are not.
     */
    private boolean isContentProgressInAdRange() {
        CSAIAdsLoader.ContentProgress progress = getContentProgress();
        return progress != null && activeAdIndexes.startPositionMs < progress.positionMs
                && progress.positionMs < activeAdIndexes.endPositionMs;
    }

    /**
     * True when content wants to play and is buffering or ready.
     */
    boolean isPlaybackReady() {
        boolean playWhenReady = videoPlayer.getPlayWhenReady();
        int playbackState = videoPlayer.getPlaybackState();
        return playWhenReady && (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY);
    }

    /**
     * Waits until the VMAP result exists and schedules the pre-roll at most once. Pre-rolls come
     * from the VMAP result and the CSAI entries unless preRollDisabled is set; without any,
     * content is shown with the saved intent.
     */
    private void prepareAdSchedule() {
        AdsManager2.VmapResult adResult = pendingAdResult;
        if (adResult == null) {
            return;
        }
        if (preRollAtStart) {
            return;
        }
        if (adParams != null && !adParams.preRollDisabled) {
            List<CSAIAdWrapper> csaiPriRolls = AdPositionHelper.selectPriRolls(adResult, pendingCsaiAds);
            if (!csaiPriRolls.isEmpty()) {
                preRollAtStart = true;
                adPlayingPositions = new ArrayList<>();
                adPlayingPositions.add(0L);
                pendingAdIndexes = new CSAIAdIndexes();
                pendingAdIndexes.set(0, 0, csaiPriRolls);
                // When play is wanted, the pod is promoted and the ad player is shown only if the
                // first request was issued. When play is not wanted, the ad player is shown paused
                // and the pod stays pending.
                if (pendingPlayWhenReady ? startPendingAd() : true) {
                    switchPlayer(true, pendingPlayWhenReady);
                }
                return;
            }
        }
        adScheduleReady = true;
        switchPlayer(false, pendingPlayWhenReady);
    }

    /**
     * A pod with another start drops the active pod and its ads manager; the same start keeps the
     * manager. Returns whether a tag request is in flight.
     */
    boolean startPendingAd() {
        if (pendingAdIndexes == null) {
            return false;
        }
        if (activeAdIndexes.startPositionMs != pendingAdIndexes.startPositionMs) {
            activeAdIndexes.clear();
            if (adsLoader != null) {
                adsLoader.destroyAdsManager();
            }
        }
        activeAdIndexes.set(pendingAdIndexes.startPositionMs, pendingAdIndexes.currentAdGroupIndex, (List) pendingAdIndexes.getAllAdTags());
        activeAdIndexes.playRequested = pendingAdIndexes.playRequested;
        pendingAdIndexes = null;
        return advanceAdIndex();
    }

    /**
     * Delivers the held error once, to the listener and to the monitor, with the current break id
     * and ad id when known.
     */
    void reportAdLoadError() {
        if (adLoadError == null) {
            return;
        }
        AdsMediaSource.AdLoadException error = adLoadError;
        adLoadError = null;
        if (adListener != null) {
            adListener.onAdError(error);
        }
        if (monitor != null) {
            CSAIAdWrapper tag = (CSAIAdWrapper) activeAdIndexes.getCurrentAdTag();
            monitor.onAdErrorEvent(error.getMessage(), tag == null || tag.adBreak == null ?
                    null : tag.adBreak.breakId, currentAd == null ? null : currentAd.getAdId());
        }
    }

    /**
     * Needs adParams, a VMAP result and a non-empty timeline. It consumes the result and the CSAI
     * entries once, so later timelines do not rebuild the map.
     */
    void mergeAdSchedule() {
        if (adParams == null) {
            return;
        }
        if (pendingAdResult == null) {
            return;
        }
        if (timeline == null || timeline.isEmpty()) {
            return;
        }
        SortedMap<Long, List<CSAIAdWrapper>> positionMap = AdPositionHelper.mergeAds(pendingAdResult, pendingCsaiAds, contentOffsetMs);
        this.scteAd = AdPositionHelper.selectScteAd(pendingCsaiAds);
        adPositionMap = positionMap;
        pendingCsaiAds = null;
        pendingAdResult = null;
        SortedMap<Long, List<CSAIAdWrapper>> rateAds = AdPositionHelper.selectAds(positionMap, new int[]{3});
        rateAdPending = live && !rateAds.isEmpty();
        if (rateAdPending) {
            Objects.toString(rateAds.keySet());
        }
        SortedMap<Long, List<CSAIAdWrapper>> playable = AdPositionHelper.selectAds(positionMap,
                rateAdPending ? new int[]{2, -1} : new int[]{2, 3, -1});
        // With no playable ads, no date-range ad and no rate ads, no CSAI checker is created and
        // progress ticks skip CSAI work.
        if (playable.isEmpty() && this.scteAd == null && rateAds.isEmpty()) {
            return;
        }
        adPlayingPositions = new ArrayList<>(playable.keySet());
        // The pre-roll is played outside the checker and is listed at position 0 for
        // getAdPlayingStatus.
        if (preRollAtStart) {
            adPlayingPositions.add(0, 0L);
        }
        updateContentPosition();
        csaiPositionChecker = new CSAIAdPositionChecker(playable, adParams.seekClear, contentPeriodMs, adParams.preferShort);
        csaiPositionChecker.setPrefetchMs(adParams.renderingSettings.prefetchMs, adParams.renderingSettings.prefetchOffsetMs);
        csaiPositionChecker.setCallback(checkerCallback);
    }

    /**
     * Seeks once past a mid-roll pod's end offset; pre-rolls and post-rolls never skip ahead.
     */
    private void triggerPostponedAd() {
        if (activeAdIndexes.isPreRoll() || activeAdIndexes.isPostRoll()) {
            return;
        }
        if (activeAdIndexes.endPositionMs < 0L || activeAdIndexes.endHandled) {
            return;
        }
        activeAdIndexes.endHandled = true;
        seekPlayerTo(activeAdIndexes.endPositionMs);
    }

    /**
     * After skipping past the pod, if content is still within 500 ms of another ad range, it keeps
     * waiting with play intent true instead of showing content.
     */
    private void resumeContentAfterAd() {
        triggerPostponedAd();
        if (isPlayingAd() && csaiPositionChecker != null) {
            CSAIAdsLoader.ContentProgress progress = getContentProgress();
            if (progress != null && csaiPositionChecker.isInAdRangeWithDuration(progress.positionMs, 500)) {
                requestAdPlayback(true);
                return;
            }
        }
        switchPlayer(false, true);
    }

    /**
     * Clears queued ticks so only one chain runs. Ticks feed the CSAI checker while content is
     * buffering, ready or ended, then run the timeouts, SSAI progress and expiry, and reschedule
     * every 300 ms until stopped.
     */
    private void onProgressTick() {
        mainHandler.removeCallbacks(progressUpdater);
        if (csaiPositionChecker != null && adScheduleReady) {
            int state = videoPlayer.getPlaybackState();
            CSAIAdsLoader.ContentProgress progress = getContentProgress();
            if (progress != null && (state == Player.STATE_BUFFERING || state == Player.STATE_READY
                    || state == Player.STATE_ENDED)) {
                csaiPositionChecker.task(progress.positionMs, progress.durationMs);
            }
        }
        checkPendingPlayWhenReady();
        retryPendingAd();
        if (ssaiPositionChecker != null) {
            long playbackPositionMs = getPlaybackPositionMs();
            if (videoPlayer.isPlaying() && 0 <= playbackPositionMs) {
                ssaiPositionChecker.onProgress(playbackPositionMs);
            }
            updateSsaiExpiry(playbackPositionMs);
        }
        if (progressStopped) {
            return;
        }
        mainHandler.postDelayed(progressUpdater, 300L);
    }

    void notifyAllCompleted() {
        // Posted to the main handler, so the listener runs after the current callback returns.
        if (playerListener == null) {
            return;
        }
        mainHandler.post(() -> playerListener.onAllCompleted());
    }

    /**
     * Runs once. It needs the ad info request done, a VMAP result present, and the loader, if any,
     * finished setting up.
     */
    void notifySetupFinishedIfReady() {
        if (setupFinished || !adRequestDone || pendingAdResult == null) {
            return;
        }
        if (adsLoader != null && !adsLoader.isSetupFinished()) {
            return;
        }
        setupFinished = true;
        mainHandler.post(() -> {
            if (playerListener != null) {
                playerListener.onSetupFinish(media);
            }
        });
    }

    /**
     * Prepares once per prepare() call, after setup. Content-id streams also wait for any pre-roll
     * to finish or fail; the track selector is told whether content tracks are enabled.
     */
    private void prepareIfReady() {
        if (prepared) {
            return;
        }
        if (!setupFinished) {
            return;
        }
        if (hasContentId() && !adScheduleReady) {
            return;
        }
        prepared = true;
        trackSelector.setContentEnabled(hasContentId());
        videoPlayer.prepare();
        startProgressUpdates();
    }

    /**
     * Returns true while a request is in flight or a new one is issued. It returns false when the
     * pod is exhausted, there is no loader, or the first tag is rejected.
     */
    private boolean advanceAdIndex() {
        if (activeAdIndexes.isLoading) {
            return true;
        }
        activeAdIndexes.incrementAdIndexInGroupIndex();
        CSAIAdWrapper tag = (CSAIAdWrapper) activeAdIndexes.getCurrentAdTag();
        if (activeAdIndexes.isFinishAllAdsInOffset() || tag == null) {
            return false;
        }
        if (adsLoader == null) {
            return false;
        }
        // The filter is checked only on the first tag, so a rejected pod is abandoned as a whole
        // and content resumes.
        if (activeAdIndexes.currentAdIndexInGroupIndex == 0 && !isAdAllowed(activeAdIndexes.startPositionMs, tag.ad)) {
            if (activeAdIndexes.isPreRoll()) {
                adScheduleReady = true;
                prepareIfReady();
            }
            failCurrentAd();
            switchPlayer(false, true);
            updateAdStateFromFlag(false);
            if (activeAdIndexes.isPostRoll()) {
                notifyAllCompleted();
            }
            return false;
        }
        // Content is paused to wait for the ad if it is playing and not already waiting: for a
        // pre-roll always, and for a mid-roll only when content has reached its start.
        if ((pendingPlayStartMs == -1L) && isPlaybackReady()) {
            if (activeAdIndexes.isPreRoll()) {
                requestAdPlayback(false);
            } else if (!activeAdIndexes.isPostRoll() && timeline != null &&
                    activeAdIndexes.startPositionMs <= PlayerWrapper.getContentPeriodPositionMs(videoPlayer, timeline, period)) {
                requestAdPlayback(false);
            }
        }
        activeAdIndexes.isLoading = true;
        STRAdPodInfo adInfo = activeAdIndexes.getAdPodInfo();
        adsLoader.requestAd(adInfo, tag.ad.getSrc());
        if (csaiPositionChecker != null && !activeAdIndexes.isPreRoll()) {
            csaiPositionChecker.requestAdCalled(activeAdIndexes.startPositionMs);
        }
        return true;
    }

    void setCurrentAd(STRAd ad) {
        this.currentAd = ad;
        if (ad != null && monitor != null) {
            monitor.onAdEnd2(ad);
        }
    }

    /**
     * Keeps non-null entries with type flag 0 that are enabled, or disabled with offset type 1. An
     * empty or null list gives an empty list.
     */
    private static List<STRCSAIAd> filterCsaiAds(List<STRCSAIAd> csaiAds) {
        if (csaiAds == null || csaiAds.isEmpty()) {
            return Collections.emptyList();
        }
        List<STRCSAIAd> filtered = new ArrayList<>();
        for (STRCSAIAd ad : csaiAds) {
            if (ad == null || ad.getTypeFlg() != 0) {
                continue;
            }
            if (ad.isEnable()) {
                filtered.add(ad);
            } else if (ad.getOffsetType() == 1) {
                filtered.add(ad);
            }
        }
        return filtered;
    }

    /**
     * Type 0 builds the built-in loader and type 1 loads a loader class by name through
     * reflection. Reflection failures are rethrown as RuntimeException; other types give null.
     */
    private CSAIAdsLoader createAdsLoader() {
        if (adParams == null) {
            return null;
        }
        if (adParams.adType == 0) {
            return new CSAIAdsLoaderImpl(context, adPlayer, dataSourceProvider, adParams, adListener, this);
        }
        if (adParams.adType == 1) {
            try {
                return Class.forName("jp.melrovio.streaksplayer.ext.voxx.VoxxAdsLoaderImpl")
                        .asSubclass(CSAIAdsLoader.class)
                        .getConstructor(Context.class, AdParams.class, STRAdListener.class, CSAIAdsLoader.AdsListener.class)
                        .newInstance(context, adParams, adListener, this);
            } catch (ClassNotFoundException ex) {
                throw new RuntimeException(ex);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return null;
    }

    private boolean hasContentId() {
        return contentId != null && !TextUtils.isEmpty(contentId);
    }

    /**
     * Runs on the content player's looper. Without a content id it only marks the request done. It
     * skips when the SSAI checker's latest event lies beyond the window, and cancels any in-flight
     * request before sending a new one.
     */
    void requestStreaksAds() {
        playbackHandler.post(() -> {
            if (contentId == null) {
                adRequestDone = true;
                notifySetupFinishedIfReady();
                return;
            }
            if (!isSsaiPositionValid()) {
                return;
            }
            if (modelRequest != null) {
                modelRequest.cancel();
            }
            initSsaiComponents();
            StreaksApiSettings settings = new StreaksApiSettings(contentId, projectId, streaksApiClient);
            modelRequest = ssaiEventRequester.getModel(settings, apiCallback);
        });
    }

    private void notifyMonitorAdStart(STRAd ad) {
        if (ad != null && monitor != null) {
            monitor.onAdStart2(ad);
        }
    }

    /**
     * Lets the CSAI checker move the target, for example onto an ad it would skip. This happens
     * only once content has moved past position 0.
     */
    private void seekAdjusted(long positionMs) {
        CSAIAdsLoader.ContentProgress progress = getContentProgress();
        if (progress != null && 0L < progress.positionMs && csaiPositionChecker != null) {
            positionMs = csaiPositionChecker.getAdjustedSeekPosition(progress.positionMs, positionMs);
        }
        PlayerWrapper.super.seekTo(positionMs);
    }

    /**
     * Without adParams every ad is rejected; without a filter every ad is allowed.
     */
    private boolean isAdAllowed(long startPositionMs, STRCSAIAd ad) {
        return adParams != null && (adParams.adFilter == null || adParams.adFilter.apply(startPositionMs, ad));
    }

    /**
     * Drops the captured period position after a seek landing more than 5000 ms away. With 20000
     * captured, a landing at 30000 (difference 10000) resets it to 0.
     */
    private void clearStaleOffset(long progressPositionMs) {
        long diffMs;
        if (contentPeriodMs > 0 && progressPositionMs >= 0 && 5000 < (diffMs = Math.abs(progressPositionMs - contentPeriodMs))) {
            contentPeriodMs = 0;
        }
    }

    /**
     * Sums the time the position fails to advance while not in an ad, and fires expiry once when
     * the total reaches the limit. With a 16 s expiry, stalls of 10 s and 7 s reach 17 s and fire.
     */
    private void updateSsaiExpiry(long positionMs) {
        if (ssaiExpiryState == 2 || isPlayingAd() || positionMs < 0 || ssaiExpirySeconds <= 0) {
            return;
        }
        int state = videoPlayer.getPlaybackState();
        boolean playWhenReady = videoPlayer.getPlayWhenReady();
        long lastPositionMs = this.lastPositionMs;
        this.lastPositionMs = positionMs;
        if (state == Player.STATE_READY && playWhenReady && lastPositionMs != positionMs) {
            long now = System.nanoTime() / 1000 / 1000;
            if (ssaiExpiryState == 1) {
                accumulatedStallMs += now - stallStartMs;
            }
            // An advancing tick moves stallStartMs forward, so a later stall is measured from the
            // last advancing tick.
            stallStartMs = now;
            ssaiExpiryState = 0;
            return;
        }
        ssaiExpiryState = 1;
        long now = System.nanoTime() / 1000 / 1000;
        if (stallStartMs <= 0) {
            stallStartMs = now;
        }
        long stallAccumMs = accumulatedStallMs + (now - stallStartMs);
        long stallAccumSeconds = stallAccumMs / 1000L;
        if (ssaiExpirySeconds <= stallAccumSeconds) {
            ssaiExpiryState = 2;
            if (playerListener != null) {
                playerListener.onSsaiExpired();
            }
        }
    }

    /**
     * An explicit tag URL wins; otherwise the source of the first enabled CSAI entry with type
     * flag 1 is used.
     */
    private String resolveAdTagUrl(AdParams params) {
        if (params == null) {
            return null;
        }
        if (!TextUtils.isEmpty(params.adTagUrl)) {
            return params.adTagUrl;
        }
        List<STRCSAIAd> csaiAds = params.csaiAds;
        if (csaiAds == null || csaiAds.isEmpty()) {
            return null;
        }
        for (STRCSAIAd ad : csaiAds) {
            if (ad.getTypeFlg() == 1 && ad.isEnable()) {
                return ad.getSrc();
            }
        }
        return null;
    }

    /**
     * Tells the monitor about the break being entered and remembers the time offset for the
     * matching resume.
     */
    private void onContentPauseRequested(STRAd ad) {
        if (monitor == null) {
            return;
        }
        CSAIAdWrapper tag = (CSAIAdWrapper) activeAdIndexes.getCurrentAdTag();
        AdBreak adBreak = tag == null ? null : tag.adBreak;
        currentAdTimeOffset = resolveAdTimeOffset(ad);
        monitor.onAdEventReceived(adBreak == null ? null : adBreak.breakId, currentAdTimeOffset, adBreak == null ? null : adBreak.brakeTypeStr);
    }

    /**
     * The surface moves only when the shown player changes. The other player is paused, and the
     * shown one gets playWhenReady.
     */
    private void switchPlayer(boolean showAdPlayer, boolean playWhenReady) {
        boolean wasAdPlaying = adPlaybackActive;
        this.adPlaybackActive = showAdPlayer;
        if (showAdPlayer) {
            if (adsLoader != null) {
                adsLoader.setPlayWhenReady(playWhenReady);
            }
            if (adPlayer != null && wasAdPlaying != showAdPlayer) {
                videoPlayer.clearVideoSurface();
                setVideoView(adPlayer, view, surface);
            }
            videoPlayer.setPlayWhenReady(false);
        } else {
            if (wasAdPlaying != showAdPlayer) {
                if (adPlayer != null) {
                    adPlayer.clearVideoSurface();
                }
                setVideoView(videoPlayer, view, surface);
            }
            if (adsLoader != null) {
                adsLoader.setPlayWhenReady(false);
            }
            videoPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Takes a content-relative target and adds the period offset. A target at or before the
     * current position is ignored unless an ad is shown, in which case it seeks 1 ms back. On a
     * live stream, a target past duration minus offset goes to the default position: with offset 0
     * and duration 120000, 125000 goes to the live edge.
     */
    private void seekPlayerTo(long positionMs) {
        long contentOffset = getContentStartOffsetMs();
        long positionMs2 = videoPlayer.getDuration() - contentOffset;
        long contentPositionMs = PlayerWrapper.getContentPeriodPositionMs(
                videoPlayer, timeline, period);
        if (positionMs <= contentPositionMs) {
            if (!isPlayingAd()) {
                return;
            }
            positionMs = Math.max(0, contentPositionMs - 1L);
        }
        if (isLive() && 0 <= positionMs2 && positionMs2 <= positionMs) {
            seekToDefaultPosition();
        } else {
            // Recorded so onPositionDiscontinuity can tell this seek from an outside one.
            lastSeekTargetMs = positionMs + contentOffset;
            getVideoPlayer().seekTo(lastSeekTargetMs);
        }
    }

    /**
     * Reports the end of the break to the monitor, then clears the current ad and offset.
     */
    private void onContentResumeRequested(STRAd ad) {
        if (monitor == null) {
            return;
        }
        CSAIAdWrapper tag = (CSAIAdWrapper) activeAdIndexes.getCurrentAdTag();
        AdBreak adBreak = tag == null ? null : tag.adBreak;
        monitor.onAdProgressEvent(adBreak == null ? null : adBreak.breakId, currentAdTimeOffset, adBreak == null ? null : adBreak.brakeTypeStr);
        currentAd = null;
        currentAdTimeOffset = null;
    }

    /**
     * Releases the loader and display container only for a post-roll pod, and only when
     * adParams.releaseAdsLoader is set.
     */
    private void releaseAdsLoaderIfNeeded() {
        if (adParams != null) {
            boolean releaseFlag = adParams.releaseAdsLoader;
        }
        activeAdIndexes.isPostRoll();
        if (adParams == null || !adParams.releaseAdsLoader || !activeAdIndexes.isPostRoll()) {
            return;
        }
        if (adsLoader != null) {
            adsLoader.releaseAdsLoader();
            adsLoader.releaseAdDisplayContainer();
        }
    }

    /**
     * Prefers the ad's pod info, then the break's offset; without either it returns "".
     */
    private String resolveAdTimeOffset(STRAd ad) {
        if (ad != null && ad.getAdPodInfo() != null) {
            return String.valueOf(ad.getAdPodInfo().getTimeOffset());
        }
        CSAIAdWrapper tag = (CSAIAdWrapper) activeAdIndexes.getCurrentAdTag();
        if (tag != null && tag.adBreak != null) {
            return String.valueOf(tag.adBreak.timeOffset.getFloatOffset());
        }
        return "";
    }

    /**
     * Pauses content and records when the wait began. An existing wait keeps its earlier intent,
     * because content is already paused; true forces play after the wait.
     */
    private void requestAdPlayback(boolean requestPlaying) {
        if (csaiPositionChecker == null) {
            return;
        }
        boolean playWhenReady = requestPlaying ||
                (pendingPlayStartMs == -1L ? videoPlayer.getPlayWhenReady() : pendingAdPlayWhenReady);
        pendingPlayStartMs = System.nanoTime() / 1000 / 1000;
        pendingAdPlayWhenReady = playWhenReady;
        videoPlayer.setPlayWhenReady(false);
    }

    /**
     * Identical consecutive identities are dropped, so the listener sees only real changes.
     */
    void notifyAdChanged(boolean isPlayingAd, int adGroupIndex, int adIndexInGroup) {
        if (adListener == null) {
            return;
        }
        STRAdListener.AdIdentity identity = new STRAdListener.AdIdentity(isPlayingAd, adGroupIndex, adIndexInGroup);
        if (identity.equals(lastAdChange)) {
            return;
        }
        lastAdChange = identity;
        adListener.onAdChanged(isPlayingAd, adGroupIndex, adIndexInGroup);
    }

    /**
     * Derives the UTC base in µs and stores it as ms. HLS computes it from the previous and new
     * playlist, and keeps a copy with that start for the next reload. DASH uses
     * availabilityStartTimeMs, falling back to the window start when negative, and scales it to
     * µs.
     */
    private void updateUtcBase(Timeline timeline) {
        StringBuffer app = new StringBuffer();
        long supplemental = 0;
        if (timeline != null && !timeline.isEmpty()) {
            Timeline tl = timeline;
            int itemIndex = videoPlayer.getCurrentMediaItemIndex();
            tl.getWindow(itemIndex, window);
            if (window.manifest instanceof HlsManifest) {
                HlsManifest manifest = (HlsManifest) window.manifest;
                long fixedTime = manifest.mediaPlaylist != null ? manifest.mediaPlaylist.startTimeUs : 0L;
                if (manifest.mediaPlaylist != null) {
                    app.append("【新playlist】日付タグを持つか:").append(manifest.mediaPlaylist.hasProgramDateTime)
                            .append(", 連番:").append(manifest.mediaPlaylist.mediaSequence)
                            .append(", 開始時刻:").append(manifest.mediaPlaylist.startTimeUs);
                    if (previousPlaylist != null) {
                        app.append("【古playlist】日付タグを持つか:").append(manifest.mediaPlaylist.hasProgramDateTime)
                                .append(", 連番:").append(previousPlaylist.mediaSequence)
                                .append(", 開始時刻:").append(previousPlaylist.startTimeUs);
                    }
                }
                supplemental = PlayerWrapper.getStartTimeUsFromHLSPlaylist(previousPlaylist, manifest.mediaPlaylist);

                if (app.length() != 0) {
                    app.append(", ");
                }
                app.append("計算された時刻:").append(supplemental);
                if (0 < fixedTime) {
                    app.append(" 差分:").append(fixedTime - supplemental);
                }
                if (0 < supplemental) {
                    previousPlaylist = manifest.mediaPlaylist.copyWith(supplemental, manifest.mediaPlaylist.discontinuitySequence);
                }
            } else if (window.manifest instanceof DashManifest) {
                DashManifest manifest2 = (DashManifest) window.manifest;
                long startTimeMs = manifest2.availabilityStartTimeMs;
                app.append("SupplementalPropertyの値セット:").append(startTimeMs);
                if (startTimeMs < 0) {
                    startTimeMs = window.windowStartTimeMs;
                    if (0 < app.length()) {
                        app.append(", ");
                    }
                    app.append("window.windowStartTimeMsセット:").append(startTimeMs);
                }
                supplemental = 0 <= startTimeMs ? startTimeMs * 1000L : startTimeMs;
            } else {
                app.append("想定外のManifest型 ").append(window.manifest);
            }
        }
        this.utcBaseMs = Util.usToMs(supplemental);
    }

    /**
     * A null manifest keeps the previous flag. HLS is live without an end tag, and DASH when it is
     * dynamic with a set time-shift depth.
     */
    private void updateLiveFlag(Timeline timeline) {
        if (timeline == null || timeline.isEmpty()) {
            this.live = false;
            return;
        }
        Timeline tl = timeline;
        int itemIndex = videoPlayer.getCurrentMediaItemIndex();
        tl.getWindow(itemIndex, window);
        if (window.manifest == null) {
            return;
        }
        if (window.manifest instanceof HlsManifest) {
            HlsManifest hls = (HlsManifest) window.manifest;
            this.live = hls.mediaPlaylist != null && !hls.mediaPlaylist.hasEndTag;
        } else if (window.manifest instanceof DashManifest) {
            DashManifest dash = (DashManifest) window.manifest;
            this.live = dash.dynamic && dash.timeShiftBufferDepthMs != -9223372036854775807L;
        } else {
            this.live = videoPlayer.isCurrentMediaItemLive();
        }
    }

    /**
     * Inside a CSAI range the ad-end report is postponed 500 ms; inside an SSAI ad nothing is
     * reported. Otherwise content is reported.
     */
    private void updateAdStateFromFlag(boolean adActive) {
        if (!adActive) {
            if (csaiPositionChecker != null) {
                CSAIAdsLoader.ContentProgress progress = getContentProgress();
                if (progress != null && csaiPositionChecker.isInAdRangeWithDuration(progress.positionMs, 0L)) {
                    markPendingRetry();
                    return;
                }
            }
            if (ssaiPositionChecker != null) {
                long playbackPositionMs = getPlaybackPositionMs();
                if (ssaiPositionChecker.isInAdRange(playbackPositionMs)) {
                    return;
                }
            }
            notifyAdChanged(false, -1, -1);
            return;
        }
        notifyAdChanged(true, activeAdIndexes.currentAdGroupIndex, activeAdIndexes.currentAdIndexInGroupIndex);
    }

    /**
     * The first ad-insertion date range in the batch triggers one ad info refresh; the remaining
     * tags are skipped.
     */
    private void checkDateRangeTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            DateRangeParams dateRangeParams = new DateRangeParams(tag);
            if (dateRangeParams.id == null) {
                continue;
            }
            if (dateRangeParams.isAdInsertion()) {
                requestStreaksAds();
                return;
            }
        }
    }

    /**
     * Valid while the latest SSAI event is less than 60 s past the window end. With UTC base
     * 1000000, window start 990000 and duration 60000, the limit is 130000, so an event at 120000
     * passes.
     */
    private boolean isSsaiPositionValid() {
        if (timeline == null) return true;
        if (timeline.isEmpty()) return true;
        if (ssaiPositionChecker == null) return true;
        long eventMs = ssaiPositionChecker.getLatestEventMs();
        if (eventMs <= 0) {
            return true;
        }
        Timeline tl = timeline;
        int itemIndex = videoPlayer.getCurrentMediaItemIndex();
        tl.getWindow(itemIndex, window);
        if (window.durationUs <= 0) {
            return true;
        }
        long duration = window.durationUs / 1000L;
        return eventMs < utcBaseMs - windowStartMs + duration + 60000;
    }

    /**
     * Window duration minus the first period's offset: a 60000 ms window with a 5000 ms offset
     * gives 55000.
     */
    private long computeContentOffsetMs(Timeline timeline) {
        if (timeline == null || timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        Timeline tl = timeline;
        int itemIndex = videoPlayer.getCurrentMediaItemIndex();
        Timeline.Window w = tl.getWindow(itemIndex, window);
        return Util.usToMs(w.durationUs) -
                getContentStartOffsetMs();
    }
}
