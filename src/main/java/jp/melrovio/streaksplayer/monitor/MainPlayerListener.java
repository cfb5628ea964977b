/*
 * Forwards content ExoPlayer analytics events to CompositeVideoPlayerMonitor. Format and
 * playback-rate changes count only while no ad is playing, leaving those to AdPlayerListener.
 * Buffering, seek and timeline events are turned into monitor state and timestamps before the
 * shared updatePlaybackState pass runs.
 */
package jp.melrovio.streaksplayer.monitor;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Player;
import androidx.media3.common.Format;
import jp.melrovio.streaksplayer.player.CompositeVideoPlayer2;

class MainPlayerListener implements AnalyticsListener {
    final CompositeVideoPlayerMonitor monitor;

    MainPlayerListener(CompositeVideoPlayerMonitor compositeVideoPlayerMonitor) {
        this.monitor = compositeVideoPlayerMonitor;
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && !player.isPlayingAd()) {
            this.monitor.onTrackChanged(C.TRACK_TYPE_AUDIO, format);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        this.monitor.updatePlaybackState();
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && !player.isPlayingAd()) {
            this.monitor.handlePlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int playbackState) {
        // A buffering stretch is opened once: the waiting timestamp, buffer flag and buffer timer
        // start only if not already buffering, and any other state closes it through
        // notifyBufferEnd.
        if (playbackState == Player.STATE_BUFFERING) {
            if (!this.monitor.state.isBuffer()) {
                this.monitor.paramBuilder.putValue("waiting", Long.valueOf(System.currentTimeMillis()));
                this.monitor.state.setBuffer(true);
                this.monitor.bufferTimer.start();
            }
        } else {
            this.monitor.notifyBufferEnd();
        }
        // Every transition to ready calls notifySeeked, which pairs with notifySeeking from a seek
        // discontinuity.
        if (playbackState == Player.STATE_READY) {
            this.monitor.notifySeeked();
        }
        // Runs last so it sees the buffer state already updated above.
        this.monitor.updatePlaybackState();
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        this.monitor.handleRetryableError(error);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int discontinuityReason) {
        // Only seek discontinuities start a seek; other discontinuity reasons are ignored.
        if (discontinuityReason == Player.DISCONTINUITY_REASON_SEEK) {
            this.monitor.notifySeeking();
        }
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null) {
            // The timeline is kept so that getPlayheadSeconds can compute period positions, and
            // duration is refreshed because a new timeline can change it.
            this.monitor.metricsTimer = player.getVideoPlayer().getCurrentTimeline();
        }
        this.monitor.updateDuration();
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && !player.isPlayingAd()) {
            this.monitor.onTrackChanged(C.TRACK_TYPE_VIDEO, format);
        }
    }
}
