package jp.melrovio.streaksplayer.ext.trackselection;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

/**
 * The SDK's track selector: media3's DefaultTrackSelector.
 */
public class TrackSelector2 extends DefaultTrackSelector {

    public TrackSelector2(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        super(context, trackSelectionFactory);
    }
}
