/*
 * Holds thumbnail cues and answers time queries over them. The constructor copies each cue's start
 * and end into paired array slots, plus a sorted copy of all those times. getCues scans the pairs
 * for cues active at a time. The event-time methods read the sorted copy, so a caller can step
 * through the times where the active set may change.
 */
package jp.melrovio.streaksplayer.thumbnail;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;

public final class STRThumbnail {
    private final List<STRThumbnailCue> cues;

    private final long[] cueTimesUs;

    private final long[] sortedCueTimesUs;

    private final int numCues;

    public STRThumbnail(List<STRThumbnailCue> cues) {
        this.cues = cues;
        this.numCues = cues.size();
        // Cue i uses slot 2i for its start and 2i+1 for its end.
        this.cueTimesUs = new long[numCues * 2];
        for (int i = 0; i < numCues; i++) {
            STRThumbnailCue cue = cues.get(i);
            int index = i * 2;
            cueTimesUs[index] = cue.startTime;
            cueTimesUs[index + 1] = cue.endTime;
        }
        sortedCueTimesUs = Arrays.copyOf(cueTimesUs, cueTimesUs.length);
        Arrays.sort(sortedCueTimesUs);
    }

    public List<STRThumbnailCue> getAllCues() {
        return cues;
    }

    public List<STRThumbnailCue> getCues(long timeUs) {
        ArrayList<STRThumbnailCue> thumbnailCues = null;
        for (int i = 0; i < numCues; i++) {
            // Start is inclusive and end exclusive: a cue from 1000 to 2000 matches 1000 but not
            // 2000.
            if ((cueTimesUs[i * 2] <= timeUs) && (timeUs < cueTimesUs[(i * 2) + 1])) {
                if (thumbnailCues == null) {
                    thumbnailCues = new ArrayList<>();
                }
                thumbnailCues.add(cues.get(i));
            }
        }
        return thumbnailCues != null ? thumbnailCues : Collections.emptyList();
    }

    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedCueTimesUs.length);
        return sortedCueTimesUs[index];
    }

    public int getEventTimeCount() {
        return sortedCueTimesUs.length;
    }

    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive false this finds the first time strictly after timeUs. Past the end it
        // returns the array length, which is mapped to -1.
        int index = Util.binarySearchCeil(sortedCueTimesUs, timeUs, false, false);
        return index < sortedCueTimesUs.length ? index : -1;
    }
}
