package jp.melrovio.streaksplayer.subtitle;

/**
 * Told when the side-loaded subtitles are parsed, or when one of their URLs fails.
 */
public interface OnSubtitleParseListener {
    void onParseFinished();

    void onParseFailed(Exception e, String url);
}
