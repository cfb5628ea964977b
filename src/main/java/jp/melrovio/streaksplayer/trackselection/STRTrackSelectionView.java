/*
 * A vertical list in which the user picks tracks for one renderer. The first three children never
 * change: the "none" option, a divider and the "auto" option. Below them, rebuildViews adds a
 * divider for each track group, followed by one CheckedTextView for each track in that group.
 * Clicks update isDisabled and a sparse map of overrides keyed by group index, after which
 * updateViewStates sets every check mark from that state. The track rows are rebuilt whenever the
 * adaptive flag, the multiple-override flag or the name provider changes.
 */
package jp.melrovio.streaksplayer.trackselection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.media3.common.util.Assertions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.melrovio.streaksplayer.R;
import jp.melrovio.streaksplayer.ext.SupportFlags;
import jp.melrovio.streaksplayer.ext.common.TrackGroup;
import jp.melrovio.streaksplayer.ext.source.TrackGroupArray;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelectionHelper;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import jp.melrovio.streaksplayer.model.STRFormat;
import jp.melrovio.streaksplayer.widget.STRDefaultTrackNameProvider;
import jp.melrovio.streaksplayer.widget.STRTrackNameProvider;

/**
 * A view for making track selections.
 */
public class STRTrackSelectionView extends LinearLayout {

    /**
     * Set from the theme's selectableItemBackground; getResourceId falls back to 0 when the theme
     * lacks that attribute.
     */
    private final int backgroundResId; // used for setting background color of some text views setBackgroundResource.

    private final CheckedTextView disableOption; // 「無効」 text view
    private final CheckedTextView autoOption; // 「自動」 text view

    private final LayoutInflater inflater;
    private final ViewClickListener clickListener;

    /**
     * When false, the overrides map holds at most one entry.
     */
    private boolean allowMultipleOverrides;
    private boolean allowAdaptiveSelections;

    private STRTrackNameProvider trackNameProvider;

    /**
     * The renderer's groups as of the last rebuild; it starts as EMPTY so shouldShowMultipleChoice
     * works before any track info exists.
     */
    private TrackGroupArray trackGroups;
    private TrackSelectionHelper.MappedTracks trackInfo;
    private int rendererIndex;
    private boolean isDisabled;
    /**
     * Indexed as [groupIndex][trackIndex], parallel to trackGroups; it stays null until a rebuild
     * runs with non-null trackInfo, and updateViewStates depends on it.
     */
    private CheckedTextView[][] trackViews;
    /**
     * Maps group index to SelectionOverride. An empty map with isDisabled false means automatic
     * selection.
     */
    private final SparseArray overrides;

    public STRTrackSelectionView(Context context) {
        this(context, null);
    }

    public STRTrackSelectionView(Context context, AttributeSet attrs) {
        this(
                context,
                attrs,
                0);
    }

    public STRTrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        overrides = new SparseArray<>();

        // Keeps the framework from saving and restoring this view's children, so check marks come
        // only from the override state.
        setSaveFromParentEnabled(false);

        // Attribute elements map to indices in a TypedArray as follows:
        // 0. android.R.styleable#Theme_selectableItemBackground
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        backgroundResId = a.getResourceId(0, 0);
        a.recycle();

        inflater = LayoutInflater.from(context);
        clickListener = new ViewClickListener();
        trackNameProvider = new STRDefaultTrackNameProvider(getResources());
        trackGroups = TrackGroupArray.EMPTY;

