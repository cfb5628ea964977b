/*
 * Frame layout holding one media3 SubtitleView that fills it; cues, view type, style and text size
 * are passed on to that view, and the last cue list is kept so package code can read it back.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.text.Cue;
import androidx.media3.ui.SubtitleView;

import java.util.Collections;
import java.util.List;

/**
 * Shows the player's subtitle cues, drawn by media3's SubtitleView.
 */
public class STRSubtitleView extends FrameLayout {
    private final SubtitleView subtitleView;
    /**
     * Never null: setCues stores an empty list in place of null.
     */
    private List<Cue> cues = Collections.emptyList();

    public STRSubtitleView(Context context) {
        this(context, null);
    }

    public STRSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleView = new SubtitleView(context, attrs);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues == null ? Collections.<Cue>emptyList() : cues;
        subtitleView.setCues(cues);
    }

    List<Cue> getCues() {
        return cues;
    }

    /**
     * SubtitleView.VIEW_TYPE_CANVAS or VIEW_TYPE_WEB.
     */
    public void setViewType(int viewType) {
        subtitleView.setViewType(viewType);
    }

    public void setStyle(STRCaptionStyleCompat style) {
        subtitleView.setStyle(style.toCaptionStyle());
    }

    /**
     * Text size as a fraction of the view's height, e.g. 0.05f for text one twentieth as tall as
     * the view.
     */
    public void setFractionalTextSize(float fractionOfHeight) {
        subtitleView.setFractionalTextSize(fractionOfHeight);
    }
}
