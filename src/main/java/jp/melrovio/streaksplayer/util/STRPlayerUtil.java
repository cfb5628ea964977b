/*
 * Reads playback state from a media3 Player: whether the current item is live, and where ad groups
 * fall on a timeline joined from all windows. updateAdStatus walks each window and its periods,
 * collecting ad group positions in milliseconds and whether each has been played, and returns them
 * in an AdStatus. The caller's Window and Period objects are reused as scratch buffers, so their
 * contents are overwritten.
 */
package jp.melrovio.streaksplayer.util;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import java.util.Arrays;


import androidx.media3.common.Timeline;
import jp.melrovio.streaksplayer.player.PlayerWrapper;

public class STRPlayerUtil {

    public static final String TAG = "STRPlayerUtil";

    /**
     * Only the first adGroupCount entries of each array are meaningful; the arrays grow by
     * doubling and can be longer.
     */
    public static final class AdStatus {
        public long[] adGroupTimesMs;
        public boolean[] playedAdGroups;
        public int adGroupCount;

        public AdStatus(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
            this.adGroupTimesMs = adGroupTimesMs;
            this.playedAdGroups = playedAdGroups;
            this.adGroupCount = adGroupCount;
        }
    }

    public static boolean isLive(Player player) {
        if (player == null) {
            return false;
        }
        try {
            // A dynamic window or an unknown duration counts as live; any exception from the
            // player is treated as not live.
            return player.isCurrentWindowDynamic() || (player.getDuration() == C.TIME_UNSET);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static AdStatus updateAdStatus(PlayerWrapper wrapper, Timeline.Window window, Timeline.Period period) {
        return updateAdStatusForSinglePlayer(wrapper, window, period);
    }

    public static AdStatus updateAdStatusForSinglePlayer(PlayerWrapper wrapper, Timeline.Window window, Timeline.Period period) {
        if (wrapper == null) {
            return null;
        }
        Player player = wrapper.getVideoPlayer();

        if (player == null) {
            return null;
        }

        long[] adGroupTimesMs = new long[0];
        boolean[] playedAdGroups = new boolean[0];
        int adGroupCount = 0;
        Timeline timeline = player.getCurrentTimeline();

        // An empty timeline gives a status with empty arrays and a count of zero.
        if (!timeline.isEmpty()) {
            long durationUs = 0;
            int windowCount = timeline.getWindowCount();

            for (int j = 0; j < windowCount; j++) {
                timeline.getWindow(j, window);

                // Stops at the first window of unknown length because later windows could not be
                // placed on the joined timeline; ad groups from there on are not reported.
                if (window.durationUs == C.TIME_UNSET) {
                    break;
                }
                for (int periodIndex = window.firstPeriodIndex; periodIndex <= window.lastPeriodIndex; periodIndex++) {
                    timeline.getPeriod(periodIndex, period);
                    int periodAdGroupCount = period.getAdGroupCount();

                    for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                        long adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex);

                        // A postroll marker is placed at the end of its period, and skipped when
                        // that period's length is unknown.
                        if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                            adGroupTimeInPeriodUs = period.durationUs;
                            if (adGroupTimeInPeriodUs == C.TIME_UNSET) {
                                continue;
                            }
                        }
                        // Converts to a window-relative time; groups that fall before the window
                        // start come out negative and are dropped.
                        long adGroupTimeUs = adGroupTimeInPeriodUs + period.getPositionInWindowUs();
                        if (adGroupTimeUs >= 0) {
                            if (adGroupCount == adGroupTimesMs.length) {
                                // Capacity grows 0, 1, 2, 4, 8, so adding n groups copies the
                                // arrays only about log2(n) times.
                                int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                            }
                            // Adds the length of earlier windows, e.g. a first window of
                            // 60,000,000 us and an ad at 5,000,000 us in the second gives 65,000
                            // ms.
                            adGroupTimesMs[adGroupCount] = C.usToMs(durationUs + adGroupTimeUs);
                            playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                            adGroupCount++;
                        }
                    }
                }
                // Running offset of the next window on the joined timeline.
                durationUs += window.durationUs;
            }
        }
        if (adGroupCount > adGroupTimesMs.length) {
            adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, adGroupCount);
            playedAdGroups = Arrays.copyOf(playedAdGroups, adGroupCount);
        }
        return new AdStatus(adGroupTimesMs, playedAdGroups, adGroupCount);
    }

}
