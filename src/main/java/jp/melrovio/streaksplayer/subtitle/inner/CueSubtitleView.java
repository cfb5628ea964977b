/*
 * Draws a list of cues onto a canvas inside the view's padded area. setCues stores the cues and
 * style settings, grows the pool of CueContainerView drawers and invalidates the view.
 * dispatchDraw then works out the padded box and a scaling height, and gives each cue, with its
 * own resolved text size, to the drawer at the same index. Vertical cues are first rewritten by
 * toTopAnchored so their line position and anchor are mirrored.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.ext.ui.SubtitleTextSize;
import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;

/**
 * Draws each Cue straight onto this view's canvas. Cue i is always drawn by cueViews.get(i), so
 * cueViews must hold at least as many entries as cues.
 */
public final class CueSubtitleView extends View implements CueRenderer {
   private final List<CueContainerView> cueViews = new ArrayList<>();
    /**
     * Empty until the first setCues, so dispatchDraw returns at once.
     */
    private List<Cue> cues = Collections.emptyList();
    private int verticalLimit = 0;
    private float textSizeFraction = 0.0533f;
    private STRCaptionStyleCompat captionStyle = STRCaptionStyleCompat.DEFAULT;
    private float bottomPaddingFraction = 0.08f;
    private float bottomPadding;

    public CueSubtitleView(Context context) {
        this(context, null);
    }

    public CueSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCues(List cues, STRCaptionStyleCompat style, float textSizeFraction, int verticalLimit, float bottomPaddingFraction, float bottomPadding) {
        this.cues = cues;
        this.captionStyle = style;
        this.textSizeFraction = textSizeFraction;
        this.verticalLimit = verticalLimit;
        this.bottomPaddingFraction = bottomPaddingFraction;
        this.bottomPadding = bottomPadding;

        // The pool only grows, so drawers made for an earlier, longer list are kept and reused.
        while (this.cueViews.size() < cues.size()) {
            this.cueViews.add(new CueContainerView(getContext()));
        }

        // Requests a redraw, which runs dispatchDraw with the new values.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Read once so the whole pass draws one list even if setCues replaces the field.
        List<Cue> cues = this.cues;
        if (cues.isEmpty()) return;

        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Despite their names, paddingRight and paddingBottom hold the right and bottom edges of
        // the box: a width of 1000 with right padding 20 gives 980.
        int paddingRight = getWidth() - getPaddingRight();
        int paddingBottom = height - getPaddingBottom();
        // Nothing is drawn when the padding leaves no positive width or height.
        if (paddingBottom <= paddingTop || paddingRight <= paddingLeft) return;

        int drawAreaHeight = paddingBottom - paddingTop;
        // The scaling height comes from verticalLimit and textSizeFraction, measured against the
        // full height and the padded height; a result of zero or less draws nothing.
        float viewHeightForScaling = SubtitleTextSize.resolveTextSize(this.verticalLimit, this.textSizeFraction, height, drawAreaHeight);
        if (viewHeightForScaling <= 0.0f) return;

        int cueCount = cues.size();
        for (int i = 0; i < cueCount; i++) {
            Cue cue = cues.get(i);
            // Integer.MIN_VALUE is Cue.TYPE_UNSET, so only cues with a vertical writing type are
            // rewritten.
            if (cue.verticalType != Integer.MIN_VALUE) {
                cue = toTopAnchored(cue);
            }

            // Get text size of a cue.
            float textSize =
                    SubtitleTextSize.resolveTextSize(
                            cue.textSizeType, cue.textSize, height, drawAreaHeight);

            // Draw a cue.
            CueContainerView cueView = this.cueViews.get(i);
            cueView.draw(
                    cue,
                    this.captionStyle,
                    viewHeightForScaling,
                    textSize,
                    this.bottomPaddingFraction,
                    canvas,
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom);
        }
    }

    /**
     * Returns a copy of the cue with horizontal position, position anchor and text alignment
     * cleared, its line counted from the opposite edge, and its start and end line anchors
     * swapped.
     */
    private static Cue toTopAnchored(Cue cue) {
        Cue.Builder modifiedCue =
                cue.buildUpon()
                        .setPosition(Cue.DIMEN_UNSET)
                        .setPositionAnchor(Cue.TYPE_UNSET)
                        .setTextAlignment(null);

        // Fraction lines are mirrored: 0.2 becomes 0.8.
        if (cue.lineType == Cue.LINE_TYPE_FRACTION) {
            modifiedCue
                    .setLine(1 - cue.line, Cue.LINE_TYPE_FRACTION);
        } else {
            // Other lines are treated as line numbers and mirrored: 0 (first line) becomes -1
            // (last line), 2 becomes -3, and -1 becomes 0.
            modifiedCue
                    .setLine(-cue.line - 1, Cue.LINE_TYPE_NUMBER);
        }

        // A middle anchor stays as it is, since mirroring leaves it centred.
        switch (cue.lineAnchor) {
            case Cue.ANCHOR_TYPE_END:
                modifiedCue
                        .setLineAnchor(Cue.ANCHOR_TYPE_START);
                break;
            case Cue.ANCHOR_TYPE_START:
                modifiedCue
                        .setLineAnchor(Cue.ANCHOR_TYPE_END);
                break;
            case Cue.ANCHOR_TYPE_MIDDLE:
            default:
                break;
        }

        return modifiedCue.build();
    }
}
