/*
 * Static factories that return a new default implementation on each call, so separate callers
 * never share a checker or API caller.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;

public class StreaksApiHelper {
    @NonNull
    public static LiveInfoApiCaller getLiveInfoApiCaller() {
        return new DefaultLiveInfoApiCaller();
    }

    @NonNull
    public static PlaybackApiCaller getPlaybackApiCaller() {
        return new DefaultPlaybackApiCaller();
    }

    @NonNull
    public static EPGChecker getEPGChecker() {
        // Must be called on a thread with a Looper, since the returned checker builds its poller
        // immediately.
        return new DefaultEPGChecker();
    }

    @NonNull
    public static TracksChecker getTracksChecker() {
        return new DefaultTracksChecker();
    }
}
