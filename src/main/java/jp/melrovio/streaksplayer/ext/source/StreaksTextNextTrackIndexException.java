package jp.melrovio.streaksplayer.ext.source;

import java.io.IOException;

/**
 * A text track that failed to load, so the next text track should be tried.
 */
public class StreaksTextNextTrackIndexException extends IOException {
    public StreaksTextNextTrackIndexException(String message, Throwable cause) {
        super(message, cause);
    }
}
