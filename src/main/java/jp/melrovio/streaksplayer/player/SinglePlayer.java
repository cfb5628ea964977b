/*
 * Wraps one ExoPlayer behind PlayerWrapper, passing playback, seeking, rate, pitch, volume and
 * surface calls straight through to it. Because it registers itself as an analytics listener, each
 * timeline change recomputes two cached values from the current window's manifest: whether the
 * stream is live, and its wall-clock start time in milliseconds. getCurrentPositionAsUTC and
 * seekToUtc build on these cached values and the stored timeline. release resets the cached values
 * along with the saved HLS playlist.
 */
package jp.melrovio.streaksplayer.player;

import android.view.Surface;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Assertions;

import java.util.Objects;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.util.STRUtil;

public class SinglePlayer implements PlayerWrapper, AnalyticsListener {
    public static final String TAG = "SinglePlayer";
    /**
     * Last timeline read in onTimelineChanged; it stays null until the first change and is what
     * seekToUtc converts against.
     */
    private Timeline timeline;
    private final ExoPlayer videoPlayer;
    private final TrackSelector2 trackSelector;
    private View view;
    private Surface surface;
    /**
     * Wall-clock start of the current window in ms, 0 when unknown; it may also hold C.TIME_UNSET.
     */
    private long startTimeMs = 0;
    /**
     * HLS media playlist copied with a computed start time, passed back as the previous playlist
     * on later timeline changes; release sets it to null.
     */
    private HlsMediaPlaylist playlist = null;
    private boolean live = false;
    /**
     * Shared window that every getWindow call here overwrites, so its fields reflect only the most
     * recent lookup.
     */
    private final Timeline.Window window = new Timeline.Window();

    public SinglePlayer(ExoPlayer playbackPlayer, TrackSelector2 trackSelector, View view, Surface surface) {
        Assertions.checkNotNull(playbackPlayer);
        this.videoPlayer = playbackPlayer;
        this.view = view;
        this.surface = surface;
        this.trackSelector = trackSelector;
        // Registers this as analytics listener before the view is attached.
        playbackPlayer.addAnalyticsListener(this);
        setVideoView(playbackPlayer, view, surface);
    }

    /**
     * HLS counts as live when the media playlist exists and has no end tag. DASH counts as live
     * when the manifest is dynamic and its minimum update period is set. Any other manifest uses the player's own live check. A null or empty
     * timeline resets live to false.
     */
    private void updateLiveState(Timeline currentTimeline) {
        boolean isLiveManifest = false;
        if (currentTimeline != null && !currentTimeline.isEmpty()) {
            currentTimeline.getWindow(this.videoPlayer.getCurrentMediaItemIndex(), this.window);
            Object manifest = this.window.manifest;
            // A window with no manifest returns without touching live, so the value from the
            // previous timeline is kept.
            if (manifest == null) {
                return;
            }
            if (manifest instanceof HlsManifest) {
                HlsMediaPlaylist hlsMediaPlaylist = ((HlsManifest) manifest).mediaPlaylist;
                if (hlsMediaPlaylist != null && !hlsMediaPlaylist.hasEndTag) {
                    isLiveManifest = true;
                }
                this.live = isLiveManifest;
                return;
            }
            if (manifest instanceof DashManifest) {
                DashManifest dashManifest = (DashManifest) manifest;
                if (dashManifest.dynamic && dashManifest.minUpdatePeriodMs != C.TIME_UNSET) {
                    isLiveManifest = true;
                }
                this.live = isLiveManifest;
                return;
            }
            ExoPlayer playbackPlayer = this.videoPlayer;
            boolean isCurrentMediaItemLive = playbackPlayer.isCurrentMediaItemLive();
            Objects.toString(this.window.manifest);
            this.live = isCurrentMediaItemLive;
            return;
        }
        this.live = false;
    }

