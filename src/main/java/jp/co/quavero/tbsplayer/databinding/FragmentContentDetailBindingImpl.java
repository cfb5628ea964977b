/*
 * Binds the content-detail screen's view tree to two view models: a shared one whose LiveData
 * drive player-area visibility, the fullscreen layout and an outer seek bar, and a per-screen one
 * whose progress and no-contents flags feed two included layouts. The constructor maps the
 * inflated tree into 41 slots and keeps seven included layouts as child bindings. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under a lock. executeBindings takes and clears those
 * bits, re-reads only the LiveData whose own bit, owning view-model bit or full-refresh bit
 * 0x20000 is set, writes the views, and then runs each child binding.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for FragmentContentDetailBinding; the inherited view fields (companionAd,
 * outerSeekBar, toolbarLayout and the rest) are filled by the super call in the private
 * constructor, positionally, from the slot array.
 */
public class FragmentContentDetailBindingImpl extends FragmentContentDetailBinding  {

    /**
     * Each setIncludes call names the parent slot that holds the included layouts, the slot each
     * included binding gets, and the layout to bind it with. 41 is the total slot count and must
     * equal the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indexes for views that mapBindings locates by id rather than by
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // Slot 0 is the root CoordinatorLayout; its toolbar include becomes slot 11, which the
        // constructor hands to the base class as the LayoutToolbarNormalBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {11},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal});
        // Two includes inside the FrameLayout at slot 1: the no-contents and progress layouts land
        // in slots 14 and 15 and are kept privately as mboundView11 and mboundView12.
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_contents", "layout_progress"},
            new int[] {14, 15},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_no_contents,
                jp.co.quavero.tbsplayer.R.layout.layout_progress});
        // Slot 2 is the aspect-ratio player frame; the login-request include inside it takes slot
        // 12.
        sIncludes.setIncludes(2, 
            new String[] {"content_player_login_request"},
            new int[] {12},
            new int[] {jp.co.quavero.tbsplayer.R.layout.content_player_login_request});
        // The FrameLayout at slot 7 holds the reload include, slot 13.
        sIncludes.setIncludes(7, 
            new String[] {"layout_reload"},
            new int[] {13},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_reload});
        // The LinearLayout at slot 9 (mboundView9) holds the playback-settings include, slot 16.
        sIncludes.setIncludes(9, 
            new String[] {"frame_playback_settings"},
            new int[] {16},
            new int[] {jp.co.quavero.tbsplayer.R.layout.frame_playback_settings});
        // The FrameLayout at slot 10 holds the schedule-section include, slot 17.
        sIncludes.setIncludes(10, 
            new String[] {"item_linear_schedule_section"},
            new int[] {17},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_section});
        // Id-located views take slots 18 to 40, right after the include slots, so the 41-element
        // array is dense: 0 to 10 tagged views, 11 to 17 included bindings, 18 to 40 views with
        // ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.content_detail, 18);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.video_player_fragment_container, 19);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.attention_text, 20);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.channel_list_tab, 21);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.anchor_thumbnail_bottom, 22);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.detail_recycler_view, 23);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.detail_tab_area, 24);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.detail_tab_frame, 25);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.linear_schedule_expand_button, 26);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_expand_button, 27);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.bottom_sheet_overlay, 28);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_bottom_sheet_layout, 29);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_top_divider, 30);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_bottom_sheet_handle, 31);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_title, 32);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_slide_list, 33);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ec_link_bottom_divider, 34);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.bottom_sheet_layout, 35);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.settings_close_button, 36);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.linear_schedule_bottom_sheet_layout, 37);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.linear_schedule_bottom_sheet_handle, 38);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.linear_schedule_bottom_sheet_title, 39);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.linear_schedule_list, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views and includes kept privately because no inherited field covers them. The digits in
     * these names do not match array indexes: mboundView11 is slot 14 and mboundView12 is slot 15.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Receives viewModel.noContents through setNoContents in executeBindings.
     */
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding mboundView11;
    /**
     * Receives viewModel.progress through setProgress in executeBindings.
     */
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView12;
    /**
     * Held so the constructor can clear its tag; executeBindings binds no value to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root once and fills a 41-element array, placing each view and included
     * binding at the index given by sIncludes and sViewsWithIds; the private constructor then
     * reads only from that array.
     */
    public FragmentContentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * 15 is the number of observable local fields, matching localFieldId 0 to 14 in onFieldChange
     * and the ids passed to updateLiveDataRegistration. Each cast index must agree with the slot
     * tables above, or the cast throws ClassCastException at inflation.
     */
    private FragmentContentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[35]
            , (jp.co.quavero.tbsplayer.widgets.AlphaOverlayView) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[30]
            , (jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (jp.co.quavero.tbsplayer.databinding.ContentPlayerLoginRequestBinding) bindings[12]
            , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.FrameLayout) bindings[10]
            , (jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSectionBinding) bindings[17]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (jp.co.quavero.tbsplayer.databinding.FramePlaybackSettingsBinding) bindings[16]
            , (android.widget.ImageView) bindings[36]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (android.view.View) bindings[5]
            );
        // Slots 0 to 10 have no entry in sViewsWithIds, so mapBindings found these views by their
        // binding tags; each tag is cleared once the view has been captured.
        this.companionAd.setTag(null);
        this.detailFrame.setTag(null);
        this.frameEpisode.setTag(null);
        this.imageEpisodeThumbnail.setTag(null);
        // setContainedBinding links each included binding to this one as its parent. The same
        // seven children are covered by invalidateAll, hasPendingBindings, setLifecycleOwner and
        // executeBindings.
        setContainedBinding(this.layoutDialogLoginRequest);
        setContainedBinding(this.layoutReload);
        this.linearScheduleListStickyHeader.setTag(null);
        setContainedBinding(this.linearScheduleListStickyHeaderLayout);
        // Slot 0 is the root view itself, the CoordinatorLayout that the include at index 0 sits
        // in.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[14];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[15];
        setContainedBinding(this.mboundView12);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.outerSeekBar.setTag(null);
        this.playButton.setTag(null);
        setContainedBinding(this.playbackSettingsLayout);
        setContainedBinding(this.toolbarLayout);
        this.viewEpisodeThumbnailCover.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Both view models are still null
        // here, so that pass writes defaults: false and 0 values, INVISIBLE for the login request,
        // and GONE for detailFrame, because a null fullscreen type is not equal to DEFAULT.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since bit 0x20000 alone reaches every branch: each mask tested in
     * executeBindings contains it, for example 0x28004 = 0x20000 | 0x8000 | 0x4. The children are
     * invalidated too, and requestRebind then schedules one pass instead of binding immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        toolbarLayout.invalidateAll();
        layoutDialogLoginRequest.invalidateAll();
        layoutReload.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        playbackSettingsLayout.invalidateAll();
        linearScheduleListStickyHeaderLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each child in a fixed order, and returns at
     * the first true. It reports false only when executeBindings has cleared this binding's bits
     * and none of the seven children has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutDialogLoginRequest.hasPendingBindings()) {
            return true;
        }
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (playbackSettingsLayout.hasPendingBindings()) {
            return true;
        }
        if (linearScheduleListStickyHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 14 and 16 are the layout's two variables, sharedViewModel and viewModel. A value of the
     * wrong type under either id throws ClassCastException at the cast. Returning false tells the
     * caller this layout has no variable with that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setSharedViewModel((jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel) variable);
        }
        else if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and makes every shared-driven view fall back to its default. Bit 15
     * (0x8000) is in each shared-LiveData mask (0x28xxx and 0x29000) but not in 0x30021, so only
     * views fed by this model are recomputed. notifyPropertyChanged(14) tells listeners on this
     * binding that the variable changed, and requestRebind defers the view writes to the next
     * pass.
     */
    public void setSharedViewModel(@Nullable jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 16 (0x10000) appears only in 0x30021, 0x30001 and 0x30020, so only progress and
     * noContents are re-read. For example, a new model with progress false and noContents true
     * makes the next pass call mboundView12.setProgress(false) and
     * mboundView11.setNoContents(true).
     */
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The base call lets LiveData registered through updateLiveDataRegistration be observed
     * against this owner; they are not observed while no owner is set. Each child gets the same
     * owner so that its own LiveData follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        layoutDialogLoginRequest.setLifecycleOwner(lifecycleOwner);
        layoutReload.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        playbackSettingsLayout.setLifecycleOwner(lifecycleOwner);
        linearScheduleListStickyHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id used at registration: 0, 2, 3, 4, 5, 7, 8, 10, 11 and 12 are LiveData
     * registered in executeBindings, and 1, 6, 9, 13 and 14 are child bindings. Each handler sets
     * bit 1 << localFieldId. A true result asks for a rebind; an unknown id or a nonzero fieldId
     * returns false and is ignored. For example, a change to outerSeekBarMax arrives as id 12,
     * sets 0x1000, matches mask 0x29000, and reruns setMax.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLinearScheduleListStickyHeaderLayout((jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSectionBinding) object, fieldId);
            case 2 :
                return onChangeSharedViewModelPlayerLoginRequestVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSharedViewModelFullscreenType((androidx.lifecycle.MutableLiveData<jp.co.quavero.tbsplayer.model.FullscreenType>) object, fieldId);
            case 4 :
                return onChangeSharedViewModelOuterSeekBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelNoContents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeToolbarLayout((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
            case 7 :
                return onChangeSharedViewModelOuterSeekBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeSharedViewModelEpisodeThumbnailVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePlaybackSettingsLayout((jp.co.quavero.tbsplayer.databinding.FramePlaybackSettingsBinding) object, fieldId);
            case 10 :
                return onChangeSharedViewModelEpisodeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeSharedViewModelCompanionAdVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeSharedViewModelOuterSeekBarMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
            case 14 :
                return onChangeLayoutDialogLoginRequest((jp.co.quavero.tbsplayer.databinding.ContentPlayerLoginRequestBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0. The bit is set under the same lock executeBindings
     * uses to take and clear the flags, so a change landing mid-pass is kept for the following
     * pass.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks the schedule-section child. As with the other handlers, only fieldId 0 counts
     * as a change.
     */
    private boolean onChangeLinearScheduleListStickyHeaderLayout(jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSectionBinding LinearScheduleListStickyHeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelPlayerLoginRequestVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelPlayerLoginRequestVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives detailFrame's visibility through mask 0x28008.
     */
    private boolean onChangeSharedViewModelFullscreenType(androidx.lifecycle.MutableLiveData<jp.co.quavero.tbsplayer.model.FullscreenType> SharedViewModelFullscreenType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the outer seek bar's progress through mask 0x28010.
     */
    private boolean onChangeSharedViewModelOuterSeekBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelOuterSeekBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoContents(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoContents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelOuterSeekBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> SharedViewModelOuterSeekBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives three views at once: the thumbnail image, the play button and the thumbnail
     * cover.
     */
    private boolean onChangeSharedViewModelEpisodeThumbnailVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelEpisodeThumbnailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackSettingsLayout(jp.co.quavero.tbsplayer.databinding.FramePlaybackSettingsBinding PlaybackSettingsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelEpisodeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelEpisodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelCompanionAdVisible(androidx.lifecycle.LiveData<java.lang.Boolean> SharedViewModelCompanionAdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives outerSeekBar.setMax through mask 0x29000.
     */
    private boolean onChangeSharedViewModelOuterSeekBarMax(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelOuterSeekBarMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutReload(jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding LayoutReload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDialogLoginRequest(jp.co.quavero.tbsplayer.databinding.ContentPlayerLoginRequestBinding LayoutDialogLoginRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so updates that arrive while views are being
     * written set fresh bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are copied to locals so a setter running mid-pass cannot swap the
        // object halfway through. Every local starts as false, 0 or null, and those are the values
        // written when a view model or LiveData is null.
        jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel sharedViewModel = mSharedViewModel;
        boolean sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULT = false;
        jp.co.quavero.tbsplayer.model.FullscreenType sharedViewModelFullscreenTypeValue = null;
        int sharedViewModelPlayerLoginRequestVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean noContentsValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> sharedViewModelPlayerLoginRequestVisible = null;
        int sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewINVISIBLE = 0;
        jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel viewModel = mViewModel;
        int sharedViewModelOuterSeekBarProgressValue = 0;
        int sharedViewModelEpisodeVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> sharedViewModelEpisodeVisible = null;
        int sharedViewModelCompanionAdVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<jp.co.quavero.tbsplayer.model.FullscreenType> sharedViewModelFullscreenType = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelOuterSeekBarMax = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelOuterSeekBarProgress = null;
        int sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewGONE = 0;
        boolean sharedViewModelEpisodeVisibleValue = false;
        int sharedViewModelOuterSeekBarMaxValue = 0;
        int sharedViewModelOuterSeekBarVisibleViewVISIBLEViewGONE = 0;
        boolean sharedViewModelOuterSeekBarVisibleValue = false;
        boolean sharedViewModelCompanionAdVisibleValue = false;
        boolean progressValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> noContents = null;
        boolean sharedViewModelEpisodeThumbnailVisibleValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelCompanionAdVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> sharedViewModelEpisodeThumbnailVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelOuterSeekBarVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> progress = null;
        boolean sharedViewModelPlayerLoginRequestVisibleValue = false;
        int sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULTViewGONEViewVISIBLE = 0;

        // 0x29d9c is the union of all shared-view-model masks, covering bits 2, 3, 4, 7, 8, 10, 11
        // and 12 plus 15 (sharedViewModel) and 17 (full refresh). The whole block is skipped when
        // only viewModel-side bits are set.
        if ((dirtyFlags & 0x29d9cL) != 0) {


            // Each inner block runs when its own LiveData bit, bit 15 or bit 17 is set. The
            // login-request result maps false to INVISIBLE rather than GONE, so that layout keeps
            // its space when hidden.
            if ((dirtyFlags & 0x28004L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.playerLoginRequestVisible
                        sharedViewModelPlayerLoginRequestVisible = sharedViewModel.getPlayerLoginRequestVisible();
                    }
                // Ties this LiveData to local field 2, so its later changes reach onFieldChange
                // with id 2. Passing a different or null instance replaces the earlier observer,
                // which is what happens when sharedViewModel is swapped or cleared.
                updateLiveDataRegistration(2, sharedViewModelPlayerLoginRequestVisible);


                // read sharedViewModel.playerLoginRequestVisible.getValue()
                sharedViewModelPlayerLoginRequestVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelPlayerLoginRequestVisible != null ? sharedViewModelPlayerLoginRequestVisible.getValue() : null);
                if((dirtyFlags & 0x28004L) != 0) {
                    if(sharedViewModelPlayerLoginRequestVisibleValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read sharedViewModel.playerLoginRequestVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                    sharedViewModelPlayerLoginRequestVisibleViewVISIBLEViewINVISIBLE = ((sharedViewModelPlayerLoginRequestVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Fullscreen type maps to detailFrame: an explicit DEFAULT gives VISIBLE, and any
            // other value gives GONE.
            if ((dirtyFlags & 0x28008L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.fullscreenType
                        sharedViewModelFullscreenType = sharedViewModel.getFullscreenType();
                    }
                updateLiveDataRegistration(3, sharedViewModelFullscreenType);


                // The value stays null when the LiveData or its value is null. Because null !=
                // DEFAULT is true, detailFrame is hidden in that case too.
                if (sharedViewModelFullscreenType != null) {
                    // read sharedViewModel.fullscreenType.getValue()
                    sharedViewModelFullscreenTypeValue = sharedViewModelFullscreenType.getValue();
                }


                    // read (sharedViewModel.fullscreenType.getValue() != (FullscreenType.DEFAULT))
                    sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULT = ((sharedViewModelFullscreenTypeValue) != (jp.co.quavero.tbsplayer.model.FullscreenType.DEFAULT));
                if((dirtyFlags & 0x28008L) != 0) {
                    if(sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULT) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read (sharedViewModel.fullscreenType.getValue() != (FullscreenType.DEFAULT)) ? View.GONE : View.VISIBLE
                    sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULTViewGONEViewVISIBLE = ((sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULT) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // safeUnbox turns a missing Integer into 0, so a null LiveData resets the outer seek
            // bar's progress to 0.
            if ((dirtyFlags & 0x28010L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.outerSeekBarProgress
                        sharedViewModelOuterSeekBarProgress = sharedViewModel.getOuterSeekBarProgress();
                    }
                updateLiveDataRegistration(4, sharedViewModelOuterSeekBarProgress);


                // read sharedViewModel.outerSeekBarProgress.getValue()
                sharedViewModelOuterSeekBarProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelOuterSeekBarProgress != null ? sharedViewModelOuterSeekBarProgress.getValue() : null);
            }
            // A false or missing Boolean hides the outer seek bar with GONE.
            if ((dirtyFlags & 0x28080L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.outerSeekBarVisible
                        sharedViewModelOuterSeekBarVisible = sharedViewModel.getOuterSeekBarVisible();
                    }
                updateLiveDataRegistration(7, sharedViewModelOuterSeekBarVisible);


                // read sharedViewModel.outerSeekBarVisible.getValue()
                sharedViewModelOuterSeekBarVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelOuterSeekBarVisible != null ? sharedViewModelOuterSeekBarVisible.getValue() : null);
                if((dirtyFlags & 0x28080L) != 0) {
                    if(sharedViewModelOuterSeekBarVisibleValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read sharedViewModel.outerSeekBarVisible.getValue() ? View.VISIBLE : View.GONE
                    sharedViewModelOuterSeekBarVisibleViewVISIBLEViewGONE = ((sharedViewModelOuterSeekBarVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One Boolean feeds two mappings: VISIBLE or INVISIBLE for the thumbnail image, which
            // keeps its space when hidden, and VISIBLE or GONE for the play button and cover.
            if ((dirtyFlags & 0x28100L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.episodeThumbnailVisible
                        sharedViewModelEpisodeThumbnailVisible = sharedViewModel.getEpisodeThumbnailVisible();
                    }
                updateLiveDataRegistration(8, sharedViewModelEpisodeThumbnailVisible);


                // read sharedViewModel.episodeThumbnailVisible.getValue()
                sharedViewModelEpisodeThumbnailVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelEpisodeThumbnailVisible != null ? sharedViewModelEpisodeThumbnailVisible.getValue() : null);
                if((dirtyFlags & 0x28100L) != 0) {
                    if(sharedViewModelEpisodeThumbnailVisibleValue) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read sharedViewModel.episodeThumbnailVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                    sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewINVISIBLE = ((sharedViewModelEpisodeThumbnailVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read sharedViewModel.episodeThumbnailVisible.getValue() ? View.VISIBLE : View.GONE
                    sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewGONE = ((sharedViewModelEpisodeThumbnailVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Drives frameEpisode, which is removed from layout (GONE) when false or missing.
            if ((dirtyFlags & 0x28400L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.episodeVisible
                        sharedViewModelEpisodeVisible = sharedViewModel.getEpisodeVisible();
                    }
                updateLiveDataRegistration(10, sharedViewModelEpisodeVisible);


                // read sharedViewModel.episodeVisible.getValue()
                sharedViewModelEpisodeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelEpisodeVisible != null ? sharedViewModelEpisodeVisible.getValue() : null);
                if((dirtyFlags & 0x28400L) != 0) {
                    if(sharedViewModelEpisodeVisibleValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read sharedViewModel.episodeVisible.getValue() ? View.VISIBLE : View.GONE
                    sharedViewModelEpisodeVisibleViewVISIBLEViewGONE = ((sharedViewModelEpisodeVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Drives companionAd, which is removed from layout (GONE) when false or missing.
            if ((dirtyFlags & 0x28800L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.companionAdVisible
                        sharedViewModelCompanionAdVisible = sharedViewModel.getCompanionAdVisible();
                    }
                updateLiveDataRegistration(11, sharedViewModelCompanionAdVisible);


                // read sharedViewModel.companionAdVisible.getValue()
                sharedViewModelCompanionAdVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelCompanionAdVisible != null ? sharedViewModelCompanionAdVisible.getValue() : null);
                if((dirtyFlags & 0x28800L) != 0) {
                    if(sharedViewModelCompanionAdVisibleValue) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read sharedViewModel.companionAdVisible.getValue() ? View.VISIBLE : View.GONE
                    sharedViewModelCompanionAdVisibleViewVISIBLEViewGONE = ((sharedViewModelCompanionAdVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The max is read under its own mask 0x29000, independent of the progress mask
            // 0x28010, so either can update without the other.
            if ((dirtyFlags & 0x29000L) != 0) {
                    if (sharedViewModel != null) {
                        // read sharedViewModel.outerSeekBarMax
                        sharedViewModelOuterSeekBarMax = sharedViewModel.getOuterSeekBarMax();
                    }
                updateLiveDataRegistration(12, sharedViewModelOuterSeekBarMax);


                // read sharedViewModel.outerSeekBarMax.getValue()
                sharedViewModelOuterSeekBarMaxValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelOuterSeekBarMax != null ? sharedViewModelOuterSeekBarMax.getValue() : null);
            }
        }
        // 0x30021 covers bit 17, bit 16 (viewModel) and bits 0 and 5; this block is independent of
        // the shared view model.
        if ((dirtyFlags & 0x30021L) != 0) {


            if ((dirtyFlags & 0x30001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        progress = viewModel.getProgress();
                    }
                // Registered as local field 0; a missing value unboxes to false.
                updateLiveDataRegistration(0, progress);


                // read viewModel.progress.getValue()
                progressValue = androidx.databinding.ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null);
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noContents
                        noContents = viewModel.getNoContents();
                    }
                // Registered as local field 5; a missing value unboxes to false.
                updateLiveDataRegistration(5, noContents);


                // read viewModel.noContents.getValue()
                noContentsValue = androidx.databinding.ViewDataBinding.safeUnbox(noContents != null ? noContents.getValue() : null);
            }
        }

        // View writes run only after every read. Each write repeats the mask of the block that
        // computed its value, so a view is touched only when that value was recomputed in this
        // pass.
        if ((dirtyFlags & 0x28800L) != 0) {

            this.companionAd.setVisibility(sharedViewModelCompanionAdVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

            this.detailFrame.setVisibility(sharedViewModelFullscreenTypeJpCoTbsTbsplayerModelFullscreenTypeDEFAULTViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28400L) != 0) {

            this.frameEpisode.setVisibility(sharedViewModelEpisodeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28100L) != 0) {

            this.imageEpisodeThumbnail.setVisibility(sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewINVISIBLE);
            this.playButton.setVisibility(sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewGONE);
            this.viewEpisodeThumbnailCover.setVisibility(sharedViewModelEpisodeThumbnailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28004L) != 0) {

            // Visibility is applied to the included layout's root view as a whole.
            this.layoutDialogLoginRequest.getRoot().setVisibility(sharedViewModelPlayerLoginRequestVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // The plain boolean goes into the included binding's variable, and that binding
            // applies it when executeBindingsOn runs it below.
            this.mboundView11.setNoContents(noContentsValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.mboundView12.setProgress(progressValue);
        }
        // Max is set before progress because the bar clamps progress to its current max. If both
        // change in one pass, say max from 0 to 100 and progress to 50, setting progress first
        // would clamp it to 0.
        if ((dirtyFlags & 0x29000L) != 0) {

            this.outerSeekBar.setMax(sharedViewModelOuterSeekBarMaxValue);
        }
        if ((dirtyFlags & 0x28010L) != 0) {

            // The adapter writes only when the value differs from the bar's current progress,
            // which avoids a redundant change on the SeekBar.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.outerSeekBar, sharedViewModelOuterSeekBarProgressValue);
        }
        if ((dirtyFlags & 0x28080L) != 0) {

            this.outerSeekBar.setVisibility(sharedViewModelOuterSeekBarVisibleViewVISIBLEViewGONE);
        }
        // Children run last, after this pass has pushed noContents and progress into mboundView11
        // and mboundView12, so they bind the fresh values in the same pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(layoutDialogLoginRequest);
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(playbackSettingsLayout);
        executeBindingsOn(linearScheduleListStickyHeaderLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): linearScheduleListStickyHeaderLayout
        flag 2 (0x4L): sharedViewModel.playerLoginRequestVisible
        flag 3 (0x8L): sharedViewModel.fullscreenType
        flag 4 (0x10L): sharedViewModel.outerSeekBarProgress
        flag 5 (0x20L): viewModel.noContents
        flag 6 (0x40L): toolbarLayout
        flag 7 (0x80L): sharedViewModel.outerSeekBarVisible
        flag 8 (0x100L): sharedViewModel.episodeThumbnailVisible
        flag 9 (0x200L): playbackSettingsLayout
        flag 10 (0x400L): sharedViewModel.episodeVisible
        flag 11 (0x800L): sharedViewModel.companionAdVisible
        flag 12 (0x1000L): sharedViewModel.outerSeekBarMax
        flag 13 (0x2000L): layoutReload
        flag 14 (0x4000L): layoutDialogLoginRequest
        flag 15 (0x8000L): sharedViewModel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
