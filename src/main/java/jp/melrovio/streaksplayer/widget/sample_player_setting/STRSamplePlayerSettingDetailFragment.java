/*
 * Builds a settings screen for a sample player that shows one of four views: a top menu, a
 * playback speed list, a pitch list, or a track list grouped by renderer. The Builder packs its
 * choices into the fragment's argument Bundle through newInstance, and onCreateView unpacks them
 * into a Settings object, inflates the TV or phone layout and fills it with views created in code.
 * Each selectable view carries a String tag; getResult walks the view tree, reads the tags of
 * checked buttons and writes them back into the same Settings. Menu entries report the chosen
 * screen through Callback.onFinishSelectMenu, and the visible icon submits getResult through
 * Callback.onSubmitClicked.
 */
package jp.melrovio.streaksplayer.widget.sample_player_setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.R;
import jp.melrovio.streaksplayer.model.STRSelectionOverride;
import jp.melrovio.streaksplayer.model.STRSwitchableTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.widget.STRDefaultTrackNameProvider;

/**
 * {@link STRSamplePlayerSettingDetailFragment}</P>
 * サンプルプレイヤーの設定の画面用クラス。
 */
public class STRSamplePlayerSettingDetailFragment extends Fragment {
    public static final String TAG = "STRSamplePlayerSettingDetailFragment";
    /**
     * Screen kinds stored in the "type" argument; 0 is also the Builder's and Settings' default,
     * so a fragment built without a type shows the top menu.
     */
    static final int TYPE_MENU = 0;
    static final int TYPE_TRACK = 1;
    static final int TYPE_SPEED = 2;
    static final int TYPE_PITCH = 3;

    @IntDef({TYPE_TRACK, TYPE_SPEED, TYPE_PITCH})
    @interface DetailType {

    }

    /**
     * コールバック。
     */
    public interface Callback {
        /**
         * メニュー選択時のコールバック。
         *
         * @param type {@link DetailType}
         */
        void onFinishSelectMenu(@DetailType int type);

        /**
         * 選択ボタンタップ時のコールバック。
         *
         * @param result {@link Settings}
         */
        void onSubmitClicked(Settings result);
    }

    /**
     * Collects the arguments for one screen; speed, pitch, trackGroups and type each overwrite the
     * type, so the last of them called decides which screen is built.
     */
    public static class Builder {
        private int type = 0;
        private STRSwitchableTrackGroup[] trackGroupArray;
        private String[] speedArray;
        private String[] pitchArray;
        private int speedSelectIndex = -1;
        private int pitchSelectIndex = -1;
        private boolean forTV = false;

        public Builder() {
        }

        /**
         * Unset arrays are passed as null and unset indices as -1; onCreateView reads them back
         * under the same keys.
         */
        public STRSamplePlayerSettingDetailFragment build() {
            return newInstance(type, trackGroupArray, speedArray, speedSelectIndex, pitchArray, pitchSelectIndex, forTV);
        }

        public Builder forTV(boolean isTV) {
            this.forTV = isTV;
            return this;
        }

        /**
         * The index is stored as given; onCreateView reads it back, and initSelectArrayView treats
         * a negative value as 0.
         */
        public Builder pitch(String[] pitchArray, int defaultIndex) {
            this.type = TYPE_PITCH;
            this.pitchArray = pitchArray;
            this.pitchSelectIndex = defaultIndex;
            return this;
        }

        public Builder speed(String[] speedArray, int defaultIndex) {
            this.type = TYPE_SPEED;
            this.speedArray = speedArray;
            this.speedSelectIndex = defaultIndex;
            return this;
        }

