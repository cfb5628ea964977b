package jp.melrovio.streaksplayer.subtitle.inner;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;

/**
 * The view an overlay shows its cues in. It keeps the style and text size and hands the cues to
 * a CueSubtitleView that draws them; embedded styles and font sizes are stripped unless applied.
 */
class CaptionView extends FrameLayout {
    private static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
    private static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08f;

    private final CueRenderer renderer;
    private List<Cue> cues = Collections.emptyList();
    private STRCaptionStyleCompat style = STRCaptionStyleCompat.DEFAULT;
    private int textSizeType = Cue.TEXT_SIZE_TYPE_FRACTIONAL;
    private float textSize = DEFAULT_TEXT_SIZE_FRACTION;
    private float bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;
    private float displayInsetFraction;
    private boolean applyEmbeddedStyles = true;
    private boolean applyEmbeddedFontSizes = true;

    CaptionView(Context context) {
        super(context);
        CueSubtitleView cueView = new CueSubtitleView(context);
        renderer = cueView;
        addView(cueView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Null clears the cues.
     */
    void setCues(List<Cue> cues) {
        this.cues = cues == null ? Collections.<Cue>emptyList() : cues;
        updateOutput();
    }

    List<Cue> getCues() {
        return cues;
    }

    void setStyle(STRCaptionStyleCompat style) {
        this.style = style;
        updateOutput();
    }

    void setFractionalTextSize(float fractionOfHeight) {
        setTextSize(Cue.TEXT_SIZE_TYPE_FRACTIONAL, fractionOfHeight, false);
    }

    /**
     * @param unit TypedValue.COMPLEX_UNIT_*
     */
    void setTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics());
        setTextSize(Cue.TEXT_SIZE_TYPE_ABSOLUTE, px, false);
    }

    void setTextSizeAndEmbedded(float textSizePx, boolean applyEmbeddedFontSizes) {
        this.applyEmbeddedFontSizes = applyEmbeddedFontSizes;
        setTextSize(Cue.TEXT_SIZE_TYPE_ABSOLUTE, textSizePx, true);
    }

    private void setTextSize(int textSizeType, float textSize, boolean force) {
        if (!force && this.textSizeType == textSizeType && this.textSize == textSize) {
            return;
        }
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        updateOutput();
    }

    void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        this.applyEmbeddedStyles = applyEmbeddedStyles;
        updateOutput();
    }

    void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
        this.applyEmbeddedFontSizes = applyEmbeddedFontSizes;
        updateOutput();
    }

    void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.bottomPaddingFraction = bottomPaddingFraction;
        updateOutput();
    }

    void setDisplayInsetFraction(float displayInsetFraction) {
        this.displayInsetFraction = displayInsetFraction;
        updateOutput();
    }

    void hide() {
        setVisibility(View.GONE);
    }

    void show() {
        setVisibility(View.VISIBLE);
    }

    private void updateOutput() {
        List<Cue> output = cues;
        if (!applyEmbeddedStyles || !applyEmbeddedFontSizes) {
            output = new ArrayList<>(cues.size());
            for (Cue cue : cues) {
                output.add(stripEmbedded(cue));
            }
        }
        renderer.setCues(output, style, textSize, textSizeType, bottomPaddingFraction, displayInsetFraction);
    }

    /**
     * Without embedded styles a cue keeps only its plain text and loses its window colour; without
     * embedded font sizes it loses its own text size.
     */
    private Cue stripEmbedded(Cue cue) {
        Cue.Builder builder = cue.buildUpon();
        if (!applyEmbeddedStyles) {
            builder.clearWindowColor();
            if (cue.text != null) {
                builder.setText(cue.text.toString());
            }
        }
        if (!applyEmbeddedStyles || !applyEmbeddedFontSizes) {
            builder.setTextSize(Cue.DIMEN_UNSET, Cue.TYPE_UNSET);
            if (applyEmbeddedStyles && cue.text instanceof Spanned) {
                SpannableString text = new SpannableString(cue.text);
                for (Object span : text.getSpans(0, text.length(), Object.class)) {
                    if (span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan) {
                        text.removeSpan(span);
                    }
                }
                builder.setText(text);
            }
        }
        return builder.build();
    }
}