    /**
     * Works in microseconds throughout and converts to ms once at the end, so each branch must
     * leave startTimeUs in microseconds.
     */
    private void updateStartTime(Timeline currentTimeline) {
        long startTimeUs;
        if (currentTimeline == null || currentTimeline.isEmpty()) {
            startTimeUs = 0;
        } else {
            currentTimeline.getWindow(this.videoPlayer.getCurrentMediaItemIndex(), this.window);
            Timeline.Window timelineWindow = this.window;
            Object manifest = timelineWindow.manifest;
            if (manifest instanceof HlsManifest) {
                HlsManifest hlsManifest = (HlsManifest) manifest;
                startTimeUs = 0;
                HlsMediaPlaylist hlsMediaPlaylist = this.playlist;
                // The helper runs when a playlist is cached, when the media playlist is null, or
                // when it has a program date-time. Otherwise start stays 0. A positive result
                // caches the media playlist copied with that start time in this.playlist, which
                // becomes the first argument on the next timeline change.
                if (hlsMediaPlaylist != null || hlsManifest.mediaPlaylist == null || hlsManifest.mediaPlaylist.hasProgramDateTime) {
                    long startTimeUsFromHLSPlaylist = PlayerWrapper.getStartTimeUsFromHLSPlaylist(hlsMediaPlaylist, hlsManifest.mediaPlaylist);
                    // Only a positive start is cached; zero or a negative result is still assigned
                    // as the start time, but this.playlist stays as it was.
                    if (0 < startTimeUsFromHLSPlaylist) {
                        HlsMediaPlaylist mediaPlaylist = hlsManifest.mediaPlaylist;
                        this.playlist = mediaPlaylist.copyWith(startTimeUsFromHLSPlaylist, mediaPlaylist.discontinuitySequence);
                    }
                    startTimeUs = startTimeUsFromHLSPlaylist;
                }
            } else if (manifest instanceof DashManifest) {
                // A negative availability start time falls back to the window's start time.
                Long valueOf = Long.valueOf(((DashManifest) manifest).availabilityStartTimeMs);
                if (valueOf.longValue() < 0) {
                    valueOf = Long.valueOf(timelineWindow.windowStartTimeMs);
                }
                // A non-negative ms value is scaled to microseconds, e.g. 5,000 ms becomes
                // 5,000,000 µs and usToMs turns it back into 5,000. A negative window start such
                // as C.TIME_UNSET is kept unscaled, and usToMs passes TIME_UNSET through
                // unchanged.
                startTimeUs = 0 <= valueOf.longValue() ? valueOf.longValue() * 1000 : valueOf.longValue();
            } else {
                startTimeUs = 0;
            }
        }
        this.startTimeMs = C.usToMs(startTimeUs);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public long getContentPosition() {
        return this.videoPlayer.getContentPosition();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public long getCurrentPosition() {
        return this.videoPlayer.getCurrentPosition();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public long getCurrentPositionAsUTC() {
        long startTime = this.startTimeMs;
        // A start of 0 or below, including TIME_UNSET, yields 0. Otherwise the content position,
        // which excludes ad time, is added to it: 12,000 + 1,000,000 gives 1,012,000.
        if (startTime <= 0) {
            return 0L;
        }
        return this.videoPlayer.getContentPosition() + startTime;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public STRTrackGroupArray getCurrentTrackGroupArray() {
        return STRUtil.convertTracks(this.videoPlayer.getCurrentTracks());
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public long getDuration() {
        return this.videoPlayer.getDuration();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public float getPitch() {
        return this.videoPlayer.getPlaybackParameters().pitch;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public boolean getPlayWhenReady() {
        return this.videoPlayer.getPlayWhenReady();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public float getRate() {
        return this.videoPlayer.getPlaybackParameters().speed;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public int getRendererType(int rendererIndex) {
        return this.videoPlayer.getRendererType(rendererIndex);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public TrackSelector2 getTrackSelector() {
        return this.trackSelector;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public ExoPlayer getVideoPlayer() {
        return this.videoPlayer;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public boolean isLive() {
        return this.live;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public boolean isPlaying() {
        return this.videoPlayer.isPlaying();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public boolean isPlayingAd() {
        // A paused ad reports false, because playWhenReady must also be true.
        return this.videoPlayer.isPlayingAd() && this.videoPlayer.getPlayWhenReady();
    }

    @Override // androidx.media3.exoplayer.analytics.AnalyticsListener
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int reason) {
        // eventTime and reason are ignored; the player's current timeline is read instead, and
        // both update methods refill the shared window before the timeline is stored for
        // seekToUtc.
        Timeline newTimeline = this.videoPlayer.getCurrentTimeline();
        updateLiveState(newTimeline);
        updateStartTime(newTimeline);
        this.timeline = newTimeline;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void prepare() {
        this.videoPlayer.prepare();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void release() {
        // The derived fields are reset after release, so a later query reports not live and a UTC
        // position of 0.
        this.videoPlayer.release();
        this.startTimeMs = 0L;
        this.playlist = null;
        this.live = false;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void seekTo(long positionMs) {
        // Goes through the interface's default implementation rather than calling the player
        // directly.
        PlayerWrapper.super.seekTo(positionMs);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void seekToDefaultPosition() {
        this.videoPlayer.seekToDefaultPosition();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public boolean seekToUtc(long utcTime) {
        long convertUtcToPosition = convertUtcToPosition(utcTime, this.timeline, this.window);
        // The converted position must lie between 0 and the duration. When the duration is unknown
        // it is C.TIME_UNSET, a large negative number, so every conversion fails this check and no
        // seek happens.
        if (convertUtcToPosition < 0 || getVideoPlayer().getDuration() < convertUtcToPosition) {
            return false;
        }
        seekTo(convertUtcToPosition);
        return true;
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setMediaSource(MediaSource mediaSource, Long startPositionMs) {
        // A null start lets the player use the default position; otherwise playback starts at the
        // given ms.
        if (startPositionMs != null) {
            this.videoPlayer.setMediaSource(mediaSource, startPositionMs.longValue());
        } else {
            this.videoPlayer.setMediaSource(mediaSource);
        }
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setPitch(float pitch) {
        // Rebuilds the parameters from the current speed so that only the pitch changes; setRate
        // does the reverse.
        PlaybackParameters playbackParameters = this.videoPlayer.getPlaybackParameters();
        this.videoPlayer.setPlaybackParameters(new PlaybackParameters(playbackParameters.speed, pitch));
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setPlayWhenReady(boolean playWhenReady) {
        this.videoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setRate(float rate) {
        PlaybackParameters playbackParameters = this.videoPlayer.getPlaybackParameters();
        this.videoPlayer.setPlaybackParameters(new PlaybackParameters(rate, playbackParameters.pitch));
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setSurfaceView() {
        // Reattaches the stored view and surface, the pair that setSurfaceViewClear detaches.
        setVideoView(this.videoPlayer, this.view, this.surface);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setSurfaceViewClear() {
        this.videoPlayer.clearVideoSurface();
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void setVolume(float volume) {
        this.videoPlayer.setVolume(volume);
    }

    @Override // jp.melrovio.streaksplayer.player.PlayerWrapper
    public void updatePlayerView(View view, Surface surface) {
        // The new pair is stored before attaching, so later setSurfaceView calls reuse it.
        this.view = view;
        this.surface = surface;
        setSurfaceView();
    }
}