        // Disable "None" item
        disableOption = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, this, false);
        disableOption.setBackgroundResource(backgroundResId);
        disableOption.setText(R.string.str_track_selection_none);
        // Both fixed options stay disabled until rebuildViews finds track info.
        disableOption.setEnabled(false);
        disableOption.setFocusable(true);
        disableOption.setOnClickListener(clickListener);
        // Hidden until setShowDisableOption(true) is called.
        disableOption.setVisibility(GONE);
        addView(disableOption);
        View dividerView = inflater.inflate(R.layout.str_list_divider, this, false);
        addView(dividerView);
        // Auto adaptive option item
        autoOption = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, this, false);
        autoOption.setBackgroundResource(backgroundResId);
        autoOption.setText(R.string.str_track_selection_auto);
        autoOption.setEnabled(false);
        autoOption.setFocusable(true);
        autoOption.setOnClickListener(clickListener);
        // These three children occupy indices 0 to 2; rebuildViews keeps them and removes
        // everything from index 3 onward.
        addView(autoOption);
    }

    /** Returns whether the initially shown track selections are disabled if there are no overrides. */
    public boolean getIsDisabled() {
        return isDisabled;
    }

    /** Returns the current overrides. */
    public List<TrackSelector2.SelectionOverride> getOverrides() {
        // SparseArray iterates in ascending key order, so the list is ordered by group index.
        List<TrackSelector2.SelectionOverride> overridesList = new ArrayList<>(overrides.size());
        for (int i = 0; i < overrides.size(); i++) {
            overridesList.add((TrackSelector2.SelectionOverride) overrides.valueAt(i));
        }
        return overridesList;
    }

    /**
     * Sets whether adaptive selections ("All" track options) will be offered.
     *
     * @param allowAdaptiveSelections Whether adaptive selections are offered.
     */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        // Rebuilds only on an actual change, since rebuilding inflates every track row again.
        if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
            this.allowAdaptiveSelections = allowAdaptiveSelections;
            rebuildViews();
        }
    }

    /**
     * Sets whether multiple override selections are allowed. The default is {@code false}. If {@code
     * false} then only the first override in the list of track selection overrides is used. If more
     * than one override is provided, the rest are discarded.
     *
     * @param allowMultipleOverrides Whether multiple override selections are supported.
     */
    public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
        if (this.allowMultipleOverrides != allowMultipleOverrides) {
            this.allowMultipleOverrides = allowMultipleOverrides;
            // Removes from the highest index down and stops before index 0, so only the override
            // with the lowest group index survives; for keys 0, 2 and 5, only 0 is kept.
            if (!allowMultipleOverrides && overrides.size() > 1) {
                for (int i = overrides.size() - 1; i > 0; i--) {
                    overrides.removeAt(i);
                }
            }
            rebuildViews();
        }
    }

    /** Sets whether the disable item is displayed. */
    public void setShowDisableOption(boolean showDisableOption) {
        disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the {@link STRTrackNameProvider} used to generate the user visible name of each track and
     * updates the view with track names queried from the specified provider.
     *
     * @param trackNameProvider The {@link STRTrackNameProvider} to use.
     */
    public void setTrackNameProvider(STRTrackNameProvider trackNameProvider) {
        // Throws on null, so the provider is never null when track names are built.
        this.trackNameProvider = Assertions.checkNotNull(trackNameProvider);
        rebuildViews();
    }

    // Private methods.
    private void rebuildViews() {
        // Remove previous representation
        int childCount = this.getChildCount();
        // Removes back to front so the remaining indices stay valid while removing.
        for (int i = childCount - 1; i >= 3; i--) {
            removeViewAt(i);
        }
        // Populate the list of views
        if (trackInfo == null) {
            disableOption.setEnabled(false);
            autoOption.setEnabled(false);
            return;
        }
        disableOption.setEnabled(true);
        autoOption.setEnabled(true);
        trackGroups = trackInfo.getTrackGroups(rendererIndex);
        trackViews = new CheckedTextView[trackGroups.length][];
        // Multiple-choice rows are used for every group once several overrides are allowed and
        // there is more than one group.
        boolean enableMultipleChoiceForMultipleOverrides = shouldShowMultipleChoice();
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean groupIsAdaptive = isAdaptiveAllowed(groupIndex);
            trackViews[groupIndex] = new CheckedTextView[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                // Puts a divider above each group's first track to separate groups.
                if (trackIndex == 0) {
                    View dividerView = inflater.inflate(R.layout.str_list_divider, this, false);
                    addView(dividerView);
                }

                int listItem;
                // Radio-style rows are used only when the group can't adapt and multiple-choice is
                // off, for example allowAdaptiveSelections false with a single group.
                if (!groupIsAdaptive && !enableMultipleChoiceForMultipleOverrides) {
                    listItem = android.R.layout.simple_list_item_single_choice;
                } else {
                    listItem = android.R.layout.simple_list_item_multiple_choice;
                }

                CheckedTextView trackView = (CheckedTextView) inflater.inflate(listItem, this, false);
                trackView.setBackgroundResource(backgroundResId);
                STRFormat format = new STRFormat(group.getFormat(trackIndex));
                trackView.setText(trackNameProvider.getTrackName(format));
                // Only tracks whose support value equals SupportFlags.flag(4) get a click listener
                // and a (group, track) tag; the others are disabled and untagged, so
                // toggleTrackOverride only ever receives tagged views.
                if (trackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                    == SupportFlags.flag(4)) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(clickListener);
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                addView(trackView);
            }
        }
        // New rows start unchecked, so the check marks are applied from the current state right
        // after building.
        updateViewStates();
    }

    private void updateViewStates() {
        // "None" is checked only when disabled; "auto" only when not disabled and there are no
        // overrides; a track only when its group's override contains it.
        disableOption.setChecked(isDisabled);
        autoOption.setChecked(!isDisabled && overrides.size() == 0);
        for (int i = 0; i < trackViews.length; i++) {
            // Returns null when this group has no override, which leaves every track in the group
            // unchecked.
            TrackSelector2.SelectionOverride override = (TrackSelector2.SelectionOverride) overrides.get(i);
            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(override != null && override.containsTrack(j));
            }
        }
    }

    private boolean shouldShowMultipleChoice() {
        return allowMultipleOverrides && trackGroups.length > 1;
    }

    /**
     * Each branch changes only the state; the check marks are refreshed once afterwards.
     */
    private void onViewClicked(View view) {
        if (view == disableOption) {
            disableAndClearOverrides();
        } else if (view == autoOption) {
            enableAutoSelection();
        } else {
            toggleTrackOverride(view);
        }

        updateViewStates();
    }

    private void disableAndClearOverrides() {
        isDisabled = true;
        overrides.clear();
    }

    private void enableAutoSelection() {
        isDisabled = false;
        overrides.clear();
    }

    // Track group or track override selection.
    private void toggleTrackOverride(View view) {
        // Any track click leaves the disabled state.
        isDisabled = false;

        Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
        int groupIndex = tag.first;
        int trackIndex = tag.second;
        TrackSelector2.SelectionOverride override = (TrackSelector2.SelectionOverride) overrides.get(groupIndex);
        Assertions.checkNotNull(trackInfo);

        // A group without an override gets a single-track override. If only one override is
        // allowed, any other group's override is dropped first; for example, clicking group 1
        // while group 0 has an override leaves only group 1.
        if (override == null) {
            if (!allowMultipleOverrides && overrides.size() > 0) {
                overrides.clear();
            }
            overrides.put(groupIndex, new TrackSelector2.SelectionOverride(groupIndex, trackIndex));
        } else {
            int overrideType = override.type;
            int[] overrideTracks = override.tracks;
            // Reads the row's check mark, which updateViewStates keeps equal to the override
            // state.
            boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
            boolean groupIsAdaptive = isAdaptiveAllowed(groupIndex);
            boolean isAdaptiveEnabled = groupIsAdaptive || shouldShowMultipleChoice();

            // Deselecting is possible only in multiple-choice modes; in radio mode, clicking an
            // already checked track changes nothing.
            if (isCurrentlySelected && isAdaptiveEnabled) {
                // Disable this track override
                if (overrideType == 1) {
                    overrides.remove(groupIndex);
                } else {
                    int[] tracks = removeTrack(overrideTracks, trackIndex);
                    overrides.put(groupIndex, new TrackSelector2.SelectionOverride(groupIndex, tracks));
                }
            } else if (!isCurrentlySelected) {
                // An adaptive group adds the track to its list, so override {0, 2} plus track 3
                // becomes {0, 2, 3}; any other group is replaced by a single-track override.
                if (groupIsAdaptive) {
                    int[] tracks = appendTrack(overrideTracks, trackIndex);
                    overrides.put(groupIndex, new TrackSelector2.SelectionOverride(groupIndex, tracks));
                } else {
                    overrides.put(groupIndex, new TrackSelector2.SelectionOverride(groupIndex, trackIndex));
                }
            }
        }
    }

    /**
     * Requires non-null trackInfo; both callers run only after trackInfo has been checked.
     */
    private boolean isAdaptiveAllowed(int groupIndex) {
        // A group counts as adaptive only if adaptive selections are allowed, it has more than one
        // track, and the renderer reports nonzero adaptive support for it.
        return allowAdaptiveSelections && trackGroups.get(groupIndex).length > 1 && trackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false) != 0;
    }

    private static int[] appendTrack(int[] tracks, int track) {
        // Copies into an array one slot longer and appends at the end, keeping the existing order:
        // {1, 4} plus 2 gives {1, 4, 2}.
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = track;

        return tracks;
    }

    private static int[] removeTrack(int[] tracks, int track) {
        // Expects the track to appear exactly once, since the result is exactly one element
        // shorter: {1, 4, 2} without 4 gives {1, 2}.
        int[] newTracks = new int[tracks.length - 1];
        int trackCount = 0;
        for (int i : tracks) {
            if (i != track) {
                newTracks[trackCount++] = i;
            }
        }

        return newTracks;
    }

    /**
     * One listener instance is shared by all clickable rows and forwards every click to
     * onViewClicked.
     */
    private class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onViewClicked(view);
        }
    }
}
