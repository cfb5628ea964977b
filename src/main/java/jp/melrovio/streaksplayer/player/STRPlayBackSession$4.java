/*
 * Handles events from the ad player and relays them to STRPlayerListener under ad-specific
 * callback names, so listeners can tell ad events from content events. The play-state callbacks
 * refresh the session's playing state and ad status before notifying listeners. Errors trigger
 * checkAllComplete but no lifecycle error event. First-frame and surface-size events reuse the
 * content callbacks, and the first-frame path shares the session's one-time READY flag with the
 * content listener.
 */
package jp.melrovio.streaksplayer.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;

import java.util.Iterator;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.ext.common.StreaksPlayerEvents;

class STRPlayBackSession$4 implements StreaksPlayerEvents.EventListener {
    final STRPlayBackSession session;

    STRPlayBackSession$4(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Playing state and ad status are updated before listeners run, so any listener that reads
        // the session sees the update.
        session.updatePlayingState();
        session.notifyAdStatus();
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdPlayWhenReadyChanged(playWhenReady, reason);
        }

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        session.updatePlayingState();
        session.notifyAdStatus();
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdPlaybackStateChanged(state);
        }

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Completion is rechecked before listeners get onAdPlayerError; no retry or fallback runs
        // for ad player errors.
        session.checkAllComplete();
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdPlayerError(error);
        }

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdPlayerStateChanged(playWhenReady, playbackState);
        }

    }

    @Override
    public void onRenderedFirstFrame() {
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
    public void onStreaksPositionDiscontinuity(StreaksPlayerEvents.PositionInfo oldPosition, StreaksPlayerEvents.PositionInfo newPosition, int reason) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdPositionDiscontinuity(reason);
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
        // Size changes while no ad is playing are ignored. After that, a 0x0 size is also dropped,
        // as in the content listener.
        if (!session.isPlayingAd()) {
            return;
        }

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
}
