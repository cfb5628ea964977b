/*
 * Plays content through the inherited single player while running two ad paths. One is a
 * client-side pre-roll, played by a pre-roll player that is created by reflection. The other is
 * server-side ad tracking, which fetches ad pods from a tracking URL and feeds them to an
 * ImaAdTracker. setup chooses both paths. prepare only stores the media source, and prepareIfReady
 * hands it to the content player once setup has finished and the pre-roll is done. While a
 * tracking URL is known, a main-looper handler polls the position every 300 ms to drive the
 * tracker and to total stalled playback time against the SSAI duration. Ad events from both paths
 * go to the monitor and the listener, and some of them trigger a fresh ad fetch.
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

import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.b0;
import com.google.android.exoplayer2.source.ads.StreaksAdsMediaSource;
import com.google.android.exoplayer2.source.m;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.hls.STRHlsTagSearcher;
import jp.melrovio.streaksplayer.imaad.ImaAdTracker;
import jp.melrovio.streaksplayer.imaad.AdPlaybackManager;
import jp.melrovio.streaksplayer.model.DateRangeParams;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.model.STRCSAIAd;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.monitor.AdMonitor;
import jp.melrovio.streaksplayer.ssai.SsaiController;
import jp.melrovio.streaksplayer.ssai.api.ad.AdPod;
import jp.melrovio.streaksplayer.ssai.api.ad.AdPodResponse;
import jp.melrovio.streaksplayer.ssai.api.ad.SsaiAd;
import jp.melrovio.streaksplayer.ssai.api.ad.TrackingEventData;
import jp.melrovio.streaksplayer.streaks_api.request.SettingsRequester;
import jp.melrovio.streaksplayer.streaks_api.request.TrackingRequester;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest.CancelableRequest;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest.RequestCallback;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.util.STRUtil;

import okhttp3.HttpUrl;

public class VoxxSSAIPlayer extends SinglePlayer implements VoxxAdPlayer.VoxxAdPlayerAdapter, SSAIPlayer {

    public static final String TAG = VoxxSSAIPlayer.class.getSimpleName();

    private final STRHlsTagSearcher dateRangeTagSearcher;
    private final Handler handler;
    private final Runnable positionUpdater;
    private final SettingsRequester settingsRequester;
    private final ImaAdTracker adTracker;
    private final TrackingRequester trackingRequester;
    private VoxxAdPlayer voxxAdPlayer;
    private CancelableRequest pendingApiCall;
    private AdParams adParams;
    private String ssaiUrl;
    private String contentId;
    private String streaksApiClient;
    private STRMedia media;
    private m pendingMediaSource;
    /**
     * SSAI validity in whole seconds; -1 means unknown. It is set by the controller callback only
     * when positive, otherwise derived once in syncSsaiSeek, and expiry checks are skipped while
     * it is not positive.
     */
    private int ssaiDuration = -1;
    private SSAIPlayerListener listener;
    private boolean setUpFinished = false;
    private boolean hasCsaiAds = false;
    private boolean preRollDone = false;
    /**
     * True while the pre-roll layout is shown; it makes position and duration come from the
     * pre-roll player and makes isPlayingAd true.
     */
    private boolean usingVoxxAdPlayer;
    private SsaiController ssaiController;
    private List<String> pendingAdUrls;
    private long contentStartOffset;
    private Boolean playWhenReadyRequested;
    private boolean ssaiSeekDone = false;
    /**
     * Ad positions returned by the tracker on each successful fetch; null until the first one
     * arrives.
     */
    private long[][] adPositions = null;
    /**
     * Last reported pair of loading flag and count, used to drop repeated identical notifications.
     */
    private Pair<Boolean, Integer> lastLoadingState = null;
    /**
     * Position seen on the previous poll; prepare resets it to -1 so the first poll never counts
     * as progress.
     */
    private long lastPlaybackPosition = -1;
    /**
     * 再生の進行が最後に確認された時刻（ミリ秒）
     */
    private long playStartTime = 0;
    /**
     * 再生が進行していなかった時間の累計（ミリ秒）
     */
    private long elapsedPlayTime = 0;
    /**
     * 再生が進行しない時間に基づいたSSAIの失効判定状態
     * 0：再生が進行中
     * 1：再生が進行していない
     * 2：失効した
     */
    private int expiryState = 0;
    /**
     * Receives events from the SSAI tracker, forwards them to the monitor and listener, and
     * decides when an event should refetch ad data.
     */
    private final ImaAdTracker.AdEventListener2 adTrackerListener = new ImaAdTracker.AdEventListener2() {

        // Millisecond timestamp of the last refresh triggered by this listener; it starts at zero.
        long lastAdEventTime;

        @Override
        public void onVideoChanged(boolean autoPlay) {
            if (strAdListener == null) return;
            strAdListener.onAdChanged(autoPlay, -1, -1);
        }

        @Override
        public void onFireAdEvent(STRAd.STRAdEventType eventType, STRAd strAd) {

            boolean refreshSsai;
            switch (eventType) {
                case AD_BREAK_STARTED:
                    onAdBreakStarted(strAd);
                    refreshSsai = false;
                    break;
                case AD_BREAK_ENDED:
                    onAdBreakEnded(strAd);
                    refreshSsai = false;
                    break;
                case STARTED:
                    refreshSsai = true;
                    break;
                case COMPLETED:
                    onAdCompleted(strAd);
                    refreshSsai = true;
                    break;
                case IMPRESSION:
                    onAdStarted(strAd);
                    refreshSsai = false;
                    break;
                case FIRST_QUARTILE:
                case MIDPOINT:
                case THIRD_QUARTILE:
                    // Quartile events refresh only when more than 30 s have passed since the last
                    // refresh; e.g. last refresh at 100000 ms and a midpoint at 125000 ms gives
                    // 25000, which is not over 30000, so no fetch.
                    refreshSsai = 30 * 1000 < (System.nanoTime() / 1000 / 1000) - lastAdEventTime;
                    break;
                default:
                    refreshSsai = false;
                    break;
            }

            if (refreshSsai) {
                // Only refreshes update the timestamp, so STARTED and COMPLETED also restart the
                // 30 s window for quartiles.
                lastAdEventTime = System.nanoTime() / 1000 / 1000;
                requestSsai();
            }

            if (strAdListener != null) {
                strAdListener.onAdEvent(strAd);
            }
        }

        @Override
        public void onFireTrackingEvent(TrackingEventData trackingEventData) {
            for (String url : trackingEventData.urls) {

                // URLs that OkHttp cannot parse are skipped rather than sent.
                if (HttpUrl.parse(url) == null) continue;

                // Each beacon goes out with the content id and a null client and callback, so its
                // result is ignored.
                trackingRequester.request(new StreaksApiSettings(url, contentId, null), null);
            }
        }

        @Override
        public void onFireDiscontinuity(SsaiAd ssaiAd) {
            requestSsai();
        }
    };
    /**
     * Both outcomes clear pendingApiCall so a later requestSsai does not cancel a finished call,
     * and both call notifySetupFinished so a failed first fetch still completes setup.
     */
    private final RequestCallback<AdPodResponse> adResponseCallback = new RequestCallback<AdPodResponse>() {
        @Override
        public void onFail(Exception e) {
            pendingApiCall = null;
            notifySetupFinished();
        }

        @Override
        public void onSuccess(AdPodResponse adPodResponse) {
            pendingApiCall = null;

            // Ads from every pod are flattened into one list; a null response or pod list hands
            // the tracker an empty list.
            List<SsaiAd> ads = new ArrayList<>();
            if (adPodResponse != null && adPodResponse.adPods != null) {
                for (AdPod podInfo : adPodResponse.adPods) {
                    ads.addAll(podInfo.ads);
                }
            }

            adPositions = adTracker.updateAds(ads);
            notifySetupFinished();
        }
    };
    private STRAd currentAd = null;

    /**
     * The context, player and track selector are fixed at construction; the other setters are
     * optional, return the builder for chaining, and build passes every value to the public
     * constructor.
     */
    public static class Builder {
        private final Context context;
        private final a0 exoPlayer;
        private final com.google.android.exoplayer2.trackselection.c trackSelector;
        private View videoView;
        private Surface surface;
        private AdPlaybackManager strAdListener;
        private AdMonitor monitorAdListener;

        public Builder(Context context, a0 exoPlayer, com.google.android.exoplayer2.trackselection.c trackSelector) {
            com.google.android.exoplayer2.util.a_2.a(context);
            com.google.android.exoplayer2.util.a_2.a(exoPlayer);
            com.google.android.exoplayer2.util.a_2.a(trackSelector);
            this.context = context;
            this.exoPlayer = exoPlayer;
            this.trackSelector = trackSelector;
        }

        public VoxxSSAIPlayer build() {
            return new VoxxSSAIPlayer(this.context, this.videoView, this.surface, this.exoPlayer, this.trackSelector, this.strAdListener, this.monitorAdListener);
        }

        public Builder setMonitorAdListener(AdMonitor monitorAdListener) {
            this.monitorAdListener = monitorAdListener;
            return this;
        }

        public Builder setStrAdListener(AdPlaybackManager strAdListener) {
            this.strAdListener = strAdListener;
            return this;
        }

        public Builder setVideoView(View videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setSurface(Surface surface) {
            this.surface = surface;
            return this;
        }
    }

    /**
     * The handler runs on the main looper, and both requesters deliver on that looper.
     * positionUpdater is kept as one Runnable instance so removeCallbacks can cancel exactly the
     * pending poll.
     */
    public VoxxSSAIPlayer(Context context, View videoView, Surface surface, a0 exoPlayer, com.google.android.exoplayer2.trackselection.c trackSelector, AdPlaybackManager strAdListener, AdMonitor monitorAdListener) {
        super(context, exoPlayer, trackSelector, videoView, surface, strAdListener, monitorAdListener);
        this.handler = new Handler(Looper.getMainLooper());
        this.positionUpdater = this::updatePosition;
        // Date-range tags found in playlists are routed to onDateRangeTags, which may trigger an
        // ad fetch.
        this.dateRangeTagSearcher = new STRHlsTagSearcher(new String[]{"#EXT-X-DATERANGE"}, true, this::onDateRangeTags);
        this.adTracker = new ImaAdTracker();
        this.adTracker.setAdEventListener(adTrackerListener);
        this.settingsRequester = new SettingsRequester(handler.getLooper());
        this.trackingRequester = new TrackingRequester(handler.getLooper());
    }

    public long[][] getAdPositions() {
        return adPositions;
    }

    @Override
    public boolean isPlayingAd() {
        return usingVoxxAdPlayer || adTracker.isPlayingAd();
    }

    /**
     * Precedence is pre-roll progress first (seconds converted to ms, e.g. 12.5 becomes 12500),
     * then the SSAI ad position, then the content position. A fixed sentinel constant is returned
     * when the pre-roll player reports no progress.
     */
    @Override
    public long getCurrentPosition() {
        if (usingVoxxAdPlayer) {
            android.util.Pair<Double, Double> progress = voxxAdPlayer.getAdProgress();
            if (progress == null) return -9223372036854775807L;
            return (long) (progress.first * 1000);
        }
        if (adTracker.isPlayingAd()) {
            return adTracker.getAdPosition();
        }

        return super.getCurrentPosition();
    }

    /**
     * Uses the same precedence as getCurrentPosition, but takes the second element of the pre-roll
     * progress pair and the tracker's ad duration.
     */
    @Override
    public long getDuration() {
        if (usingVoxxAdPlayer) {
            android.util.Pair<Double, Double> progress = voxxAdPlayer.getAdProgress();
            if (progress == null) return -9223372036854775807L;
            return (long) (progress.second * 1000);
        }
        if (adTracker.isPlayingAd()) {
            return adTracker.getAdDuration();
        }

        return super.getDuration();
    }

    @Override
    public STRHlsTagSearcher getDateRangeTagSearcher() {
        return dateRangeTagSearcher;
    }

    @Override
    public boolean needSetUp() {
        return !setUpFinished;
    }

    /**
     * When a pre-roll ends, the first end may notify an ad change, then the pre-roll is marked
     * done and content preparation is retried. The layout stays visible while an ad is starting,
     * and the content player receives !start as its play flag.
     */
    @Override
    public void onChangeAd(boolean start, boolean autoPlay, int playAdCount, int remainAdCount) {
        if (!start) {
            if (!preRollDone) {
                notifyAdChanged();
            }
            preRollDone = true;
            prepareIfReady();
        }
        setAdLayoutVisible(start, !start);
        // The listener hears only starts from here; ends reach it through notifyAdChanged.
        if (!start) return;
        if (strAdListener == null) return;
        strAdListener.onAdChanged(start, -1, -1);
    }

    /**
     * Builds a load exception whose message holds the SSAI type and, when ad info exists, its
     * offset; the group index stays -1 without ad info. The monitor receives the id of the ad
     * recorded at the last break start.
     */
    @Override
    public void onAdError(int ssaiType, VoxxAdPlayer.VoxxAdPlayerAdapter.AdInfo adInfo, Exception e) {
        String message = "広告取り扱い中にエラーが発生しました。code:" + ssaiType;
        int groupIndex = -1;
        if (adInfo != null) {
            message += " offset:" + adInfo.offset;
            groupIndex = adInfo.groupIndex;
        }
        StreaksAdsMediaSource.AdLoadException ex = StreaksAdsMediaSource.AdLoadException.a(e, message, groupIndex);
        if (strAdListener != null) {
            strAdListener.onAdError(ex);
        }
        if (monitorAdListener != null) {
            monitorAdListener.onAdError(ex.getMessage(), null, currentAd == null ? null : currentAd.getAdId());
        }
    }

    /**
     * Handles events from the pre-roll player. The monitor is told about break and ad boundaries
     * for every event, but the listener gets the event only when adParams asks for ad events.
     */
    @Override
    public void onAdEvent(STRAd strAd) {
        if (strAd == null) return;
        STRAd.STRAdEventType eventType = strAd.getEventType();
        if (eventType == null) return;
        switch (eventType) {
            case AD_BREAK_STARTED:
                onAdBreakStarted(strAd);
                break;
            case AD_BREAK_ENDED:
                onAdBreakEnded(strAd);
                break;
            case STARTED:
                onAdStarted(strAd);
                break;
            case COMPLETED:
                onAdCompleted(strAd);
                break;
            default:
                break;
        }

        if (strAdListener == null) return;
        if (adParams == null || !adParams.notifyAdEvents) return;
        strAdListener.onAdEvent(strAd);
    }

    public void onTapVideoClicks() {
        if (voxxAdPlayer == null) return;
        voxxAdPlayer.onTapVideoClicks();
    }

    @Override
    public void onLoadingChanged(boolean isLoading, int loadingCount) {

        // Skips the listener call when both the flag and the count match the previous call.
        if (lastLoadingState != null
                && lastLoadingState.first == isLoading
                && lastLoadingState.second == loadingCount) return;

        lastLoadingState = android.util.Pair.create(isLoading, loadingCount);
        if (strAdListener == null) return;
        strAdListener.onAdLoadingChanged(isLoading, loadingCount);
    }

    /**
     * Stores the source and resets stall accounting, so each new source starts a fresh expiry
     * measurement; actual preparation waits for prepareIfReady's gates.
     */
    @Override
    public void prepare(m mediaSource) {
        pendingMediaSource = mediaSource;
        expiryState = 0;
        elapsedPlayTime = 0;
        lastPlaybackPosition = -1;
        playStartTime = 0;

        prepareIfReady();
    }

    @Override
    public void release() {
        super.release();
        resetSsai();
        releaseAdPlayer();
        // The tracker is released through the handler, so it runs on the main looper after tasks
        // already queued there.
        handler.post(adTracker::release);
        listener = null;
        lastLoadingState = null;
    }

    @Override
    public void setListener(SSAIPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // 順番としてはCSAIを再生してからVODを再生する
        if (!player.getPlayWhenReady() && playWhenReady) {
            startCsaiPlayback();
        }

        // Until the pre-roll is done, the request goes to the pre-roll player and is remembered,
        // and the content player is left untouched.
        if (!preRollDone) {
            if (voxxAdPlayer != null) {
                voxxAdPlayer.setPlayWhenReady(playWhenReady);
            }
            playWhenReadyRequested = playWhenReady;
            return;
        }

        super.setPlayWhenReady(playWhenReady);
    }

    /**
     * Decides the CSAI path first and the SSAI path second. Both branches call resetSsai, which
     * clears setUpFinished and any stored media source, so prepare must be called after setup or
     * its source is dropped.
     */
    @Override
    public void setup(STRMedia strMedia, String ssaiId, AdParams adParams, boolean autoPlay) {

        media = strMedia;
        contentId = ssaiId;
        streaksApiClient = STRUtil.getStreaksApiStreaksClient(context);
        this.adParams = adParams;
        playWhenReadyRequested = autoPlay;
        hasCsaiAds = false;
        List<String> adUrls = getCsaiUrls();
        // With no pre-roll URLs, the pre-roll counts as done and the ad layout is hidden.
        if (adUrls.isEmpty()) {
            preRollDone = true;
            setAdLayoutVisible(false, autoPlay);
        } else {
            preRollDone = false;
            hasCsaiAds = true;
            // Any previous pre-roll player is released before a new one is created, and the URLs
            // wait in pendingAdUrls until playback is requested.
            releaseAdPlayer();
            createAdPlayer();
            this.pendingAdUrls = adUrls;
            if (autoPlay) {
                startCsaiPlayback();
            }
            setAdLayoutVisible(true, autoPlay);
        }

        // With tracking enabled, setup finishes later through notifySetupFinished once a URL is
        // resolved or an ad fetch ends; otherwise it finishes at once and the listener is called
        // on the handler.
        if (strMedia != null
                && strMedia.getCurrentSource() != null
                && strMedia.getCurrentSource().isSsaiTrackingEnabled()) {

            resetSsai();
            startSsaiTracking();
        } else {
            resetSsai();
            setUpFinished = true;
            handler.post(() -> {
                if (listener != null) {
                    listener.onSetupFinish(strMedia);
                }
            });
        }
    }

    /**
     * currentAd is recorded only when a monitor exists and the ad has pod info; the pod's time
     * offset is passed as a string.
     */
    private void onAdBreakStarted(STRAd strAd) {
        if (monitorAdListener == null || strAd == null) return;
        STRAdPodInfo podInfo = strAd.getAdPodInfo();
        if (podInfo == null) return;
        currentAd = strAd;

        monitorAdListener.onAdBreakStarted(null, String.valueOf(podInfo.getTimeOffset()), null);
    }

    private void onAdCompleted(STRAd strAd) {
        if (monitorAdListener == null || strAd == null) return;
        monitorAdListener.onAdCompleted(strAd);
    }

    private void onAdStarted(STRAd strAd) {
        if (monitorAdListener == null || strAd == null) return;
        monitorAdListener.onAdStarted(strAd);
    }

    private void onAdBreakEnded(STRAd strAd) {
        if (monitorAdListener == null) return;
        // Prefers the ad recorded at break start, so the end report uses the same pod offset as
        // the start report.
        if (currentAd != null) strAd = currentAd;
        if (strAd == null) return;
        STRAdPodInfo podInfo = strAd.getAdPodInfo();
        if (podInfo == null) return;

        monitorAdListener.onAdBreakEnded(null, String.valueOf(podInfo.getTimeOffset()), null);
    }

    /**
     * Scanning stops at the first tag with an id that marks an ad insertion, so a batch triggers
     * at most one fetch.
     */
    private void onDateRangeTags(List<String> dateRangeTags) {
        if (dateRangeTags == null || dateRangeTags.isEmpty()) return;

        boolean hasAdInsertion = false;
        for (String dateRangeTag : dateRangeTags) {
            if (TextUtils.isEmpty(dateRangeTag)) continue;
            DateRangeParams p = new DateRangeParams(dateRangeTag);
            if (p.id == null) continue;
            if (!p.isAdInsertion()) continue;
            hasAdInsertion = true;
            break;
        }

        if (!hasAdInsertion) return;
        requestSsai();
    }

    /**
     * Fires once per setup, because resetSsai is the only place shown that clears the flag; the
     * listener runs later on the main looper.
     */
    private void notifySetupFinished() {
        if (setUpFinished) return;
        setUpFinished = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onSetupFinish(media);
            }
        });
    }

    /**
     * The controller callback stores the URL, keeps the duration only if it is positive, replaces
     * the media when one is given, and then fetches ads. If the URL is null, requestSsai marks
     * setup finished, so isSsaiPending becomes true and notifyAdChanged reports the change when
     * the pre-roll is already done.
     */
    private void startSsaiTracking() {
        ssaiController = new SsaiController();
        ssaiController.setListener((video, ssaiUrl, ssaiDuration) -> {
            this.ssaiUrl = ssaiUrl;
            if (0 < ssaiDuration) {
                this.ssaiDuration = ssaiDuration;
            }
            if (video != null) {
                this.media = video;
            }

            requestSsai();

            if (preRollDone) {
                notifyAdChanged();
            }
        });
        // Cleared here so positions are not offset by a value from a previous stream until
        // syncSsaiSeek records a new one.
        contentStartOffset = 0;
        ssaiController.load(media, contentId, adParams == null ? null : adParams.ssaiParams, streaksApiClient);
    }

    /**
     * Called from prepare and at pre-roll end; whichever comes last passes all three gates. The
     * call to updatePosition then starts polling if a tracking URL exists.
     */
    private void prepareIfReady() {
        if (!setUpFinished) return;
        m pending = pendingMediaSource;
        if (pending == null) return;
        if (!preRollDone) return;
        super.prepare(pending);

        updatePosition();
    }

    /**
     * Runs once per setup, on the first timeline change with a timeline present. It records
     * contentStartOffset from the window, which getSsaiPosition subtracts, and seeks to a chosen
     * start.
     */
    private void syncSsaiSeek() {
        if (ssaiSeekDone || timeline == null || timeline.c()) {
            return;
        }

        ssaiSeekDone = true;

        getCurrentPositionAsUTC();
        long playlistStartTimeMs = 0;
        timeline.a(player.h(), window);
        contentStartOffset = window.f;
        Object currentManifest = window.d;

        long durationMs = 0;
        // Only the manifest type checked here yields a start position and duration; other types
        // seek to 0.
        if (currentManifest instanceof com.google.android.exoplayer2.source.hls.g) {
            com.google.android.exoplayer2.source.hls.g hlsManifest = (com.google.android.exoplayer2.source.hls.g) currentManifest;
            durationMs = window.c();
            List<com.google.android.exoplayer2.source.hls.playlist.e.a_2> segments = hlsManifest.b.o;

            if (!segments.isEmpty()) {
                // 広告開始タグを持つ最初のセグメント、なければ末尾付近のセグメントから再生する
                long defaultStartPositionUs = 0;
                boolean isEnd = true;
                // The inner break leaves the tag loop and the isEnd check leaves the segment loop,
                // so the first segment carrying a start tag wins.
                for (com.google.android.exoplayer2.source.hls.playlist.e.a_2 segment : segments) {
                    for (DateRangeParams tag : segment.n) {
                        if (tag == null) continue;
                        if (tag.isStart()) {
                            isEnd = false;
                            defaultStartPositionUs = Math.max(0, segment.g);
                            break;
                        }
                    }
                    if (!isEnd) break;
                }

                if (isEnd) {
                    // The fallback begins three segments from the end (index 0 with fewer than 3),
                    // e.g. index 7 of 10. While both manifest values are positive, it steps back
                    // until a segment's value is no later than the first value minus twice the
                    // second.
                    int segmentIndex = Math.max(0, segments.size() - 3);
                    if (0 < hlsManifest.b.p
                            && 0 < hlsManifest.b.k) {
                        long startTime = hlsManifest.b.p - 2 * hlsManifest.b.k;

                        while (segmentIndex > 0 && startTime < segments.get(segmentIndex).g) {
                            --segmentIndex;
                        }
                    }

                    defaultStartPositionUs = segments.get(segmentIndex).g;
                }

                // The chosen value is in microseconds and is divided by 1000 for the millisecond
                // seek.
                playlistStartTimeMs = defaultStartPositionUs / 1000;
            }
        }

        // With no duration from the controller, the duration is derived as manifest duration minus
        // the start minus a 2000 ms margin, in whole seconds. For example, 120000 − 30000 − 2000
        // gives 88000, so 88; a non-positive result leaves it unknown.
        if (ssaiDuration <= 0 && 0 < durationMs) {
            durationMs = durationMs - playlistStartTimeMs;
            durationMs = durationMs - 2000;
            if (0 < durationMs) {
                ssaiDuration = (int) (durationMs / 1000);
            }
        }

        seekTo(playlistStartTimeMs);
    }

    /**
     * Returns -1 without a timeline, otherwise the UTC position relative to the recorded offset,
     * clamped at 0.
     */
    private long getSsaiPosition() {
        if (timeline == null || timeline.c()) return -1;

        long absolutePositionMs = getCurrentPositionAsUTC() - contentStartOffset;
        if (absolutePositionMs < 0) absolutePositionMs = 0;
        return absolutePositionMs;
    }

    private void requestSsai() {
        // Without a tracking URL there is nothing to fetch, so setup is treated as finished.
        if (ssaiUrl == null) {
            notifySetupFinished();
            return;
        }
        if (!needsSsaiRefresh()) return;

        // Any in-flight fetch is cancelled so only the newest response updates the tracker.
        if (pendingApiCall != null) {
            pendingApiCall.cancel();
        }

        pendingApiCall = settingsRequester.request(new StreaksApiSettings(ssaiUrl, contentId, streaksApiClient), adResponseCallback);
    }

    /**
     * Refreshes whenever anything needed for the comparison is missing or not positive.
     */
    private boolean needsSsaiRefresh() {
        // まだプレイリストがロードされていない
        if (timeline == null || timeline.c() || adTracker == null) return true;

        long position = adTracker.getTrackedEndTime();
        if (position <= 0) return true;

        timeline.a(player.h(), window);
        long p = window.m;
        if (p <= 0) return true;

        // 取得済みの広告情報の範囲が60秒以上先まであれば再取得しない
        return (position >= (referenceTimeMs - contentStartOffset + (p / 1000) + 30 * 2 * 1000)) == false;
    }

    /**
     * Only entries with offset type 0 become pre-roll URLs; absent or disabled CSAI gives an empty
     * list, which means no pre-roll.
     */
    private List<String> getCsaiUrls() {
        if (adParams == null || adParams.csaiAds == null || adParams.csaiDisabled) {
            return Collections.emptyList();
        }

        List<String> csaiUrls = new ArrayList<>();
        for (STRCSAIAd csaiAd : adParams.csaiAds) {
            if (csaiAd.getOffsetType() != 0) continue;
            csaiUrls.add(csaiAd.getSrc());
        }

        return csaiUrls;
    }

    /**
     * Consumes the pending URLs so the pre-roll starts at most once per setup. adParams is
     * non-null here because URLs only come from it.
     */
    private void startCsaiPlayback() {
        List<String> csaiUrls = pendingAdUrls;
        if (csaiUrls == null || voxxAdPlayer == null) {
            return;
        }

        pendingAdUrls = null;
        voxxAdPlayer.startPlaying(csaiUrls, adParams.adsRenderingSettings.getLoadVideoTimeoutMillis(), true, adParams.adsRenderingSettings.bitrate, adParams.adsRenderingSettings.mimeTypes, adParams.adsRenderingSettings.uiElements);
    }

    /**
     * Returns without rescheduling when there is no tracking URL. Removing the pending callback
     * first keeps a single poll chain when this is also called from prepareIfReady. resetSsai
     * stops the chain.
     */
    private void updatePosition() {
        if (ssaiUrl == null) return;
        handler.removeCallbacks(positionUpdater);

        long position = getSsaiPosition();

        // The tracker is fed only when the player check passes and the position is known, but
        // stall accounting runs on every poll.
        if (player.m()
                && 0 <= position) {
            adTracker.updatePosition(position);
        }

        updatePlaybackPosition(position);

        handler.postDelayed(positionUpdater, 300);
    }

    /**
     * A three-state stall clock that runs only during content with a known position and duration.
     * A poll counts as progress only when the player state is 3, play is requested and the
     * position changed. Each progressing poll moves playStartTime to now, and ending a stall adds
     * its span to elapsedPlayTime. For example, with a duration of 60 and 25 s already
     * accumulated, a new stall expires after 35 s; state 2 then stops any repeat notification.
     */
    private void updatePlaybackPosition(long position) {

        if (expiryState == 2) return;

        if (!isPlayingAd() && 0 <= position && 0 < ssaiDuration) {
            int playbackState = player.getPlaybackState();
            boolean playWhenReady = player.getPlayWhenReady();
            long lp = this.lastPlaybackPosition;

            this.lastPlaybackPosition = position;
            if (playbackState == 3 && playWhenReady && lp != position) {
                long now = System.nanoTime() / 1000 / 1000;
                if (expiryState == 1) {
                    elapsedPlayTime += (now - playStartTime);
                }
                playStartTime = now;
                expiryState = 0;
                return;
            }

            expiryState = 1;
            long start = playStartTime;
            long now = System.nanoTime() / 1000 / 1000;
            if (start <= 0) {
                start = playStartTime = now;
            }

            long playTimeMs = elapsedPlayTime;
            playTimeMs += (now - start);

            // 再生が進行していない時間の累計がSSAIの有効期間を超えたら失効とする
            if (ssaiDuration <= (playTimeMs / 1000)) {
                expiryState = 2;
                if (listener != null) {
                    listener.onSsaiExpired();
                }
            }
        }
    }

    /**
     * A null play flag counts as true. The ad-player flag is set even when there is no ad layout
     * whose visibility could be changed.
     */
    private void setAdLayoutVisible(boolean show, Boolean playWhenReady) {
        if (playWhenReady == null) playWhenReady = true;

        usingVoxxAdPlayer = show;

        player.a(playWhenReady);

        if (adParams == null || adParams.getAdLayout() == null) return;
        adParams.getAdLayout().getAdViewGroup().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void notifyAdChanged() {
        // Reports an ad change only once setup has finished without a tracking URL.
        if (!isSsaiPending()) return;
        if (strAdListener == null) return;

        strAdListener.onAdChanged(false, -1, -1);
    }

    private boolean isSsaiPending() {
        return setUpFinished && ssaiUrl == null;
    }

    /**
     * Besides dropping the controller and any in-flight fetch, this clears setUpFinished,
     * ssaiSeekDone and the stored media source and stops polling, so a later setup starts from
     * scratch.
     */
    private void resetSsai() {
        ssaiUrl = null;
        if (ssaiController != null) {
            ssaiController.release();
            ssaiController = null;
        }
        if (pendingApiCall != null) {
            pendingApiCall.cancel();
            pendingApiCall = null;
        }
        setUpFinished = false;
        ssaiSeekDone = false;
        pendingMediaSource = null;
        handler.removeCallbacks(positionUpdater);
    }

    private void releaseAdPlayer() {
        if (voxxAdPlayer == null) return;

        voxxAdPlayer.release();
        voxxAdPlayer = null;
    }

    /**
     * Returns null when no predicate is configured; otherwise the predicate decides for the given
     * content position.
     */
    @Override
    public ExecCsaiAdParams isExecLoadCsai(long contentPosition) {
        AdParams params = adParams;
        if (params != null && params.execLoadCsaiPredicate != null) {
            return params.execLoadCsaiPredicate.evaluate(contentPosition);
        }
        return null;
    }

    /**
     * Returns -1 when setup found no pre-roll, 2 while the pre-roll is pending and 3 once it is
     * done.
     */
    public int isPreRollFinished() {
        if (!hasCsaiAds) {
            return -1;
        }

        return this.preRollDone ? 3 : 2;
    }

    @Override
    public void onTimelineChanged(b0 timeline, int reason) {
        super.onTimelineChanged(timeline, reason);
        // Every timeline change attempts the seek sync, but only the first one after setup acts.
        syncSsaiSeek();
    }

    /**
     * Finds the implementation class by name and its constructor by parameter types; any failure,
     * including a class not on the classpath, is rethrown unchecked. It needs adParams and its ad
     * layout to be non-null, and it passes a companion size only when a slot exists and both
     * dimensions are positive.
     */
    private void createAdPlayer() {
        Class<? extends VoxxAdPlayer> clazz = null;
        try {
            clazz = Class.forName("jp.melrovio.streaksplayer.ext.voxx.VoxxSimpleAdPlayerImpl")
                    .asSubclass(VoxxAdPlayer.class);

            Constructor<? extends VoxxAdPlayer> ctor = clazz.getConstructor(Context.class, ViewGroup.class, VoxxAdPlayer.VoxxAdPlayerAdapter.class, ViewGroup.class, Pair.class);

            Pair<Integer, Integer> companionAdSize = null;
            if (adParams.getCompanionAdSlot() != null
                    && 0 < adParams.getCompanionAdWidth()
                    && 0 < adParams.getCompanionAdHeight()) {

                companionAdSize = Pair.create(adParams.getCompanionAdWidth(), adParams.getCompanionAdHeight());
            }
            voxxAdPlayer = ctor.newInstance(context, adParams.getAdLayout().getAdViewGroup(), this,
                    adParams.getCompanionAdSlot(), companionAdSize);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
