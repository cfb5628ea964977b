/*
 * Keeps the views of a video player screen in step with LiveData values read from a view model.
 * Each LiveData drives one view property, such as a frame's visibility, the seek bar's max or
 * progress, the play button's image, or the position and duration texts. The constructor finds
 * every view and schedules a full pass. After that, setViewModel, invalidateAll and onFieldChange
 * only set bits in a shared dirty mask under a lock and ask for a rebind. executeBindings later
 * takes and clears that mask, re-reads only the values whose bits are set and writes them to the
 * views. Bits 0 to 12 stand for the thirteen LiveData slots, bit 13 for a new view model and bit
 * 14 for a full refresh, so every recompute mask includes 0x6000.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Writes to the view fields and the mViewModel field it inherits. The class itself holds only the
 * root frame and the dirty mask.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding  {

    /**
     * No layouts are included here, so neither hasPendingBindings nor executeBindings has child
     * bindings to deal with.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to their slot in the array
     * mapBindings fills. Slots 13 to 33 are looked up by id, while slots 0 to 12 are the bound
     * views, whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 13 here must match the cast of bindingObjects[13] to the aspect-ratio frame layout
        // in the constructor. Changing an index in this table means changing the matching cast
        // too.
        sViewsWithIds.put(R.id.video_frame, 13);
        sViewsWithIds.put(R.id.surface_view, 14);
        sViewsWithIds.put(R.id.subtitle_view, 15);
        sViewsWithIds.put(R.id.controller_frame, 16);
        sViewsWithIds.put(R.id.speed_text, 17);
        sViewsWithIds.put(R.id.settings_open_button, 18);
        sViewsWithIds.put(R.id.backward_button, 19);
        sViewsWithIds.put(R.id.forward_button, 20);
        sViewsWithIds.put(R.id.fast_button, 21);
        sViewsWithIds.put(R.id.slow_button, 22);
        sViewsWithIds.put(R.id.thumbnail_layout, 23);
        sViewsWithIds.put(R.id.thumbnail_image, 24);
        sViewsWithIds.put(R.id.settings_close_button, 25);
        sViewsWithIds.put(R.id.settings_quality_block, 26);
        sViewsWithIds.put(R.id.settings_quality_label, 27);
        sViewsWithIds.put(R.id.settings_quality_radio_group, 28);
        sViewsWithIds.put(R.id.settings_quality_auto, 29);
        sViewsWithIds.put(R.id.settings_quality_low, 30);
        sViewsWithIds.put(R.id.settings_subtitles_block, 31);
        sViewsWithIds.put(R.id.settings_subtitles_label, 32);
        sViewsWithIds.put(R.id.settings_subtitles_radiogroup, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the hierarchy under root and returns an array of 34 entries, one per index
     * 0 to 33. The private constructor then casts these entries into the typed view fields.
     */
    public FragmentVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast relies on its index holding that exact view type. A layout change that puts
     * another view type at an index fails here with a ClassCastException.
     */
    private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingObjects) {
        // 13 is the number of local observable slots, matching ids 0 to 12 that
        // updateLiveDataRegistration and onFieldChange use. The view arguments follow the order in
        // which the superclass constructor declares its fields.
        super(bindings, root, 13
            , (android.widget.FrameLayout) bindingObjects[12]
            , (jp.melrovio.streaksplayer.widget.STRAdLayout) bindingObjects[11]
            , (android.widget.ImageView) bindingObjects[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[16]
            , (android.widget.TextView) bindingObjects[7]
            , (android.widget.ImageView) bindingObjects[21]
            , (android.widget.ImageView) bindingObjects[20]
            , (android.widget.ProgressBar) bindingObjects[1]
            , (android.widget.ImageView) bindingObjects[4]
            , (android.widget.TextView) bindingObjects[6]
            , (android.widget.SeekBar) bindingObjects[8]
            , (android.widget.ImageView) bindingObjects[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[10]
            , (android.widget.ImageView) bindingObjects[18]
            , (android.widget.RadioButton) bindingObjects[29]
            , (android.widget.LinearLayout) bindingObjects[26]
            , (android.widget.TextView) bindingObjects[27]
            , (android.widget.RadioButton) bindingObjects[30]
            , (android.widget.RadioGroup) bindingObjects[28]
            , (android.widget.LinearLayout) bindingObjects[31]
            , (android.widget.TextView) bindingObjects[32]
            , (android.widget.RadioGroup) bindingObjects[33]
            , (android.widget.ImageView) bindingObjects[22]
            , (android.widget.TextView) bindingObjects[17]
            , (android.widget.FrameLayout) bindingObjects[15]
            , (android.view.SurfaceView) bindingObjects[14]
            , (android.widget.FrameLayout) bindingObjects[9]
            , (android.widget.ImageView) bindingObjects[24]
            , (android.widget.LinearLayout) bindingObjects[23]
            , (jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout) bindingObjects[13]
            );
        // Clears the tags that mapBindings used to find the bound views, so the views no longer
        // carry them. This only happens after the array has been filled.
        this.adFrame.setTag(null);
        this.adLayout.setTag(null);
        this.controlBottomFrame.setTag(null);
        this.controlCenterFrame.setTag(null);
        this.controlTopFrame.setTag(null);
        this.durationText.setTag(null);
        this.loadingProgress.setTag(null);
        // The root frame is index 0 of the array and is kept in this class rather than in the
        // superclass.
        this.rootFrame = (android.widget.FrameLayout) bindingObjects[0];
        this.rootFrame.setTag(null);
        this.playButton.setTag(null);
        this.positionText.setTag(null);
        this.seekBar.setTag(null);
        this.settingsFrame.setTag(null);
        this.thumbnailFrame.setTag(null);
        // Stores this binding as a tag on the root view, so the binding can be found again later
        // from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass reads every LiveData and
        // registers all 13 observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, because bit 14 alone already
                // matches every recompute mask from 0x6001 to 0x7000. This also overwrites the
                // all-ones start value the field holds before the constructor reaches
                // invalidateAll.
                mDirtyFlags = 0x4000L;
        }
        // The rebind is requested, not run here, so several changes made before the next pass can
        // be handled by one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as outstanding work. With no included layouts there is nothing
            // else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id for the view model, the same id setViewModel passes to
        // notifyPropertyChanged. A value of another type under id 16 fails the cast with a
        // ClassCastException.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerViewModel) variable);
        }
        else {
            // Any other id is reported as not set, and the binding is left unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new view model is stored at once but read only in the next executeBindings, which takes
     * each LiveData from it and moves the observers over. A null view model leaves every LiveData
     * local null, so that pass unregisters each observer. safeUnbox then yields 0 or false, the
     * bound frames become GONE or INVISIBLE, and both texts are cleared.
     */
    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 13 (0x2000) is part of every recompute mask, so a new view model refreshes all
            // thirteen bound values.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding's own properties that variable 16 changed.
        notifyPropertyChanged(16);
        // Calls the superclass rebind request directly rather than any override of it.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData fires. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so slot 0 is the seek bar max and slot 12 the
     * play button visibility. Each cast below depends on the slot-to-type pairing made there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeekBarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelControllerCenterFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPlaybackPositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSeekBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelControllerTopFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPlayButtonResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelControllerBottomFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPlaybackDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelSettingsFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelAdFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelThumbnailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPlayButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot returns false, which sets no bit and requests no rebind.
        return false;
    }
    /**
     * The handlers below share one pattern. Field id 0 means the whole value changed, so the
     * handler sets its slot's bit (slot n sets 1 << n, here 0x1) and returns true. Only the
     * executeBindings block whose mask holds that bit then re-reads a value.
     */
    private boolean onChangeViewModelSeekBarMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarMax, int fieldId) {
        // Any field id other than 0 is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which only the 0x6002 block that computes the loading indicator's
     * visibility tests.
     */
    private boolean onChangeViewModelLoadingProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which only the 0x6004 block for the center control frame tests.
     */
    private boolean onChangeViewModelControllerCenterFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerCenterFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which only the 0x6008 block for the position text tests.
     */
    private boolean onChangeViewModelPlaybackPositionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which only the 0x6010 block for the seek bar progress tests.
     */
    private boolean onChangeViewModelSeekBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which only the 0x6020 block for the top control frame tests.
     */
    private boolean onChangeViewModelControllerTopFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerTopFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which only the 0x6040 block for the play button image tests.
     */
    private boolean onChangeViewModelPlayButtonResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayButtonResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which only the 0x6080 block for the bottom control frame tests.
     */
    private boolean onChangeViewModelControllerBottomFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerBottomFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 0x100, which only the 0x6100 block for the duration text tests.
     */
    private boolean onChangeViewModelPlaybackDurationText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200, which only the 0x6200 block for the settings frame tests.
     */
    private boolean onChangeViewModelSettingsFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSettingsFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 0x400, which only the 0x6400 block tests; that block drives both the ad
     * frame and the ad layout.
     */
    private boolean onChangeViewModelAdFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAdFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 0x800, which only the 0x6800 block for the thumbnail frame tests.
     */
    private boolean onChangeViewModelThumbnailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThumbnailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 0x1000. Its mask 0x7000 is 0x4000, 0x2000 and 0x1000 together, and it
     * drives only the play button's visibility.
     */
    private boolean onChangeViewModelPlayButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPlayButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each matching mask, it reads the LiveData from the view
     * model, re-registers it under its slot and unboxes its value into a local. Then it writes
     * only the views whose masks match. Example: after only the seek bar progress LiveData fires,
     * the mask is 0x10, so only the 0x6010 block reads a value and only setProgress runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the same lock the setters use. A change that arrives
        // during this pass therefore sets fresh bits and triggers its own rebind, instead of being
        // lost to a later reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelSeekBarMaxSafeUnbox = 0;
        boolean ViewModelLoadingProgressVisibleSafeUnbox1 = false;
        int viewModelLoadingProgressVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarMax = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingProgressVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerCenterFrameVisible = null;
        boolean ViewModelControllerCenterFrameVisibleSafeUnbox2 = false;
        boolean ViewModelSettingsFrameVisibleSafeUnbox19 = false;
        int controlCenterFrameViewVISIBLEViewGONE = 0;
        int ViewModelSeekBarProgressSafeUnbox = 0;
        boolean ViewModelControllerTopFrameVisibleSafeUnbox5 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerTopFrameVisible = null;
        int controlTopFrameViewVISIBLEViewGONE = 0;
        int ViewModelPlayButtonResourceSafeUnbox6 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayButtonResource = null;
        int settingsFrameViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelPlaybackDurationTextGet2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSettingsFrameVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAdFrameVisible27 = null;
        java.lang.String ViewModelPlaybackPositionTextGet3 = null;
        boolean ViewModelAdFrameVisibleSafeUnbox1 = false;
        int adFrameViewVISIBLEViewGONE = 0;
        boolean ViewModelThumbnailVisibleSafeUnbox10 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThumbnailVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControllerBottomFrameVisible = null;
        boolean ViewModelControllerBottomFrameVisibleSafeUnbox7 = false;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackPositionText = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackDurationText = null;
        boolean ViewModelPlayButtonVisibleSafeUnbox13 = false;
        int playButtonViewVISIBLEViewINVISIBLE = 0;
        int viewModelControllerBottomFrameVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPlayButtonVisible = null;
        // Reads the view model once, so every block in this pass works from the same instance.
        jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerViewModel viewModel = mViewModel;
        int thumbnailVisibleViewVISIBLEViewINVISIBLE = 0;

        // 0x7fff covers bits 0 to 14, so the read phase is skipped when nothing is dirty. Bits
        // above 14 are only ever set later, on the local copy.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask ORs the slot's own bit with 0x4000 (full refresh) and 0x2000 (new view
            // model). Here 0x6001 matches a full refresh, a new view model or a changed seek bar
            // max.
            if ((dirtyFlags & 0x6001L) != 0) {

                    // With no view model the LiveData local stays null, so the registration below
                    // drops slot 0's observer and the max unboxes to 0.
                    if (viewModel != null) {
                        // read ViewModel.seekBarMax
                        ViewModelSeekBarMax = viewModel.getSeekBarMax();
                    }
                    // Re-registering on each read moves the observer when the view model now
                    // returns a different LiveData object. Changes then come back through
                    // onFieldChange as slot 0.
                    updateLiveDataRegistration(0, ViewModelSeekBarMax);


                    // read safeUnbox(ViewModel.seekBarMax.getValue())
                    ViewModelSeekBarMaxSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSeekBarMax != null ? ViewModelSeekBarMax.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingProgressVisible
                        ViewModelLoadingProgressVisible = viewModel.getLoadingProgressVisible();
                    }
                    updateLiveDataRegistration(1, ViewModelLoadingProgressVisible);


                    // read safeUnbox(ViewModel.loadingProgressVisible.getValue())
                    ViewModelLoadingProgressVisibleSafeUnbox1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingProgressVisible != null ? ViewModelLoadingProgressVisible.getValue() : null);
                // Records the chosen branch on the local copy only: 0x10000 when visible, 0x8000
                // when not. mDirtyFlags is not touched, so these bits never carry into a later
                // pass.
                if((dirtyFlags & 0x6002L) != 0) {
                    if(ViewModelLoadingProgressVisibleSafeUnbox1) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                }
                    // A null LiveData or a null value unboxes to false, so the loading indicator
                    // stays GONE until the view model reports true.
                    viewModelLoadingProgressVisibleViewVISIBLEViewGONE = ((ViewModelLoadingProgressVisibleSafeUnbox1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.controllerCenterFrameVisible
                        ViewModelControllerCenterFrameVisible = viewModel.getControllerCenterFrameVisible();
                    }
                    updateLiveDataRegistration(2, ViewModelControllerCenterFrameVisible);


                    // read safeUnbox(ViewModel.controllerCenterFrameVisible.getValue())
                    ViewModelControllerCenterFrameVisibleSafeUnbox2 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelControllerCenterFrameVisible != null ? ViewModelControllerCenterFrameVisible.getValue() : null);
                if((dirtyFlags & 0x6004L) != 0) {
                    if(ViewModelControllerCenterFrameVisibleSafeUnbox2) {
                            dirtyFlags |= 0x40000000L;
                        }
                        else {
                            dirtyFlags |= 0x20000000L;
                        }
                }
                    // GONE takes the center frame out of layout entirely while it is hidden.
                    controlCenterFrameViewVISIBLEViewGONE = ((ViewModelControllerCenterFrameVisibleSafeUnbox2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Text values are not unboxed. A null LiveData or a null value leaves the local null,
            // and the position text is cleared.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.playbackPositionText
                        ViewModelPlaybackPositionText = viewModel.getPlaybackPositionText();
                    }
                    updateLiveDataRegistration(3, ViewModelPlaybackPositionText);


                    if (ViewModelPlaybackPositionText != null) {
                        // read ViewModel.playbackPositionText.getValue()
                        ViewModelPlaybackPositionTextGet3 = ViewModelPlaybackPositionText.getValue();
                    }
            }
            // A null progress unboxes to 0, which moves the seek bar back to its start.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.seekBarProgress
                        ViewModelSeekBarProgress = viewModel.getSeekBarProgress();
                    }
                    updateLiveDataRegistration(4, ViewModelSeekBarProgress);


                    // read safeUnbox(ViewModel.seekBarProgress.getValue())
                    ViewModelSeekBarProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSeekBarProgress != null ? ViewModelSeekBarProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.controllerTopFrameVisible
                        ViewModelControllerTopFrameVisible = viewModel.getControllerTopFrameVisible();
                    }
                    updateLiveDataRegistration(5, ViewModelControllerTopFrameVisible);


                    // read safeUnbox(ViewModel.controllerTopFrameVisible.getValue())
                    ViewModelControllerTopFrameVisibleSafeUnbox5 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelControllerTopFrameVisible != null ? ViewModelControllerTopFrameVisible.getValue() : null);
                if((dirtyFlags & 0x6020L) != 0) {
                    if(ViewModelControllerTopFrameVisibleSafeUnbox5) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                }
                    // The top frame follows the same rule as the center frame: false or null gives
                    // GONE.
                    controlTopFrameViewVISIBLEViewGONE = ((ViewModelControllerTopFrameVisibleSafeUnbox5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null image resource unboxes to 0, and that 0 is passed to bindSrcCompat unchanged.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.playButtonResource
                        ViewModelPlayButtonResource = viewModel.getPlayButtonResource();
                    }
                    updateLiveDataRegistration(6, ViewModelPlayButtonResource);


                    // read safeUnbox(ViewModel.playButtonResource.getValue())
                    ViewModelPlayButtonResourceSafeUnbox6 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPlayButtonResource != null ? ViewModelPlayButtonResource.getValue() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.controllerBottomFrameVisible
                        ViewModelControllerBottomFrameVisible = viewModel.getControllerBottomFrameVisible();
                    }
                    updateLiveDataRegistration(7, ViewModelControllerBottomFrameVisible);


                    // read safeUnbox(ViewModel.controllerBottomFrameVisible.getValue())
                    ViewModelControllerBottomFrameVisibleSafeUnbox7 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelControllerBottomFrameVisible != null ? ViewModelControllerBottomFrameVisible.getValue() : null);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(ViewModelControllerBottomFrameVisibleSafeUnbox7) {
                            dirtyFlags |= 0x1000000L;
                        }
                        else {
                            dirtyFlags |= 0x800000L;
                        }
                }
                    // The bottom frame is GONE on false or null, like the other control frames.
                    viewModelControllerBottomFrameVisibleViewVISIBLEViewGONE = ((ViewModelControllerBottomFrameVisibleSafeUnbox7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The duration text follows the position text's rule: a null LiveData or a null value
            // clears it.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.playbackDurationText
                        ViewModelPlaybackDurationText = viewModel.getPlaybackDurationText();
                    }
                    updateLiveDataRegistration(8, ViewModelPlaybackDurationText);


                    if (ViewModelPlaybackDurationText != null) {
                        // read ViewModel.playbackDurationText.getValue()
                        ViewModelPlaybackDurationTextGet2 = ViewModelPlaybackDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.settingsFrameVisible
                        ViewModelSettingsFrameVisible = viewModel.getSettingsFrameVisible();
                    }
                    updateLiveDataRegistration(9, ViewModelSettingsFrameVisible);


                    // read safeUnbox(ViewModel.settingsFrameVisible.getValue())
                    ViewModelSettingsFrameVisibleSafeUnbox19 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSettingsFrameVisible != null ? ViewModelSettingsFrameVisible.getValue() : null);
                if((dirtyFlags & 0x6200L) != 0) {
                    if(ViewModelSettingsFrameVisibleSafeUnbox19) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                }
                    // The settings frame is GONE unless its LiveData holds true.
                    settingsFrameViewVISIBLEViewGONE = ((ViewModelSettingsFrameVisibleSafeUnbox19) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One value drives two views: the ad frame and the ad layout both take the visibility
            // computed here.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.adFrameVisible
                        ViewModelAdFrameVisible27 = viewModel.getAdFrameVisible();
                    }
                    updateLiveDataRegistration(10, ViewModelAdFrameVisible27);


                    // read safeUnbox(ViewModel.adFrameVisible.getValue())
                    ViewModelAdFrameVisibleSafeUnbox1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelAdFrameVisible27 != null ? ViewModelAdFrameVisible27.getValue() : null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(ViewModelAdFrameVisibleSafeUnbox1) {
                            dirtyFlags |= 0x4000000L;
                        }
                        else {
                            dirtyFlags |= 0x2000000L;
                        }
                }
                    adFrameViewVISIBLEViewGONE = ((ViewModelAdFrameVisibleSafeUnbox1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.thumbnailVisible
                        ViewModelThumbnailVisible = viewModel.getThumbnailVisible();
                    }
                    updateLiveDataRegistration(11, ViewModelThumbnailVisible);


                    // read safeUnbox(ViewModel.thumbnailVisible.getValue())
                    ViewModelThumbnailVisibleSafeUnbox10 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelThumbnailVisible != null ? ViewModelThumbnailVisible.getValue() : null);
                if((dirtyFlags & 0x6800L) != 0) {
                    if(ViewModelThumbnailVisibleSafeUnbox10) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                }
                    // Uses INVISIBLE rather than GONE, so the hidden thumbnail keeps its space and
                    // the layout around it does not shift.
                    thumbnailVisibleViewVISIBLEViewINVISIBLE = ((ViewModelThumbnailVisibleSafeUnbox10) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.playButtonVisible
                        ViewModelPlayButtonVisible = viewModel.getPlayButtonVisible();
                    }
                    updateLiveDataRegistration(12, ViewModelPlayButtonVisible);


                    // read safeUnbox(ViewModel.playButtonVisible.getValue())
                    ViewModelPlayButtonVisibleSafeUnbox13 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPlayButtonVisible != null ? ViewModelPlayButtonVisible.getValue() : null);
                if((dirtyFlags & 0x7000L) != 0) {
                    if(ViewModelPlayButtonVisibleSafeUnbox13) {
                            dirtyFlags |= 0x10000000L;
                        }
                        else {
                            dirtyFlags |= 0x8000000L;
                        }
                }
                    // The play button also hides with INVISIBLE, keeping its place among the
                    // center controls.
                    playButtonViewVISIBLEViewINVISIBLE = ((ViewModelPlayButtonVisibleSafeUnbox13) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // batch finished
        if ((dirtyFlags & 0x6400L) != 0) {

            // Both views take the same visibility, so the ad frame and the ad layout always show
            // or hide together.
            this.adFrame.setVisibility(adFrameViewVISIBLEViewGONE);
            this.adLayout.setVisibility(adFrameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Writes the bottom frame only when slot 7, a new view model or a full refresh is
            // pending.
            this.controlBottomFrame.setVisibility(viewModelControllerBottomFrameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.controlCenterFrame.setVisibility(controlCenterFrameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.controlTopFrame.setVisibility(controlTopFrameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Writes the duration text read in the 0x6100 block, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, ViewModelPlaybackDurationTextGet2);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.loadingProgress.setVisibility(viewModelLoadingProgressVisibleViewVISIBLEViewGONE);
        }
        // The play button's visibility (0x7000) and its image (0x6040) use separate masks, so a
        // change to one never rewrites the other.
        if ((dirtyFlags & 0x7000L) != 0) {

            this.playButton.setVisibility(playButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // Passes the resource value straight through, including the 0 that a null value
            // unboxes to.
            jp.co.quavero.tbsplayer.feature.databinding.BindingAdapterKt.bindSrcCompat(this.playButton, ViewModelPlayButtonResourceSafeUnbox6);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, ViewModelPlaybackPositionTextGet3);
        }
        // setMax runs before setProgress in the same pass. The progress bar clamps progress to its
        // max, so when the max rises from 100 to 600 along with progress 300, progress stays at
        // 300. The reverse order would clamp it to 100 first.
        if ((dirtyFlags & 0x6001L) != 0) {

            this.seekBar.setMax(ViewModelSeekBarMaxSafeUnbox);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Runs only for slot 4, a new view model or a full refresh, so changing the max alone
            // leaves progress unwritten here.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, ViewModelSeekBarProgressSafeUnbox);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // Writes the settings frame's visibility computed in the 0x6200 block.
            this.settingsFrame.setVisibility(settingsFrameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // Applies the thumbnail's VISIBLE or INVISIBLE value; this is the last write, and it
            // only runs for slot 11 or the shared bits.
            this.thumbnailFrame.setVisibility(thumbnailVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.seekBarMax
        flag 1 (0x2L): viewModel.loadingProgressVisible
        flag 2 (0x4L): viewModel.controllerCenterFrameVisible
        flag 3 (0x8L): viewModel.playbackPositionText
        flag 4 (0x10L): viewModel.seekBarProgress
        flag 5 (0x20L): viewModel.controllerTopFrameVisible
        flag 6 (0x40L): viewModel.playButtonResource
        flag 7 (0x80L): viewModel.controllerBottomFrameVisible
        flag 8 (0x100L): viewModel.playbackDurationText
        flag 9 (0x200L): viewModel.settingsFrameVisible
        flag 10 (0x400L): viewModel.adFrameVisible
        flag 11 (0x800L): viewModel.thumbnailVisible
        flag 12 (0x1000L): viewModel.playButtonVisible
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
