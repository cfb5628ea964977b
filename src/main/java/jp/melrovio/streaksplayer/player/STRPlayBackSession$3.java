/*
 * Turns main-content player events into session state changes, lifecycle events and
 * STRPlayerListener callbacks. Callbacks read and write shared session fields such as playerState,
 * initialized, seekRetryCount, resumeState, sourceFallbackPending and timeline, and they call
 * session helpers for buffering timeouts, completion checks and ad status. onPlaybackStateChanged
 * and onPlayWhenReadyChanged both end in handlePlayStateChange, which maps READY plus
 * playWhenReady to PLAY or PAUSE and resolves a pending source fallback. onPlayerError runs an
 * ordered chain of recovery steps and reports the error only when none of those steps consumes it.
 */
package jp.melrovio.streaksplayer.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import java.util.Iterator;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.ext.StreaksExoPlaybackException;
import jp.melrovio.streaksplayer.ext.common.StreaksPlayerEvents;
import jp.melrovio.streaksplayer.ext.common.Timeline2;
import jp.melrovio.streaksplayer.ext.common.TracksInfo;
import jp.melrovio.streaksplayer.ext.common.text.CuesInfo;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.util.STRUtil;

class STRPlayBackSession$3 implements StreaksPlayerEvents.EventListener {
    final STRPlayBackSession session;

