package jp.melrovio.streaksplayer.model;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebVTT cue with its start and end in microseconds.
 */
public class STRWebvttCueInfo {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public STRWebvttCueInfo(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /**
     * Every whole second the cue touches, from the second its start falls in to the second its
     * end falls in; a cue from 1.5 s to 3.2 s gives 1, 2 and 3.
     */
    public List<Integer> getTimeRange() {
        List<Integer> seconds = new ArrayList<>();
        int first = (int) (startTimeUs / 1000000L);
        int last = (int) (Math.max(startTimeUs, endTimeUs) / 1000000L);
        for (int sec = first; sec <= last; sec++) {
            seconds.add(sec);
        }
        return seconds;
    }
}
