package jp.melrovio.streaksplayer.subtitle;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;

/**
 * The cues of a WebVTT subtitle, with their starts and ends merged into one sorted list of event
 * times.
 */
public final class STRWebvttSubtitle {
    private final List<STRWebvttCueInfo> cueInfos;
    private final long[] sortedCueTimesUs;

    public STRWebvttSubtitle(List<STRWebvttCueInfo> cueInfos) {
        this.cueInfos = Collections.unmodifiableList(new ArrayList<>(cueInfos));
        sortedCueTimesUs = new long[cueInfos.size() * 2];
        for (int i = 0; i < cueInfos.size(); i++) {
            STRWebvttCueInfo cueInfo = cueInfos.get(i);
            sortedCueTimesUs[i * 2] = cueInfo.startTimeUs;
            sortedCueTimesUs[i * 2 + 1] = cueInfo.endTimeUs;
        }
        Arrays.sort(sortedCueTimesUs);
    }

    public List<STRWebvttCueInfo> getAllCues() {
        return cueInfos;
    }

    /**
     * The cues shown at timeUs, start inclusive and end exclusive, in their order.
     */
    public List<STRWebvttCueInfo> getCueInfos(long timeUs) {
        List<STRWebvttCueInfo> result = new ArrayList<>();
        for (STRWebvttCueInfo cueInfo : cueInfos) {
            if (cueInfo.startTimeUs <= timeUs && timeUs < cueInfo.endTimeUs) {
                result.add(cueInfo);
            }
        }
        return result;
    }

    /**
     * The index of the first event strictly after timeUs, or -1 when there is none.
     */
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(sortedCueTimesUs, timeUs, false, false);
        return index < sortedCueTimesUs.length ? index : -1;
    }

    public int getEventTimeCount() {
        return sortedCueTimesUs.length;
    }

    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedCueTimesUs.length);
        return sortedCueTimesUs[index];
    }
}
