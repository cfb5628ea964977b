/*
 * Binds the program screen to a view model and keeps its progress and empty-state includes in sync
 * with two Boolean LiveData values. The constructor maps an 11-slot view array, registers the
 * toolbar, reload, no-contents and progress includes as contained bindings, and invalidates
 * everything. A new view model, or a change in either LiveData, sets a bit in a shared dirty word.
 * executeBindings then re-reads only the affected values, pushes them into the no-contents and
 * progress includes, and runs every include's pending bindings in the same pass.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel;

public class FragmentProgramBindingImpl extends FragmentProgramBinding {

    /**
     * Root slot 0 includes the toolbar at slot 3. The frame in slot 1 includes no-contents at 5
     * and progress at 6, and slot 2 includes reload at 4. Slots 7 to 10 come from the id map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar_normal});
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_contents","layout_progress"},
            new int[] {5,6},
            new int[] {R.layout.layout_no_contents,R.layout.layout_progress});
        sIncludes.setIncludes(2, 
            new String[] {"layout_reload"},
            new int[] {4},
            new int[] {R.layout.layout_reload});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_detail, 7);
        sViewsWithIds.put(R.id.detail_recycler_view, 8);
        sViewsWithIds.put(R.id.detail_tab_area, 9);
        sViewsWithIds.put(R.id.detail_tab_frame, 10);
    }
    /**
     * Bits: 0x1 progress LiveData, 0x2 toolbar, 0x4 reload, 0x8 noContents LiveData, 0x10 view
     * model, 0x20 full invalidate.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;
    private final FrameLayout mboundView1;
    private final LayoutNoContentsBinding mboundView11;
    private final LayoutProgressBinding mboundView12;

    public FragmentProgramBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 progress LiveData, 1 toolbar, 2 reload, 3 noContents
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LayoutReloadBinding) bindings[4]
            , (LayoutToolbarNormalBinding) bindings[3]
            );
        this.detailFrame.setTag(null);
        setContainedBinding(this.layoutReload);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutNoContentsBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutProgressBinding) bindings[6];
        setContainedBinding(this.mboundView12);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of both recompute masks in executeBindings, so a full invalidate
                // re-reads progress and noContents.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated as well, so it also rebinds fully on the next pass.
        toolbarLayout.invalidateAll();
        layoutReload.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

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
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; any other id returns false.
        if (16 == variableId) {
            setViewModel((ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProgramViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in both recompute masks, so a new model refreshes both values and
            // re-subscribes to that model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The LiveData registered in executeBindings is observed through this lifecycle owner;
        // until one is set, LiveData changes do not reach onFieldChange.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        layoutReload.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is only ever registered with the progress LiveData, and field 3 with
                // noContents, which is what these casts rely on.
                return onChangeViewModelProgress((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((LayoutToolbarNormalBinding) object, fieldId);
            case 2 :
                return onChangeLayoutReload((LayoutReloadBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNoContents((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData<Boolean> ViewModelProgress, int fieldId) {
        // Every handler here follows one rule: fieldId 0 sets its bit and returns true to request
        // a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutReload(LayoutReloadBinding LayoutReload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoContents(LiveData<Boolean> ViewModelNoContents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes that arrive mid-pass set bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        boolean viewModelProgress = false;
        ProgramViewModel viewModel = mViewModel;
        boolean viewModelNoContents = false;

        // 0x39 is the union of both recompute masks. If only 0x2 or 0x4 is set, nothing is read
        // here and only the includes are rebound.
        if ((dirtyFlags & 0x39L) != 0) {
            // 0x31 covers full invalidate, a new model and a progress change. For example, a
            // progress emission sets 0x1: 0x1 & 0x31 is 0x1, so progress is re-read, while 0x1 &
            // 0x38 is 0, so noContents is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Boolean> viewModelProgressLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgressLiveData = viewModel.getProgress();
                    }
                    // Points field 0 at whatever LiveData the current model returns, replacing the
                    // previous subscription; null, when there is no model, drops it.
                    updateLiveDataRegistration(0, viewModelProgressLiveData);

                    // read viewModel.progress.getValue()
                    Boolean viewModelProgressGetValue = null;
                    if (viewModelProgressLiveData != null) {
                        viewModelProgressGetValue = viewModelProgressLiveData.getValue();
                    }
                    // safeUnbox turns a null value into false, so a missing model or an unset
                    // LiveData passes false to the include.
                    viewModelProgress = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Boolean> viewModelNoContentsLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.noContents
                        viewModelNoContentsLiveData = viewModel.getNoContents();
                    }
                    // Same re-registration as for progress, on local field 3.
                    updateLiveDataRegistration(3, viewModelNoContentsLiveData);

                    // read viewModel.noContents.getValue()
                    Boolean viewModelNoContentsGetValue = null;
                    if (viewModelNoContentsLiveData != null) {
                        viewModelNoContentsGetValue = viewModelNoContentsLiveData.getValue();
                    }
                    viewModelNoContents = ViewDataBinding.safeUnbox(viewModelNoContentsGetValue);
            }
        }
        // Uses the same mask as the read, so the include is only updated with a freshly computed
        // value, never with the local default.
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView11.setNoContents(viewModelNoContents);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView12.setProgress(viewModelProgress);
        }
        // Runs after the setters so each include applies the values set in this pass rather than
        // waiting for another frame.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
}
