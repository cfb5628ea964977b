package jp.melrovio.streaksplayer.subtitle;

/**
 * Told, on the main thread, when image subtitles start and finish loading the images of their
 * window, and when an image could not be loaded.
 */
public interface ImageSubtitleListener {
    /**
     * @param complete whether an earlier window had already finished loading
     */
    void startBuffering(boolean complete);

    void bufferingComplete();

    /**
     * @param path        the image that failed
     * @param startTimeUs the start of its cue
     */
    void imageLoadFail(String path, long startTimeUs);
}
