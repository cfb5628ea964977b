package jp.melrovio.streaksplayer.streaks_api;

/**
 * Reads the side tracks (thumbnails) of a media repeatedly.
 */
public interface TracksChecker {
    void destroy();
}
