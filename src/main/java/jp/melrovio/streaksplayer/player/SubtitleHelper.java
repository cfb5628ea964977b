/*
 * Lists and selects text tracks for one renderer through the track selector passed in.
 * getTextTracks builds a grid of labels, one row per track group and one entry per track, from the
 * selector's current mapped track info. The three public setters all route through
 * applyTextSelection, which treats any negative index as no override and otherwise installs the
 * given group and track. Nothing is listed or changed before mapped track info exists.
 */
package jp.melrovio.streaksplayer.player;

import android.text.TextUtils;

import com.google.android.exoplayer2.StreaksFormat;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.trackselection.c;
import com.google.android.exoplayer2.trackselection.e;
import com.google.android.exoplayer2.util.n;

import java.util.Locale;

public class SubtitleHelper {
    private c trackSelector;

    public SubtitleHelper(c trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * Returns "" for the unset value -1, otherwise megabits with two decimals, e.g. 2500000 gives
     * "2.50Mbit".
     */
    private static String describeBitrate(StreaksFormat format) {
        int bitrate = format.bitrate;
        return bitrate == -1 ? ""
                : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
    }

    /**
     * Skips empty parts so no stray separators appear, e.g. ("en", "") gives "en" and ("en",
     * "id:3") gives "en, id:3"; neither argument may be null, which is why every label helper
     * returns "" instead.
     */
    private static String joinWithSeparator(String first, String second) {
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    /**
     * Returns without effect when no mapped track info is available yet.
     */
    private void applyTextSelection(
            int rendererIndex, boolean disabled, int selectedGroupIndex, int selectedTrackIndex) {
        e.a_2 currentMappedTrackInfo = trackSelector.c();
        if (currentMappedTrackInfo == null) {
            return;
        }

        // A negative group or track index takes this path and passes the disabled flag through;
        // the override path below always passes false.
        if (selectedGroupIndex < 0 || selectedTrackIndex < 0) {
            trackSelector.b(rendererIndex, disabled);
            // always set track selection override to null
            trackSelector.a(rendererIndex);
            return;
        }

        trackSelector.b(rendererIndex, false);

        c.e parameters = trackSelector.e().c();
        // The indices are not range-checked here, so they must come from the grid returned by
        // getTextTracks.
        parameters.a(rendererIndex,
                currentMappedTrackInfo.b(rendererIndex),
                new c.f(selectedGroupIndex, selectedTrackIndex));
        trackSelector.a(parameters);
    }

    private static String getLanguageLabel(StreaksFormat format) {
        // Empty and "und" languages are left out of the label.
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? ""
                : format.language;
    }

    private static String getMimeType(StreaksFormat format) {
        return format.sampleMimeType == null ? ""
                : format.sampleMimeType;
    }

    private static String getIdLabel(StreaksFormat format) {
        return format.id == null ? "" : "id:" + format.id;
    }

    /**
     * When either of the two MIME-type checks matches, or every part is empty, the label is
     * "unknown"; otherwise language, bitrate, id and MIME type are joined, e.g. bitrate -1 gives
     * "en, id:2, text/vtt".
     */
    private static String describeFormat(StreaksFormat format) {
        String res = (n.m(format.sampleMimeType)
                || n.k(format.sampleMimeType)) ? "" :
                joinWithSeparator(
                        joinWithSeparator(
                                joinWithSeparator(getLanguageLabel(format), describeBitrate(format)),
                                getIdLabel(format)),
                        getMimeType(format));

        return res.length() == 0 ? "unknown" : res;
    }

    public void clearTextSelection(int rendererIndex) {
        applyTextSelection(rendererIndex, false, -1, -1);
    }

    /**
     * Get text track description.
     * @param rendererIndex Renderer for text.
     * @return Returns the text track description array.
     * Format(i, j).
     * i: track group, j: track in the group
     */
    public String[][] getTextTracks(int rendererIndex) {
        // Returns null with no selector, no mapped track info yet, or a negative renderer index.
        if (trackSelector == null) {
            return null;
        }
        e.a_2 currentMappedTrackInfo = trackSelector.c();
        if (currentMappedTrackInfo == null) {
            return null;
        }
        if (rendererIndex < 0) {
            return null;
        }
        x gg = currentMappedTrackInfo.b(rendererIndex);
        String[][] tracks = new String[gg.b][];
        for (int gi = 0; gi < gg.b; gi++) {
            w g = gg.a(gi);
            tracks[gi] = new String[g.a];
            for (int ti = 0; ti < g.a; ti++) {
                StreaksFormat f = g.a(ti);
                String desp = describeFormat(f);
                tracks[gi][ti] = desp;
            }
        }
        return tracks;
    }

    public void setTextRendererDisable(int rendererIndex) {
        applyTextSelection(rendererIndex, true, -1, -1);
    }

    /**
     * Set a text track to change.
     * @param rendererIndex Renderer for text.
     * @param groupIndex The group.
     * @param trackIndex The track in the group.
     */
    public void setTextSelectionOverride(int rendererIndex, int groupIndex, int trackIndex) {
        applyTextSelection(rendererIndex, false, groupIndex, trackIndex);
    }
}
