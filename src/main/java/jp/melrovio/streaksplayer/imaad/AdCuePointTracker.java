package jp.melrovio.streaksplayer.imaad;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;

/**
 * Matches ad cue times (seconds) against playback position and decides when cues start, are
 * skipped or are reset. Cue states: 0 unplayed, 1 started, 2 skipped when reached, 3 skipped, 7
 * passed. A cue time of -1 is handled as the end of content, and -2 stands for none.
 */
public class AdCuePointTracker {

    public interface AdCueListener {

        void onCueStarted(float cueTime, int cueIndex, List ads);

        void onCueSkipped(float cueTime, int cueIndex);

        void onCueSeeked(float cueTime, int cueIndex);

        void noAdAtPositionDiscontinuity();
    }

    private AdCueListener listener;
    List[] cueAds;
    int currentCueIndex;
    int[] cueStates;
    boolean enabled;
    private float lastPlayedCueTime;
    boolean suppressPreroll;
    float[] cueTimes;
    private long lastPlayedTimeMs;
    private int timeoutMs;
    private float startMargin;
    SortedMap adsByCueTime;
    float currentCueTime;
    float duration;
    boolean preseekEnabled;
    double pendingSeekPosition;
    float position;

    private final float seekTolerance;

    /**
     * adsByCueTime must be non-null. Keys are cast to Float and values to List, and the arrays
     * follow the map's key order.
     */
    public AdCuePointTracker(SortedMap adsByCueTime) {

        this.seekTolerance = 5.0f;
        this.startMargin = 5.0f;
        this.lastPlayedCueTime = -2.0f;
        this.currentCueIndex = -1;
        this.currentCueTime = -2.0f;
        this.position = -1.0f;
        this.preseekEnabled = true;
        this.pendingSeekPosition = -1.0d;
        this.enabled = false;
        this.suppressPreroll = false;
        this.timeoutMs = 8000;
        this.lastPlayedTimeMs = -1L;
        Assertions.checkNotNull(adsByCueTime);
        this.adsByCueTime = adsByCueTime;
        int length = adsByCueTime.size();
        this.cueTimes = new float[length];
        this.cueAds = new List[length];
        this.cueStates = new int[length];
        int index = -1;
        for (Object cueTime : adsByCueTime.keySet()) {
            index++;
            this.cueTimes[index] = ((Float) cueTime).floatValue();
            this.cueAds[index] = (List) adsByCueTime.get(cueTime);
            this.cueStates[index] = 0;
        }
    }

    private void resetToCue(float cueTime) {
        setCueState(cueTime, 0);
        this.currentCueIndex = -1;
        this.currentCueTime = -2.0f;
        AdCueListener cueListener = this.listener;
        if (cueListener != null) {
            cueListener.onCueSeeked(cueTime, indexOfCue(cueTime));
        }
    }

    private void skipCue(float cueTime) {
        int cueIndex = indexOfCue(cueTime);
        // indexOfCue signals absence with -2, not -1.
        if (cueIndex == -2) {
            return;
        }
        AdCueListener cueListener = this.listener;
        if (cueListener != null) {
            cueListener.onCueSkipped(cueTime, cueIndex);
        }
        this.cueStates[cueIndex] = 3;
    }

    public void setListener(AdCueListener listener) {
        this.listener = listener;
    }

