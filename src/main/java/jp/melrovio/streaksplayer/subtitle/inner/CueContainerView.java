/*
 * Renders a single media3 Cue into the box given by left, top, right and bottom on a caller's
 * canvas. draw sends bitmap cues to drawBitmap, which turns the cue's fractional position, line
 * and size into a pixel rectangle. It sends text cues to drawText, which wraps the text with
 * StaticLayout, sizes a box to the widest line and clamps it inside the bounds. drawText then
 * paints the window, the per-line background, an optional edge pass and the foreground. The two
 * paints are fields that every drawText call reconfigures, and drawText clears the shadow at the
 * end so the next cue starts without one.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.media3.common.text.Cue;

import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;

/**
 * Draws one cue on a canvas: a bitmap cue in the box its position, line, size and bitmap height
 * give, a text cue as centred lines on the style's background, placed by its line or, without
 * one, above the bottom padding.
 */
class CueContainerView {
    /**
     * Shared by every text cue; each drawText sets its size, typeface, colour and style, and the
     * stroke settings only matter while the outline pass uses FILL_AND_STROKE.
     */
    private final TextPaint textPaint;
    /**
     * Used for the window rectangle and the line backgrounds; its fill style is set once here and
     * only its colour changes per draw.
     */
    private final Paint paint;

