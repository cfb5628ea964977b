package jp.melrovio.streaksplayer.hls;

import jp.melrovio.streaksplayer.ext.common.StreaksPlayer;
import jp.melrovio.streaksplayer.ext.common.Timeline2;

/**
 * Forwards every timeline change, whatever its reason, to the owner's detectDateRanges.
 */
class TimelineChangeForwarder implements StreaksPlayer.Listener {

    TimelineChangeForwarder(DateRangeDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onStreaksTimelineChanged(Timeline2 timeline, int reason) {
        owner.detectDateRanges(timeline);
    }

    private final DateRangeDetector owner;

}
