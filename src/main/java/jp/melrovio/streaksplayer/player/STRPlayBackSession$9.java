/*
 * Adapter that forwards the composite player's callbacks into the owning playback session.
 * Completion triggers the session's completion check, a finished setup hands the media to the
 * session and then loads its source, and SSAI expiry is reported to listeners as a lifecycle
 * event.
 */
package jp.melrovio.streaksplayer.player;

import java.util.Objects;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.ssai.SsaiController;

class STRPlayBackSession$9 implements CompositeVideoPlayer2.CompositePlayerListener {
    final STRPlayBackSession session;

    STRPlayBackSession$9(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onAllCompleted() {
        this.session.checkAllComplete();
    }

    @Override
    public void onSetupFinish(STRMedia media) {
        if (this.session.resumeState != null && media != null) {
            STRSource currentSource = media.getCurrentSource();
            // When resuming SSAI-tracked media that still needs a session, a true result from
            // retryPlayback returns here, so setMedia and loadMediaSource are skipped; a false
            // result, or no resume state, falls through to normal loading.
            if (currentSource != null && currentSource.isSsaiTrackingEnabled() && SsaiController.needsSession(currentSource) && this.session.retryPlayback()) {
                return;
            }
        }
        String unused = STRPlayBackSession.TAG;
        Objects.toString(media);
        this.session.setMedia(media);
        this.session.loadMediaSource();
    }

    @Override
    public void onSsaiExpired() {
        String unused = STRPlayBackSession.TAG;
        this.session.notifyLifecycleEvent(LifecycleEvent.SSAI_SESSION_INVALID);
    }
}
