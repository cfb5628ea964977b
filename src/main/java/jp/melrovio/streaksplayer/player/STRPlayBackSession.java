/*
 * Drives one playback session on top of Media3's ExoPlayer. It builds a single player or a
 * composite content-plus-ad player, turns the current STRSource of an STRMedia into an HLS, DASH,
 * SmoothStreaming or progressive media source with optional DRM and IMA ads, and reports progress
 * to STRPlayerListener instances. Player callbacks feed back into the session. An error first goes
 * through text-track fallback, behind-live-window recovery and delayed retries on the handler, and
 * then falls back to the media's next source by releasing the player and reloading at a saved
 * resume state. The handler's looper is the session thread: players are built on it and
 * notifications are posted to it. Settings live in PlayerParams and PlaybackParams, so a rebuilt
 * player gets them again.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.STRC;
import jp.melrovio.streaksplayer.dash.STRDefaultDashChunkSource;
import jp.melrovio.streaksplayer.download.db.STRKeyData;
import jp.melrovio.streaksplayer.download.db.STRMediaData;
import jp.melrovio.streaksplayer.drm.OfflineDrmCallback;
import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.DrmType;
import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import jp.melrovio.streaksplayer.ext.RenderersFactory2;
import jp.melrovio.streaksplayer.ext.ads.AdPlaybackController;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.PlaybackStatsListener;
import androidx.media3.common.MediaItem;


import jp.melrovio.streaksplayer.ext.dash.DashMediaSource2;
import androidx.media3.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.drm.DrmSessionEventListener2;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import jp.melrovio.streaksplayer.ext.drm.StreaksDefaultDrmSessionManager;
import jp.melrovio.streaksplayer.ext.hls.HlsExtractorFactory2;
import jp.melrovio.streaksplayer.ext.hls.HlsMediaSource2;
import jp.melrovio.streaksplayer.ext.ima.ImaAdsLoader2;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import jp.melrovio.streaksplayer.ext.source.StreaksTextNextTrackIndexException;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;
import jp.melrovio.streaksplayer.hls.DateRangeDetector;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.model.DashSkipOption;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.model.STRSwitchableTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.monitor.DefaultInfoAdapter;
import jp.melrovio.streaksplayer.monitor.MonitorController;
import jp.melrovio.streaksplayer.monitor.MonitorLoader;
import jp.melrovio.streaksplayer.monitor.RateChangeListener;
import jp.melrovio.streaksplayer.player.inner.LiveEdgeChecker;
import jp.melrovio.streaksplayer.streaks_api.DefaultEPGChecker;
import jp.melrovio.streaksplayer.streaks_api.DefaultTracksChecker;
import jp.melrovio.streaksplayer.streaks_api.TracksChecker;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.settings.EPGSettings;
import jp.melrovio.streaksplayer.subtitle.STRSubtitleView;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import jp.melrovio.streaksplayer.trackselection.TrackGroupMapper;
import jp.melrovio.streaksplayer.util.STRAdUtil;
import jp.melrovio.streaksplayer.util.STRPlayerUtil;

/**
 * Acts as the handler's callback for its own retry and timeout messages, and serves playback
 * params to PlayerDataSourceProvider. A session can be reused: release sets released, and
 * createPlayer clears it again.
 */
public class STRPlayBackSession implements Handler.Callback, PlayerDataSourceProvider.PlaybackParamAdapter {
    /**
     * Handler message codes. They only need to differ from each other, because handleMessage
     * dispatches on the message's what field.
     */
    private static final int RETRY_MESSAGE = 452467001;
    public static final String TAG = "STRPlayBackSession";
    private static final int TIME_OUT = 452467002;
    private PlayerParams playerParams;
    private PlaybackParams playbackParams;
    private AdParams adParams;
    private AdPlaybackController adController;
    /**
     * Saved resume point, held as a Boolean play-when-ready and a Long position in ms. When set,
     * loadMediaSource prefers it over PlaybackParams, and getPlaybackPosition stops adding live
     * play time. A negative position keeps the configured start position.
     */
    Pair resumeState;
    private DateRangeDetector hlsTagTracker;
    private LiveEdgeChecker liveEdgeChecker;
    /**
     * Last Media3 playback state of the content player; checkBufferEmpty and
     * onPlayWhenReadyChanged read it.
     */
    int playerState;
    boolean adStarted;
    private DefaultEPGChecker epgPoller;
    private DefaultTracksChecker tracksChecker;
    PlayerWrapper playerWrapper;
    /**
     * Latest content timeline, handed to the wrapper to judge completion and whether the
     * completion flags may reset.
     */
    Timeline timeline;
    STRSubtitleView subtitleView;
    private STRMedia media;
    private STRSource source;
    private TrackGroupMapper trackSelectionHelper;
    float playbackRate;
    /**
     * Bandwidth meter built once by createUpstreamFactory and shared by every later player; the
     * monitor listens to it while a player is attached.
     */
    private BandwidthMeter cacheDataSourceFactory;
    private StreaksDefaultDrmSessionManager drmSessionManager;
    /**
     * Retry and buffering-timeout settings. createTrackSelectorPair copies them from PlayerParams
     * each time a player is built, which overwrites values given to setRetry.
     */
    private int maxRetryCount;
    private long retryDelayMs;
    private long bufferingTimeoutMs;
    /**
     * Latched true once content has played, or, for the composite wrapper only, once an ad has
     * played. They decide whether play and pause also change autoPlay, whether fallback skips the
     * pre-roll, and which position a fallback resumes from.
     */
    private boolean hasStartedPlayback = false;
    private boolean hasStartedAd = false;
    /**
     * Counts behind-live-window reloads in handleLiveBehind; that method only increases it.
     */
    int seekRetryCount = 0;
    /**
     * Delayed retries scheduled since the last reset, compared against maxRetryCount.
     */
    private int retryCount = 0;
    /**
     * Ad tag URL the current ad controller was built for; a different URL forces a new controller.
     */
    private String lastAdUrl = null;
    /**
     * Play time in ms carried over from earlier players. Before a player is replaced for fallback
     * or resume, it takes the value getPlaybackPosition reports at that moment.
     */
    private long basePosition = 0L;
    /**
     * Set by release. It blocks loading, fallback and every lifecycle event except TERMINATE.
     */
    private boolean released = false;
    boolean sourceFallbackPending = false;
    /**
     * Whether the one-time text renderer fallback in handleTextTrackError has been used for the
     * current player.
     */
    private boolean textTrackFallback = false;
    /**
     * Registered EPG callbacks; polling starts only while at least one is present.
     */
    final CopyOnWriteArrayList epgCallbacks = new CopyOnWriteArrayList<>();
    private final StreaksApiCallback.EPGCallback epgCallback;
    private final Player.Listener playerListener;
    private final Player.Listener adPlayerListener;
    private final DrmSessionEventListener2 drmEventListener;
    /**
     * Collects play-time statistics from each content player it is attached to;
     * getPlaybackPosition reads its total play time.
     */
    private final PlaybackStatsListener analyticsListener = new PlaybackStatsListener(false, null);
    private final AnalyticsListener analyticsEventListener;
    private final STRAdListener adListener;
    private final DateRangeDetector.DateRangeListener hlsListener;
    private final CompositeVideoPlayer2.CompositePlayerListener compositeListener;
    boolean contentCompleted = false;
    boolean allCompleted = false;
    private boolean threadWarningLogged = false;
    private final Context context;
    private final String userAgent;
    boolean initialized;
    final CopyOnWriteArrayList<STRPlayerListener> listeners;
    /**
     * Receivers of play, pause, seek and rate calls, iterated as RateChangeListener. They are the
     * monitor controller and, while a source is loaded, the live edge checker.
     */
    private final List monitors;
    private final String playerInstanceId;
    /**
     * Bound to the session looper with this object as callback, so retry and timeout messages
     * reach handleMessage.
     */
    final Handler handler;
    /**
     * Scratch timeline objects, reused for completion checks and ad status instead of being
     * allocated per call.
     */
    private final Timeline.Period period;
    private final Timeline.Window timelineWindow;
    private MonitorController monitor;
    private final PlayerDataSourceProvider dataSourceProvider;

