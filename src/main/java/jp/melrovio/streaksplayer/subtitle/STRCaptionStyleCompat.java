/*
 * Immutable caption style, turned into media3's CaptionStyleCompat by toCaptionStyle when
 * STRSubtitleView.setStyle applies it.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.media3.ui.CaptionStyleCompat;

/**
 * The look of subtitle text: colours of the text, its background and window, the edge type and
 * colour (EDGE_TYPE_* as in media3's CaptionStyleCompat) and the typeface.
 */
public final class STRCaptionStyleCompat {
    /**
     * Each constant equals media3's value, so an edgeType taken from here passes to
     * CaptionStyleCompat unchanged.
     */
    public static final int EDGE_TYPE_NONE = CaptionStyleCompat.EDGE_TYPE_NONE;
    public static final int EDGE_TYPE_OUTLINE = CaptionStyleCompat.EDGE_TYPE_OUTLINE;
    public static final int EDGE_TYPE_DROP_SHADOW = CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
    public static final int EDGE_TYPE_RAISED = CaptionStyleCompat.EDGE_TYPE_RAISED;
    public static final int EDGE_TYPE_DEPRESSED = CaptionStyleCompat.EDGE_TYPE_DEPRESSED;

    /**
     * White text on a black background, a transparent window, no edge type with a white edge
     * colour, and a null typeface.
     */
    public static final STRCaptionStyleCompat DEFAULT = new STRCaptionStyleCompat(
            Color.WHITE, Color.BLACK, Color.TRANSPARENT, EDGE_TYPE_NONE, Color.WHITE, null);

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public STRCaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
                                 int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    /**
     * Builds a new media3 style on each call, copying every field in the order its constructor
     * takes them; package-private, so only the subtitle package converts.
     */
    CaptionStyleCompat toCaptionStyle() {
        return new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface);
    }
}
