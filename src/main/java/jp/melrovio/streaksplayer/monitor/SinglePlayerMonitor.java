/*
 * Reports one ExoPlayer's playback to the Monitor base class. attachPlayer registers an
 * AnalyticsListener on the wrapper's video player, and each event updates the inherited state
 * flags, timers and paramBuilder values. updatePlaybackState is the central step: it compares the
 * current playback state and playWhenReady with the last ones seen to choose view, pause and
 * resume notices and stamps such as "canplay" and "playing". The overrides answer the base class's
 * questions about live, paused and active playback and add playhead, duration, rate and volume.
 * releaseResources removes the listener again.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import jp.melrovio.streaksplayer.player.PlayerWrapper;

/**
 * The monitor of a player without its own ad player: it reports the content player's view,
 * pause, resume, buffering and seeks, as CompositeVideoPlayerMonitor does for the content part.
 */
public class SinglePlayerMonitor extends Monitor {
    /**
     * Set only by attachPlayer; null until then, and every method below checks for that first.
     */
    private PlayerWrapper player;
    /**
     * The last state and playWhenReady seen by updatePlaybackState start at 0 and false, so the
     * first READY always counts as a change.
     */
    private int lastPlaybackState;
    private boolean lastPlayWhenReady;

    private final AnalyticsListener listener = new AnalyticsListener() {
        @Override
        public void onAudioInputFormatChanged(EventTime eventTime, Format format,
                                              androidx.media3.exoplayer.DecoderReuseEvaluation decoderReuseEvaluation) {
            // 1 is used for audio formats and 2 for video, the same codes updatePlaybackState
            // passes.
            onTrackChanged(1, format);
        }

        @Override
        public void onVideoInputFormatChanged(EventTime eventTime, Format format,
                                              androidx.media3.exoplayer.DecoderReuseEvaluation decoderReuseEvaluation) {
            onTrackChanged(2, format);
        }

        @Override
        public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
            updatePlaybackState();
        }

