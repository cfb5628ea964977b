/*
 * Keeps the views of the content player layout in step with a ContentPlayerViewModel, mostly
 * LiveData booleans, integers and strings, by turning each value into a visibility, text, image
 * resource, seek bar range or bottom padding. LiveData observers registered during executeBindings
 * call back into onFieldChange, which sets one bit per property in mDirtyFlags. setViewModel and
 * invalidateAll set two high bits that force every property to be read again. executeBindings
 * copies and clears the flags under the object lock, reads the dirty properties and then updates
 * only the views those bits guard. The included playback-resume binding is kept in step through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and the last step of executeBindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.databinding.BindingAdapterKt;

/**
 * Receives the inflated view tree as one 49-slot array. Slots 0–33 hold views found through their
 * layout tags, slot 34 holds the included resume binding, and slots 35–48 hold views found by id.
 * Some of these are handed to the superclass fields and the rest are kept in the mboundView fields
 * here. A 64-bit dirty mask records which view-model properties still have to be pushed to views.
 */
public class FragmentContentPlayerBindingImpl extends FragmentContentPlayerBinding  {

    /**
     * Describes the one included layout. The view in slot 0, the root, contains
     * content_player_playback_resume, and that layout's binding lands in slot 34 of the bindings
     * array, which the constructor casts to ContentPlayerPlaybackResumeBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that need a field but carry no binding expression to slots 35 through 48,
     * after the 35 slots taken by tagged views and the include. mapBindings uses this table to
     * place those views in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 49 must equal the array length passed to mapBindings in the public constructor, so
        // every slot index used below, 0 to 48, is in range.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        // Slot 0 is the layout holding the include, the include name and the slot 34 target are
        // parallel arrays, and the third array gives the layout resource that the include
        // inflates.
        sIncludes.setIncludes(0, 
            new String[] {"content_player_playback_resume"},
            new int[] {34},
            new int[] { R.layout.content_player_playback_resume});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot is the index the private constructor reads. For example,
        // ad_click_through_button goes to slot 39, which becomes the first MaterialButton argument
        // to super, and video_frame goes to slot 35, cast to StreaksAspectRatioFrameLayout.
        sViewsWithIds.put(R.id.video_frame, 35);
        sViewsWithIds.put(R.id.surface_view, 36);
        sViewsWithIds.put(R.id.subtitle_view, 37);
        sViewsWithIds.put(R.id.ad_layout, 38);
        sViewsWithIds.put(R.id.ad_click_through_button, 39);
        sViewsWithIds.put(R.id.view_ad_player_overlay, 40);
        sViewsWithIds.put(R.id.ad_title, 41);
        sViewsWithIds.put(R.id.ad_resid_value, 42);
        sViewsWithIds.put(R.id.ad_pos, 43);
        sViewsWithIds.put(R.id.layout_player_controller, 44);
        sViewsWithIds.put(R.id.control_top_frame, 45);
        sViewsWithIds.put(R.id.thumbnail_layout, 46);
        sViewsWithIds.put(R.id.thumbnail_image, 47);
        // Slot 48 is the highest index, one below the 49-slot array size given to mapBindings and
        // IncludedLayouts.
        sViewsWithIds.put(R.id.pause_ad_image, 48);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that have a binding expression but no id get fields named after their array slot.
     * mboundView10 is slot 10 and receives the dvrSwitchText string resource through setText.
     * mboundView0, just above, is the root FrameLayout in slot 0.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Slot 26 image whose source comes from liveMarkerResource through bindSrcCompat.
     */
    @NonNull
    private final android.widget.ImageView mboundView26;
    /**
     * Slot 29 text. It is the third view, after the fullscreen and normal position texts, that
     * shows playbackPositionText.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * Slot 30 view that is VISIBLE only while isFullscreen is true and GONE otherwise.
     */
    @NonNull
    private final android.view.View mboundView30;
    /**
     * Slot 31 view driven by the inverse of isFullscreen, so it is GONE exactly when mboundView30
     * is VISIBLE.
     */
    @NonNull
    private final android.view.View mboundView31;
    /**
     * Slot 6 image whose source comes from dvrStatusLabelBackgroundResource through bindSrcCompat.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Slot 7 text. Its content is the dvrStatusLabel integer, used by setText(int) as a string
     * resource id.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Slot 9 image whose source comes from dvrSwitchIconResource through bindSrcCompat.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Entry point after the layout is inflated. mapBindings walks root once and fills a 49-element
     * array from the views' binding tags, sIncludes and sViewsWithIds, then the private
     * constructor takes each view out of that array.
     */
    public FragmentContentPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Every superclass argument is a cast of one fixed slot, so if a
     * layout edit moves a view to another slot or changes its class, construction fails here with
     * a ClassCastException rather than later.
     */
    private FragmentContentPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 34 is the count of observable local fields, matching the onFieldChange cases 0 through
        // 33. The arguments after it must stay in the order of the superclass constructor's
        // parameters.
        super(bindingComponent, root, 34
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (jp.melrovio.streaksplayer.widget.STRAdLayout) bindings[38]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.SeekBar) bindings[24]
            , (jp.co.quavero.tbsplayer.databinding.ContentPlayerPlaybackResumeBinding) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[37]
            , (android.view.SurfaceView) bindings[36]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout) bindings[35]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clearing the tag of each view found through its layout tag removes the binding marker
        // mapBindings used to find it. Views placed by id, slots 35–48, are not touched.
        this.adUi.setTag(null);
        this.backwardButton.setTag(null);
        this.clickCover.setTag(null);
        this.controlCenterFrame.setTag(null);
        this.dvrStatusLabel.setTag(null);
        this.dvrSwitch.setTag(null);
        this.forwardButton.setTag(null);
        this.fullscreenButton.setTag(null);
        this.fullscreenControlBottomFrame.setTag(null);
        this.fullscreenDurationText.setTag(null);
        this.fullscreenPositionText.setTag(null);
        this.fullscreenSeekBar.setTag(null);
        // The included binding has no tag to clear. setContainedBinding links it to this binding,
        // so its rebind requests are routed through this binding's rebind.
        setContainedBinding(this.layoutDialogPlaybackResume);
        this.liveControlFrame.setTag(null);
        this.loadingProgress.setTag(null);
        // The mboundView fields exist only in this class, so they are assigned from the array here
        // rather than passed to super, and their tags are cleared the same way.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.noramlControlBottomFrame.setTag(null);
        this.normalDurationText.setTag(null);
        this.normalPositionText.setTag(null);
        this.normalSlashText.setTag(null);
        this.pauseAdCloseButton.setTag(null);
        this.playButton.setTag(null);
        this.reloadButton.setTag(null);
        this.settingsOpenButton.setTag(null);
        this.thumbnailFrame.setTag(null);
        this.viewPlayerOverlay.setTag(null);
        this.viewTogglePlayerController.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Sets bit 35 and schedules the first executeBindings. Until that pass runs, the views
        // show only the values written in the layout.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the included resume binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any single-property bits still pending.
                // Nothing is skipped as a result, because every mask in executeBindings contains
                // bit 35, 0x800000000L, so all blocks run on the next pass.
                mDirtyFlags = 0x800000000L;
            // The second flag word is cleared here and in executeBindings. hasPendingBindings is
            // the only code that reads it.
            mDirtyFlags_1 = 0x0L;
        }
        // Invalidates the included binding as well, so the resume dialog re-evaluates its own
        // expressions. Without this, only the visibility that this binding sets on its root would
        // be refreshed.
        layoutDialogPlaybackResume.invalidateAll();
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    /**
     * Returns true when either flag word is nonzero or the included binding still has work. The
     * flag words are read under the same monitor that the setters and the change callbacks use to
     * write them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released, by asking the included binding for its
        // own state.
        if (layoutDialogPlaybackResume.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter for callers that only know variable ids. It returns false for any id other
     * than 16, which tells the caller this layout has no such variable; nothing is stored in that
     * case.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: viewModel variable id
        if (16 == variableId) {
            // An object of the wrong class throws ClassCastException here. null passes the cast
            // and clears the model.
            setViewModel((jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 34, 0x400000000L, which every read mask in executeBindings
     * contains. As a result, all 33 view-model properties are read again from the new model and
     * their LiveData registrations move to the new instances.
     */
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        // Lets any property-change listeners on this binding react to variable 16 changing.
        notifyPropertyChanged(16);
        // Schedules the pass. With a null model, each getter block registers null, which detaches
        // the old observers, and every value falls back to false, 0 or null. For example,
        // loadingProgress becomes GONE and playButton INVISIBLE.
        super.requestRebind();
    }
    /**
     * Observers created by updateLiveDataRegistration follow this owner's lifecycle, and without
     * an owner LiveData changes are not delivered to the binding. The same owner is passed on so
     * the included binding's LiveData is observed on the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDialogPlaybackResume.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observed object reports a change. localFieldId is the index
     * given at registration: 0–33 here, where 4 is the included binding and the rest are
     * view-model LiveData. Returning true makes the base class schedule a rebind, and any other id
     * returns false without one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that id. The generic element type is not
        // checked at runtime, so only the LiveData or MutableLiveData class is actually enforced.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNormalControlUIBottomFramePositionTextVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFullscreenLiveControlUIMarginEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelClickCoverEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                // Id 4 is the included resume binding rather than a LiveData. Its bit is left out
                // of the main read mask, so it only leads to executeBindingsOn at the end of the
                // pass.
                return onChangeLayoutDialogPlaybackResume((jp.co.quavero.tbsplayer.databinding.ContentPlayerPlaybackResumeBinding) object, fieldId);
            case 5 :
                return onChangeViewModelRestartButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLiveControlUIFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFullscreenButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelNormalControlUIBottomFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDvrStatusLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelDvrStatusLabelBackgroundResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelControlUICenterFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPlaybackDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelFullscreenButtonResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelAdFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelPlayButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelDvrSwitchIconResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelFullscreenControlUIBottomFramePositionTextVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelSettingsButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelSeekBarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelPlaybackPositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelLiveMarkerResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelSeekBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelDvrStatusLabelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelFullscreenControlUIBottomFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelDvrSwitchText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 26 :
                return onChangeViewModelPlayButtonResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                // Cases 27, 28 and 31 cast to MutableLiveData because those getters return that
                // subtype. A plain LiveData registered under these ids would fail the cast.
                return onChangeViewModelPlaybackResumeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelIsFullscreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelControlUICenterFrameVisibleSkipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelThumbnailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelPauseAdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelControlUIVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelDvrSwitchVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0–33 never mark anything dirty.
        return false;
    }
    /**
     * Sets bit 0, which drives the visibility shared by normalDurationText, normalPositionText and
     * normalSlashText. Only fieldId 0 counts because the LiveData listener reports every change
     * with field id 0. Any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelNormalControlUIBottomFramePositionTextVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNormalControlUIBottomFramePositionTextVisible, int fieldId) {
        // A true return below is what makes the base class call requestRebind. Setting the bit
        // alone would leave the views stale until some other change triggered a pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1, which selects one of two dimension resources for the bottom padding of
     * liveControlFrame.
     */
    private boolean onChangeViewModelFullscreenLiveControlUIMarginEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullscreenLiveControlUIMarginEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2, which toggles loadingProgress between VISIBLE and GONE.
     */
    private boolean onChangeViewModelLoadingProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3, which shows or removes clickCover.
     */
    private boolean onChangeViewModelClickCoverEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelClickCoverEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 when the included binding reports a change. Bit 4 is excluded from the
     * 0xfffffffefL read mask, so this leads to no view-model reads, only to the included binding's
     * own pass.
     */
    private boolean onChangeLayoutDialogPlaybackResume(jp.co.quavero.tbsplayer.databinding.ContentPlayerPlaybackResumeBinding LayoutDialogPlaybackResume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5, which controls the visibility of reloadButton.
     */
    private boolean onChangeViewModelRestartButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRestartButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6, which controls liveControlFrame visibility. This is independent of the padding
     * that bit 1 sets on the same view.
     */
    private boolean onChangeViewModelLiveControlUIFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLiveControlUIFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7, the fullscreenButton visibility. Its icon follows a separate bit, 13.
     */
    private boolean onChangeViewModelFullscreenButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullscreenButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8, the visibility of noramlControlBottomFrame.
     */
    private boolean onChangeViewModelNormalControlUIBottomFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNormalControlUIBottomFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9, which rewrites mboundView7 from a string resource id.
     */
    private boolean onChangeViewModelDvrStatusLabel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDvrStatusLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10, which rebinds the image source of mboundView6.
     */
    private boolean onChangeViewModelDvrStatusLabelBackgroundResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDvrStatusLabelBackgroundResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11, the visibility of controlCenterFrame. The skip buttons inside it follow bit 29
     * instead.
     */
    private boolean onChangeViewModelControlUICenterFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControlUICenterFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12, which refreshes the duration text in both the fullscreen and the normal bottom
     * frames.
     */
    private boolean onChangeViewModelPlaybackDurationText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13, which changes the icon of fullscreenButton through bindSrcCompat.
     */
    private boolean onChangeViewModelFullscreenButtonResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFullscreenButtonResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14. One value then drives adUi and, inverted, viewTogglePlayerController.
     */
    private boolean onChangeViewModelAdFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAdFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15, playButton visibility. The button's icon has its own bit, 26.
     */
    private boolean onChangeViewModelPlayButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPlayButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16, the image source of mboundView9.
     */
    private boolean onChangeViewModelDvrSwitchIconResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDvrSwitchIconResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17, the shared visibility of fullscreenDurationText and fullscreenPositionText.
     */
    private boolean onChangeViewModelFullscreenControlUIBottomFramePositionTextVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullscreenControlUIBottomFramePositionTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18, the visibility of settingsOpenButton.
     */
    private boolean onChangeViewModelSettingsButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSettingsButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19, which updates fullscreenSeekBar's maximum.
     */
    private boolean onChangeViewModelSeekBarMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20, which refreshes the three position texts.
     */
    private boolean onChangeViewModelPlaybackPositionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21, the image of mboundView26.
     */
    private boolean onChangeViewModelLiveMarkerResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLiveMarkerResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22, which moves fullscreenSeekBar's progress.
     */
    private boolean onChangeViewModelSeekBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 23, the visibility of dvrStatusLabel. The label's text and background, in slots 7
     * and 6, follow bits 9 and 10.
     */
    private boolean onChangeViewModelDvrStatusLabelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDvrStatusLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 24, the visibility of fullscreenControlBottomFrame.
     */
    private boolean onChangeViewModelFullscreenControlUIBottomFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullscreenControlUIBottomFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 25, which reloads the mboundView10 text from a string resource id.
     */
    private boolean onChangeViewModelDvrSwitchText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDvrSwitchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 26, which swaps playButton's icon.
     */
    private boolean onChangeViewModelPlayButtonResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayButtonResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 27, which shows or hides the included resume layout's root.
     */
    private boolean onChangeViewModelPlaybackResumeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlaybackResumeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 28. The complementary visibilities of mboundView30 and mboundView31 are then
     * recomputed.
     */
    private boolean onChangeViewModelIsFullscreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFullscreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 29, the shared visibility of backwardButton and forwardButton.
     */
    private boolean onChangeViewModelControlUICenterFrameVisibleSkipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControlUICenterFrameVisibleSkipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 30, the visibility of thumbnailFrame.
     */
    private boolean onChangeViewModelThumbnailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThumbnailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 31, the visibility of pauseAdCloseButton.
     */
    private boolean onChangeViewModelPauseAdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPauseAdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 32, which lies above the low 32 bits, so its masks below use 0xd rather than 0xc in
     * the top hex digit. It controls viewPlayerOverlay.
     */
    private boolean onChangeViewModelControlUIVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControlUIVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 33, the last per-property bit, with masks of 0xe…; it controls dvrSwitch
     * visibility.
     */
    private boolean onChangeViewModelDvrSwitchVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDvrSwitchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a scheduled rebind fires. Copying and clearing the flags under the lock means a
     * change that arrives during the pass sets fresh bits and schedules another pass instead of
     * being lost. The method then reads every dirty property into locals and afterwards applies
     * them to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so the whole pass uses one model, even if setViewModel runs during it.
        jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel viewModel = mViewModel;
        // These zero and null defaults reach a view only if the matching read block ran. The apply
        // step tests the same mask as the read step, so a default that was never overwritten is
        // never applied.
        int viewModelNormalControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE = 0;
        float viewModelFullscreenLiveControlUIMarginEnableDimen = 0;
        int viewModelLoadingProgressVisibleViewVISIBLEViewGONE = 0;
        int viewModelClickCoverEnabledViewVISIBLEViewGONE = 0;
        int viewModelRestartButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelLiveControlUIFrameVisibleViewVISIBLEViewGONE = 0;
        int viewModelFullscreenButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelNormalControlUIBottomFrameVisibleViewVISIBLEViewGONE = 0;
        int viewModelDvrStatusLabelGetValue = 0;
        int viewModelDvrStatusLabelBackgroundResourceGetValue = 0;
        int viewModelControlUICenterFrameVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPlaybackDurationTextGetValue = null;
        int viewModelFullscreenButtonResourceGetValue = 0;
        int viewModelAdFrameVisibleViewVISIBLEViewGONE = 0;
        int viewModelAdFrameVisibleViewGONEViewVISIBLE = 0;
        int viewModelPlayButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelDvrSwitchIconResourceGetValue = 0;
        int viewModelFullscreenControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelSettingsButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelSeekBarMaxGetValue = 0;
        java.lang.String viewModelPlaybackPositionTextGetValue = null;
        int viewModelLiveMarkerResourceGetValue = 0;
        int viewModelSeekBarProgressGetValue = 0;
        int viewModelDvrStatusLabelVisibleViewVISIBLEViewGONE = 0;
        int viewModelFullscreenControlUIBottomFrameVisibleViewVISIBLEViewGONE = 0;
        int viewModelDvrSwitchTextGetValue = 0;
        int viewModelPlayButtonResourceGetValue = 0;
        int viewModelPlaybackResumeVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsFullscreenViewVISIBLEViewGONE = 0;
        int viewModelIsFullscreenViewGONEViewVISIBLE = 0;
        int viewModelControlUICenterFrameVisibleSkipVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelThumbnailVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelPauseAdVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelControlUIVisibleViewVISIBLEViewGONE = 0;
        int viewModelDvrSwitchVisibleViewVISIBLEViewGONE = 0;

        // 0xfffffffefL covers bits 0–35 except bit 4. A pass caused only by the included binding
        // therefore skips every view-model read and view update below and goes straight to
        // executeBindingsOn.
        if ((dirtyFlags & 0xfffffffefL) != 0) {
            // Each block's mask is its own bit plus bit 34 (new model) and bit 35 (invalidate
            // all). For example, 0xc00000001L = 0x800000000 + 0x400000000 + 0x1.
            if ((dirtyFlags & 0xc00000001L) != 0) {

                    // read viewModel.normalControlUIBottomFramePositionTextVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNormalControlUIBottomFramePositionTextVisible = null;
                    if (viewModel != null) {
                        viewModelNormalControlUIBottomFramePositionTextVisible = viewModel.getNormalControlUIBottomFramePositionTextVisible();
                    }
                    // Registering under id 0 moves the observer to whatever LiveData the current
                    // model returns and drops the previous registration. Passing null only
                    // detaches. Later changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelNormalControlUIBottomFramePositionTextVisible);

                    // safeUnbox turns a null model, a null LiveData or a null value into false, so
                    // these texts stay GONE until the model supplies true.
                    boolean viewModelNormalControlUIBottomFramePositionTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNormalControlUIBottomFramePositionTextVisible != null ? viewModelNormalControlUIBottomFramePositionTextVisible.getValue() : null);
                if((dirtyFlags & 0xc00000001L) != 0) {
                    if(viewModelNormalControlUIBottomFramePositionTextVisibleGetValue) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                    // GONE takes the three texts out of layout so the frame reflows. They share
                    // one value, so they always appear or vanish together.
                    viewModelNormalControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE = ((viewModelNormalControlUIBottomFramePositionTextVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000002L) != 0) {

                    // read viewModel.fullscreenLiveControlUIMarginEnable
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFullscreenLiveControlUIMarginEnable = null;
                    if (viewModel != null) {
                        viewModelFullscreenLiveControlUIMarginEnable = viewModel.getFullscreenLiveControlUIMarginEnable();
                    }
                    // Registration is refreshed on every pass that reads this property, which
                    // keeps the observer pointed at the current model's LiveData.
                    updateLiveDataRegistration(1, viewModelFullscreenLiveControlUIMarginEnable);

                    boolean viewModelFullscreenLiveControlUIMarginEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullscreenLiveControlUIMarginEnable != null ? viewModelFullscreenLiveControlUIMarginEnable.getValue() : null);

                    // read value ? @dimen/content_player_fullscreen_dvr_margin : @dimen/content_player_nonfullscreen_dvr_margin
                    viewModelFullscreenLiveControlUIMarginEnableDimen = ((viewModelFullscreenLiveControlUIMarginEnableGetValue) ? (liveControlFrame.getResources().getDimension(R.dimen.content_player_fullscreen_dvr_margin)) : (liveControlFrame.getResources().getDimension(R.dimen.content_player_nonfullscreen_dvr_margin)));
            }
            if ((dirtyFlags & 0xc00000004L) != 0) {

                    // read viewModel.loadingProgressVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingProgressVisible = null;
                    if (viewModel != null) {
                        viewModelLoadingProgressVisible = viewModel.getLoadingProgressVisible();
                    }
                    // Observed under id 2, matching onFieldChange case 2 and bit 2.
                    updateLiveDataRegistration(2, viewModelLoadingProgressVisible);

                    boolean viewModelLoadingProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingProgressVisible != null ? viewModelLoadingProgressVisible.getValue() : null);
                if((dirtyFlags & 0xc00000004L) != 0) {
                    if(viewModelLoadingProgressVisibleGetValue) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }

                    // A true value gives VISIBLE. false or a missing value gives GONE, so the
                    // progress indicator takes no layout space while hidden.
                    viewModelLoadingProgressVisibleViewVISIBLEViewGONE = ((viewModelLoadingProgressVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000008L) != 0) {

                    // read viewModel.clickCoverEnabled
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelClickCoverEnabled = null;
                    if (viewModel != null) {
                        viewModelClickCoverEnabled = viewModel.getClickCoverEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelClickCoverEnabled);

                    // A missing value unboxes to false. That makes clickCover GONE, and a GONE
                    // view also receives no touches.
                    boolean viewModelClickCoverEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelClickCoverEnabled != null ? viewModelClickCoverEnabled.getValue() : null);
                if((dirtyFlags & 0xc00000008L) != 0) {
                    if(viewModelClickCoverEnabledGetValue) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }

                    viewModelClickCoverEnabledViewVISIBLEViewGONE = ((viewModelClickCoverEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000020L) != 0) {

                    // read viewModel.restartButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRestartButtonVisible = null;
                    if (viewModel != null) {
                        viewModelRestartButtonVisible = viewModel.getRestartButtonVisible();
                    }
                    // Id 5, observed the same way as the others.
                    updateLiveDataRegistration(5, viewModelRestartButtonVisible);

                    boolean viewModelRestartButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRestartButtonVisible != null ? viewModelRestartButtonVisible.getValue() : null);

                    // reloadButton uses GONE, so its space collapses when hidden.
                    viewModelRestartButtonVisibleViewVISIBLEViewGONE = ((viewModelRestartButtonVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000040L) != 0) {

                    // read viewModel.liveControlUIFrameVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLiveControlUIFrameVisible = null;
                    if (viewModel != null) {
                        viewModelLiveControlUIFrameVisible = viewModel.getLiveControlUIFrameVisible();
                    }
                    updateLiveDataRegistration(6, viewModelLiveControlUIFrameVisible);

                    boolean viewModelLiveControlUIFrameVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveControlUIFrameVisible != null ? viewModelLiveControlUIFrameVisible.getValue() : null);

                    // Only the visibility comes from this block; the padding of the same frame was
                    // computed from bit 1 above.
                    viewModelLiveControlUIFrameVisibleViewVISIBLEViewGONE = ((viewModelLiveControlUIFrameVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000080L) != 0) {

                    // read viewModel.fullscreenButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFullscreenButtonVisible = null;
                    if (viewModel != null) {
                        viewModelFullscreenButtonVisible = viewModel.getFullscreenButtonVisible();
                    }
                    updateLiveDataRegistration(7, viewModelFullscreenButtonVisible);

                    boolean viewModelFullscreenButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullscreenButtonVisible != null ? viewModelFullscreenButtonVisible.getValue() : null);
                if((dirtyFlags & 0xc00000080L) != 0) {
                    if(viewModelFullscreenButtonVisibleGetValue) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                    // Visibility only; fullscreenButton's image comes from
                    // fullscreenButtonResource in its own block.
                    viewModelFullscreenButtonVisibleViewVISIBLEViewGONE = ((viewModelFullscreenButtonVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000100L) != 0) {

                    // read viewModel.normalControlUIBottomFrameVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNormalControlUIBottomFrameVisible = null;
                    if (viewModel != null) {
                        viewModelNormalControlUIBottomFrameVisible = viewModel.getNormalControlUIBottomFrameVisible();
                    }
                    updateLiveDataRegistration(8, viewModelNormalControlUIBottomFrameVisible);

                    boolean viewModelNormalControlUIBottomFrameVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNormalControlUIBottomFrameVisible != null ? viewModelNormalControlUIBottomFrameVisible.getValue() : null);
                if((dirtyFlags & 0xc00000100L) != 0) {
                    if(viewModelNormalControlUIBottomFrameVisibleGetValue) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                    // Feeds noramlControlBottomFrame.setVisibility in the apply step.
                    viewModelNormalControlUIBottomFrameVisibleViewVISIBLEViewGONE = ((viewModelNormalControlUIBottomFrameVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00000200L) != 0) {

                    // read viewModel.dvrStatusLabel
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDvrStatusLabel = null;
                    if (viewModel != null) {
                        viewModelDvrStatusLabel = viewModel.getDvrStatusLabel();
                    }
                    updateLiveDataRegistration(9, viewModelDvrStatusLabel);

                    // safeUnbox maps a null Integer to 0. The value is later used by setText(int)
                    // as a string resource id.
                    viewModelDvrStatusLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrStatusLabel != null ? viewModelDvrStatusLabel.getValue() : null);
            }
            if ((dirtyFlags & 0xc00000400L) != 0) {

                    // read viewModel.dvrStatusLabelBackgroundResource
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDvrStatusLabelBackgroundResource = null;
                    if (viewModel != null) {
                        viewModelDvrStatusLabelBackgroundResource = viewModel.getDvrStatusLabelBackgroundResource();
                    }
                    updateLiveDataRegistration(10, viewModelDvrStatusLabelBackgroundResource);

                    // A resource id handed unchanged to bindSrcCompat for mboundView6.
                    viewModelDvrStatusLabelBackgroundResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrStatusLabelBackgroundResource != null ? viewModelDvrStatusLabelBackgroundResource.getValue() : null);
            }
            if ((dirtyFlags & 0xc00000800L) != 0) {

                    // read viewModel.controlUICenterFrameVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelControlUICenterFrameVisible = null;
                    if (viewModel != null) {
                        viewModelControlUICenterFrameVisible = viewModel.getControlUICenterFrameVisible();
                    }
                    updateLiveDataRegistration(11, viewModelControlUICenterFrameVisible);

                    boolean viewModelControlUICenterFrameVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControlUICenterFrameVisible != null ? viewModelControlUICenterFrameVisible.getValue() : null);
                if((dirtyFlags & 0xc00000800L) != 0) {
                    if(viewModelControlUICenterFrameVisibleGetValue) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }

                    // Hides or removes the whole center control frame. The skip buttons inside it
                    // have a separate INVISIBLE-based value from bit 29.
                    viewModelControlUICenterFrameVisibleViewVISIBLEViewGONE = ((viewModelControlUICenterFrameVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00001000L) != 0) {

                    // read viewModel.playbackDurationText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelPlaybackDurationText = null;
                    if (viewModel != null) {
                        viewModelPlaybackDurationText = viewModel.getPlaybackDurationText();
                    }
                    updateLiveDataRegistration(12, viewModelPlaybackDurationText);

                    // Strings are not unboxed. The value stays null when the model or LiveData is
                    // missing and is passed to the text adapters as null.
                    if (viewModelPlaybackDurationText != null) {
                        viewModelPlaybackDurationTextGetValue = viewModelPlaybackDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc00002000L) != 0) {

                    // read viewModel.fullscreenButtonResource
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelFullscreenButtonResource = null;
                    if (viewModel != null) {
                        viewModelFullscreenButtonResource = viewModel.getFullscreenButtonResource();
                    }
                    updateLiveDataRegistration(13, viewModelFullscreenButtonResource);

                    // Resource id for fullscreenButton's image; a missing value becomes 0.
                    viewModelFullscreenButtonResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullscreenButtonResource != null ? viewModelFullscreenButtonResource.getValue() : null);
            }
            if ((dirtyFlags & 0xc00004000L) != 0) {

                    // read viewModel.adFrameVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdFrameVisible = null;
                    if (viewModel != null) {
                        viewModelAdFrameVisible = viewModel.getAdFrameVisible();
                    }
                    updateLiveDataRegistration(14, viewModelAdFrameVisible);

                    boolean viewModelAdFrameVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdFrameVisible != null ? viewModelAdFrameVisible.getValue() : null);
                if((dirtyFlags & 0xc00004000L) != 0) {
                    if(viewModelAdFrameVisibleGetValue) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }

                    // The two values are always complements. For example, true gives adUi VISIBLE
                    // and viewTogglePlayerController GONE, and false or null gives the reverse, so
                    // the two views are never shown together.
                    viewModelAdFrameVisibleViewGONEViewVISIBLE = ((viewModelAdFrameVisibleGetValue) ? (View.GONE) : (View.VISIBLE));
                    viewModelAdFrameVisibleViewVISIBLEViewGONE = ((viewModelAdFrameVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00008000L) != 0) {

                    // read viewModel.playButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlayButtonVisible = null;
                    if (viewModel != null) {
                        viewModelPlayButtonVisible = viewModel.getPlayButtonVisible();
                    }
                    updateLiveDataRegistration(15, viewModelPlayButtonVisible);

                    boolean viewModelPlayButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayButtonVisible != null ? viewModelPlayButtonVisible.getValue() : null);

                    // INVISIBLE rather than GONE keeps playButton's space in the layout, so
                    // neighbouring views do not shift when it hides.
                    viewModelPlayButtonVisibleViewVISIBLEViewINVISIBLE = ((viewModelPlayButtonVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc00010000L) != 0) {

                    // read viewModel.dvrSwitchIconResource
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDvrSwitchIconResource = null;
                    if (viewModel != null) {
                        viewModelDvrSwitchIconResource = viewModel.getDvrSwitchIconResource();
                    }
                    updateLiveDataRegistration(16, viewModelDvrSwitchIconResource);

                    // Resource id passed to bindSrcCompat for mboundView9.
                    viewModelDvrSwitchIconResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrSwitchIconResource != null ? viewModelDvrSwitchIconResource.getValue() : null);
            }
            if ((dirtyFlags & 0xc00020000L) != 0) {

                    // read viewModel.fullscreenControlUIBottomFramePositionTextVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFullscreenControlUIBottomFramePositionTextVisible = null;
                    if (viewModel != null) {
                        viewModelFullscreenControlUIBottomFramePositionTextVisible = viewModel.getFullscreenControlUIBottomFramePositionTextVisible();
                    }
                    updateLiveDataRegistration(17, viewModelFullscreenControlUIBottomFramePositionTextVisible);

                    boolean viewModelFullscreenControlUIBottomFramePositionTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullscreenControlUIBottomFramePositionTextVisible != null ? viewModelFullscreenControlUIBottomFramePositionTextVisible.getValue() : null);
                if((dirtyFlags & 0xc00020000L) != 0) {
                    if(viewModelFullscreenControlUIBottomFramePositionTextVisibleGetValue) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                    // One value hides or shows both fullscreen time texts.
                    viewModelFullscreenControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE = ((viewModelFullscreenControlUIBottomFramePositionTextVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00040000L) != 0) {

                    // read viewModel.settingsButtonVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSettingsButtonVisible = null;
                    if (viewModel != null) {
                        viewModelSettingsButtonVisible = viewModel.getSettingsButtonVisible();
                    }
                    updateLiveDataRegistration(18, viewModelSettingsButtonVisible);

                    boolean viewModelSettingsButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingsButtonVisible != null ? viewModelSettingsButtonVisible.getValue() : null);
                if((dirtyFlags & 0xc00040000L) != 0) {
                    if(viewModelSettingsButtonVisibleGetValue) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                    // settingsOpenButton collapses with GONE when hidden.
                    viewModelSettingsButtonVisibleViewVISIBLEViewGONE = ((viewModelSettingsButtonVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc00080000L) != 0) {

                    // read viewModel.seekBarMax
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeekBarMax = null;
                    if (viewModel != null) {
                        viewModelSeekBarMax = viewModel.getSeekBarMax();
                    }
                    updateLiveDataRegistration(19, viewModelSeekBarMax);

                    // A missing value gives a maximum of 0.
                    viewModelSeekBarMaxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekBarMax != null ? viewModelSeekBarMax.getValue() : null);
            }
            if ((dirtyFlags & 0xc00100000L) != 0) {

                    // read viewModel.playbackPositionText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelPlaybackPositionText = null;
                    if (viewModel != null) {
                        viewModelPlaybackPositionText = viewModel.getPlaybackPositionText();
                    }
                    updateLiveDataRegistration(20, viewModelPlaybackPositionText);

                    if (viewModelPlaybackPositionText != null) {
                        // Like the duration text, this string may stay null and is then passed
                        // through as null.
                        viewModelPlaybackPositionTextGetValue = viewModelPlaybackPositionText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc00200000L) != 0) {

                    // read viewModel.liveMarkerResource
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLiveMarkerResource = null;
                    if (viewModel != null) {
                        viewModelLiveMarkerResource = viewModel.getLiveMarkerResource();
                    }
                    updateLiveDataRegistration(21, viewModelLiveMarkerResource);

                    // Resource id for the mboundView26 image.
                    viewModelLiveMarkerResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveMarkerResource != null ? viewModelLiveMarkerResource.getValue() : null);
            }
            if ((dirtyFlags & 0xc00400000L) != 0) {

                    // read viewModel.seekBarProgress
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeekBarProgress = null;
                    if (viewModel != null) {
                        viewModelSeekBarProgress = viewModel.getSeekBarProgress();
                    }
                    updateLiveDataRegistration(22, viewModelSeekBarProgress);

                    // A missing value gives progress 0. It is applied after setMax in the apply
                    // step.
                    viewModelSeekBarProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekBarProgress != null ? viewModelSeekBarProgress.getValue() : null);
            }
            if ((dirtyFlags & 0xc00800000L) != 0) {

                    // read viewModel.dvrStatusLabelVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDvrStatusLabelVisible = null;
                    if (viewModel != null) {
                        viewModelDvrStatusLabelVisible = viewModel.getDvrStatusLabelVisible();
                    }
                    updateLiveDataRegistration(23, viewModelDvrStatusLabelVisible);

                    boolean viewModelDvrStatusLabelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrStatusLabelVisible != null ? viewModelDvrStatusLabelVisible.getValue() : null);

                    // Controls dvrStatusLabel only, not the slot 6 and 7 views whose content comes
                    // from bits 10 and 9.
                    viewModelDvrStatusLabelVisibleViewVISIBLEViewGONE = ((viewModelDvrStatusLabelVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc01000000L) != 0) {

                    // read viewModel.fullscreenControlUIBottomFrameVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFullscreenControlUIBottomFrameVisible = null;
                    if (viewModel != null) {
                        viewModelFullscreenControlUIBottomFrameVisible = viewModel.getFullscreenControlUIBottomFrameVisible();
                    }
                    updateLiveDataRegistration(24, viewModelFullscreenControlUIBottomFrameVisible);

                    boolean viewModelFullscreenControlUIBottomFrameVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullscreenControlUIBottomFrameVisible != null ? viewModelFullscreenControlUIBottomFrameVisible.getValue() : null);
                if((dirtyFlags & 0xc01000000L) != 0) {
                    if(viewModelFullscreenControlUIBottomFrameVisibleGetValue) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }

                    // Drives the fullscreen bottom frame. The normal bottom frame has its own
                    // property, bit 8.
                    viewModelFullscreenControlUIBottomFrameVisibleViewVISIBLEViewGONE = ((viewModelFullscreenControlUIBottomFrameVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc02000000L) != 0) {

                    // read viewModel.dvrSwitchText
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDvrSwitchText = null;
                    if (viewModel != null) {
                        viewModelDvrSwitchText = viewModel.getDvrSwitchText();
                    }
                    updateLiveDataRegistration(25, viewModelDvrSwitchText);

                    // Becomes a string resource id for mboundView10.setText.
                    viewModelDvrSwitchTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrSwitchText != null ? viewModelDvrSwitchText.getValue() : null);
            }
            if ((dirtyFlags & 0xc04000000L) != 0) {

                    // read viewModel.playButtonResource
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlayButtonResource = null;
                    if (viewModel != null) {
                        viewModelPlayButtonResource = viewModel.getPlayButtonResource();
                    }
                    updateLiveDataRegistration(26, viewModelPlayButtonResource);

                    // Icon resource for playButton. It is applied independently of playButton's
                    // visibility from bit 15.
                    viewModelPlayButtonResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayButtonResource != null ? viewModelPlayButtonResource.getValue() : null);
            }
            if ((dirtyFlags & 0xc08000000L) != 0) {

                    // read viewModel.playbackResumeVisible
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlaybackResumeVisible = null;
                    if (viewModel != null) {
                        viewModelPlaybackResumeVisible = viewModel.getPlaybackResumeVisible();
                    }
                    updateLiveDataRegistration(27, viewModelPlaybackResumeVisible);

                    boolean viewModelPlaybackResumeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaybackResumeVisible != null ? viewModelPlaybackResumeVisible.getValue() : null);

                    // INVISIBLE is used for the included layout's root, so it keeps its place in
                    // the parent when hidden.
                    viewModelPlaybackResumeVisibleViewVISIBLEViewINVISIBLE = ((viewModelPlaybackResumeVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc10000000L) != 0) {

                    // read viewModel.isFullscreen
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFullscreen = null;
                    if (viewModel != null) {
                        viewModelIsFullscreen = viewModel.isFullscreen();
                    }
                    // Id 28 is registered on a MutableLiveData, matching the cast in onFieldChange
                    // case 28.
                    updateLiveDataRegistration(28, viewModelIsFullscreen);

                    boolean viewModelIsFullscreenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFullscreen != null ? viewModelIsFullscreen.getValue() : null);
                if((dirtyFlags & 0xc10000000L) != 0) {
                    if(viewModelIsFullscreenGetValue) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                    viewModelIsFullscreenViewVISIBLEViewGONE = ((viewModelIsFullscreenGetValue) ? (View.VISIBLE) : (View.GONE));
                    // The complement of the line above. For example, true gives mboundView30
                    // VISIBLE and mboundView31 GONE.
                    viewModelIsFullscreenViewGONEViewVISIBLE = ((viewModelIsFullscreenGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc20000000L) != 0) {

                    // read viewModel.controlUICenterFrameVisibleSkipVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelControlUICenterFrameVisibleSkipVisible = null;
                    if (viewModel != null) {
                        viewModelControlUICenterFrameVisibleSkipVisible = viewModel.getControlUICenterFrameVisibleSkipVisible();
                    }
                    updateLiveDataRegistration(29, viewModelControlUICenterFrameVisibleSkipVisible);

                    boolean viewModelControlUICenterFrameVisibleSkipVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControlUICenterFrameVisibleSkipVisible != null ? viewModelControlUICenterFrameVisibleSkipVisible.getValue() : null);
                if((dirtyFlags & 0xc20000000L) != 0) {
                    if(viewModelControlUICenterFrameVisibleSkipVisibleGetValue) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }

                    // INVISIBLE keeps the skip buttons' space, so hiding them does not move
                    // whatever sits between them in the center frame.
                    viewModelControlUICenterFrameVisibleSkipVisibleViewVISIBLEViewINVISIBLE = ((viewModelControlUICenterFrameVisibleSkipVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc40000000L) != 0) {

                    // read viewModel.thumbnailVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelThumbnailVisible = null;
                    if (viewModel != null) {
                        viewModelThumbnailVisible = viewModel.getThumbnailVisible();
                    }
                    updateLiveDataRegistration(30, viewModelThumbnailVisible);

                    boolean viewModelThumbnailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelThumbnailVisible != null ? viewModelThumbnailVisible.getValue() : null);
                if((dirtyFlags & 0xc40000000L) != 0) {
                    if(viewModelThumbnailVisibleGetValue) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }

                    // thumbnailFrame keeps its space when hidden because INVISIBLE is used.
                    viewModelThumbnailVisibleViewVISIBLEViewINVISIBLE = ((viewModelThumbnailVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc80000000L) != 0) {

                    // read viewModel.pauseAdVisible
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPauseAdVisible = null;
                    if (viewModel != null) {
                        viewModelPauseAdVisible = viewModel.getPauseAdVisible();
                    }
                    updateLiveDataRegistration(31, viewModelPauseAdVisible);

                    boolean viewModelPauseAdVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPauseAdVisible != null ? viewModelPauseAdVisible.getValue() : null);

                    // pauseAdCloseButton also switches between VISIBLE and INVISIBLE.
                    viewModelPauseAdVisibleViewVISIBLEViewINVISIBLE = ((viewModelPauseAdVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xd00000000L = bits 35, 34 and 32, so this block runs for a new model, invalidate
            // all or a controlUIVisible change.
            if ((dirtyFlags & 0xd00000000L) != 0) {

                    // read viewModel.controlUIVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelControlUIVisible = null;
                    if (viewModel != null) {
                        viewModelControlUIVisible = viewModel.getControlUIVisible();
                    }
                    updateLiveDataRegistration(32, viewModelControlUIVisible);

                    boolean viewModelControlUIVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControlUIVisible != null ? viewModelControlUIVisible.getValue() : null);

                    // Applied to viewPlayerOverlay; GONE removes the overlay from layout.
                    viewModelControlUIVisibleViewVISIBLEViewGONE = ((viewModelControlUIVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe00000000L = bits 35, 34 and 33, the mask for dvrSwitchVisible.
            if ((dirtyFlags & 0xe00000000L) != 0) {

                    // read viewModel.dvrSwitchVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDvrSwitchVisible = null;
                    if (viewModel != null) {
                        viewModelDvrSwitchVisible = viewModel.getDvrSwitchVisible();
                    }
                    updateLiveDataRegistration(33, viewModelDvrSwitchVisible);

                    boolean viewModelDvrSwitchVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDvrSwitchVisible != null ? viewModelDvrSwitchVisible.getValue() : null);
                if((dirtyFlags & 0xe00000000L) != 0) {
                    if(viewModelDvrSwitchVisibleGetValue) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }

                    // dvrSwitch is shown or collapsed from this value.
                    viewModelDvrSwitchVisibleViewVISIBLEViewGONE = ((viewModelDvrSwitchVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Apply phase. Each view is updated under the same mask as the read block that produced
        // its value, so a view is written only when its property, the model or invalidate all
        // changed.
        if ((dirtyFlags & 0xc00004000L) != 0) {
            this.adUi.setVisibility(viewModelAdFrameVisibleViewVISIBLEViewGONE);
            // Gets the inverted value, so showing the ad UI hides the controller toggle view.
            this.viewTogglePlayerController.setVisibility(viewModelAdFrameVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc20000000L) != 0) {
            // Both skip buttons share one visibility value.
            this.backwardButton.setVisibility(viewModelControlUICenterFrameVisibleSkipVisibleViewVISIBLEViewINVISIBLE);
            this.forwardButton.setVisibility(viewModelControlUICenterFrameVisibleSkipVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc00000008L) != 0) {
            // Applies the visibility computed from clickCoverEnabled.
            this.clickCover.setVisibility(viewModelClickCoverEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00000800L) != 0) {
            this.controlCenterFrame.setVisibility(viewModelControlUICenterFrameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00800000L) != 0) {
            this.dvrStatusLabel.setVisibility(viewModelDvrStatusLabelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe00000000L) != 0) {
            // dvrSwitch visibility, guarded by the 0xe… mask.
            this.dvrSwitch.setVisibility(viewModelDvrSwitchVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00000080L) != 0) {
            this.fullscreenButton.setVisibility(viewModelFullscreenButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00002000L) != 0) {
            // Passes the integer resource to the project's bindSrcCompat adapter together with the
            // button.
            BindingAdapterKt.bindSrcCompat(this.fullscreenButton, viewModelFullscreenButtonResourceGetValue);
        }
        if ((dirtyFlags & 0xc01000000L) != 0) {
            this.fullscreenControlBottomFrame.setVisibility(viewModelFullscreenControlUIBottomFrameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00020000L) != 0) {
            // The two fullscreen time texts share one visibility value.
            this.fullscreenDurationText.setVisibility(viewModelFullscreenControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE);
            this.fullscreenPositionText.setVisibility(viewModelFullscreenControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00001000L) != 0) {
            // One duration value feeds both frames. TextViewBindingAdapter.setText leaves a view
            // alone when the new text equals its current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullscreenDurationText, viewModelPlaybackDurationTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalDurationText, viewModelPlaybackDurationTextGetValue);
        }
        if ((dirtyFlags & 0xc00100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullscreenPositionText, viewModelPlaybackPositionTextGetValue);
            // The position text goes to three views: the fullscreen text, slot 29 and the normal
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, viewModelPlaybackPositionTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalPositionText, viewModelPlaybackPositionTextGetValue);
        }
        if ((dirtyFlags & 0xc00080000L) != 0) {
            // setMax runs before setProgress. When both change in one pass, the new progress is
            // then checked against the new maximum. For example, max 100→600 with progress 300
            // ends at 300 instead of being held at 100.
            this.fullscreenSeekBar.setMax(viewModelSeekBarMaxGetValue);
        }
        if ((dirtyFlags & 0xc00400000L) != 0) {
            // The adapter sets the progress on fullscreenSeekBar; SeekBar itself limits it to the
            // current range.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.fullscreenSeekBar, viewModelSeekBarProgressGetValue);
        }
        if ((dirtyFlags & 0xc08000000L) != 0) {
            // This binding controls only the visibility of the included layout, through its root
            // view. The contents of that layout are bound by the included binding itself.
            this.layoutDialogPlaybackResume.getRoot().setVisibility(viewModelPlaybackResumeVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc00000002L) != 0) {
            // Bottom padding in pixels from the dimension chosen in the bit 1 block.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.liveControlFrame, viewModelFullscreenLiveControlUIMarginEnableDimen);
        }
        if ((dirtyFlags & 0xc00000040L) != 0) {
            // A separate update on the same frame, guarded by bit 6.
            this.liveControlFrame.setVisibility(viewModelLiveControlUIFrameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00000004L) != 0) {
            this.loadingProgress.setVisibility(viewModelLoadingProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02000000L) != 0) {
            // setText(int) treats the value as a string resource id, not as a number to display.
            this.mboundView10.setText(viewModelDvrSwitchTextGetValue);
        }
        if ((dirtyFlags & 0xc00200000L) != 0) {
            // Image resource for the slot 26 view.
            BindingAdapterKt.bindSrcCompat(this.mboundView26, viewModelLiveMarkerResourceGetValue);
        }
        if ((dirtyFlags & 0xc10000000L) != 0) {
            // Exactly one of the two views is VISIBLE at a time, depending on isFullscreen.
            this.mboundView30.setVisibility(viewModelIsFullscreenViewVISIBLEViewGONE);
            this.mboundView31.setVisibility(viewModelIsFullscreenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc00000400L) != 0) {
            // Image resource for slot 6; its text partner in slot 7 is set just below.
            BindingAdapterKt.bindSrcCompat(this.mboundView6, viewModelDvrStatusLabelBackgroundResourceGetValue);
        }
        if ((dirtyFlags & 0xc00000200L) != 0) {
            // Like mboundView10, this text comes from a string resource id.
            this.mboundView7.setText(viewModelDvrStatusLabelGetValue);
        }
        if ((dirtyFlags & 0xc00010000L) != 0) {
            // Image resource for slot 9, next to the slot 10 text.
            BindingAdapterKt.bindSrcCompat(this.mboundView9, viewModelDvrSwitchIconResourceGetValue);
        }
        if ((dirtyFlags & 0xc00000100L) != 0) {
            // Visibility of the whole normal bottom frame; its texts have their own value from bit
            // 0.
            this.noramlControlBottomFrame.setVisibility(viewModelNormalControlUIBottomFrameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00000001L) != 0) {
            // The three normal-frame texts share one visibility value.
            this.normalDurationText.setVisibility(viewModelNormalControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE);
            this.normalPositionText.setVisibility(viewModelNormalControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE);
            this.normalSlashText.setVisibility(viewModelNormalControlUIBottomFramePositionTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80000000L) != 0) {
            // pauseAdCloseButton keeps its space while INVISIBLE.
            this.pauseAdCloseButton.setVisibility(viewModelPauseAdVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc00008000L) != 0) {
            // Visibility and icon of playButton are applied from two separate properties.
            this.playButton.setVisibility(viewModelPlayButtonVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc04000000L) != 0) {
            // Icon of playButton through bindSrcCompat.
            BindingAdapterKt.bindSrcCompat(this.playButton, viewModelPlayButtonResourceGetValue);
        }
        if ((dirtyFlags & 0xc00000020L) != 0) {
            // reloadButton is driven by restartButtonVisible.
            this.reloadButton.setVisibility(viewModelRestartButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00040000L) != 0) {
            // Applies the visibility computed from settingsButtonVisible.
            this.settingsOpenButton.setVisibility(viewModelSettingsButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40000000L) != 0) {
            // Applies the VISIBLE or INVISIBLE value from thumbnailVisible.
            this.thumbnailFrame.setVisibility(viewModelThumbnailVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xd00000000L) != 0) {
            // viewPlayerOverlay follows controlUIVisible, guarded by the 0xd… mask.
            this.viewPlayerOverlay.setVisibility(viewModelControlUIVisibleViewVISIBLEViewGONE);
        }
        // The included binding runs its pending work last, after this pass has set its root
        // visibility. This step also runs on passes caused only by bit 4, which skip everything
        // above.
        executeBindingsOn(layoutDialogPlaybackResume);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them at
     * once, leaving only bit 35 in the first word. The bit meanings in the first word are listed
     * below. The second word is only cleared and tested, never given a bit by the code here.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.normalControlUIBottomFramePositionTextVisible
        flag 1 (0x2L): viewModel.fullscreenLiveControlUIMarginEnable
        flag 2 (0x4L): viewModel.loadingProgressVisible
        flag 3 (0x8L): viewModel.clickCoverEnabled
        flag 4 (0x10L): layoutDialogPlaybackResume
        flag 5 (0x20L): viewModel.restartButtonVisible
        flag 6 (0x40L): viewModel.liveControlUIFrameVisible
        flag 7 (0x80L): viewModel.fullscreenButtonVisible
        flag 8 (0x100L): viewModel.normalControlUIBottomFrameVisible
        flag 9 (0x200L): viewModel.dvrStatusLabel
        flag 10 (0x400L): viewModel.dvrStatusLabelBackgroundResource
        flag 11 (0x800L): viewModel.controlUICenterFrameVisible
        flag 12 (0x1000L): viewModel.playbackDurationText
        flag 13 (0x2000L): viewModel.fullscreenButtonResource
        flag 14 (0x4000L): viewModel.adFrameVisible
        flag 15 (0x8000L): viewModel.playButtonVisible
        flag 16 (0x10000L): viewModel.dvrSwitchIconResource
        flag 17 (0x20000L): viewModel.fullscreenControlUIBottomFramePositionTextVisible
        flag 18 (0x40000L): viewModel.settingsButtonVisible
        flag 19 (0x80000L): viewModel.seekBarMax
        flag 20 (0x100000L): viewModel.playbackPositionText
        flag 21 (0x200000L): viewModel.liveMarkerResource
        flag 22 (0x400000L): viewModel.seekBarProgress
        flag 23 (0x800000L): viewModel.dvrStatusLabelVisible
        flag 24 (0x1000000L): viewModel.fullscreenControlUIBottomFrameVisible
        flag 25 (0x2000000L): viewModel.dvrSwitchText
        flag 26 (0x4000000L): viewModel.playButtonResource
        flag 27 (0x8000000L): viewModel.playbackResumeVisible
        flag 28 (0x10000000L): viewModel.isFullscreen
        flag 29 (0x20000000L): viewModel.controlUICenterFrameVisibleSkipVisible
        flag 30 (0x40000000L): viewModel.thumbnailVisible
        flag 31 (0x80000000L): viewModel.pauseAdVisible
        flag 32 (0x100000000L): viewModel.controlUIVisible
        flag 33 (0x200000000L): viewModel.dvrSwitchVisible
        flag 34 (0x400000000L): viewModel
        flag 35 (0x800000000L): invalidate all
    */
}
