/*
 * Fills the playback settings binding and decides which settings sections are shown. One
 * mapBindings pass locates sixteen views, including the included speed row's binding.
 * executeBindings then reads four booleans from the view model and turns each into the visibility
 * of that section's title and toggle group, and for two sections also a plain view. Dirty flags
 * shared under the instance lock decide the work: setViewModel raises 0x2 and invalidateAll sets
 * 0x4. Either flag recomputes visibility, but only 0x4 sets the speed row's title and arrow. The
 * speed row's own bindings run at the end of every pass.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class FramePlaybackSettingsBindingImpl extends FramePlaybackSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 root; 1–3 continuous-playback title, toggle group and plain view; 4–6
        // subtitles title, group and plain view; 7–8 video-quality title and group; 9 the included
        // speed row; 10–15 the six choice buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // item_other_list is included in the root (slot 0), and its binding takes slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"item_other_list"},
            new int[] {9},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // The six buttons are looked up by id only, and no binding step touches them, so the
        // constructor clears no tag on them.
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_continuous_playback_on, 10);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_continuous_playback_off, 11);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_on, 12);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_off, 13);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_standard, 14);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.button_saving, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView6;

    public FramePlaybackSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FramePlaybackSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 11 (continuous
        // off) comes before slot 10 (continuous on). The 1 is the speed row, onFieldChange's
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[2]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[8]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.buttonToggleGroupContinuousPlayback.setTag(null);
        this.buttonToggleGroupSubtitles.setTag(null);
        this.buttonToggleGroupVideoQuality.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.settingPlaybackSpeed);
        this.textContinuousPlaybackTitle.setTag(null);
        this.textSubtitlesTitle.setTag(null);
        this.textVideoQualityTitle.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x4 dirty, so the first pass computes visibility and sets the speed
        // row's title and arrow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones start value. 0x4 alone still recomputes
                // visibility because executeBindings tests 0x6.
                mDirtyFlags = 0x4L;
        }
        settingPlaybackSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the speed row keeps this binding pending too.
        if (settingPlaybackSpeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted, the same id setViewModel notifies; other ids return false.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass reread the four visibility getters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included row shares this lifecycle.
        this.settingPlaybackSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingPlaybackSpeed((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingPlaybackSpeed(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding SettingPlaybackSpeed, int fieldId) {
        // Only field id 0 of the speed row is acted on; returning true reports the change as
        // handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags raised during this pass schedule another
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel viewModel = mViewModel;
        boolean viewModelContinuousPlaybackVisible = false;
        boolean viewModelVideoQualityVisible = false;
        boolean viewModelPlaybackSpeedVisible = false;
        boolean viewModelSubtitlesVisible = false;
        int viewModelContinuousPlaybackVisibleViewVISIBLEViewGONE = 0;
        int viewModelVideoQualityVisibleViewVISIBLEViewGONE = 0;
        int viewModelPlaybackSpeedVisibleViewVISIBLEViewGONE = 0;
        int viewModelSubtitlesVisibleViewVISIBLEViewGONE = 0;

        // 0x6 is the view-model flag 0x2 or the constant flag 0x4. Visibility is therefore
        // refreshed on the first pass and after each setViewModel, but not when the view model's
        // own values change.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null view model all four booleans stay false, so every bound section below
            // becomes GONE.
            if (viewModel != null) {
                // read the visibility of each settings section
                viewModelContinuousPlaybackVisible = viewModel.getContinuousPlaybackVisible();
                viewModelVideoQualityVisible = viewModel.getVideoQualityVisible();
                viewModelPlaybackSpeedVisible = viewModel.getPlaybackSpeedVisible();
                viewModelSubtitlesVisible = viewModel.getSubtitlesVisible();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelContinuousPlaybackVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelVideoQualityVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelPlaybackSpeedVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelSubtitlesVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Each boolean maps to VISIBLE or GONE, never INVISIBLE, so hidden sections take no
            // layout space.
            viewModelContinuousPlaybackVisibleViewVISIBLEViewGONE = ((viewModelContinuousPlaybackVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewModelVideoQualityVisibleViewVISIBLEViewGONE = ((viewModelVideoQualityVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewModelPlaybackSpeedVisibleViewVISIBLEViewGONE = ((viewModelPlaybackSpeedVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewModelSubtitlesVisibleViewVISIBLEViewGONE = ((viewModelSubtitlesVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: continuous playback true and the rest false shows the continuous title,
            // group and slot-3 view. It hides the subtitles title, group and slot-6 view, the
            // video-quality title and group, and the speed row's root.
            this.buttonToggleGroupContinuousPlayback.setVisibility(viewModelContinuousPlaybackVisibleViewVISIBLEViewGONE);
            this.buttonToggleGroupSubtitles.setVisibility(viewModelSubtitlesVisibleViewVISIBLEViewGONE);
            this.buttonToggleGroupVideoQuality.setVisibility(viewModelVideoQualityVisibleViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelContinuousPlaybackVisibleViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelSubtitlesVisibleViewVISIBLEViewGONE);
            // The included row is hidden through its root view, since the nested binding is not
            // itself a view.
            this.settingPlaybackSpeed.getRoot().setVisibility(viewModelPlaybackSpeedVisibleViewVISIBLEViewGONE);
            this.textContinuousPlaybackTitle.setVisibility(viewModelContinuousPlaybackVisibleViewVISIBLEViewGONE);
            this.textSubtitlesTitle.setVisibility(viewModelSubtitlesVisibleViewVISIBLEViewGONE);
            this.textVideoQualityTitle.setVisibility(viewModelVideoQualityVisibleViewVISIBLEViewGONE);
        }
        // Title and arrow come from fixed resources, so they are set only on passes where the
        // constant flag is dirty.
        if ((dirtyFlags & 0x4L) != 0) {
            this.settingPlaybackSpeed.setArrowDrawable(ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_setting_toggle));
            this.settingPlaybackSpeed.setTitle(getRoot().getResources().getString(R.string.setting_playback_speed));
        }
        // Runs after this binding's own steps so the row's newly set title and arrow are applied
        // in the same pass.
        executeBindingsOn(settingPlaybackSpeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingPlaybackSpeed
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
