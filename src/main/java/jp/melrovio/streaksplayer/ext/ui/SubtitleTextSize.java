package jp.melrovio.streaksplayer.ext.ui;

import androidx.media3.common.text.Cue;

/**
 * Text sizes of subtitles in pixels, as media3-ui's SubtitleView resolves them.
 */
public final class SubtitleTextSize {
    private SubtitleTextSize() {
    }

    /**
     * @param textSizeType           Cue.TEXT_SIZE_TYPE_*
     * @param textSize               the size in that type's unit
     * @param rawViewHeight          the view's height
     * @param viewHeightMinusPadding the height of its drawing area
     * @return the size in pixels, or Cue.DIMEN_UNSET
     */
    public static float resolveTextSize(int textSizeType, float textSize, int rawViewHeight, int viewHeightMinusPadding) {
        if (textSize == Cue.DIMEN_UNSET) {
            return Cue.DIMEN_UNSET;
        }
        switch (textSizeType) {
            case Cue.TEXT_SIZE_TYPE_ABSOLUTE:
                return textSize;
            case Cue.TEXT_SIZE_TYPE_FRACTIONAL:
                return textSize * viewHeightMinusPadding;
            case Cue.TEXT_SIZE_TYPE_FRACTIONAL_IGNORE_PADDING:
                return textSize * rawViewHeight;
            default:
                return Cue.DIMEN_UNSET;
        }
    }
}