    /**
     * Builds every callback once, so the same instances can be attached to and removed from each
     * new player. With monitoring on, the MonitorController is both a lifecycle listener and a
     * rate-change receiver.
     */
    STRPlayBackSession(Context context, Looper looper, String userAgent, String playerInstanceId, boolean monitorEnabled,
            MonitorLoader.MonitorInfoAdapter adapter) {
        this.context = context;
        this.userAgent = userAgent;
        this.initialized = false;
        this.listeners = new CopyOnWriteArrayList<>();
        this.monitors = new CopyOnWriteArrayList<>();
        this.playerInstanceId = playerInstanceId;
        this.handler = new Handler(looper, this);
        this.period = new Timeline.Period();
        this.timelineWindow = new Timeline.Window();
        this.epgCallback = new STRPlayBackSession$2(this);
        this.playerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The state is stored first, because updatePlayingState and checkBufferEmpty below
                // read it.
                playerState = state;
                updatePlayingState();
                switch (state) {
                    case Player.STATE_BUFFERING:
                        // checkBufferEmpty only fires in READY, so in BUFFERING this call has no
                        // effect. The timeout is armed only if none is pending.
                        checkBufferEmpty();
                        startBufferingTimeout();
                        break;
                    case Player.STATE_READY:
                        checkBufferEmpty();
                        cancelBufferingTimeout();
                        // Entering READY re-sends PLAY or PAUSE for the current flag, since
                        // onPlayWhenReadyChanged drops changes made outside READY.
                        if (playerWrapper != null) {
                            onPlayWhenReadyChanged(playerWrapper.getVideoPlayer().getPlayWhenReady(), 0);
                        }
                        break;
                    case Player.STATE_ENDED:
                        // Content completion is checked before overall completion, so
                        // CONTENT_COMPLETE comes before ALL_COMPLETE when both fire at once.
                        checkContentComplete();
                        checkAllComplete();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (playerState == Player.STATE_READY) {
                    notifyLifecycleEvent(playWhenReady ? LifecycleEvent.PLAY : LifecycleEvent.PAUSE);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Recovery is tried in this order: the one-time text renderer fallback,
                // behind-live-window recovery, a delayed retry while retries remain, then fallback
                // to the next source. PLAYBACK_ERROR is sent only when every step declines.
                if (handleTextTrackError(error.getCause())) {
                    return;
                }
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    handleLiveBehind();
                    return;
                }
                if (retryPlayback()) {
                    return;
                }
                if (!handlePlaybackError()) {
                    notifyLifecycleEvent(LifecycleEvent.PLAYBACK_ERROR);
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // A seek or period change may clear the completion flags, so the completion events
                // can fire again if the wrapper allows it for this timeline.
                resetContentCompleted();
                resetAdCompleted();
            }

            @Override
            public void onTimelineChanged(Timeline newTimeline, int reason) {
                timeline = newTimeline;
                // Ad group positions may change with the timeline, so listeners get a fresh ad
                // status.
                notifyAdStatus();
            }

            @Override
            public void onRenderedFirstFrame() {
                // The first rendered frame ends a pending buffering timeout even if READY has not
                // arrived yet.
                cancelBufferingTimeout();
            }
        };
        // Attached only to the ad player of a composite wrapper. Its end or transitions may finish
        // a post-roll, so overall completion is checked again.
        this.adPlayerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    checkAllComplete();
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                checkAllComplete();
            }
        };
        this.drmEventListener = new DrmSessionEventListener2() {
            @Override
            public void onDrmKeysLoaded() {
            }

            @Override
            public void onDrmKeysRemoved() {
            }

            @Override
            public void onDrmKeysRestored() {
            }

            @Override
            public void onDrmSessionAcquired() {
            }

            // A DRM session error goes to source fallback first; LICENSE_ERROR is reported only
            // when no next source can be loaded.
            @Override
            public void onDrmSessionManagerError(Exception exception) {
                if (!handlePlaybackError()) {
                    notifyLifecycleEvent(LifecycleEvent.LICENSE_ERROR);
                }
            }

            @Override
            public void onDrmSessionReleased() {
            }
        };
        this.analyticsEventListener = new STRPlayBackSession$6(this);
        this.adListener = new STRPlayBackSession$7(this);
        this.hlsListener = new STRPlayBackSession$8(this);
        this.compositeListener = new STRPlayBackSession$9(this);
        // With monitoring off, monitor stays null and each monitor-related call in the session is
        // skipped.
        if (monitorEnabled) {
            // Without an adapter, the default info adapter is used, with background playback
            // off.
            MonitorLoader.MonitorInfoAdapter infoAdapter = adapter == null ? new STRPlayBackSession$1(this, context) : adapter;
            this.listeners.addIfAbsent(monitor = new MonitorController(context, infoAdapter, userAgent));
            this.monitors.add(monitor);
        }
        // The provider calls back into getPlaybackParams for per-session settings.
        this.dataSourceProvider = new PlayerDataSourceProvider(userAgent, context, this);
    }

    /**
     * Builds drmSessionManager for a DRM source before its media source is created. For a non-DRM
     * source, an unmapped DRM type or SDK 18 and lower, the field is left unchanged. A build
     * failure tries source fallback, and DRM_UNSUPPORTED_ERROR is reported if that fails too.
     */
    private void prepareDrm() {
        STRSource source = this.source;
        if (source != null && source.isDrm()) {
            DrmType drmType = this.source.getDrmType();
            String licenseUrl = this.source.getLicenseUrl();
            int securityLevel = this.source.getSecurityLevel();
            Map licenseRequestProperties = this.source.getLicenseRequestProperties();
            if (drmType != null) {
                UUID uuid;
                switch (drmType) {
                    case WIDE_VINE:
                        uuid = C.WIDEVINE_UUID;
                        break;
                    case PLAY_READY:
                        uuid = C.PLAYREADY_UUID;
                        break;
                    default:
                        uuid = null;
                        break;
                }
                if (uuid != null && Util.SDK_INT > 18) {
                    // The license URL gains a piid query parameter carrying this player's instance
                    // id, added after any existing query, for both online and offline licenses.
                    String url = Uri.parse(licenseUrl).buildUpon().appendQueryParameter("piid", playerInstanceId).build().toString();
                    if (!media.isOfflinePlay()) {
                        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(url, getPlaybackParams().forceDefaultLicenseUrl,
                                dataSourceProvider.buildHttpDataSourceFactory());
                        // Extra license request headers are copied one by one; entries with a null
                        // or empty key are skipped.
                        if (licenseRequestProperties != null) {
                            for (String key : (Set<String>) licenseRequestProperties.keySet()) {
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                drmCallback.setKeyRequestProperty(key, (String) licenseRequestProperties.get(key));
                            }
                        }
                        try {
                            (drmSessionManager = new StreaksDefaultDrmSessionManager.Builder()
                                    .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                                    .setMultiSession(getPlaybackParams().multiSession).build(drmCallback)).setSecurityLevel(securityLevel);
                            // The online path ends here; the offline branch below is only reached
                            // for offline play.
                            return;
                        } catch (Exception exception) {
                            if (!handlePlaybackError()) {
                                notifyLifecycleEvent(LifecycleEvent.DRM_UNSUPPORTED_ERROR);
                            }
                            return;
                        }
                    }
                    // Offline play uses stored license keys. When keys exist for the asset and the
                    // media data check returns true, they are handed to the manager. When the
                    // check returns false, LICENSE_ERROR is sent but the manager is still kept.
                    // With no stored keys, the manager is used without a mode set.
                    OfflineDrmCallback offlineCallback = new OfflineDrmCallback(dataSourceProvider.buildDefaultHttpDataSourceFactory(), url);
                    try {
                        (drmSessionManager = new StreaksDefaultDrmSessionManager.Builder()
                                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                                .setMultiSession(getPlaybackParams().multiSession).build(offlineCallback)).setSecurityLevel(securityLevel);
                        String assetId = media.getAssetId();
                        Map offlineLicenseKeys = STRKeyData.getInstance().getOfflineLicenseKeys(context, assetId);
                        if (offlineLicenseKeys.size() != 0) {
                            if (STRMediaData.getInstance().checkExpirationOfflineLicenseKey(context, assetId)) {
                                drmSessionManager.setMode(1, offlineLicenseKeys);
                            } else {
                                notifyLifecycleEvent(LifecycleEvent.LICENSE_ERROR);
                            }
                        }
                    } catch (Exception exception) {
                        if (!handlePlaybackError()) {
                            notifyLifecycleEvent(LifecycleEvent.DRM_UNSUPPORTED_ERROR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts polling at most once per player. It needs at least one EPG callback, no running
     * poller, a player, linear media with a project id, and a source with an EPG id or a channel
     * id. Requests repeat every 30000 ms. addEpgCallback and loadMediaSource both call it, and
     * releasePlayer destroys the poller so the next load starts a new one.
     */
    private void startEpgPolling() {
        if (!epgCallbacks.isEmpty() && epgPoller == null) {
            STRMedia currentMedia = getMedia();
            if (playerWrapper != null && currentMedia != null && TextUtils.equals(currentMedia.getType(), "linear")
                    && !TextUtils.isEmpty(currentMedia.getProjectId())) {
                STRSource currentSource = getCurrentSource();
                if (currentSource != null && (!TextUtils.isEmpty(currentSource.getEpg()) || !TextUtils.isEmpty(currentSource.getChannel()))) {
                    (epgPoller = new DefaultEPGChecker()).setVideoPlayer(playerWrapper);
                    epgPoller.addCallback(epgCallback);
                    epgPoller.getRepeatedly(new EPGSettings.Builder(context).userAgent(userAgent).projectId(currentMedia.getProjectId())
                            .epgId(currentSource.getEpg()).channelId(currentSource.getChannel()).build(), 30000L);
                }
            }
        }
    }

    /**
     * Sends BUFFER_EMPTY while READY when less than one second lies between the position and the
     * buffered content position. Example: position 60000 and buffered 60600 give a gap of 600, so
     * the event fires; buffered 61500 gives 1500, so it does not. The absolute value also catches
     * a buffered position behind the current one.
     */
    final void checkBufferEmpty() {
        if (playerState == 3 && Math.abs(getCurrentPosition() - getContentBufferedPosition()) < 1000L) {
            notifyLifecycleEvent(LifecycleEvent.BUFFER_EMPTY);
        }
    }

    /**
     * Posted to the handler, so it reads the wrapper later, when the looper runs it. A composite
     * wrapper reports live ad positions and per-group played status itself. Any other wrapper has
     * its status derived from the timeline using the scratch window and period. Listeners are
     * called only when at least one ad group exists.
     */
    final void notifyAdStatus() {
        handler.post(() -> {
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper instanceof CompositeVideoPlayer2) {
                long[][] adPositions = ((CompositeVideoPlayer2) playerWrapper).getAdPositions();
                if (adPositions != null && adPositions.length != 0) {
                    for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                        listener.notifyLiveAdStatus(adPositions);
                    }
                }
                Pair adPlayingStatus = ((CompositeVideoPlayer2) this.playerWrapper).getAdPlayingStatus();
                if (adPlayingStatus != null && ((long[]) adPlayingStatus.first).length > 0) {
                    for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                        long[] adGroupTimes = (long[]) adPlayingStatus.first;
                        listener.notifyAdStatus(adGroupTimes, (boolean[]) adPlayingStatus.second, adGroupTimes.length);
                    }
                }
            } else {
                STRPlayerUtil.AdStatus status = STRPlayerUtil.updateAdStatus(playerWrapper, timelineWindow, period);
                if (status != null && status.adGroupCount > 0) {
                    for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                        listener.notifyAdStatus(status.adGroupTimesMs, status.playedAdGroups, status.adGroupCount);
                    }
                }
            }
        });
    }

    /**
     * The central load step, used for the first start, resets, retries and fallbacks. It builds a
     * player if none exists and resolves play-when-ready and start position. A composite wrapper
     * that still needs setup loads on its own instead; otherwise the method builds the media
     * source for the current source and prepares the player. It does nothing after release.
     */
    final void loadMediaSource() {
        if (!released) {
            checkThread();
            PlaybackParams playbackParams = getPlaybackParams();
            Objects.toString(playbackParams);
            Objects.toString(resumeState);
            // Asserts that setMedia was called, since the rest of the method reads this.media.
            Assertions.checkNotNull(this.media,
                    "\u52d5\u753b\u30c7\u30fc\u30bf\u304c\u30bb\u30c3\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002setMedia\u3092\u4f7f\u7528\u3057\u3066\u30bb\u30c3\u30c8\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
            if (playerWrapper == null) {
                initializePlayer(playerParams);
            }
            boolean playWhenReady = getPlaybackParams().autoPlay;
            Long startPosition = getPlaybackParams().startPosition;
            // A saved resume state overrides PlaybackParams, but only when both of its parts are
            // non-null. Example: (false, 42000) loads paused at 42000 ms. (true, -1) plays but
            // keeps the configured startPosition, because only non-negative positions replace it.
            Pair pair = resumeState;
            if (pair != null) {
                Object first = pair.first;
                if (first != null && pair.second != null) {
                    playWhenReady = (Boolean) first;
                    Long position = (Long) resumeState.second;
                    if (0L <= position) {
                        startPosition = position;
                    }
                }
            }
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper instanceof CompositeVideoPlayer2) {
                CompositeVideoPlayer2 compositeVideoPlayer2 = (CompositeVideoPlayer2) playerWrapper;
                // A composite wrapper that still needs setup gets the media, user agent, ad params
                // and play flag and loads on its own; no media source is built in this call.
                if (compositeVideoPlayer2.needSetUp()) {
                    compositeVideoPlayer2.setup(this.media, userAgent, adParams, playWhenReady);
                    return;
                }
            }
            STRSource source = this.source;
            if (source != null) {
                notifyCurrentMediaSet(source);
                String path;
                // Offline play reads the manifest from the download folder. Example: empty
                // download path, asset id A1 and HLS give files-dir/STRMovieFileDir/A1/index.m3u8,
                // and DASH uses index.mpd. Other methods get an empty file name, so the path is
                // the asset folder itself.
                if (this.media.isOfflinePlay()) {
                    DeliveryMethod deliveryMethod = this.source.getDeliveryMethod();
                    String fileName;
                    switch (deliveryMethod) {
                        case HLS:
                            fileName = "index.m3u8";
                            break;
                        case MPEG_DASH:
                            fileName = "index.mpd";
                            break;
                        default:
                            fileName = "";
                            break;
                    }
                    String downloadPath = STRMediaData.getInstance().getDownloadPath(context, this.media.getAssetId());
                    String directory = TextUtils.isEmpty(downloadPath)
                            ? context.getFilesDir() + "/STRMovieFileDir/" + this.media.getAssetId()
                            : downloadPath + "/STRMovieFileDir/" + this.media.getAssetId();
                    path = new File(directory, fileName).getPath();
                } else {
                    // Online play takes the URL from the media's current source, which setMedia
                    // and fallback keep in step with this.source.
                    path = this.media.getCurrentSource().getVideoUrl();
                }
                MediaSource mediaSource = createMediaSource(Uri.parse(path), this.source.getDeliveryMethod());
                // A DRM setup failure may already have moved to and loaded the next source.
                if (playerWrapper != this.playerWrapper) {
                    return;
                }
                // DRM events from this source reach drmEventListener on the handler, so license
                // failures trigger source fallback.
                mediaSource.addDrmEventListener(handler, drmEventListener);
                startEpgPolling();
                PlayerWrapper playerWrapper2 = this.playerWrapper;
                // A single player wraps the content in an IMA ads source when the ad params allow
                // it, and attaches the ad controller before preparing. Play-when-ready is set
                // before the source is given. A composite wrapper got its play flag at setup, so
                // it only needs the source.
                if (playerWrapper2 instanceof SinglePlayer) {
                    MediaSource adsMediaSource = wrapWithAdsSource(mediaSource);
                    if (adsMediaSource != null) {
                        mediaSource = adsMediaSource;
                    }
                    AdPlaybackController adPlaybackController = adController;
                    if (adPlaybackController != null) {
                        adPlaybackController.setPlayer(this.playerWrapper.getVideoPlayer());
                    }
                    this.playerWrapper.setPlayWhenReady(playWhenReady);
                    this.playerWrapper.setMediaSource(mediaSource, startPosition);
                    this.playerWrapper.prepare();
                } else if (playerWrapper2 instanceof CompositeVideoPlayer2) {
                    playerWrapper2.setMediaSource(mediaSource, startPosition);
                    this.playerWrapper.prepare();
                }
                // A new live edge checker is created for each load, after the player has its
                // source.
                setupLiveEdgeChecker(playbackParams);
            }
        }
    }

    /**
     * Releases the IMA controller and forgets its tag URL, so the next ads source builds a fresh
     * controller.
     */
    private void releaseAdController() {
        AdPlaybackController adPlaybackController = adController;
        if (adPlaybackController != null) {
            adPlaybackController.release();
            adController = null;
        }
        lastAdUrl = null;
    }

    private void releaseMonitor() {
        if (monitor == null) {
            return;
        }
        setMonitorPlayerView(null);
        monitor.release();
        monitor = null;
    }

    /**
     * The completion flags latch once set. They clear only when the wrapper says the current
     * timeline and period allow it, which lets a later discontinuity produce new completion
     * events.
     */
    final void resetAdCompleted() {
        if (allCompleted) {
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper != null && playerWrapper.canResetCompleteFlag(timeline, period)) {
                allCompleted = false;
            }
        }
    }

    final void resetContentCompleted() {
        if (contentCompleted) {
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper != null && playerWrapper.canResetCompleteFlag(timeline, period)) {
                contentCompleted = false;
            }
        }
    }

    /**
     * Schedules one delayed retry while retryCount is below maxRetryCount, replacing any retry
     * already pending. Example: with maxRetryCount 3, the first three errors each schedule a retry
     * after retryDelayMs, and the fourth returns false so the caller moves on to source fallback.
     * retryCount returns to 0 only through resetRetryCount.
     */
    final boolean retryPlayback() {
        if (maxRetryCount <= retryCount) {
            return false;
        }
        if (handler.hasMessages(RETRY_MESSAGE)) {
            handler.removeMessages(RETRY_MESSAGE);
        }
        retryCount++;
        Handler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(RETRY_MESSAGE), retryDelayMs);
        return true;
    }

    // Runs a pending retry right away instead of waiting for its delay.
    private void cancelRetry() {
        if (!handler.hasMessages(RETRY_MESSAGE)) {
            return;
        }
        handler.removeMessages(RETRY_MESSAGE);
        handler.sendEmptyMessage(RETRY_MESSAGE);
    }

    private void seekToDefault() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.seekToDefaultPosition();
    }

    /**
     * Arms the timeout only if none is pending, so repeated BUFFERING states keep the first
     * deadline. READY, the first rendered frame and releasePlayer cancel it; if it fires,
     * handleMessage sends BUFFERING_TIMEOUT.
     */
    final void startBufferingTimeout() {
        if (handler.hasMessages(TIME_OUT)) {
            return;
        }
        Handler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(TIME_OUT), bufferingTimeoutMs);
    }

    /**
     * Latches the started flags; only resetAndPrepare and a full release clear them. The ad flag
     * is only tracked for a composite wrapper.
     */
    final void updatePlayingState() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            Player videoPlayer = playerWrapper.getVideoPlayer();
            if (videoPlayer != null) {
                if (!hasStartedPlayback && videoPlayer.isPlaying()) {
                    hasStartedPlayback = true;
                }
                PlayerWrapper playerWrapper2 = this.playerWrapper;
                if (playerWrapper2 instanceof CompositeVideoPlayer2 && !hasStartedAd && playerWrapper2.isPlayingAd()) {
                    hasStartedAd = true;
                }
            }
        }
    }

    private void checkThread() {
        if (Looper.myLooper() != getLooper()) {
            Thread.currentThread().getName();
            if (!threadWarningLogged) {
                new IllegalStateException();
            }
            threadWarningLogged = true;
        }
    }

    /**
     * Returns 0 until loadMediaSource has created a live edge checker.
     */
    long getSeekableEnd() {
        checkThread();
        LiveEdgeChecker liveEdgeChecker = this.liveEdgeChecker;
        if (liveEdgeChecker == null) {
            return 0L;
        }
        return liveEdgeChecker.getSeekableEnd();
    }

    /**
     * A single player exposes the IMA loader's container only once an ad controller exists; a
     * composite wrapper provides its own. All other cases return null.
     */
    STRAdDisplayContainer getAdDisplayContainer2() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper instanceof SinglePlayer) {
            return adController == null ? null : new STRAdDisplayContainer(((ImaAdsLoader2) adController).getAdDisplayContainer());
        }
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            return new STRAdDisplayContainer(((CompositeVideoPlayer2) playerWrapper).getAdDisplayContainer());
        }
        return null;
    }

    STRSwitchableTrackGroup[] getSwitchableTrackGroups() {
        TrackGroupMapper trackGroupMapper = trackSelectionHelper;
        if (trackGroupMapper == null) {
            return null;
        }
        return trackGroupMapper.getSwitchableTrackGroups();
    }

    /**
     * Reports accumulated play time, not the media position. While a resume state is saved, only
     * basePosition counts. Otherwise the listener's total play time is added. Example:
     * basePosition 30000 and 12000 ms of recorded play give 42000.
     */
    long getPlaybackPosition() {
        checkThread();
        if (resumeState != null) {
            return basePosition;
        }
        if (analyticsListener.getPlaybackStats() != null) {
            return analyticsListener.getPlaybackStats().getTotalPlayTimeMs() + basePosition;
        }
        return 0L;
    }

    TracksChecker getTracksChecker() {
        checkThread();
        if (tracksChecker == null) {
            tracksChecker = new DefaultTracksChecker();
        }
        return tracksChecker;
    }

    String getContentId() {
        checkThread();
        return userAgent;
    }

    long getContentBufferedPosition() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getVideoPlayer() != null) {
            return this.playerWrapper.getVideoPlayer().getContentBufferedPosition();
        }
        return 0L;
    }

    float getPlaybackRate() {
        checkThread();
        return playbackRate;
    }

    boolean isLive() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return false;
        }
        return playerWrapper.isLive();
    }

    boolean isPlaying() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            return playerWrapper.isPlaying();
        }
        return false;
    }

    boolean isPlayingAd() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return false;
        }
        return playerWrapper.isPlayingAd();
    }

    boolean isReleased() {
        return released;
    }

    void onTapVideoClicks2() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            ((CompositeVideoPlayer2) playerWrapper).onTapVideoClicks();
        }
    }

    /**
     * Each rate-change receiver is told about the pause, with a wall-clock timestamp, before the
     * player changes. A saved resume state is rewritten to paused, so a later retry or fallback
     * stays paused. Before anything has played, or with no player, autoPlay is cleared too, so the
     * next load starts paused.
     */
    void pause() {
        checkThread();
        if (playerWrapper != null) {
            for (RateChangeListener rateChangeListener : (List<RateChangeListener>) monitors) {
                rateChangeListener.callPause(System.currentTimeMillis());
            }
            playerWrapper.setPlayWhenReady(false);
        }
        Pair pair = resumeState;
        if (pair != null) {
            resumeState = Pair.create(Boolean.FALSE, (Long) pair.second);
        }
        if (!hasStartedPlayback && !hasStartedAd || playerWrapper == null) {
            getPlaybackParams2().autoPlay(false);
        }
    }

    void flushMonitor() {
        MonitorController monitorController = monitor;
        if (monitorController == null) {
            return;
        }
        monitorController.startMonitoring();
    }

    /**
     * Mirror of pause. Receivers are told first, a saved resume state becomes playing, and before
     * any playback autoPlay is set so the next load starts playing.
     */
    void play() {
        checkThread();
        if (playerWrapper != null) {
            for (RateChangeListener rateChangeListener : (List<RateChangeListener>) monitors) {
                rateChangeListener.callPlay(System.currentTimeMillis());
            }
            playerWrapper.setPlayWhenReady(true);
        }
        Pair pair = resumeState;
        if (pair != null) {
            resumeState = Pair.create(Boolean.TRUE, (Long) pair.second);
        }
        if (!hasStartedPlayback && !hasStartedAd || playerWrapper == null) {
            getPlaybackParams2().autoPlay(true);
        }
    }

    /**
     * Clears the started flags and the text fallback, so this reload behaves like a first start
     * for autoPlay handling and later fallbacks.
     */
    void resetAndPrepare() {
        hasStartedPlayback = false;
        hasStartedAd = false;
        textTrackFallback = false;
        loadMediaSource();
    }

    /**
     * Rebuilds the current media with refreshBuild and makes it current; nothing reloads until the
     * next load.
     */
    void refreshMedia() {
        Assertions.checkNotNull(this.media,
                "\u52d5\u753b\u30c7\u30fc\u30bf\u304c\u30bb\u30c3\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002setMedia\u3092\u4f7f\u7528\u3057\u3066\u30bb\u30c3\u30c8\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
        setMedia(this.media.refreshBuild());
    }

    /**
     * The session is marked released before teardown, so TERMINATE is the only event still
     * delivered and no new load can start. The IMA controller is released as well, which a partial
     * release keeps.
     */
    void release() {
        checkThread();
        released = true;
        releasePlayer(true);
        releaseAdController();
    }

    void stopMonitorSession() {
        MonitorController monitorController = monitor;
        if (monitorController == null) {
            return;
        }
        monitorController.stopMonitoring();
    }

    /**
     * Creates default PlaybackParams on first use and stores them. Callers get the same non-null
     * object until setPlaybackParams or a full release replaces it.
     */
    @Override
    public PlaybackParams getPlaybackParams() {
        PlaybackParams params = playbackParams;
        if (params == null) {
            params = new PlaybackParams();
        }
        playbackParams = params;
        return params;
    }

    void seekToDefaultIfNotAd() {
        checkThread();
        if (isPlayingAd()) {
            return;
        }
        seekToDefault();
    }

    /**
     * RETRY_MESSAGE reloads at the saved resume state, or at the current play flag and position
     * when none is saved; it is ignored without a player. TIME_OUT sends BUFFERING_TIMEOUT. Any
     * other code returns false, so the handler deals with it itself.
     */
    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what != RETRY_MESSAGE) {
            if (what != TIME_OUT) {
                return false;
            }
            notifyLifecycleEvent(LifecycleEvent.BUFFERING_TIMEOUT);
        } else if (playerWrapper != null) {
            getCurrentPosition();
            applyResumeState(resumeState);
        }
        return true;
    }

    void setSurfaceViewOn() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.setSurfaceView();
    }

    void clearSurfaceView() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.setSurfaceViewClear();
    }

    void skipCurrentAd() {
        AdPlaybackController adPlaybackController = adController;
        if (adPlaybackController != null) {
            adPlaybackController.skipAd();
            return;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            ((CompositeVideoPlayer2) playerWrapper).skipAd();
        }
    }

    /**
     * Keeps a single render target in PlayerParams. A non-null surface clears the surface view and
     * texture view; a null one only clears the surface. The result then goes to the live player
     * and the monitor.
     */
    public void updateSurface(Surface surface) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams == null) {
            return;
        }
        playerParams.surface(surface);
        if (surface != null) {
            playerParams.surfaceView(null);
            playerParams.textureView(null);
        }
        updatePlayerView(playerParams);
    }

    /**
     * Same single-target rule: a non-null surface view clears the texture view and raw surface.
     */
    public void updateSurfaceView(SurfaceView surfaceView) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams == null) {
            return;
        }
        playerParams.surfaceView(surfaceView);
        if (surfaceView != null) {
            playerParams.textureView(null);
            playerParams.surface(null);
        }
        updatePlayerView(playerParams);
    }

    /**
     * Same single-target rule: a non-null texture view clears the surface view and raw surface.
     */
    public void updateTextureView(TextureView textureView) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams == null) {
            return;
        }
        playerParams.textureView(textureView);
        if (textureView != null) {
            playerParams.surfaceView(null);
            playerParams.surface(null);
        }
        updatePlayerView(playerParams);
    }

    float getPitch() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return 0.0F;
        }
        return playerWrapper.getPitch();
    }

    float getRate() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return 0.0F;
        }
        return playerWrapper.getRate();
    }

    /**
     * Zeroes the retry count and drops any pending retry. Fallback calls it, so the new source
     * gets the full retry budget.
     */
    final void resetRetryCount() {
        retryCount = 0;
        if (handler.hasMessages(RETRY_MESSAGE)) {
            handler.removeMessages(RETRY_MESSAGE);
        }
    }

    /**
     * With liveBehindRetry on, it reloads with the current play flag and position -1, so
     * loadMediaSource keeps the configured start position. The check allows counts 0 through 3,
     * which gives four reloads before LIVE_BEHIND_ERROR. With the option off, the error is sent at
     * once.
     */
    final void handleLiveBehind() {
        if (playerWrapper == null) {
            return;
        }
        if (getPlaybackParams().liveBehindRetry) {
            if (3 >= seekRetryCount) {
                applyResumeState(Pair.create(Boolean.valueOf(playerWrapper.getPlayWhenReady()), Long.valueOf(-1L)));
                seekRetryCount++;
                return;
            }
            notifyLifecycleEvent(LifecycleEvent.LIVE_BEHIND_ERROR);
            return;
        }
        notifyLifecycleEvent(LifecycleEvent.LIVE_BEHIND_ERROR);
    }

    /**
     * Builds the meter once. forceLowestBitrate only takes effect if it is set on that first
     * build, where it sets a 100 bit/s initial estimate so the first selections start low.
     */
    private BandwidthMeter createUpstreamFactory(PlayerParams playerParams) {
        if (cacheDataSourceFactory == null) {
            DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
            if (playerParams != null && playerParams.forceLowestBitrate) {
                builder.setInitialBitrateEstimate(100L);
            }
            cacheDataSourceFactory = builder.build();
        }
        return cacheDataSourceFactory;
    }

    /**
     * Uses the preferred view, or the fallback view when there is none; the same choice goes to
     * the monitor's default info adapter.
     */
    private void updatePlayerView(PlayerParams playerParams) {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerParams != null) {
            View view = playerParams.preferredView;
            if (view == null) {
                view = playerParams.fallbackView;
            }
            playerWrapper.updatePlayerView(view, playerParams.surface);
            setMonitorPlayerView(view);
        }
    }

    /**
     * Source fallback. The failed source is marked on the media, which then reports its current
     * source. If there is one and a player exists, the session carries play time into basePosition
     * and takes the resume point from a saved state or the live player. It skips the pre-roll if
     * anything has played, releases the player while keeping configuration, resets retries and
     * loads the new source. After release it returns false without notifying.
     */
    final boolean handlePlaybackError() {
        sourceFallbackPending = false;
        String videoUrl = source.getVideoUrl();
        media.setError(source);
        STRSource currentSource = media.getCurrentSource();
        if (released) {
            return false;
        }
        if (currentSource != null && playerWrapper != null) {
            source = currentSource;
            basePosition = getPlaybackPosition();
            Pair pair = resumeState;
            boolean playWhenReady = pair != null ? ((Boolean) pair.first).booleanValue() : getPlayWhenReady();
            Pair pair2 = resumeState;
            long position = pair2 != null ? ((Long) pair2.second).longValue() : getResumePosition();
            // Once content or an ad has played, the pre-roll is not shown again on the next
            // source.
            if (hasStartedPlayback || hasStartedAd) {
                AdParams adParams = this.adParams;
                if (adParams != null) {
                    adParams.skipPreRoll(true);
                }
            }
            releasePlayer(false);
            resetRetryCount();
            // An existing resume state is kept, so repeated fallbacks resume from the first saved
            // point rather than from a fresh player's position.
            if (resumeState == null) {
                resumeState = Pair.create(playWhenReady, position);
            }
            notifyFallBackExecuted(videoUrl, source.getVideoUrl());
            loadMediaSource();
            return true;
        }
        // Listeners get a null next URL when no switch happens; false tells the caller to report
        // the error itself.
        notifyFallBackExecuted(videoUrl, null);
        return false;
    }

    /**
     * Without a player, playback counts as wanted. Before anything has played, the configured
     * autoPlay decides; afterwards the player's own flag is used.
     */
    private boolean getPlayWhenReady() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return true;
        }
        if (!hasStartedPlayback && !hasStartedAd) {
            return getPlaybackParams().autoPlay;
        }
        return playerWrapper.getPlayWhenReady();
    }

    /**
     * Returns the configured start position, replaced by the player's current position once
     * content has played. A null result becomes -1, which loadMediaSource treats as no override.
     * Example: startPosition null and nothing played give -1.
     */
    private long getResumePosition() {
        Long position = getPlaybackParams().startPosition;
        if (hasStartedPlayback) {
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper != null) {
                position = playerWrapper.getCurrentPosition();
            }
        }
        if (position == null) {
            return -1L;
        }
        return position;
    }

    /**
     * A manual retry goes straight to source fallback and does not use the delayed retry budget.
     */
    boolean retry() {
        checkThread();
        return handlePlaybackError();
    }

    void finishAd2() {
        AdPlaybackController adPlaybackController = adController;
        if (adPlaybackController != null) {
            adPlaybackController.finishAd();
            return;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            ((CompositeVideoPlayer2) playerWrapper).finishAd();
        }
    }

    /**
     * A composite wrapper reports its separate ad player; otherwise the single player's own
     * position is returned.
     */
    long getAdCurrentPosition2() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return 0L;
        }
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            return ((CompositeVideoPlayer2) playerWrapper).getAdCurrentPosition();
        }
        return playerWrapper.getCurrentPosition();
    }

    /**
     * Same split as getAdCurrentPosition2, for duration.
     */
    long getAdDuration2() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return 0L;
        }
        if (playerWrapper instanceof CompositeVideoPlayer2) {
            return ((CompositeVideoPlayer2) playerWrapper).getAdDuration();
        }
        return playerWrapper.getDuration();
    }

    long getContentPosition() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            return playerWrapper.getContentPosition();
        }
        return 0L;
    }

    PlaybackParams getPlaybackParams2() {
        return getPlaybackParams();
    }

    long getCurrentPosition() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            return playerWrapper.getCurrentPosition();
        }
        return 0L;
    }

    long getCurrentPositionAsUtc() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            return playerWrapper.getCurrentPositionAsUTC();
        }
        return 0L;
    }

    STRSource getCurrentSource() {
        return source;
    }

    STRTrackGroupArray getTrackGroupArray() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return null;
        }
        return playerWrapper.getCurrentTrackGroupArray();
    }

    long getDuration() {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            return playerWrapper.getDuration();
        }
        return 0L;
    }

    List getFailedSources() {
        return media.getFailedSources();
    }

    STRMedia getMedia() {
        checkThread();
        return media;
    }

    Looper getLooper() {
        return handler.getLooper();
    }

    final void cancelBufferingTimeout() {
        if (handler.hasMessages(TIME_OUT)) {
            handler.removeMessages(TIME_OUT);
        }
    }

    /**
     * Wraps one source in a new STRMedia and makes it current; playback changes only on the next
     * load.
     */
    void loadSource(STRSource source) {
        ArrayList<STRSource> sources = new ArrayList<>();
        sources.add(source);
        setMedia(new STRMedia.Builder().sources(sources).build());
    }

    /**
     * Replaces any player with a new one. Params resolve to the given ones, else the last used,
     * else defaults, and are stored for later setters. Player type 0 builds a SinglePlayer; any
     * other value builds a composite wrapper with a second ExoPlayer for ads. playbackRate resets
     * to 1.
     */
    private void initializePlayer(PlayerParams params) {
        releasePlayer(false);
        PlayerParams resolvedParams;
        if (params == null) {
            resolvedParams = playerParams;
            if (resolvedParams == null) {
                resolvedParams = new PlayerParams();
            }
        } else {
            resolvedParams = params;
        }
        Pair playerPair = createTrackSelectorPair(resolvedParams);
        ExoPlayer playbackPlayer = (ExoPlayer) playerPair.first;
        playerParams = resolvedParams;
        View preferredView = resolvedParams.preferredView;
        View videoView = preferredView == null ? resolvedParams.fallbackView : preferredView;
        if (resolvedParams.playerType == 0) {
            playerWrapper = new SinglePlayer(playbackPlayer, (TrackSelector2) playerPair.second, videoView, resolvedParams.surface);
        } else {
            Pair adPlayerPair = createAdPlayerPair(resolvedParams);
            CompositeVideoPlayer2 compositeVideoPlayer2;
            compositeVideoPlayer2 = new CompositeVideoPlayer2(context, playbackPlayer, (TrackSelector2) playerPair.second,
                    (ExoPlayer) adPlayerPair.first, (TrackSelector2) adPlayerPair.second, dataSourceProvider, videoView,
                    resolvedParams.surface, adListener, compositeListener, monitor);
            playerWrapper = compositeVideoPlayer2;
        }
        // Attached here and removed in releasePlayer; the same listener instances move from player
        // to player.
        playbackPlayer.addListener(playerListener);
        playbackPlayer.addAnalyticsListener(analyticsEventListener);
        playbackPlayer.addAnalyticsListener(analyticsListener);
        MonitorController monitorController = monitor;
        if (monitorController != null) {
            monitorController.attachPlayer(playerWrapper);
            monitor.attachPlayerView(videoView);
            // The meter exists by now, because createPlayerPair built it through
            // createUpstreamFactory, so the monitor receives bandwidth events whenever monitoring
            // is on.
            BandwidthMeter bandwidthMeter = this.cacheDataSourceFactory;
            if (bandwidthMeter != null) {
                bandwidthMeter.addEventListener(handler, monitor);
            }
        }
        playbackRate = 1.0F;
    }

    /**
     * Re-enables a released session before building the player.
     */
    void createPlayer(PlayerParams params) {
        checkThread();
        released = false;
        initializePlayer(params);
    }

    /**
     * Sends CONTENT_COMPLETE once, when the wrapper judges the content finished for the current
     * timeline; resetContentCompleted re-arms it.
     */
    final void checkContentComplete() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && !contentCompleted && playerWrapper.isContentComplete(timeline, period)) {
            contentCompleted = true;
            notifyLifecycleEvent(LifecycleEvent.CONTENT_COMPLETE);
        }
    }

    /**
     * The new params take effect on the next load, which reads them again.
     */
    void setPlaybackParams(PlaybackParams params) {
        checkThread();
        playbackParams = params;
    }

    /**
     * Pattern shared by the track setters. The value is stored in PlayerParams so a rebuilt player
     * starts with it, then merged into the live track selector's parameters. Player creation
     * applies an index only when it is above 0, but these setters pass any value through.
     */
    void setAudioTrackIndex(int index) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.audioTrackIndex = index;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setAudioTrackIndex(index));
        }
    }

    /**
     * Sends ALL_COMPLETE once the content player has ended (state 4, ENDED). For a composite
     * wrapper, the post-roll status must be -1 or 3; any other value returns early, and the ad
     * player's listener calls this again later.
     */
    final void checkAllComplete() {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && !allCompleted && playerWrapper.getVideoPlayer().getPlaybackState() == 4) {
            PlayerWrapper playerWrapper2 = this.playerWrapper;
            if (playerWrapper2 instanceof CompositeVideoPlayer2) {
                int postRollFinished = ((CompositeVideoPlayer2) playerWrapper2).isPostRollFinished();
                if (postRollFinished != -1 && postRollFinished != 3) {
                    return;
                }
            }
            allCompleted = true;
            notifyLifecycleEvent(LifecycleEvent.ALL_COMPLETE);
        }
    }

    /**
     * New limits apply at once, and a pending retry runs immediately instead of waiting out the
     * old delay. The next player creation overwrites both values from PlayerParams.
     */
    void setRetry(int maxRetryCount, long retryDelayMs) {
        this.maxRetryCount = maxRetryCount;
        this.retryDelayMs = retryDelayMs;
        cancelRetry();
    }

    /**
     * Stored for rebuilt players and merged into the live selector. Here any size passes, while
     * player creation needs both values above 0.
     */
    void setVideoSize(int width, int height) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.videoWidth = width;
            playerParams.videoHeight = height;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setVideoSize(width, height));
        }
    }

    /**
     * Stored and applied live, like the other track setters.
     */
    void setDisableVideo(boolean disableVideo) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.disableVideo = disableVideo;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setDisableVideo(disableVideo));
        }
    }

    /**
     * Reloads the current source at a resume point, defaulting to the current play flag and
     * position. Play time so far goes into basePosition first. When the current source has
     * server-side ad tracking on, every source URL is replaced by its getOriginalUrl value, the
     * player is rebuilt and the pre-roll skipped.
     */
    private void applyResumeState(Pair pair) {
        if (playerWrapper == null || this.media == null) {
            return;
        }
        basePosition = getPlaybackPosition();
        if (pair == null) {
            pair = Pair.create(getPlayWhenReady(), getResumePosition());
        }
        STRSource currentSource = this.media.getCurrentSource();
        if (currentSource != null && currentSource.isSsaiTrackingEnabled()) {
            ArrayList<STRSource> sources = this.media.getSources();
            ArrayList<STRSource> originalSources = new ArrayList<>();
            if (sources != null && !sources.isEmpty()) {
                for (STRSource source : sources) {
                    originalSources.add(source.buildUpon().videoUrl(source.getOriginalUrl()).build());
                }
            }
            // setMedia also re-reads the current source from the rebuilt media, so this.source
            // follows the swapped URLs.
            setMedia(this.media.buildUpon().sources(originalSources).build());
            releasePlayer(false);
            AdParams adParams = this.adParams;
            if (adParams != null) {
                adParams.skipPreRoll(true);
            }
            initializePlayer(playerParams);
        }
        // Stored before loading, so loadMediaSource picks up this position and play flag.
        resumeState = pair;
        Objects.toString(pair.first);
        Objects.toString(pair.second);
        loadMediaSource();
    }

    // Renderer type 3 is the text renderer.
    void setPlayWhenReady(boolean disabled) {
        // Only the live track selector changes. Unlike the other setters, nothing is stored in
        // PlayerParams, so a rebuilt player starts again from textRendererDisabled.
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(3, disabled));
        }
    }

    void setTrackIndexText(int index) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.textTrackIndex = index;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setTextTrackIndex(index));
        }
    }

    private boolean seekToUtc(long utcTime) {
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper == null) {
            return false;
        }
        return playerWrapper.seekToUtc(utcTime);
    }

    /**
     * Receivers hear about the seek before the player moves; then any pending retry runs at once
     * instead of after its delay.
     */
    private void seekToPosition(long position) {
        if (playerWrapper != null) {
            for (RateChangeListener rateChangeListener : (List<RateChangeListener>) monitors) {
                rateChangeListener.callSeekTo(position, System.currentTimeMillis());
            }
            playerWrapper.seekTo(position);
        }
        cancelRetry();
    }

    /**
     * Builds the content player and applies speed and pitch, each becoming 1 when not positive.
     * Example: speed 0 and pitch 1.2 give playback parameters 1.0 and 1.2. It also reloads the
     * retry and timeout settings from the params, and builds the track group mapper on the content
     * player.
     */
    private Pair createTrackSelectorPair(PlayerParams params) {
        Pair playerPair = createPlayerPair(params);
        ExoPlayer playbackPlayer = (ExoPlayer) playerPair.first;
        float speed = params.speed;
        float resolvedSpeed = speed <= 0.0F ? 1.0F : speed;
        float pitch = params.pitch;
        float resolvedPitch = !(pitch <= 0.0F) ? pitch : 1.0F;
        playbackPlayer.setPlaybackParameters(new PlaybackParameters(resolvedSpeed, resolvedPitch));
        maxRetryCount = params.retryCount;
        retryDelayMs = params.retryDelayMs;
        bufferingTimeoutMs = params.bufferingTimeoutMs;
        trackSelectionHelper = new TrackGroupMapper(playbackPlayer, (TrackSelector2) playerPair.second);
        return playerPair;
    }

    /**
     * Muting works by disabling audio selection in the track selector, not through the volume.
     */
    void setMuted(boolean muted) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.muted = muted;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setAudioEnabled(!muted));
        }
    }

    /**
     * Stores the speed so a rebuilt player gets it back, without telling the rate-change
     * receivers. The live edge checker changes speed through this path.
     */
    private void setRateInternal(float rate) {
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.speed = rate;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            playerWrapper.setRate(rate);
        }
    }

    /**
     * Stored and applied live, like the other track setters.
     */
    void setTextLanguage(String textLanguage) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.textLanguage = textLanguage;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredTextLanguage(textLanguage));
        }
    }

    /**
     * Stored and applied live; any index passes here, unlike at player creation.
     */
    void setTrackIndexVideo(int index) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.videoTrackIndex = index;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setVideoTrackIndex(index));
        }
    }

    private void notifyCurrentMediaSet(STRSource source) {
        for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
            listener.onCurrentMediaSet(source);
        }
    }

    private void notifyFallBackExecuted(String failedUrl, String nextUrl) {
        for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
            listener.onFallBackExecuted(failedUrl, nextUrl);
        }
    }

    /**
     * The current source is read from the media at this point, so call it before loading.
     */
    void setMedia(STRMedia media) {
        checkThread();
        this.media = media;
        source = media.getCurrentSource();
    }

    /**
     * Seeks are ignored while an ad plays.
     */
    void seekIfNotAdPlaying(long position) {
        checkThread();
        if (isPlayingAd()) {
            return;
        }
        seekToPosition(position);
    }

    /**
     * Builds media from the list with default settings; the previous media's other settings are
     * not carried over.
     */
    void setSourceList(ArrayList sources) {
        setMedia(new STRMedia.Builder().sources(sources).build());
    }

    /**
     * Stored and applied live, like the other track setters.
     */
    void setAudioOnly(boolean audioOnly) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.audioOnly = audioOnly;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setAudioOnly(audioOnly));
        }
    }

    void setAdParams(AdParams adParams) {
        checkThread();
        this.adParams = adParams;
    }

    /**
     * Prepares DRM first, so each factory can be given the session manager. The delivery method
     * picks the factory: HLS, DASH and SmoothStreaming have their own, and every other method
     * plays as a progressive file. Each branch reuses drmSessionManager when one was built.
     */
    private MediaSource createMediaSource(Uri uri, DeliveryMethod deliveryMethod) {
        prepareDrm();
        PlaybackParams playbackParams = getPlaybackParams();
        boolean lowLatency = playbackParams.lowLatency;
        boolean dashCompatibilityMode = playbackParams.dashCompatibilityMode;
        boolean exposeCea608 = playbackParams.exposeCea608;
        DashSkipOption dashSkipOption = playbackParams.dashSkipOption;
        switch (deliveryMethod) {
            case HLS:
                {
                    // Online HLS in a composite wrapper also feeds date-range tags to the
                    // wrapper's searcher, added ahead of the session's own detector. The previous
                    // detector is released, so only one follows the player.
                    List tagSearchers = new ArrayList<>();
                    HlsMediaSource2.Factory factory;
                    if (media.isOfflinePlay()) {
                        factory = new HlsMediaSource2.Factory(dataSourceProvider.buildDefaultDataSourceFactory(media.isOfflinePlay(), media.getAssetId()));
                    } else {
                        factory = new HlsMediaSource2.Factory(dataSourceProvider.buildHttpDataSourceFactory());
                        PlayerWrapper playerWrapper = this.playerWrapper;
                        if (playerWrapper instanceof CompositeVideoPlayer2) {
                            tagSearchers.add(((CompositeVideoPlayer2) playerWrapper).getDateRangeTagSearcher());
                        }
                    }
                    DateRangeDetector previousDetector = hlsTagTracker;
                    if (previousDetector != null) {
                        previousDetector.release();
                    }
                    DateRangeDetector dateRangeDetector = hlsTagTracker = new DateRangeDetector(hlsListener);
                    PlayerWrapper playerWrapper = this.playerWrapper;
                    if (playerWrapper != null) {
                        dateRangeDetector.setPlayer(playerWrapper.getVideoPlayer());
                        if (this.playerWrapper.getTrackSelector() != null) {
                            // The HLS source gets the current selector parameters when it is
                            // built.
                            factory.setTrackSelectorParameters(this.playerWrapper.getTrackSelector().getParameters());
                        }
                    }
                    tagSearchers.add(hlsTagTracker.getTagSearcher());
                    factory.setTagSearchers(tagSearchers);
                    PlayerParams params;
                    // CEA-608 exposure and any configured HLS caption formats and languages go to
                    // the extractor factory; with no PlayerParams both lists are null.
                    factory.setExtractorFactory(new HlsExtractorFactory2(0, exposeCea608, (params = playerParams) != null ? params.hlsCaptionFormats : null,
                            params != null ? params.hlsCaptionLanguages : null));
                    factory.setLowLatency(lowLatency);
                    if (drmSessionManager != null) {
                        factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
                    }
                    return factory.createMediaSource(MediaItem.fromUri(uri));
                }
            case MPEG_DASH:
                {
                    DashMediaSource2.Factory factory;
                    if (media.isOfflinePlay()) {
                        // Segments always load through the default data source factory, which
                        // handles offline files. The manifest uses that factory offline and the
                        // HTTP factory online. The skip option, low latency and compatibility mode
                        // apply in both cases.
                        factory = new DashMediaSource2.Factory(new STRDefaultDashChunkSource.Factory(dataSourceProvider.buildDefaultDataSourceFactory(media.isOfflinePlay(),
                                media.getAssetId())).setDashSkipOption(dashSkipOption),
                                dataSourceProvider.buildDefaultDataSourceFactory(media.isOfflinePlay(), media.getAssetId()))
                                .setLowLatency(lowLatency).setCompatibilityMode(dashCompatibilityMode);
                    } else {
                        factory = new DashMediaSource2.Factory(new STRDefaultDashChunkSource.Factory(dataSourceProvider.buildDefaultDataSourceFactory(media.isOfflinePlay(),
                                media.getAssetId())).setDashSkipOption(dashSkipOption), dataSourceProvider.buildHttpDataSourceFactory())
                                .setLowLatency(lowLatency).setCompatibilityMode(dashCompatibilityMode);
                    }
                    if (drmSessionManager != null) {
                        factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
                    }
                    return factory.createMediaSource(MediaItem.fromUri(uri));
                }
            case SMOOTH_STREAMING:
                {
                    // SmoothStreaming loads over HTTP only, with no offline path.
                    SsMediaSource.Factory factory = new SsMediaSource.Factory(dataSourceProvider.buildHttpDataSourceFactory());
                    if (drmSessionManager != null) {
                        factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
                    }
                    return factory.createMediaSource(MediaItem.fromUri(uri));
                }
            default:
                {
                    // The progressive path uses the default factory, so it covers offline files as
                    // well.
                    ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(
                            dataSourceProvider.buildDefaultDataSourceFactory(media.isOfflinePlay(), media.getAssetId()));
                    if (drmSessionManager != null) {
                        factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
                    }
                    return factory.createMediaSource(MediaItem.fromUri(uri));
                }
        }
    }

    /**
     * Every rate-change receiver hears the new rate with a timestamp before it is applied and
     * stored.
     */
    void setRateForAll(float rate) {
        checkThread();
        for (RateChangeListener rateChangeListener : (List<RateChangeListener>) monitors) {
            rateChangeListener.callSetRate(rate, System.currentTimeMillis());
        }
        setRateInternal(rate);
    }

    void removeEpgCallback(StreaksApiCallback.EPGCallback epgCallback) {
        epgCallbacks.remove(epgCallback);
    }

    void setVolume(float volume) {
        checkThread();
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            playerWrapper.setVolume(volume);
        }
    }

    /**
     * After release, only TERMINATE gets through. A call on the session looper delivers at once; a
     * call from elsewhere is posted, so listeners always run on the looper. A full release
     * delivers TERMINATE before the list is cleared only when it runs on the looper, since a
     * posted event would run after the clear.
     */
    void notifyLifecycleEvent(LifecycleEvent event) {
        if (!released || event == LifecycleEvent.TERMINATE) {
            if (Looper.myLooper() != handler.getLooper()) {
                handler.post(() -> {
                    for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                        listener.onReceiveLifecycleEvent(event);
                    }
                });
                return;
            }
            for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                listener.onReceiveLifecycleEvent(event);
            }
        }
    }

    /**
     * Returns false during an ad or without a player; otherwise returns the wrapper's result.
     */
    boolean seekIfNotAd(long utcTime) {
        checkThread();
        if (isPlayingAd()) {
            return false;
        }
        return seekToUtc(utcTime);
    }

    /**
     * A change from another thread is posted, so it takes effect in order with posted
     * notifications.
     */
    void removeListener(STRPlayerListener listener) {
        if (Looper.myLooper() == handler.getLooper()) {
            listeners.remove(listener);
            return;
        }
        handler.post(() -> listeners.remove(listener));
    }

    /**
     * Ignored when monitoring is off or the listener is null.
     */
    void addMonitorEventListener(MonitorLoader.MonitorEventListener listener) {
        MonitorController monitorController = monitor;
        if (monitorController != null && listener != null) {
            monitorController.addEventListener(listener);
        }
    }

    /**
     * Always posted, even on the looper, so listeners see the loading change after the current
     * callback ends.
     */
    void notifyCsaiLoading(boolean loading, int type) {
        handler.post(() -> {
            for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
                listener.onCSAILoadingChanged(loading, type);
            }
        });
    }

    /**
     * Builds one ExoPlayer with its track selector from PlayerParams; it is used for both the
     * content player and the ad player. Index, size, bitrate and limit settings apply only when
     * positive, and paired settings need both values positive. For example, minBufferSize 10 with
     * maxBufferSize 0 leaves the default.
     */
    private Pair createPlayerPair(PlayerParams params) {
        checkThread();
        TrackSelector2 trackSelector = new TrackSelector2(context, new AdaptiveTrackSelection.Factory());
        TrackSelector2.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        int audioTrackIndex = params.audioTrackIndex;
        if (audioTrackIndex > 0) {
            builder.setAudioTrackIndex(audioTrackIndex);
        }
        int videoTrackIndex = params.videoTrackIndex;
        if (videoTrackIndex > 0) {
            builder.setVideoTrackIndex(videoTrackIndex);
        }
        int minBufferSize = params.minBufferSize;
        if (minBufferSize > 0) {
            int maxBufferSize = params.maxBufferSize;
            if (maxBufferSize > 0) {
                builder.setBufferSize(minBufferSize, maxBufferSize);
            }
        }
        int videoWidth = params.videoWidth;
        if (videoWidth > 0) {
            int videoHeight = params.videoHeight;
            if (videoHeight > 0) {
                builder.setVideoSize(videoWidth, videoHeight);
            }
        }
        int preferredBitrate = params.preferredBitrate;
        if (preferredBitrate > 0) {
            builder.setPreferredBitrate(preferredBitrate);
        }
        // An empty exclusion list leaves the selector's default.
        if (!params.trackExclusions.isEmpty()) {
            builder.setTrackExclusions(params.trackExclusions);
        }
        int textTrackIndex = params.textTrackIndex;
        if (textTrackIndex > 0) {
            builder.setTextTrackIndex(textTrackIndex);
        }
        int bufferLimitMin = params.bufferLimitMin;
        if (bufferLimitMin > 0) {
            int bufferLimitMax = params.bufferLimitMax;
            if (bufferLimitMax > 0) {
                builder.setBufferLimits(bufferLimitMin, bufferLimitMax, params.bufferLimitEnabled);
            }
        }
        // Flags and languages are always applied, unlike the numeric settings above.
        builder.setTunnelingEnabled(params.tunnelingEnabled);
        builder.setAudioOnly(params.audioOnly).setDisableVideo(params.disableVideo).setForceLowestBitrate(params.forceLowestBitrate)
                .setAudioEnabled(!params.muted).setPreferredLanguage(params.language).setPreferredTextLanguage(params.textLanguage)
                .setRendererDisabled(3, params.textRendererDisabled);
        builder.build();
        trackSelector.setParameters(builder);
        RenderersFactory2 renderersFactory = new RenderersFactory2(context);
        // Decoder fallback is turned on only when requested.
        if (params.decoderFallback) {
            renderersFactory.enableDecoderFallback();
        }
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
                .setBandwidthMeter(createUpstreamFactory(params));
        // A custom load control is built only if the min or max buffer is set. The other values
        // then fall back to 50000 (or the max buffer if lower), 50000, 1000 and 2000 ms. For
        // example, minBufferMs 30000 with the rest at 0 gives 30000, 50000, 1000 and 2000.
        if (params.minBufferMs > 0 || params.maxBufferMs > 0) {
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            int maxBuffer = params.maxBufferMs;
            int maxBufferMs = maxBuffer > 0 ? maxBuffer : 50000;
            int minBuffer = params.minBufferMs;
            int minBufferMs = minBuffer <= 0 ? Math.min(50000, maxBufferMs) : minBuffer;
            int bufferForPlayback = params.bufferForPlaybackMs;
            int bufferForPlaybackMs = bufferForPlayback <= 0 ? 1000 : bufferForPlayback;
            int bufferAfterRebuffer = params.bufferForPlaybackAfterRebufferMs;
            loadControlBuilder.setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferAfterRebuffer <= 0 ? 2000 : bufferAfterRebuffer);
            playerBuilder.setLoadControl(loadControlBuilder.build());
        }
        playerBuilder.setHandleAudioBecomingNoisy(params.handleAudioBecomingNoisy);
        // The player runs on the session looper, so its callbacks arrive on the same thread as the
        // handler's messages.
        playerBuilder.setLooper(getLooper());
        ExoPlayer playbackPlayer = playerBuilder.build();
        // A subtitle view in the params replaces the session's; null keeps the one given to
        // setSubtitleView.
        STRSubtitleView view = params.subtitleView;
        if (view != null) {
            subtitleView = view;
        }
        playbackPlayer.addAnalyticsListener(new EventLogger());
        // The player manages audio focus only when handleAudioFocus is set.
        playbackPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), params.handleAudioFocus);
        return Pair.create(playbackPlayer, trackSelector);
    }

    /**
     * False before any media is set.
     */
    final boolean canFallback() {
        STRMedia media = this.media;
        if (media == null) {
            return false;
        }
        return media.canFallback();
    }

    /**
     * Client-side ads apply only to the single player type with a non-empty ad tag URL and an ad
     * view provider. Otherwise null tells the caller to play the content source as is. The IMA
     * controller is reused while the tag URL stays the same and rebuilt when it changes.
     */
    private MediaSource wrapWithAdsSource(MediaSource mediaSource) {
        Objects.toString(adParams);
        PlayerParams params = playerParams;
        if (params != null && params.playerType == 0 && mediaSource != null) {
            AdParams currentAdParams = adParams;
            if (currentAdParams != null && !TextUtils.isEmpty(currentAdParams.adTagUrl)) {
                AdParams adParamsWithView = adParams;
                if (adParamsWithView.adViewProvider != null) {
                    if (!adParamsWithView.adTagUrl.equals(lastAdUrl)) {
                        releaseAdController();
                        lastAdUrl = adParams.adTagUrl;
                    }
                    if (adController == null) {
                        ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
                        String language = adParams.language;
                        if (language != null) {
                            settings.setLanguage(language);
                        }
                        ImaAdsLoader2.Builder builder = new ImaAdsLoader2.Builder(context)
                                .setImaSdkSettings(settings).setAdListener(adListener).setMonitor(monitor)
                                .setPlayAdBeforeStartPosition(adParams.playAdBeforeStartPosition)
                                .setAdPreloadTimeoutMs((long) adParams.adPreloadTimeoutMs)
                                .setMaxMediaBitrate(adParams.renderingSettings.bitrate)
                                .setAdMediaMimeTypes(adParams.renderingSettings.mimeTypes)
                                .setVastLoadTimeoutMs(adParams.vastLoadTimeoutMs)
                                .setFocusSkipButtonWhenAvailable(adParams.focusSkipButtonWhenAvailable)
                                .setCompanionAdSlots(STRAdUtil.getCompanionAdSlots(adParams.getCompanionAdSlotParams()));
                        // Seconds become ms, so 8 gives 8000. Zero or a negative value keeps the
                        // loader's default.
                        int loadVideoTimeoutSec = adParams.renderingSettings.loadVideoTimeoutSec;
                        if (loadVideoTimeoutSec > 0) {
                            builder.setMediaLoadTimeoutMs(loadVideoTimeoutSec * 1000);
                        }
                        // Only the attribution and countdown elements map to IMA UI elements, and
                        // any other value is dropped. A non-null set with nothing mappable still
                        // passes an empty set on.
                        if (adParams.renderingSettings.uiElements != null) {
                            Set uiElements = new HashSet<>();
                            for (AdsRenderingSettings.UiElement element : (Set<AdsRenderingSettings.UiElement>) adParams.renderingSettings.uiElements) {
                                if (element == AdsRenderingSettings.UiElement.AD_ATTRIBUTION) {
                                    uiElements.add(UiElement.AD_ATTRIBUTION);
                                    continue;
                                }
                                if (element == AdsRenderingSettings.UiElement.COUNTDOWN) {
                                    uiElements.add(UiElement.COUNTDOWN);
                                }
                            }
                            builder.setAdUiElements(uiElements);
                        }
                        adController = builder.build();
                    }
                    MediaSource.Factory adMediaSourceFactory = dataSourceProvider.createAdMediaSourceFactory();
                    AdParams finalAdParams;
                    // The tag URL also serves as the ads id, and the ads source wraps the content
                    // source with ads loaded by the controller.
                    return new AdsMediaSource(mediaSource, new DataSpec(Uri.parse(adParams.adTagUrl)), (finalAdParams = adParams).adTagUrl,
                            adMediaSourceFactory, adController, finalAdParams.adViewProvider);
                }
            }
        }
        return null;
    }

    /**
     * Both sizes pass through here, while player creation needs both above 0.
     */
    void setBufferSize(int minBufferSize, int maxBufferSize) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.minBufferSize = minBufferSize;
            playerParams.maxBufferSize = maxBufferSize;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setBufferSize(minBufferSize, maxBufferSize));
        }
    }

    void setPreferredBitrate(int bitrate) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.preferredBitrate = bitrate;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredBitrate(bitrate));
        }
    }

    /**
     * A list given here replaces the stored one even when empty, while player creation skips an
     * empty list.
     */
    void setTrackExclusions(List trackExclusions) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.trackExclusions = trackExclusions;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setTrackExclusions(trackExclusions));
        }
    }

    /**
     * All three values are stored and applied live; player creation needs both limits above 0.
     */
    void setBufferLimits(int bufferLimitMin, int bufferLimitMax, boolean bufferLimitEnabled) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.bufferLimitMin = bufferLimitMin;
            playerParams.bufferLimitMax = bufferLimitMax;
            playerParams.bufferLimitEnabled = bufferLimitEnabled;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setBufferLimits(bufferLimitMin, bufferLimitMax, bufferLimitEnabled));
        }
    }

    /**
     * Stored for rebuilt players and applied live as the preferred audio language.
     */
    void setLanguage(String language) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.language = language;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null && playerWrapper.getTrackSelector() != null) {
            TrackSelector2 trackSelector = this.playerWrapper.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredLanguage(language));
        }
    }

    /**
     * Only a default info adapter receives the view; a custom adapter is left alone.
     */
    private void setMonitorPlayerView(View view) {
        MonitorController monitorController = monitor;
        if (monitorController != null) {
            MonitorLoader.MonitorInfoAdapter infoAdapter = monitorController.getInfoAdapter();
            if (infoAdapter instanceof DefaultInfoAdapter) {
                ((DefaultInfoAdapter) infoAdapter).setPlayerView(view);
            }
        }
    }

    void setSubtitleView(STRSubtitleView subtitleView) {
        checkThread();
        this.subtitleView = subtitleView;
    }

    /**
     * Stored so a rebuilt player gets it back, then applied through the wrapper.
     */
    void setPitch(float pitch) {
        checkThread();
        PlayerParams playerParams = this.playerParams;
        if (playerParams != null) {
            playerParams.pitch = pitch;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            playerWrapper.setPitch(pitch);
        }
    }

    /**
     * Duplicates are ignored; adding a callback may start polling at once if linear media is
     * loaded.
     */
    void addEpgCallback(StreaksApiCallback.EPGCallback epgCallback) {
        epgCallbacks.addIfAbsent(epgCallback);
        startEpgPolling();
    }

    /**
     * Tears down the current player and everything tied to it. A partial release keeps media,
     * params, resume state, listeners and basePosition so a fallback or rebuild can continue; the
     * IMA controller is only detached. A full release also drops the monitor, listeners, params
     * and saved state. Pending retry and timeout messages are removed either way.
     */
    private void releasePlayer(boolean releaseAll) {
        MonitorController monitorController = monitor;
        if (monitorController != null) {
            BandwidthMeter bandwidthMeter = this.cacheDataSourceFactory;
            if (bandwidthMeter != null) {
                bandwidthMeter.removeEventListener(monitorController);
            }
        }
        if (releaseAll) {
            releaseMonitor();
        }
        LiveEdgeChecker liveEdgeChecker = this.liveEdgeChecker;
        if (liveEdgeChecker != null) {
            liveEdgeChecker.release();
            monitors.remove(liveEdgeChecker);
            this.liveEdgeChecker = null;
        }
        PlayerWrapper playerWrapper = this.playerWrapper;
        if (playerWrapper != null) {
            ExoPlayer videoPlayer = playerWrapper.getVideoPlayer();
            if (videoPlayer != null) {
                videoPlayer.removeListener(playerListener);
                videoPlayer.removeAnalyticsListener(analyticsEventListener);
                videoPlayer.removeAnalyticsListener(analyticsListener);
            }
            PlayerWrapper playerWrapper2 = this.playerWrapper;
            if (playerWrapper2 instanceof CompositeVideoPlayer2) {
                Player adPlayer = ((CompositeVideoPlayer2) playerWrapper2).getAdPlayer();
                if (adPlayer != null) {
                    adPlayer.removeListener(adPlayerListener);
                }
            }
            this.playerWrapper.release();
            this.playerWrapper = null;
            // TERMINATE is sent on every player release, including partial ones during fallback.
            notifyLifecycleEvent(LifecycleEvent.TERMINATE);
        }
        STRSubtitleView subtitleView = this.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(null);
        }
        AdPlaybackController adPlaybackController = adController;
        if (adPlaybackController != null) {
            adPlaybackController.setPlayer((Player) null);
        }
        DefaultEPGChecker defaultEPGChecker = epgPoller;
        if (defaultEPGChecker != null) {
            defaultEPGChecker.destroy();
            epgPoller = null;
        }
        DefaultTracksChecker defaultTracksChecker = tracksChecker;
        if (defaultTracksChecker != null) {
            defaultTracksChecker.destroy();
            tracksChecker = null;
        }
        DateRangeDetector dateRangeDetector = hlsTagTracker;
        if (dateRangeDetector != null) {
            dateRangeDetector.release();
            hlsTagTracker = null;
        }
        // Removing queued messages keeps a stale retry or timeout from acting on the next player.
        handler.removeMessages(RETRY_MESSAGE);
        handler.removeMessages(TIME_OUT);
        if (drmSessionManager != null) {
            drmSessionManager = null;
        }
        if (releaseAll) {
            listeners.clear();
            playerParams = null;
            playbackParams = null;
            adParams = null;
            initialized = false;
            epgCallbacks.clear();
            monitors.clear();
            basePosition = 0L;
            resumeState = null;
            hasStartedPlayback = false;
            hasStartedAd = false;
            sourceFallbackPending = false;
        }
        trackSelectionHelper = null;
        textTrackFallback = false;
    }

    /**
     * New track choices re-arm the text renderer fallback for a later error.
     */
    void setSwitchableTrackGroups(STRSwitchableTrackGroup[] groups) {
        textTrackFallback = false;
        TrackGroupMapper trackGroupMapper = trackSelectionHelper;
        if (trackGroupMapper != null) {
            trackGroupMapper.applyOverrides(groups);
        }
    }

    void addListener2(STRPlayerListener listener) {
        if (Looper.myLooper() == handler.getLooper()) {
            listeners.addIfAbsent(listener);
            return;
        }
        handler.post(() -> listeners.addIfAbsent(listener));
    }

    void removeMonitorEventListener(MonitorLoader.MonitorEventListener listener) {
        MonitorController monitorController = monitor;
        if (monitorController != null && listener != null) {
            monitorController.removeEventListener(listener);
        }
    }

    /**
     * Returns -1 when no live edge checker exists; otherwise returns the checker's state.
     */
    int getLiveEdgeState() {
        LiveEdgeChecker liveEdgeChecker = this.liveEdgeChecker;
        if (liveEdgeChecker == null) {
            return -1;
        }
        return liveEdgeChecker.atLiveEdge();
    }

    private void notifyLiveEdgeReached(long position) {
        for (STRPlayerListener listener : (CopyOnWriteArrayList<STRPlayerListener>) listeners) {
            listener.onReachToLiveEdge(position);
        }
    }

    /**
     * Replaces any previous checker and registers the new one as a rate-change receiver. The
     * checker reports reaching the live edge to listeners. It can drop the speed to 1.0 or restore
     * a rate, both through setRateInternal, so receivers are not told of these changes.
     */
    private void setupLiveEdgeChecker(PlaybackParams params) {
        if (playerWrapper == null) {
            return;
        }
        if (liveEdgeChecker != null) {
            liveEdgeChecker.release();
            monitors.remove(liveEdgeChecker);
        }
        LiveEdgeChecker checker = liveEdgeChecker = new LiveEdgeChecker(params == null ? STRC.TIME_UNSET : params.liveEdgeOffset, playerWrapper, handler);
        monitors.add(checker);
        liveEdgeChecker.setOnReachLiveEdgeListener(this::notifyLiveEdgeReached);
        liveEdgeChecker.setNeedSpeedDownListener(() -> setRateInternal(1.0F));
        liveEdgeChecker.setCanResetRateListener(this::setRateInternal);
    }

    /**
     * Same setup as the content player, plus the ad player listener for completion checks.
     */
    private Pair createAdPlayerPair(PlayerParams params) {
        Pair playerPair = createPlayerPair(params);
        ((ExoPlayer) playerPair.first).addListener(adPlayerListener);
        return playerPair;
    }

    // Disables the text renderer once and re-prepares when the text track index cannot be advanced.
    private boolean handleTextTrackError(Throwable error) {
        // Only the text-track index exception qualifies, once per player, and not after release;
        // setSwitchableTrackGroups, resetAndPrepare and releasePlayer re-arm it.
        if (!textTrackFallback && !released && error instanceof StreaksTextNextTrackIndexException) {
            textTrackFallback = true;
            setPlayWhenReady(true);
            PlayerWrapper playerWrapper = this.playerWrapper;
            if (playerWrapper != null) {
                playerWrapper.prepare();
            }
            return true;
        }
        return false;
    }
}
