/*
 * Forwards analytics events from the ad ExoPlayer to CompositeVideoPlayerMonitor. Format and
 * playback-rate changes are passed on only while the composite player reports an ad playing, the
 * reverse of MainPlayerListener, so each kind of event is counted from one player at a time.
 * Errors and state changes are always forwarded.
 */
package jp.melrovio.streaksplayer.monitor;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Format;
import jp.melrovio.streaksplayer.player.CompositeVideoPlayer2;

class AdPlayerListener implements AnalyticsListener {
    final CompositeVideoPlayerMonitor monitor;

    AdPlayerListener(CompositeVideoPlayerMonitor compositeVideoPlayerMonitor) {
        this.monitor = compositeVideoPlayerMonitor;
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        // The monitor's player field is null until setPlayer runs, hence the check before asking
        // whether an ad is playing.
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && player.isPlayingAd()) {
            this.monitor.onTrackChanged(C.TRACK_TYPE_AUDIO, format);
        }
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && player.isPlayingAd()) {
            this.monitor.handlePlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        this.monitor.handleRetryableError(error);
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        // updatePlaybackState reads the content player's state and the ad flag itself, so the
        // event's own arguments are not needed.
        this.monitor.updatePlaybackState();
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        CompositeVideoPlayer2 player = this.monitor.player;
        if (player != null && player.isPlayingAd()) {
            this.monitor.onTrackChanged(C.TRACK_TYPE_VIDEO, format);
        }
    }
}