    STRPlayBackSession$3(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            ((STRPlayerListener)iterator.next()).onLoadingChanged(isLoading);
        }

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        String tag = STRPlayBackSession.TAG;
        // Without a wrapper there is no player to query, so neither listeners nor lifecycle events
        // are notified for this change.
        if(session.playerWrapper == null) {
            return;
        }
        session.updatePlayingState();
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            ((STRPlayerListener)iterator.next()).onPlayWhenReadyChanged(playWhenReady, reason);
        }
        // The playback state is read live from the video player rather than from
        // session.playerState, so PLAY or PAUSE reflects the player at this moment.
        handlePlayStateChange(playWhenReady, this.session.playerWrapper.getVideoPlayer().getPlaybackState());
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        String tag = STRPlayBackSession.TAG;
        // The previous state is captured before it is overwritten, so the READY branch can tell
        // whether it is recovering from buffering.
        int oldState = session.playerState;
        session.playerState = state;

        // Notify listeners
        for (STRPlayerListener listener : session.listeners) {
            listener.onPlaybackStateChanged(state);
        }

        // Handle state-specific logic
		switch (state) {
            case Player.STATE_IDLE:
                session.notifyLifecycleEvent(LifecycleEvent.IDLE);
                session.cancelBufferingTimeout();
                break;

            case Player.STATE_BUFFERING:
                // BUFFER_EMPTY is sent before BUFFERING on every entry to buffering. The timeout
                // started here is cancelled by READY, IDLE, ENDED, an error or a position
                // discontinuity.
                session.notifyLifecycleEvent(LifecycleEvent.BUFFER_EMPTY);
                session.notifyLifecycleEvent(LifecycleEvent.BUFFERING);
                session.startBufferingTimeout();
                break;

            case Player.STATE_READY:
                session.cancelBufferingTimeout();
                session.updatePlayingState();
                // Reset tracking
                session.seekRetryCount = 0;
                session.resumeState = null;
                session.getPlaybackParams().startPositionMs(0);
                session.resetRetryCount();
                // Notify recovery
                if (oldState == Player.STATE_BUFFERING) {
                    session.notifyLifecycleEvent(LifecycleEvent.LIKELY_TO_KEEP_UP);
                }
                break;

            case Player.STATE_ENDED:
                session.cancelBufferingTimeout();
                // Content and overall completion are checked before END is published, so listeners
                // reacting to END run after those checks.
                session.checkContentComplete();
                session.checkAllComplete();
                session.notifyLifecycleEvent(LifecycleEvent.END);
                break;
        }

        // Notify play state change
        if (session.playerWrapper != null) {
            boolean isPlayWhenReady = session.playerWrapper.getVideoPlayer().getPlayWhenReady();
            handlePlayStateChange(isPlayWhenReady, state);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Handle live behind first
        if (error.getCause() instanceof BehindLiveWindowException) {
            session.handleLiveBehind();
            return;
        }

        // Handle seek error
        if (session.handleSeekError(error.getCause())) {
            return;
        }

        // Update state
        session.checkBufferEmpty();

        // Check retry
        if (STRUtil.isRetryableError(error)) {
            if (session.retryPlayback()) {
                return;
            }
        }

        String tag = STRPlayBackSession.TAG;
        String errorName = error.getErrorCodeName();

        // Handle ad error with fallback
        if (session.isPlayingAd() && session.isAdFallbackEligible()) {
            session.sourceFallbackPending = true;
            return;
        }

        // Try to recover from error
        if (session.handlePlaybackError()) {
            return;
        }

        // Determine error type and notify
        if (isDrmErrorCode(error.errorCode)) {
            session.notifyLifecycleEvent(LifecycleEvent.DRM_ERROR);
        } else if (isLicenseErrorCode(error.errorCode)) {
            session.notifyLifecycleEvent(LifecycleEvent.LICENSE_ERROR);
        } else {
            if (!handleSourceOrRendererError(error)) {
                session.notifyLifecycleEvent(LifecycleEvent.ERROR);
            }
        }

        // Notify listeners
        Iterator listenerIterator = session.listeners.iterator();
        while (listenerIterator.hasNext()) {
            ((STRPlayerListener) listenerIterator.next()).onPlayerError(error);
        }

        // Cancel buffering timeout
        session.cancelBufferingTimeout();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
        String tag = STRPlayBackSession.TAG;
        boolean isAdPlaying = session.isPlayingAd();
        // Notify all listeners of state change
        for (STRPlayerListener listener : session.listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The initialized flag makes READY a one-time event. It is shared with the ad player
        // listener and the ad STARTED handler, so whichever sees a frame first sends it.
        if (!session.initialized) {
            session.notifyLifecycleEvent(LifecycleEvent.READY);
            session.initialized = true;
        }

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onRenderedFirstFrame();
        }

    }

    @Override
    public void onStreaksCues(CuesInfo cues) {
        // Cues are dropped while no subtitle view is attached.
        if (session.subtitleView != null) {
            session.subtitleView.setCues(cues.cues);
        }
    }

    @Override
    public void onStreaksPositionDiscontinuity(StreaksPlayerEvents.PositionInfo oldPosition, StreaksPlayerEvents.PositionInfo newPosition, int reason) {
        if (session.playerWrapper == null) {
            return;
        }
        Iterator iterator = session.listeners.iterator();
        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onPositionDiscontinuity(reason);
        }
        // Reason 1 is treated as a seek: listeners also get onSeekProcessed, after the general
        // discontinuity callback.
        if (reason == 1) {
            Iterator iterator2 = session.listeners.iterator();
            while(iterator2.hasNext()) {
                STRPlayerListener listener = (STRPlayerListener)iterator2.next();
                listener.onSeekProcessed();
            }
        }

        // The buffering timeout is cancelled, then started again only if the player is still
        // buffering after the jump.
        session.cancelBufferingTimeout();
        if(session.playerWrapper.getVideoPlayer().getPlaybackState() == Player.STATE_BUFFERING) session.startBufferingTimeout();
        // Completion is checked before the ad and content completed flags are reset, and
        // notifyAdStatus runs last, on the reset flags.
        session.checkContentComplete();
        session.checkAllComplete();
        session.resetAdCompleted();
        session.resetContentCompleted();
        session.notifyAdStatus();
    }

    @Override
    public void onStreaksTimelineChanged(Timeline2 timeline, int reason) {
        // Only reason 1 stores the timeline and sends TIMELINE_UPDATE; every other reason is
        // ignored.
        if (reason == 1) {
            session.notifyLifecycleEvent(LifecycleEvent.TIMELINE_UPDATE);
            session.timeline = timeline;
            // An empty timeline is still stored, but the content check and ad status need at least
            // one window.
            if (timeline.getWindowCount() > 0) {
                session.checkContentComplete();
                session.notifyAdStatus();
            }
        }
    }

    @Override
    public void onStreaksTracksChanged(TracksInfo tracksInfo) {
        // A null TracksInfo sends nothing. Otherwise the tracks are converted once, and the same
        // STRTrackGroupArray goes to every listener.
        if (tracksInfo != null) {
            STRTrackGroupArray trackGroups = STRUtil.convertTracks(tracksInfo);
            Iterator iterator = session.listeners.iterator();
            while(iterator.hasNext()) {
                STRPlayerListener listener = (STRPlayerListener)iterator.next();
                listener.onTracksChanged(trackGroups);
            }
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onSurfaceSizeChanged(width, height);
        }

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Only a 0x0 size is skipped; a size with one zero dimension, such as 0x720, is still
        // forwarded.
        if (videoSize.width == 0) {
            if (videoSize.height == 0) {
                return;
            }
        }

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
        }

    }

    /**
     * Shared tail of both state callbacks. READY maps to PLAY or PAUSE, and BUFFERING while
     * playWhenReady is set runs a content completion check. Any non-IDLE state clears a pending
     * source fallback, while IDLE with playWhenReady and a pending fallback runs
     * handlePlaybackError. Ad status is published in every case.
     */
    private void handlePlayStateChange(boolean playWhenReady, int state) {
        if (state == Player.STATE_READY) {
            if (playWhenReady) {
                session.notifyLifecycleEvent(LifecycleEvent.PLAY);
            } else {
                session.notifyLifecycleEvent(LifecycleEvent.PAUSE);
            }
        }

        if (state == Player.STATE_BUFFERING && playWhenReady) {
            session.checkContentComplete();
        }

        if (state != Player.STATE_IDLE) {
            session.sourceFallbackPending = false;
        } else if (playWhenReady && session.sourceFallbackPending) {
            session.handlePlaybackError();
        }
        session.notifyAdStatus();
    }

    private boolean handleSourceOrRendererError(PlaybackException error) {
        // Error type 0 is a source error, 1 a renderer error
        if(!(error instanceof StreaksExoPlaybackException)) return false;
        // Only StreaksExoPlaybackException carries errorType. Any other exception, or any type
        // other than 0 or 1, returns false so the caller sends ERROR.
        switch(((StreaksExoPlaybackException)error).errorType) {
            case 0:
                session.notifyLifecycleEvent(LifecycleEvent.SOURCE_ERROR);
                return true;
            case 1:
                session.notifyLifecycleEvent(LifecycleEvent.RENDERER_ERROR);
                return true;
            default:
                return false;
        }
    }

    private boolean isDrmErrorCode(int errorCode) {
        // Codes 6000 through 6007 inclusive count as DRM errors.
        return (errorCode == 6000 || errorCode == 6001 || errorCode == 6002)
                || (errorCode == 6003 || errorCode == 6004 || errorCode == 6005)
                || (errorCode == 6006 || errorCode == 6007);
    }

    private boolean isLicenseErrorCode(int errorCode) {
        // Exactly two codes, 1000001 and 6008, map to LICENSE_ERROR.
        return (errorCode == 1000001 || errorCode == 6008);
    }
}
