package jp.melrovio.streaksplayer.ext.trackselection;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

/**
 * The SDK's track selector: media3's DefaultTrackSelector.
 */
public class TrackSelector2 extends DefaultTrackSelector {

    private boolean contentEnabled;

    public TrackSelector2(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        super(context, trackSelectionFactory);
    }

    /**
     * Marks the content as server-side-ad content (it has a content id); media3 selects its
     * tracks like any other, so this is only recorded.
     */
    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }
}