        public Builder trackGroups(STRSwitchableTrackGroup[] trackGroups) {
            this.type = TYPE_TRACK;
            this.trackGroupArray = trackGroups;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Holds the state of one screen; getResult updates this instance in place and hands it to the
     * callback, including the track group objects, whose selection and disable fields it
     * overwrites.
     */
    static class Settings {
        @DetailType
        public int type = 0;
        public STRSwitchableTrackGroup[] trackGroupArray;
        public String[] speedArray;
        public String[] pitchArray;
        public int speedSelectIndex = -1;
        public int pitchSelectIndex = -1;
    }

    /**
     * Set in onAttach and cleared in onDetach, so every listener checks it for null before
     * calling.
     */
    private Callback callback;
    private Settings settings;
    private STRDefaultTrackNameProvider nameProvider;
    /**
     * Kept so that getResult can search the inflated views for checked buttons; until onCreateView
     * has run it is null and getResult returns the settings unchanged.
     */
    private View rootView;
    private boolean forTV;

    /**
     * Cached in onCreate; if no context is available there, these keep their defaults of 0 and
     * null.
     */
    private int listItemHeight;
    private int listItemMargin;
    private String disableTrackStr;
    private String videoTrackLabel;
    private String audioTrackLabel;
    private String textTrackLabel;
    private String settingLabel;
    private String trackLabel;
    private String speedLabel;
    private String pitchLabel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements Callback takes precedence over the hosting activity;
        // if neither implements it, callback stays null and clicks report nothing.
        if (getParentFragment() instanceof Callback) {
            callback = (Callback) getParentFragment();
        } else if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null && context.getResources() != null) {
            Resources resources = context.getResources();
            listItemHeight = resources.getDimensionPixelOffset(R.dimen.str_ctr_player_setting_item_height);
            listItemMargin = resources.getDimensionPixelOffset(R.dimen.str_ctr_player_setting_item_margin);
            disableTrackStr = resources.getString(R.string.str_ctr_player_settings_track_disable);
            videoTrackLabel = resources.getString(R.string.str_ctr_player_settings_track_video_renderer);
            audioTrackLabel = resources.getString(R.string.str_ctr_player_settings_track_audio_renderer);
            textTrackLabel = resources.getString(R.string.str_ctr_player_settings_track_text_renderer);
            settingLabel = resources.getString(R.string.str_ctr_player_settings);
            trackLabel = resources.getString(R.string.str_ctr_player_settings_track);
            speedLabel = resources.getString(R.string.str_ctr_player_settings_speed);
            pitchLabel = resources.getString(R.string.str_ctr_player_settings_pitch);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the Bundle written by newInstance; a fragment created with its public
        // constructor and no arguments has none to read.
        Bundle arguments = getArguments();
        Settings settings = getSettings();
        settings.type = arguments.getInt("type");
        settings.speedArray = arguments.getStringArray("speed");
        settings.speedSelectIndex = arguments.getInt("speedSelectIndex");
        settings.pitchArray = arguments.getStringArray("pitch");
        settings.pitchSelectIndex = arguments.getInt("pitchSelectIndex");
        // The Bundle returns a Parcelable[], so Arrays.copyOf copies it into an array of the
        // element type; a plain cast to STRSwitchableTrackGroup[] could throw ClassCastException.
        Parcelable[] parcelables = arguments.getParcelableArray("trackGroups");
        settings.trackGroupArray = parcelables == null ? null
                : Arrays.copyOf(parcelables, parcelables.length, STRSwitchableTrackGroup[].class);
        // The name provider is created only for the track screen, which is the only path that
        // calls initTrackView and uses it.
        if (settings.type == TYPE_TRACK) {
            nameProvider = new STRDefaultTrackNameProvider(getResources());
        }
        forTV = arguments.getBoolean("forTV");

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(forTV ? R.layout.str_sample_player_setting_tv_detail : R.layout.str_sample_player_setting_phone_detail, container, false);

        initView(view);
        rootView = view;
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    /**
     * Creates the Settings on first use and returns the same instance afterwards, so onCreateView,
     * initView and getResult share one object.
     */
    private Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    private String getTitle(@DetailType int type) {
        switch (type) {
            case TYPE_TRACK:
                return trackLabel;
            case TYPE_SPEED:
                return speedLabel;
            case TYPE_PITCH:
                return pitchLabel;
            case TYPE_MENU:
            default:
                return settingLabel;
        }
    }

    /**
     * Sets the title first, then builds the body for the type read in onCreateView; only the menu
     * screen passes true to initArrow.
     */
    private void initView(View view) {
        if (view == null) {
            return;
        }
        TextView titleView = view.findViewById(R.id.title_view);
        titleView.setText(getTitle(getSettings().type));
        switch (getSettings().type) {
            case TYPE_TRACK:
                initArrow(view, false);
                initTrackView(view, getSettings().trackGroupArray);
                break;
            case TYPE_SPEED:
                initArrow(view, false);
                // This local copy is the field filled by getSettings in onCreateView, so it is not
                // null here.
                Settings settings = this.settings;
                initSelectArrayView(view, settings.speedArray, settings.speedSelectIndex);
                break;
            case TYPE_PITCH:
                initArrow(view, false);
                settings = this.settings;
                initSelectArrayView(view, settings.pitchArray, settings.pitchSelectIndex);
                break;
            case TYPE_MENU:
            default:
                initArrow(view, true);
                initMenuView(view);
                break;
        }
    }

    /**
     * Whichever icon ends up visible gets the submit listener; the other is hidden with GONE. If
     * the layout has no icon_layout, no submit icon is wired up.
     */
    private void initArrow(View view, boolean forTop) {
        if (view == null) {
            return;
        }
        FrameLayout iconLayout = view.findViewById(R.id.icon_layout);
        if (iconLayout == null) return;
        iconLayout.setVisibility(View.VISIBLE);
        ImageView arrowView = view.findViewById(R.id.arrow);
        ImageView closeView = view.findViewById(R.id.close);
        // Below the top menu the arrow is shown instead of the close button
        if (!forTop) {
            ImageView temp = arrowView;
            arrowView = closeView;
            closeView = temp;
        }
        closeView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        closeView.setOnClickListener(view1 -> {
            if (callback != null) {
                callback.onSubmitClicked(getResult());
            }
        });
    }

    /**
     * Converts the checked views back into values; for other types, including the menu, the
     * settings are returned unchanged.
     */
    public Settings getResult() {
        Settings settings = getSettings();
        if (rootView == null) return settings;
        switch (settings.type) {
            case TYPE_TRACK: {
                List<String> values = new ArrayList<>();
                // Collects the tag of every checked button in tree order; track tags have the form
                // "renderer/group/track".
                getSelectedItems(rootView, values);
                for (STRSwitchableTrackGroup switchableTrack : settings.trackGroupArray) {
                    List<Integer> tracks = new ArrayList<>();
                    // -2 means no group has been seen yet for this renderer; the first matching
                    // tag fixes the group index and later tags count only if they name the same
                    // group. Example: values ["2/0/1", "2/0/3", "1/0/0"] for rendererType 2 give
                    // rendererIndex 0 and tracks [1, 3].
                    int rendererIndex = -2;
                    boolean disable = false;
                    for (String value : values) {
                        String[] selectedIndices = value.split("/");
                        int rIndex = Integer.parseInt(selectedIndices[0]);
                        int gIndex = Integer.parseInt(selectedIndices[1]);
                        int tIndex = Integer.parseInt(selectedIndices[2]);
                        if (rIndex == switchableTrack.rendererType
                                && (rendererIndex == -2 || rendererIndex == gIndex)) {
                            rendererIndex = gIndex;
                            // A group index of -1 comes from the disable option's tag
                            // "type/-1/-1"; when that tag is seen first, rendererIndex becomes -1,
                            // tags for real groups no longer match, and only disable is set.
                            if (gIndex >= 0) {
                                tracks.add(tIndex);
                            } else {
                                disable = true;
                            }
                        }
                    }
                    switchableTrack.disable = disable;
                    // With no tracks collected, the existing selection is left untouched; only the
                    // disable flag is always overwritten.
                    if (rendererIndex >= 0 && !tracks.isEmpty()) {
                        switchableTrack.selection = new STRSelectionOverride(rendererIndex, convertIntegerArray(tracks));
                    }
                }
                break;
            }
            case TYPE_SPEED:
            case TYPE_PITCH: {
                List<String> values = new ArrayList<>();
                getSelectedItems(rootView, values);
                // Speed and pitch tags hold the button's position in the array as a decimal
                // string, so the first checked tag is the new index; with nothing checked, the
                // previous index is kept.
                if (!values.isEmpty()) {
                    int currentType = settings.type;
                    int index = Integer.valueOf(values.get(0));
                    if (currentType == TYPE_SPEED) {
                        settings.speedSelectIndex = index;
                    } else {
                        settings.pitchSelectIndex = index;
                    }
                }
                break;
            }
        }
        return settings;
    }

    /**
     * Searches depth first and in child order, including the contents of RadioGroups, and adds the
     * String tags of checked radio buttons and check boxes; every tag set in this class is a
     * String, which the casts rely on.
     */
    private void getSelectedItems(View view, List<String> values) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    getSelectedItems(child, values);
                } else if (child instanceof RadioButton) {
                    RadioButton radioButton = (RadioButton) child;
                    if (!radioButton.isChecked()) {
                        continue;
                    }
                    values.add((String) radioButton.getTag());
                } else if (child instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) child;
                    if (checkBox.isChecked()) {
                        values.add((String) checkBox.getTag());
                    }
                }
            }
        }
    }

    /**
     * Adds the entries speed, pitch and track in that order; each click only reports its type
     * through the callback, and the host decides what to show next.
     */
    private void initMenuView(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        LinearLayout listLayout = view.findViewById(R.id.list_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listItemHeight);
        TextView speedText = addLabelView(context, listLayout, params, speedLabel, v -> {
            if (callback != null) {
                callback.onFinishSelectMenu(TYPE_SPEED);
            }
        });
        // Gives the first entry focus so that key navigation starts at the top of the list.
        speedText.requestFocus();
        addLabelView(context, listLayout, params, pitchLabel, v -> {
            if (callback != null) {
                callback.onFinishSelectMenu(TYPE_PITCH);
            }
        });
        addLabelView(context, listLayout, params, trackLabel, v -> {
            if (callback != null) {
                callback.onFinishSelectMenu(TYPE_TRACK);
            }
        });
    }

    /**
     * Wrapping the context in the item style lets that style's attributes reach a view created in
     * code; a null listener leaves a plain label, as for the renderer headings.
     */
    private TextView addLabelView(Context context, ViewGroup parent, LinearLayout.LayoutParams params, String name, View.OnClickListener listener) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.STRPlayerSettingItem);
        TextView textView = new TextView(contextThemeWrapper);
        textView.setText(name);
        textView.setOnClickListener(listener);
        parent.addView(textView, params);
        return textView;
    }

    /**
     * Does nothing for a null or empty array; a negative index selects the first entry, and an
     * index past the end leaves nothing checked.
     */
    private void initSelectArrayView(View view, String[] selectArray, int selectIndex) {
        if (view == null || selectArray == null || selectArray.length <= 0) {
            return;
        }
        if (selectIndex < 0) {
            selectIndex = 0;
        }
        Context context = view.getContext();
        ViewGroup listLayout = view.findViewById(R.id.list_layout);
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(radioGroup);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listItemHeight);
        params.leftMargin = listItemMargin;
        for (int i = 0, length = selectArray.length; i < length; i++) {
            String value = selectArray[i];
            boolean selectable = i == selectIndex;
            // The tag is the item's position as a string, which getResult parses back into the
            // selected index.
            RadioButton selected = addRadioButton(context, radioGroup, params, value, String.valueOf(i), selectable, null, -1);
            if (selectable) {
                selected.requestFocus();
            }
        }
    }

    /**
     * A negative index appends the button; any other value inserts it at that position, which the
     * disable option uses to appear first.
     */
    private RadioButton addRadioButton(Context context, RadioGroup parent,
                                       LinearLayout.LayoutParams params, String name, String tag, boolean isChecked,
                                       View.OnClickListener listener, int index) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.STRPlayerSettingSelectItem);
        RadioButton radioButton = new RadioButton(contextThemeWrapper);
        radioButton.setText(name);
        radioButton.setTag(tag);
        radioButton.setOnClickListener(listener);
        radioButton.setBackgroundResource(R.drawable.str_setting_button_background);
        if (index < 0) {
            parent.addView(radioButton, params);
        } else {
            parent.addView(radioButton, index, params);
        }
        // Checking after the button has joined the group lets the RadioGroup uncheck any
        // previously checked button, so at most one stays checked.
        radioButton.setChecked(isChecked);
        return radioButton;
    }

    /**
     * Builds one block per renderer group: a heading label, then a RadioGroup for single-choice
     * tracks, with check boxes for groups that allow adaptive selection added after the RadioGroup
     * in the same block.
     */
    private void initTrackView(View view, STRSwitchableTrackGroup[] switchableTracks) {
        Context context = getContext();
        if (context == null || !isAdded() || switchableTracks == null || switchableTracks.length <= 0) {
            return;
        }

        LinearLayout listLayout = view.findViewById(R.id.list_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listItemHeight);
        for (STRSwitchableTrackGroup switchableTrack : switchableTracks) {
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            listLayout.addView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // renderer type 1 is video, 2 is audio, anything else is text
            String rendererName = switchableTrack.rendererType == 1 ? videoTrackLabel : (switchableTrack.rendererType == 2 ? audioTrackLabel : textTrackLabel);
            addLabelView(context, rootLayout, params, rendererName, null);

            LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listItemHeight);
            trackParams.leftMargin = listItemMargin;
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            rootLayout.addView(radioGroup);

            // A null index array becomes an empty list, so the contains check below simply finds
            // no selected track.
            List<Integer> selectedIndices = convertIntegerList(switchableTrack.currentSelectedTrackIndex);
            boolean hasTrack = false;
            STRTrackGroupArray ta = switchableTrack.trackGroupArray;
            for (int i = 0, length = ta.length; i < length; i++) {
                STRTrackGroup group = ta.get(i);
                int trackCount = group.length;
                boolean allowAdaptive = switchableTrack.trackGroupArray.getEnableAdaptiveSelections(i);
                for (int j = 0; j < trackCount; j++) {
                    // A track starts checked only when its renderer is not disabled, its group is
                    // the currently selected group, and its index is in the current selection.
                    boolean isChecked =
                            (switchableTrack.disable
                                    || i != switchableTrack.currentSelectedGroupIndex
                                    || !selectedIndices.contains(j))
                                    ? false : true;
                    String name = nameProvider.getTrackName(group.getFormat(j));
                    // Example: audio renderer type 2, group 0, track 3 gives the tag "2/0/3",
                    // which getResult splits on "/".
                    String tag = switchableTrack.rendererType + "/" + i + "/" + j;
                    if (!allowAdaptive) {
                        addRadioButton(context, radioGroup, trackParams, name, tag, isChecked, null, -1);
                    } else {
                        addTrackCheckBox(context, rootLayout, trackParams, name, tag, isChecked);
                    }
                    hasTrack = true;
                }
            }
            // The disable option is added only when the renderer has at least one track, and is
            // placed at position 0 of the RadioGroup, checked if the renderer is currently
            // disabled.
            if (hasTrack) {
                addRadioButton(context, radioGroup, trackParams,
                        disableTrackStr, switchableTrack.rendererType + "/-1/-1",
                        switchableTrack.disable, v -> {
                            RadioGroup parent = (RadioGroup) v.getParent();
                            // The RadioGroup gives each child it receives an id, so comparing ids
                            // tells whether this click left the disable option checked; only then
                            // are the block's check boxes cleared, keeping disable and adaptive
                            // tracks from being selected together.
                            if (parent.getCheckedRadioButtonId() != v.getId()) {
                                return;
                            }
                            ViewParent parentView = parent.getParent();
                            if (parentView instanceof ViewGroup) {
                                resetAllCheckButton((ViewGroup) parentView);
                            }
                        }, 0);
            }
        }
    }

    /**
     * Clears only RadioGroups that are direct children of the block, which includes the disable
     * option and any single-choice tracks.
     */
    private void resetAllRadioButton(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) view;
                radioGroup.clearCheck();
            }
        }
    }

    /**
     * Only direct child check boxes are cleared; this matches initTrackView, which adds the check
     * boxes straight into the renderer block.
     */
    private void resetAllCheckButton(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(false);
            }
        }
    }

    private void addTrackCheckBox(Context context, ViewGroup parent, LinearLayout.LayoutParams params,
                                  String name, String tag, boolean isChecked) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.STRPlayerSettingSelectItem);
        CheckBox checkBox = new CheckBox(contextThemeWrapper);
        checkBox.setText(name);
        checkBox.setChecked(isChecked);
        checkBox.setTag(tag);
        checkBox.setBackgroundResource(R.drawable.str_setting_button_background);
        // Checking an adaptive track clears every RadioGroup in the same block, so an adaptive
        // selection and the disable option are never both checked there.
        checkBox.setOnCheckedChangeListener((view, checked) -> {
            if (checked && checkBox.getParent() instanceof ViewGroup) {
                resetAllRadioButton((ViewGroup) view.getParent());
            }
        });
        parent.addView(checkBox, params);
    }

    /**
     * Unboxes the list into a new array, keeping its order; null in gives null out.
     */
    private int[] convertIntegerArray(List<Integer> values) {
        if (values == null) {
            return null;
        }
        int[] array = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    /**
     * Returns an empty list for null so that callers can call contains without checking for null.
     */
    private List<Integer> convertIntegerList(int[] values) {
        if (values == null) {
            return Collections.emptyList();
        }
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Stores every value in the argument Bundle so the fragment can rebuild its screen when it is
     * recreated; the keys here must match those read in onCreateView.
     */
    private static STRSamplePlayerSettingDetailFragment newInstance(int type,
                                                                    STRSwitchableTrackGroup[] trackGroups, String[] speed, int speedSelectIndex,
                                                                    String[] pitch, int pitchSelectIndex, boolean forTV) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArray("trackGroups", trackGroups);
        bundle.putStringArray("speed", speed);
        bundle.putInt("speedSelectIndex", speedSelectIndex);
        bundle.putStringArray("pitch", pitch);
        bundle.putInt("pitchSelectIndex", pitchSelectIndex);
        bundle.putBoolean("forTV", forTV);

        STRSamplePlayerSettingDetailFragment fragment = new STRSamplePlayerSettingDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