    CueContainerView(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param defaultTextSizePx the overlay's text size, used when the cue has none of its own
     * @param cueTextSizePx     the cue's own text size, or a value of zero or below for none
     */
    void draw(Cue cue, STRCaptionStyleCompat style, float defaultTextSizePx, float cueTextSizePx, float bottomPaddingFraction,
              Canvas canvas, int left, int top, int right, int bottom) {
        // A cue that carries a bitmap is drawn as a bitmap even if it also has text; a cue with
        // null or empty text and no bitmap draws nothing.
        if (cue.bitmap != null) {
            drawBitmap(cue, canvas, left, top, right, bottom);
        } else if (cue.text != null && cue.text.length() > 0) {
            // For example, cueTextSizePx 0 with a default of 40 draws at 40 px.
            float textSize = cueTextSizePx > 0 ? cueTextSizePx : defaultTextSizePx;
            drawText(cue, style, textSize, bottomPaddingFraction, canvas, left, top, right, bottom);
        }
    }

    private void drawBitmap(Cue cue, Canvas canvas, int left, int top, int right, int bottom) {
        Bitmap bitmap = cue.bitmap;
        int parentWidth = right - left;
        int parentHeight = bottom - top;
        // An unset position centres the anchor horizontally and an unset line puts it at the
        // bottom edge; for left 0, width 1000 and position unset, anchorX is 500.
        float anchorX = left + parentWidth * (cue.position == Cue.DIMEN_UNSET ? 0.5f : cue.position);
        float anchorY = top + parentHeight * (cue.line == Cue.DIMEN_UNSET ? 1f : cue.line);
        int width = Math.round(parentWidth * (cue.size == Cue.DIMEN_UNSET ? 1f : cue.size));
        // Without bitmapHeight the bitmap's own aspect ratio is kept; a 400x100 bitmap at width
        // 800 gets height 200.
        int height = cue.bitmapHeight != Cue.DIMEN_UNSET
                ? Math.round(parentHeight * cue.bitmapHeight)
                : Math.round(width * ((float) bitmap.getHeight() / bitmap.getWidth()));
        // End puts the right edge on the anchor, middle centres on it, and any other anchor puts
        // the left edge there; anchorX 500 with width 800 and middle gives x = 100.
        int x = Math.round(cue.positionAnchor == Cue.ANCHOR_TYPE_END ? anchorX - width
                : cue.positionAnchor == Cue.ANCHOR_TYPE_MIDDLE ? anchorX - width / 2f : anchorX);
        // The same rule applies vertically: end puts the bottom edge on anchorY, middle centres,
        // and anything else puts the top edge at anchorY.
        int y = Math.round(cue.lineAnchor == Cue.ANCHOR_TYPE_END ? anchorY - height
                : cue.lineAnchor == Cue.ANCHOR_TYPE_MIDDLE ? anchorY - height / 2f : anchorY);
        // A null source rectangle scales the whole bitmap into the destination rectangle.
        canvas.drawBitmap(bitmap, null, new Rect(x, y, x + width, y + height), null);
    }

    private void drawText(Cue cue, STRCaptionStyleCompat style, float textSize, float bottomPaddingFraction,
                          Canvas canvas, int left, int top, int right, int bottom) {
        int parentWidth = right - left;
        int parentHeight = bottom - top;
        // The padding is an eighth of the text size on each side; 40 px text gives 5 px.
        int padding = Math.round(textSize * 0.125f);
        int availableWidth = parentWidth - padding * 2;
        if (cue.size != Cue.DIMEN_UNSET) {
            // The cue's size narrows the wrap width; a parent of 1000, size 0.5 and padding 5 give
            // 490.
            availableWidth = Math.round(parentWidth * cue.size) - padding * 2;
        }
        // Returning here avoids handing StaticLayout a width of zero or less and avoids drawing
        // with no text size.
        if (availableWidth <= 0 || textSize <= 0) {
            return;
        }
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(style.typeface);
        Layout.Alignment alignment = cue.textAlignment == null ? Layout.Alignment.ALIGN_CENTER : cue.textAlignment;
        StaticLayout layout = StaticLayout.Builder.obtain(cue.text, 0, cue.text.length(), textPaint, availableWidth)
                .setAlignment(alignment)
                .build();
        // The layout height covers all wrapped lines and becomes the box height with no vertical
        // padding.
        int textHeight = layout.getHeight();
        int textWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            // The widest line is rounded up, so the box hugs the text instead of spanning the full
            // wrap width.
            textWidth = Math.max((int) Math.ceil(layout.getLineWidth(i)), textWidth);
        }
        textWidth += padding * 2;

        int textLeft;
        if (cue.position != Cue.DIMEN_UNSET) {
            int anchor = Math.round(parentWidth * cue.position) + left;
            textLeft = cue.positionAnchor == Cue.ANCHOR_TYPE_END ? anchor - textWidth
                    : cue.positionAnchor == Cue.ANCHOR_TYPE_MIDDLE ? (anchor * 2 - textWidth) / 2 : anchor;
            textLeft = Math.max(textLeft, left);
        } else {
            textLeft = (parentWidth - textWidth) / 2 + left;
        }
        // This runs after the left clamp, so a box wider than the parent keeps its right edge at
        // right and may start left of left.
        textLeft = Math.min(textLeft, right - textWidth);

        int textTop;
        if (cue.line != Cue.DIMEN_UNSET) {
            if (cue.lineType == Cue.LINE_TYPE_FRACTION) {
                // With the fraction line type, line is a fraction of the height, anchored like
                // position above.
                int anchor = Math.round(parentHeight * cue.line) + top;
                textTop = cue.lineAnchor == Cue.ANCHOR_TYPE_END ? anchor - textHeight
                        : cue.lineAnchor == Cue.ANCHOR_TYPE_MIDDLE ? (anchor * 2 - textHeight) / 2 : anchor;
            } else {
                // Otherwise line counts lines, using the first line's height as the step.
                int lineHeight = layout.getLineBottom(0) - layout.getLineTop(0);
                textTop = cue.line >= 0 ? Math.round(cue.line * lineHeight) + top
                        : Math.round((cue.line + 1) * lineHeight) + bottom - textHeight;
            }
            // The bottom clamp runs first and the top clamp second, so text taller than the box is
            // pinned to top.
            textTop = Math.max(top, Math.min(textTop, bottom - textHeight));
        } else {
            // With no line, the box sits above a gap taken from the height; a height of 1000 and a
            // fraction of 0.08 leave 80 px.
            textTop = bottom - textHeight - Math.round(parentHeight * bottomPaddingFraction);
        }

        // The window covers the whole padded box and is skipped when its colour is fully
        // transparent.
        if (Color.alpha(style.windowColor) > 0) {
            paint.setColor(style.windowColor);
            canvas.drawRect(textLeft, textTop, textLeft + textWidth, textTop + textHeight, paint);
        }
        // The save lets the translate below be undone exactly by restoreToCount.
        int saveCount = canvas.save();
        // After this translate, layout coordinates map straight onto the canvas, starting inside
        // the left padding.
        canvas.translate(textLeft + padding, textTop);
        if (Color.alpha(style.backgroundColor) > 0) {
            paint.setColor(style.backgroundColor);
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Each line's background reaches padding beyond that line's own left and right, so
                // short lines get narrower backgrounds.
                canvas.drawRect(layout.getLineLeft(i) - padding, layout.getLineTop(i),
                        layout.getLineRight(i) + padding, layout.getLineBottom(i), paint);
            }
        }
        // The outline is drawn as a stroked pass in the edge colour; the fill pass below then
        // paints over its inside.
        if (style.edgeType == STRCaptionStyleCompat.EDGE_TYPE_OUTLINE) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            // The edge width is a twelfth of the text size and at least 1 px; 24 px text gives 2
            // px.
            textPaint.setStrokeWidth(Math.max(1f, textSize / 12f));
            textPaint.setColor(style.edgeColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout.draw(canvas);
        } else if (style.edgeType == STRCaptionStyleCompat.EDGE_TYPE_DROP_SHADOW) {
            float offset = Math.max(1f, textSize / 12f);
            // The drop shadow uses the same value for blur and for the right and downward offset.
            textPaint.setShadowLayer(offset, offset, offset, style.edgeColor);
        }
        textPaint.setColor(style.foregroundColor);
        textPaint.setStyle(Paint.Style.FILL);
        layout.draw(canvas);
        // Clearing the shadow keeps it from carrying over to the next cue drawn with this shared
        // paint.
        textPaint.setShadowLayer(0, 0, 0, 0);
        canvas.restoreToCount(saveCount);
    }
}
