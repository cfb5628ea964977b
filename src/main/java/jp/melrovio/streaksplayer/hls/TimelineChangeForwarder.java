/*
 * Hands every timeline change, whatever its reason, to the owning DateRangeDetector's
 * detectDateRanges.
 */
package jp.melrovio.streaksplayer.hls;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

class TimelineChangeForwarder implements Player.Listener {

    TimelineChangeForwarder(DateRangeDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        owner.detectDateRanges(timeline);
    }

    private final DateRangeDetector owner;

}
