package jp.melrovio.streaksplayer.subtitle;

/**
 * Rewrites the image URL of an image subtitle cue; an empty result keeps the URL.
 */
public interface CueTextConverter {
    String exec(String text);
}