    int findCueAtOrAfter(float currentPosition) {
        int count = this.cueTimes.length;
        int i = 0;
        while (i < count) {
            float cueTime = this.cueTimes[i];
            // A -1 cue counts as at or after any position. With cues {10, 30}, position 20 gives 1
            // and position 40 gives -1.
            if (cueTime == -1.0f || !(cueTime < currentPosition)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    int indexOfCue(float cueTime) {
        float[] times = this.cueTimes;
        if (times == null) {
            return -2;
        }
        int count = times.length;
        for (int i = 0; i < count; i++) {
            if (this.cueTimes[i] == cueTime) {
                return i;
            }
        }
        return -2;
    }

    /**
     * If a time appears twice the last index wins, unlike indexOfCue, which returns the first.
     */
    void setCueState(float cueTime, int state) {
        if (this.cueTimes != null) {
            int cueIndex = -1;
            int count = this.cueTimes.length;
            for (int i = 0; i < count; i++) {
                if (this.cueTimes[i] == cueTime) {
                    cueIndex = i;
                }
            }
            if (cueIndex != -1) {
                this.cueStates[cueIndex] = state;
            }
        }
    }

    boolean tryPlayCue(int cueIndex) {
        float[] times = this.cueTimes;
        if (times == null || times.length <= cueIndex) {
            return false;
        }
        int[] states = this.cueStates;
        if (states == null || states.length <= cueIndex) {
            return false;
        }
        float cueTime = this.cueTimes[cueIndex];
        int currentState = this.cueStates[cueIndex];
        // Done cues (3 and up) and cues already started are not started again.
        if (3 <= currentState) {
            return false;
        }
        if (currentState == 1) {
            return false;
        }
        if (currentState == 2) {
            // Once this leaves -2, the cue-selection branch of updatePosition no longer runs.
            this.lastPlayedCueTime = cueTime;
            skipCue(cueTime);
            return true;
        }
        playCue(cueTime, cueIndex, this.cueAds[cueIndex], true);
        return true;
    }

    private void resetCurrentCue() {
        int cueIndex = this.currentCueIndex;
        if (cueIndex >= 0) {
            int[] states = this.cueStates;
            // Passed cues (7) are not reset.
            if (cueIndex < states.length && states[cueIndex] <= 3) {
                float cueTime = this.currentCueTime;
                if (cueTime != -1.0f) {
                    resetToCue(cueTime);
                }
            }
        }
    }

    private void notifyNoAd() {
        AdCueListener adCueListener = this.listener;
        if (adCueListener != null) {
            adCueListener.noAdAtPositionDiscontinuity();
        }
    }

    // State 7 marks cues that playback has already moved past.
    private void markCuesUpTo(int cueIndex) {
        // Clamped so that any cueIndex is safe. Only cues before cueIndex change, and skipped cues
        // (3) also become 7.
        int endIndex = Math.max(0, Math.min(this.cueStates.length, cueIndex));
        for (int i = 0; i < endIndex; i++) {
            if (this.cueStates[i] <= 3) {
                this.cueStates[i] = 7;
            }
        }
        logCues();
    }

    private void resetPlayedCues(float currentPosition, float currentDuration, boolean seek) {
        if (!this.enabled) {
            return;
        }
        rewindCues(currentPosition, currentDuration, seek);
    }

    /**
     * Returns the last cue at or before the position, ignoring -1 cues. Cues {0, 30, 60} at 45
     * give 1. A seek returns 0 while an unplayed preroll at 0 exists. Within 1 s of the end the
     * result is -1.
     */
    int findCueIndex(float currentPosition, float currentDuration, boolean seek) {
        float[] times = this.cueTimes;
        int index = times.length - 1;
        if (index >= 0 && !this.suppressPreroll && seek && times[0] == 0.0f && this.cueStates[0] == 0) {
            return 0;
        }
        if (Math.abs(currentDuration - currentPosition) < 1.0f) {
            return -1;
        }
        while (index >= 0) {
            float cueTime = this.cueTimes[index];
            if (cueTime != -1.0f && !(currentPosition < cueTime)) {
                break;
            }
            index--;
        }
        return index;
    }

    /**
     * Walks back from the last cue and re-arms done cues until it reaches one earlier than
     * position plus threshold. With no seek, position 20 and cues {10, 30, 60}, cues 60 and 30 are
     * re-armed. A cue at 0 is never re-armed, and a -1 cue only on a seek.
     */
    private void rewindCues(float currentPosition, float currentDuration, boolean seek) {
        if (this.cueTimes != null && !(currentPosition < 0.0f)) {
            int count = this.cueTimes.length;
            float seekThreshold = seek ? 0.0f : 5.0f;
            for (int i = count - 1; i >= 0; i--) {
                float cueTime = this.cueTimes[i];
                if (cueTime != 0.0f) {
                    if (cueTime == -1.0f) {
                        if (!seek) {
                            continue;
                        }
                    } else if (cueTime < currentPosition + seekThreshold) {
                        return;
                    }
                    if (3 <= this.cueStates[i]) {
                        this.cueStates[i] = 0;
                    }
                }
            }
        }
    }

    public void updatePosition(float newPosition, float newDuration) {
        boolean seek;
        boolean doPlay;
        // A jump above 1 s counts as a seek. The initial -1 makes the first call a seek for any
        // position above 0.
        if (Math.abs(newPosition - this.position) > 1.0f) {
            seek = true;
        } else {
            seek = false;
        }
        float previousPosition = this.position;
        this.position = newPosition;
        this.duration = newDuration;
        // Within 1 s of the end nothing starts; a seek there only resets the active cue.
        if (Math.abs(newPosition - newDuration) < 1.0f) {
            if (seek) {
                resetCurrentCue();
                notifyNoAd();
            }
            return;
        }
        if (this.lastPlayedCueTime == -2.0f) {
            double seekPosition = this.pendingSeekPosition;
            // Once playback is at or before a pending seek target, passed cues up to it are
            // re-armed, once.
            if (seekPosition != -1.0d && this.preseekEnabled && newPosition <= seekPosition) {
                resetCuesAfter(seekPosition);
                this.pendingSeekPosition = -1.0d;
            }
            // Cues start only when moving forward, or on the first update.
            if (previousPosition < 0.0f || previousPosition < newPosition) {
                doPlay = true;
            } else {
                doPlay = false;
            }
            int cueIndex = findCueIndex(newPosition, newDuration, seek);
            if (cueIndex != -1 && doPlay) {
                int currentState = this.cueStates[cueIndex];
                if (currentState < 1) {
                    resetPreviousCue(cueIndex);
                    if (!tryPlayCue(cueIndex) && seek) {
                        notifyNoAd();
                    }
                    resetPlayedCues(newPosition, newDuration, seek);
                    markCuesUpTo(cueIndex);
                    return;
                }
                if (currentState == 1) {
                    markCuesUpTo(cueIndex);
                    return;
                }
                if (currentState == 2 && (isNearCue(newPosition) || seek)) {
                    skipCue(this.currentCueTime);
                    markCuesUpTo(cueIndex);
                    return;
                }
            }
            // Resets an unfinished current cue unless it is cue cueIndex + 1. When cueIndex is -1
            // this compares against cue 0.
            resetPreviousCue(cueIndex + 1);
            if (seek) {
                notifyNoAd();
                resetPlayedCues(newPosition, newDuration, seek);
                // A seek that starts nothing marks cues at or before the new position as passed,
                // including a cue at 0.
                markCuesBefore(newPosition, true);
            }
        }
        // A cue in state 2 is skipped once the position comes within 0.3 s before or 4 s after it.
        if (this.currentCueIndex != -1 && this.cueStates[this.currentCueIndex] == 2 && this.currentCueTime != -1.0f && isNearCue(newPosition)) {
            skipCue(this.currentCueTime);
        }
        int nextCueIndex = findCueAtOrAfter(newPosition);
        float playableCue;
        if (nextCueIndex != -1 && this.lastPlayedCueTime == -2.0f) {
            int nextState = this.cueStates[nextCueIndex];
            if (nextState == 0) {
                // Nothing starts while the position is under 2 s past the previous cue. With cues
                // {30, 60}, position 31 starts nothing.
                if (nextCueIndex <= 0 || !(newPosition < this.cueTimes[nextCueIndex - 1] + 2.0f)) {
                    // Starts a margin ahead. With a margin of 5, cue 60 starts from 55, and a -1
                    // cue from the duration minus 5.
                    playableCue = this.cueTimes[nextCueIndex];
                    // Too early: the position has not yet reached the margin before the cue.
                    if (playableCue == -1.0f
                            ? newPosition < newDuration - this.startMargin
                            : newPosition < playableCue - this.startMargin) {
                        playableCue = -2.0f;
                    }
                } else {
                    playableCue = -2.0f;
                }
            } else {
                if ((nextState == 1 || nextState == 2) && nextCueIndex == this.currentCueIndex && 0 < this.lastPlayedTimeMs) {
                    long elapsedMs = System.nanoTime() / 1000L / 1000L - this.lastPlayedTimeMs;
                    long untilCueMs = (long) ((this.currentCueTime - newPosition) * 1000.0f);
                    int timeout = this.timeoutMs;
                    if (0L >= timeout - elapsedMs - 500L - untilCueMs) {
                        int shortenedTimeout = timeout - 3000;
                        if ((shortenedTimeout <= 0 ? (float) (timeout / 2) : shortenedTimeout) < elapsedMs) {
                            resetToCue(this.cueTimes[nextCueIndex]);
                            return;
                        }
                    }
                }
                playableCue = -2.0f;
            }
        } else {
            playableCue = -2.0f;
        }
        if (playableCue != -2.0f) {
            // Only a cue at 0 is recorded as last played here.
            playCue(playableCue, nextCueIndex, this.cueAds[nextCueIndex], playableCue == 0.0f);
        }
    }

    void logCues() {
        if (this.cueTimes != null && this.cueStates != null) {
            Arrays.toString(this.cueTimes);
            Arrays.toString(this.cueStates);
        }
    }

    /**
     * Near means 0.3 s before to 4 s after the current cue, the cue time itself included. A -1 cue
     * is never near.
     */
    private boolean isNearCue(float currentPosition) {
        float cue = this.currentCueTime;
        if (cue == -1.0f) {
            return false;
        }
        if (currentPosition < cue) {
            if (((double) (cue - currentPosition)) < 0.3d) {
                return true;
            }
            return false;
        } else if (cue < currentPosition) {
            if (currentPosition - cue < 4.0f) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * When another cue is chosen, an unfinished current cue (below 3) goes back to 0.
     */
    private void resetPreviousCue(int cueIndex) {
        if (cueIndex < 0) {
            return;
        }
        int[] states = this.cueStates;
        if (states == null) {
            return;
        }
        if (states.length > this.currentCueIndex && this.currentCueIndex >= 0 && cueIndex != this.currentCueIndex && 3 > this.cueStates[this.currentCueIndex]) {
            float[] times = this.cueTimes;
            if (times != null && times.length > this.currentCueIndex) {
                resetToCue(this.cueTimes[this.currentCueIndex]);
            }
        }
    }

    /**
     * lastPlayedCueTime changes only when preroll is true and a listener is set.
     */
    private void playCue(float cueTime, int cueIndex, List ads, boolean preroll) {
        this.cueStates[cueIndex] = 1;
        this.currentCueIndex = cueIndex;
        this.currentCueTime = cueTime;
        this.lastPlayedTimeMs = -1L;
        AdCueListener cueListener = this.listener;
        if (cueListener != null) {
            if (preroll) {
                this.lastPlayedCueTime = cueTime;
            }
            cueListener.onCueStarted(cueTime, indexOfCue(cueTime), ads);
        }
    }

    /**
     * Marks cues up to refPosition as passed, stopping at the first later cue or a -1 cue. A cue
     * at 0 counts only when seek is true.
     */
    private void markCuesBefore(double refPosition, boolean seek) {
        if (seek && refPosition < 0.0d) {
            refPosition = 0.0d;
        }
        if (refPosition < 0.0d) {
            return;
        }
        if (this.cueTimes != null) {
            int count = this.cueTimes.length;
            int i = 0;
            while (i < count) {
                float cueTime = this.cueTimes[i];
                if (seek || cueTime != 0.0f) {
                    if (cueTime == -1.0f || refPosition < cueTime) {
                        break;
                    }
                    if (this.cueStates[i] <= 3) {
                        this.cueStates[i] = 7;
                    }
                }
                i++;
            }
            logCues();
        }
    }

    /**
     * Counterpart of markCuesBefore: passed cues at or before refPosition go back to 0. A cue at 0
     * is excluded.
     */
    private void resetCuesAfter(double refPosition) {
        if (this.cueTimes == null || refPosition < 0.0d) {
            return;
        }
        int count = this.cueTimes.length;
        int i = 0;
        while (i < count) {
            float cueTime = this.cueTimes[i];
            if (cueTime != 0.0f) {
                if (refPosition < cueTime) {
                    break;
                }
                if (this.cueStates[i] == 7) {
                    this.cueStates[i] = 0;
                }
            }
            i++;
        }
        logCues();
    }
}
