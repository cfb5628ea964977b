/*
 * Translates between the app's switchable-track-group model and Media3 track selection on an
 * ExoPlayer. getSwitchableTrackGroups reads the player's current tracks and the selector's
 * disabled track types. It produces one entry for each of the video, audio and text types that has
 * at least one group. applyOverrides works the other way: it starts from the selector's
 * parameters, sets each entry's disabled flag and overrides, and applies the result to the player
 * in one call. Groups are matched between the two sides by comparing TrackGroup.hashCode with the
 * orgHashCode stored in the model.
 */
package jp.melrovio.streaksplayer.trackselection;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionOverride;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import jp.melrovio.streaksplayer.model.STRSelectionOverride;
import jp.melrovio.streaksplayer.model.STRSwitchableTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.util.STRUtil;

public class TrackGroupMapper {
    /**
     * Supplies the starting parameters for both methods.
     */
    private final TrackSelector2 trackSelector;
    /**
     * Supplies the current tracks and receives the new parameters in applyOverrides.
     */
    private final ExoPlayer trackInfoSource;

    public TrackGroupMapper(ExoPlayer trackInfoSource, TrackSelector2 trackSelector) {
        this.trackInfoSource = trackInfoSource;
        this.trackSelector = trackSelector;
    }

    /**
     * A null array leaves the player unchanged.
     */
    public void applyOverrides(STRSwitchableTrackGroup[] stStrSwitchableTrackGroups) {
        if (stStrSwitchableTrackGroups == null) {
            return;
        }

        // Apply Selection Override or Disable.
        if (trackSelector != null && trackInfoSource != null) {
            // Building on the existing parameters keeps every setting this method does not touch.
            TrackSelectionParameters.Builder builder = trackSelector.getParameters().buildUpon();

            // Get track group information.
            Tracks trackGroupInfo = trackInfoSource.getCurrentTracks();
            ImmutableList<Tracks.Group> trackGroupEntries = trackGroupInfo.getGroups();

            // Set overrides or disables.
            for (STRSwitchableTrackGroup stStrSwitchableTrackGroup : stStrSwitchableTrackGroups) {
                if (stStrSwitchableTrackGroup == null) {
                    continue;
                }

                // Set disable flag.
                int rendererType = STRUtil.convertRendererTypeRev(stStrSwitchableTrackGroup.rendererType);
                // The model's renderer type is converted by STRUtil into the track type the
                // parameters use.
                builder.setTrackTypeDisabled(rendererType, stStrSwitchableTrackGroup.disable);
                // Clear the overrides of this renderer type.
                builder.clearOverridesOfType(rendererType);

                STRSelectionOverride[] overrides = stStrSwitchableTrackGroup.getSelection();
                if (overrides != null) {
                    // Select trackGroups matching STRSelectionOverride#orgHashCode from TrackGroupInfo.
                    // If matched trackGroup is found from TrackGroupInfo, set TrackSelectionOverride to builder.
                    for (STRSelectionOverride override : overrides) {
                        if (override == null || override.trackGroup == null) {
                            continue;
                        }

                        for (Tracks.Group trackGroupEntry : trackGroupEntries) {
                            TrackGroup trackGroup = trackGroupEntry.getMediaTrackGroup();
                            // Only the first group whose hash equals orgHashCode receives the
                            // override; an override with no matching group is skipped without
                            // error.
                            if (trackGroup.hashCode() == override.trackGroup.orgHashCode) {
                                builder.addOverride(new TrackSelectionOverride(trackGroup, override.tracks));
                                break;
                            }
                        }
                    }
                }
            }

            // All entries go into one build, so the player receives a single parameter update.
            trackInfoSource.setTrackSelectionParameters(builder.build());
            return;
        }
        Objects.toString(trackSelector);
        Objects.toString(trackInfoSource);
    }

    public STRSwitchableTrackGroup[] getSwitchableTrackGroups() {
        // Get track MappedTrackInfo from current TrackSelector2.
        if (trackSelector == null) {
            return null;
        }
        TrackSelectionParameters trackInfo = trackSelector.getParameters();
        if (trackInfo == null) {
            return null;
        }

        // Get TrackInfoSource.
        ExoPlayer trackInfoSource = this.trackInfoSource;
        if (trackInfoSource == null) {
            return null;
        }

        // Get TrackGroupInfo from TrackInfoSource.
        Tracks trackGroupInfo = trackInfoSource.getCurrentTracks();
        if (trackGroupInfo == null) {
            return null;
        }

        List<STRSwitchableTrackGroup> stStrSwitchableTrackGroups = new ArrayList<>();
        // In Media3 track type constants, 2, 1 and 3 are video, audio and text, so the result
        // follows that order.
        int[] rendererNoList = getRendererTypes();
        for (int i = 0; i < rendererNoList.length; i++) {
            int rendererNo = rendererNoList[i];
            int trackType = STRUtil.convertRendererType(rendererNo);
            List<STRTrackGroupArray.Group> groups = new ArrayList<>();

            // Check all tracks in TrackGroupInfo for STRSwitchableTrackGroup.
            for (Tracks.Group trackGroupEntry : trackGroupInfo.getGroups()) {
                if (trackGroupEntry == null) {
                    continue;
                }

                // Keeps only the groups whose Media3 track type equals the type being collected.
                if (rendererNo != trackGroupEntry.getType()) {
                    continue;
                }

                groups.add(STRUtil.convertTrackGroup(trackGroupEntry));
            }

            // Types with no groups are left out, so the result holds between zero and three
            // entries.
            if (!groups.isEmpty()) {
                boolean disableFlag = false;
                // The disabled flag reflects the selector's parameters, not the player's current
                // state.
                if (trackInfo.disabledTrackTypes.contains(rendererNo)) {
                    disableFlag = true;
                }

                stStrSwitchableTrackGroups.add(new STRSwitchableTrackGroup(trackType, disableFlag,
                        new STRTrackGroupArray(groups.toArray(new STRTrackGroupArray.Group[0]))));
            }
        }
        return stStrSwitchableTrackGroups.toArray(new STRSwitchableTrackGroup[0]);
    }

    private int[] getRendererTypes() {
        return new int[]{2, 1, 3};
    }
}
