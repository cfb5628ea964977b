package jp.melrovio.streaksplayer.streaks_api;

/**
 * The tracks checker of a session; it holds no polling while the session reads no side tracks.
 */
public class DefaultTracksChecker implements TracksChecker {
    private boolean destroyed;

    @Override
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
