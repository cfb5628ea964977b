/*
 * Receives cue events from the AdCuePointTracker that ProgressTracker creates, holding that
 * tracker so it can reach its progressListener; every callback here has an empty body.
 */
package jp.melrovio.streaksplayer.imaad;

import java.util.List;

class PlayerEventListener implements AdCuePointTracker.AdCueListener {
    /**
     * The ProgressTracker that built this listener; only its progressListener field is read.
     */
    final ProgressTracker tracker;

    PlayerEventListener(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onCueStarted(float cuePointTimeSec, int cuePointIndex, List adTagUrls) {
        // No progress listener is ever assigned, so nothing is forwarded.
        if (this.tracker.progressListener != null) {
        }
    }

    @Override
    public void onCueSeeked(float cuePointTimeSec, int cuePointIndex) {
    }

    @Override
    public void onCueSkipped(float cuePointTimeSec, int cuePointIndex) {
    }

    @Override
    public void noAdAtPositionDiscontinuity() {
    }
}