        @Override
        public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
            handlePlaybackParameters(playbackParameters);
        }

        @Override
        public void onPlaybackStateChanged(EventTime eventTime, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                // "waiting" is stamped and bufferTimer started only on the first BUFFERING report,
                // so repeated buffering events keep the first timestamp.
                if (!state.isBuffer()) {
                    paramBuilder.putValue("waiting", System.currentTimeMillis());
                    state.setBuffer(true);
                    bufferTimer.start();
                }
            } else {
                // Any state other than BUFFERING ends a buffering spell.
                notifyBufferEnd();
            }
            if (playbackState == Player.STATE_READY) {
                // Reaching READY is taken as the end of any seek started in
                // onPositionDiscontinuity.
                notifySeeked();
            }
            updatePlaybackState();
        }

        @Override
        public void onPlayerError(EventTime eventTime, PlaybackException error) {
            handleRetryableError(error);
        }

        @Override
        public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition,
                                            Player.PositionInfo newPosition, int reason) {
            // Only seeks start a seek report; other discontinuity reasons, such as automatic
            // transitions, are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                notifySeeking();
            }
        }

        @Override
        public void onTimelineChanged(EventTime eventTime, int reason) {
            // Keeps the newest timeline in metricsTimer, which addRenditionStats passes to
            // getContentPeriodPositionMs.
            metricsTimer = eventTime.timeline;
        }
    };

    public SinglePlayerMonitor(Context context, MonitorLoader.MonitorInfoAdapter infoAdapter, String userType) {
        super(context, infoAdapter, userType);
    }

    /**
     * Turns the player's state into view, pause and resume reports, as the composite monitor
     * does for content.
     */
    final void updatePlaybackState() {
        ExoPlayer exoPlayer = player == null ? null : player.getVideoPlayer();
        if (exoPlayer == null) {
            return;
        }
        int playbackState = exoPlayer.getPlaybackState();
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        // This player plays only content, so the ad flag is cleared on every update.
        state.setAd(false);
        if (playbackState == Player.STATE_ENDED) {
            // state.isEnd makes "ended" stamp once, not on every ENDED event.
            if (!state.isEnd()) {
                paramBuilder.putValue("ended", System.currentTimeMillis());
                state.setEnd(true);
            }
            getAccumulatedTime(viewTimer);
        }
        if (playbackState == Player.STATE_READY) {
            // "canplay" is stamped on each entry into READY, and "canplaythrough" only when the
            // previous state was BUFFERING: BUFFERING to READY stamps both, IDLE or ENDED to READY
            // only "canplay".
            if (lastPlaybackState != playbackState) {
                paramBuilder.putValue("canplay", System.currentTimeMillis());
                if (lastPlaybackState == Player.STATE_BUFFERING) {
                    paramBuilder.putValue("canplaythrough", System.currentTimeMillis());
                }
            }
            if (playWhenReady) {
                handlePlaybackParameters(exoPlayer.getPlaybackParameters());
                onTrackChanged(2, exoPlayer.getVideoFormat());
                onTrackChanged(1, exoPlayer.getAudioFormat());
                startTimer(playTimer);
                // "playing" is stamped when READY is newly reached or playWhenReady has just
                // turned true; a repeated READY event with play already on stamps nothing.
                if (lastPlaybackState != Player.STATE_READY || playWhenReady != lastPlayWhenReady) {
                    paramBuilder.putValue("playing", System.currentTimeMillis());
                }
                // The first play sends the view notice; a play after a reported pause sends resume
                // instead.
                if (!state.isJoin()) {
                    notifyView();
                } else if (state.isPause()) {
                    notifyResume();
                }
                startTimer(viewTimer);
            } else {
                // Pause is reported only after a view was sent, and only once until a resume
                // clears it.
                if (state.isJoin() && !state.isPause()) {
                    notifyPause();
                }
                getAccumulatedTime(viewTimer);
                getAccumulatedTime(playTimer);
            }
            addPlayerState();
        }
        // Saved on every call, for states other than READY and ENDED too, so the next call
        // compares against the latest state.
        lastPlaybackState = playbackState;
        lastPlayWhenReady = playWhenReady;
    }

    @Override
    void attachPlayer(PlayerWrapper wrapper) {
        player = wrapper;
        ExoPlayer exoPlayer = wrapper == null ? null : wrapper.getVideoPlayer();
        if (exoPlayer != null) {
            exoPlayer.addAnalyticsListener(listener);
        }
    }

    @Override
    void releaseResources() {
        ExoPlayer exoPlayer = player == null ? null : player.getVideoPlayer();
        if (exoPlayer != null) {
            exoPlayer.removeAnalyticsListener(listener);
        }
    }

    @Override
    void addRenditionStats() {
        if (player == null) {
            return;
        }
        ExoPlayer exoPlayer = player.getVideoPlayer();
        if (exoPlayer != null) {
            long playheadMs = PlayerWrapper.getContentPeriodPositionMs(exoPlayer, metricsTimer, audioStats);
            // A negative position is sent as 0; otherwise ms become seconds, e.g. 12500 ms gives
            // 12.5.
            paramBuilder.putValue("playhead", 0 <= playheadMs ? playheadMs / 1000f : 0f);
        }
        long playheadAsUTC = player.getCurrentPositionAsUTC();
        // playheadAsUTC is added only when it is positive.
        if (0 < playheadAsUTC) {
            paramBuilder.putValue("playheadAsUTC", playheadAsUTC);
        }
    }

    @Override
    boolean isLive() {
        return player != null && player.isLive();
    }

    @Override
    boolean isPaused() {
        // With no player attached the monitor counts as paused.
        return player == null || !player.getPlayWhenReady();
    }

    @Override
    boolean isPlaybackActive() {
        return player != null && PlayerWrapper.isPlayingOrBuffering(player.getVideoPlayer());
    }

    @Override
    void addPlayerState() {
        addPlayerMetrics();
        if (player == null) {
            return;
        }
        paramBuilder.putValue("live", player.isLive());
        ExoPlayer exoPlayer = player.getVideoPlayer();
        if (exoPlayer != null) {
            paramBuilder.putValue("playrate", exoPlayer.getPlaybackParameters().speed);
        }
        int volume = getVolume();
        // Volume is sent only when known (0 or more), and "volumechange" is stamped only when
        // putIfChanged reports a new value.
        if (volume >= 0 && paramBuilder.putIfChanged("volume", volume)) {
            paramBuilder.putValue("volumechange", System.currentTimeMillis());
        }
    }

    @Override
    void addPlayerMetrics() {
        if (player == null) {
            return;
        }
        long durationMs = player.getDuration();
        // A non-live media with a positive duration reports whole seconds, e.g. 95400 ms gives 95,
        // with "durationchange" stamped only when that number changes; live or unknown durations
        // set it to null.
        if (!player.isLive() && 0 < durationMs) {
            if (paramBuilder.putIfChanged("duration", durationMs / 1000)) {
                paramBuilder.putValue("durationchange", System.currentTimeMillis());
            }
            return;
        }
        paramBuilder.putValue("duration", null);
    }

    /**
     * This monitor takes no action at the end of an ad break.
     */
    @Override
    void notifyAdBreakFinished() {
    }
}
