/*
 * Tracks a composite content-plus-ad player for the monitoring beacons. setPlayer attaches
 * MainPlayerListener to the content ExoPlayer and AdPlayerListener to the ad ExoPlayer. Both feed
 * back into this class, mostly through updatePlaybackState, which turns state transitions into
 * event timestamps in paramBuilder, view, pause and resume notifications, and timer updates.
 * lastPlaybackState and lastPlayWhenReady carry the previous call's state so that transitions can
 * be detected. The overridden Monitor hooks copy duration, playheads, rate and volume from the
 * player into paramBuilder.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.Context;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import jp.melrovio.streaksplayer.player.CompositeVideoPlayer2;
import jp.melrovio.streaksplayer.player.PlayerWrapper;

public class CompositeVideoPlayerMonitor extends Monitor {
    /**
     * Null until attachPlayer or setPlayer runs; updatePlaybackState and addPlayerState read it
     * without a null check, so they must only run after it is set.
     */
    public CompositeVideoPlayer2 player;
    private final AnalyticsListener videoListener;
    private final AnalyticsListener adListener;
    public static final String TAG2 = "CompositeVideoPlayer2";
    /**
     * Playback state and playWhenReady from the previous updatePlaybackState call, used to fire
     * canplay, canplaythrough and playing only on a transition.
     */
    private int lastPlaybackState;
    private boolean lastPlayWhenReady;

    public CompositeVideoPlayerMonitor(Context context, MonitorLoader.MonitorInfoAdapter infoAdapter, String userType) {
        super(context, infoAdapter, userType);
        this.videoListener = new MainPlayerListener(this);
        this.adListener = new AdPlayerListener(this);
    }

    /**
     * Derives playback transitions from the content ExoPlayer's state (Media3: 2 buffering, 3
     * ready, 4 ended) plus the composite player's ad flag; returns without changes when there is
     * no content player.
     */
    final void updatePlaybackState() {
        ExoPlayer exoPlayer = this.player.getVideoPlayer();
        if (exoPlayer == null) {
            return;
        }
        int playbackState = exoPlayer.getPlaybackState();
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        boolean playingAd = this.player.isPlayingAd();
        this.state.setAd(playingAd);
        // Ended: the ended timestamp is written once while the end flag is unset, but the view
        // timer is settled on every ended call.
        if (playbackState == 4) {
            if (!this.state.isEnd()) {
                this.paramBuilder.putValue("ended", Long.valueOf(System.currentTimeMillis()));
                this.state.setEnd(true);
            }
            getAccumulatedTime(this.viewTimer);
        }
        if (playbackState == 3) {
            if (this.lastPlaybackState != playbackState) {
                this.paramBuilder.putValue("canplay", Long.valueOf(System.currentTimeMillis()));
                // canplaythrough is stamped only when ready follows buffering, e.g. 2 then 3
                // stamps both events, while 1 then 3 stamps only canplay.
                if (this.lastPlaybackState == 2) {
                    this.paramBuilder.putValue("canplaythrough", Long.valueOf(System.currentTimeMillis()));
                }
            }
            if (playWhenReady) {
                handlePlaybackParameters(exoPlayer.getPlaybackParameters());
                // Track types 2 and 1 are video and audio, so the current formats are reported
                // each time playback is running in the ready state.
                onTrackChanged(2, exoPlayer.getVideoFormat());
                onTrackChanged(1, exoPlayer.getAudioFormat());
                startTimer(this.playTimer);
                // playing is stamped on entering ready or when playWhenReady flips while ready,
                // not on repeated ready callbacks.
                if (this.lastPlaybackState != 3 || playWhenReady != this.lastPlayWhenReady) {
                    this.paramBuilder.putValue("playing", Long.valueOf(System.currentTimeMillis()));
                }
                // A view is reported for an ad until its status is viewable, and for content until
                // joined; after that, a player running again while marked paused reports a resume
                // instead.
                if ((playingAd && !this.state.adStatus.isViewable()) || (!playingAd && !this.state.isJoin())) {
                    notifyView();
                } else if (this.state.isPause()) {
                    notifyResume();
                }
                // View time is counted for content only; during an ad the view timer is settled
                // rather than restarted.
                if (playingAd) {
                    getAccumulatedTime(this.viewTimer);
                } else {
                    startTimer(this.viewTimer);
                }
            } else {
                // In effect, pause is reported only after join, only if not already paused, and
                // during an ad only once it has become viewable.
                if ((!playingAd || this.state.adStatus.isViewable()) && (playingAd || this.state.isJoin()) && this.state.isJoin() && !this.state.isPause()) {
                    notifyPause();
                }
                getAccumulatedTime(this.viewTimer);
                getAccumulatedTime(this.playTimer);
            }
            addPlayerState();
        }
        // Saved after the ready branch so that its comparisons see the previous call's values.
        this.lastPlaybackState = playbackState;
        this.lastPlayWhenReady = playWhenReady;
        // Uses the composite player's own isPlaying, so a running ad is marked viewable and its
        // rate and formats are read from the ad ExoPlayer whatever the content player's state is.
        if (this.player.isPlayingAd() && this.player.isPlaying()) {
            if (!this.state.adStatus.isViewable()) {
                notifyView();
            }
            ExoPlayer adExoPlayer = this.player.getAdPlayer();
            if (adExoPlayer != null) {
                handlePlaybackParameters(adExoPlayer.getPlaybackParameters());
                onTrackChanged(2, adExoPlayer.getVideoFormat());
                onTrackChanged(1, adExoPlayer.getAudioFormat());
                startTimer(this.playTimer);
            }
            startTimer(this.playTimer);
        }
    }

    /**
     * Ad duration is sent in whole seconds, e.g. 15500 ms becomes 15; a duration of 0 or less
     * clears the key to null.
     */
    private void updateAdDuration() {
        long adDurationMs = this.player.getAdDuration();
        if (0 < adDurationMs) {
            this.paramBuilder.putIfChanged("adDuration", Long.valueOf(adDurationMs / 1000));
        } else {
            this.paramBuilder.putValue("adDuration", null);
        }
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    void notifyAdBreakFinished() {
    }

    /**
     * For live streams or non-positive durations the key is cleared. A changed value in seconds,
     * e.g. 120400 ms giving 120 after 119, also stamps durationchange.
     */
    final void updateDuration() {
        long durationMs = this.player.getDuration();
        if (!this.player.isLive() && 0 < durationMs) {
            if (this.paramBuilder.putIfChanged("duration", Long.valueOf(durationMs / 1000))) {
                this.paramBuilder.putValue("durationchange", Long.valueOf(System.currentTimeMillis()));
                return;
            }
            return;
        }
        this.paramBuilder.putValue("duration", null);
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    boolean isLive() {
        return this.player == null ? false : this.player.isLive();
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    boolean isPlaybackActive() {
        return this.player == null ? false : this.player.isPlayingOrBuffering();
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    boolean isPaused() {
        // Paused here means playback is not requested, regardless of buffering or ended state.
        return this.player == null ? false : !this.player.getPlayWhenReady();
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    void releaseResources() {
        // Detaches the same listener instances that setPlayer added; the player field itself stays
        // set.
        if (this.player != null) {
            ExoPlayer exoPlayer = this.player.getVideoPlayer();
            ExoPlayer adExoPlayer = this.player.getAdPlayer();
            if (exoPlayer != null) {
                exoPlayer.removeAnalyticsListener(this.videoListener);
            }
            if (adExoPlayer != null) {
                adExoPlayer.removeAnalyticsListener(this.adListener);
            }
        }
    }

    @Override
    // jp.melrovio.streaksplayer.monitor.Monitor
    void addPlayerMetrics() {
        updateDuration();
        updateAdDuration();
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    void addRenditionStats() {
        if (this.player != null) {
            float playhead = getPlayheadSeconds(this.player.getVideoPlayer());
            this.paramBuilder.putValue("playhead", Float.valueOf(playhead));
            long adPositionMs = this.player.getAdCurrentPosition();
            // Unlike the content playhead, the ad playhead keeps fractions, e.g. 2500 ms gives
            // 2.5; a negative position gives 0.
            float adPlayhead = 0L <= adPositionMs ? ((float) adPositionMs) / 1000.0f : 0.0f;
            this.paramBuilder.putValue("adPlayhead", Float.valueOf(adPlayhead));
            updateAdDuration();
            // Zero or negative results leave the previously stored playheadAsUTC untouched.
            long playheadAsUTC = this.player.getCurrentPositionAsUTC();
            if (0 < playheadAsUTC) {
                this.paramBuilder.putValue("playheadAsUTC", Long.valueOf(playheadAsUTC));
            }
        }
    }

    @Override // jp.melrovio.streaksplayer.monitor.Monitor
    void addPlayerState() {
        addPlayerMetrics();
        this.paramBuilder.putValue("live", Boolean.valueOf(this.player.isLive()));
        Player exoPlayer = this.player.getVideoPlayer();
        if (exoPlayer != null) {
            PlaybackParameters params = exoPlayer.getPlaybackParameters();
            this.paramBuilder.putValue("playrate", Float.valueOf(params.speed));
        }
        // A negative volume is skipped; volumechange is stamped only when putIfChanged sees a new
        // value, e.g. 80 after 100.
        int volume = getVolume();
        if (volume >= 0 && this.paramBuilder.putIfChanged("volume", Integer.valueOf(volume))) {
            this.paramBuilder.putValue("volumechange", Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
        // jp.melrovio.streaksplayer.monitor.Monitor
    void attachPlayer(PlayerWrapper wrapper) {
        setPlayer((CompositeVideoPlayer2) wrapper);
    }

    @Override
    public void onAdModeChanged(boolean isAdMode, int contentWidth, int contentHeight) {
        updatePlaybackState();
    }

    /**
     * Must run before any state update, since updatePlaybackState reads this.player; a sub-player
     * that is null here gets no listener.
     */
    void setPlayer(CompositeVideoPlayer2 player) {
        this.player = player;
        ExoPlayer exoPlayer = player.getVideoPlayer();
        ExoPlayer adExoPlayer = player.getAdPlayer();
        if (exoPlayer != null) {
            exoPlayer.addAnalyticsListener(this.videoListener);
        }
        if (adExoPlayer != null) {
            adExoPlayer.addAnalyticsListener(this.adListener);
        }
    }

    private float getPlayheadSeconds(ExoPlayer tracker) {
        if (tracker == null) {
            return 0.0f;
        }
        // metricsTimer holds the content timeline stored by MainPlayerListener.onTimelineChanged;
        // e.g. 1999 ms gives 1.0, and a negative position gives 0.
        long playheadMs = PlayerWrapper.getContentPeriodPositionMs(tracker, this.metricsTimer, this.audioStats);
        // whole seconds only
        return 0 <= playheadMs ? playheadMs / 1000L : 0L;
    }
}
