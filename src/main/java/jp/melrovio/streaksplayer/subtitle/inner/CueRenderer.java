package jp.melrovio.streaksplayer.subtitle.inner;

import java.util.List;

import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;

/**
 * What CaptionView hands its cues to for drawing.
 */
interface CueRenderer {
    /**
     * @param textSizeType          Cue.TEXT_SIZE_TYPE_* of textSize
     * @param bottomPadding         the fraction of the height kept free for the display inset
     */
    void setCues(List cues, STRCaptionStyleCompat style, float textSize, int textSizeType, float bottomPaddingFraction, float bottomPadding);
}
