/*
 * Builds the information screen's view tree into nine slots and wires four included layouts as
 * child bindings. It feeds two LiveData<Boolean> values from InformationViewModel into the
 * no-contents and progress includes. Every change is kept as a bit in mDirtyFlags. The view model
 * setter and the LiveData callbacks set bits and ask for a rebind. executeBindings takes and
 * clears the bits under the object lock, then rereads only the values whose bits were set, and
 * always runs the four children's pending bindings. The constructor must end with invalidateAll so
 * the first pass reads everything.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInformationBindingImpl extends FragmentInformationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the nine binding slots. Entry 0 says the root view at slot 0 contains the
        // layout_toolbar_normal include, stored at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {2},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal});
        // The FrameLayout at slot 1 holds three includes, stored at slots 3, 4 and 5 in the same
        // order as the names.
        sIncludes.setIncludes(1, 
            new String[] {"layout_reload", "layout_no_contents", "layout_progress"},
            new int[] {3, 4, 5},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_reload,
                jp.co.quavero.tbsplayer.R.layout.layout_no_contents,
                jp.co.quavero.tbsplayer.R.layout.layout_progress});
        // Plain views with ids but no expressions, placed at slots 6 to 8 so the superclass can
        // receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.news_list, 7);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.scroll_shadow, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding mboundView11;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView12;

    public FragmentInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-entry array using the two tables above; the
        // private constructor then reads it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed slots: 0 toolbar, 1 reload, 2 progressI LiveData, 3 noContents LiveData, the
        // same indices onFieldChange switches on.
        super(bindingComponent, root, 4
            , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // mapBindings located these views by tag; once the reference is held, the tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[4];
        // The no-contents and progress includes have no public field, so they are kept privately
        // here and registered as children like the two public includes below.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        setContainedBinding(this.layoutReload);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is covered by 0x3c, 0x34 and 0x38, so this pass rereads both LiveData
                // values. Assigning, not OR-ing, also replaces the initial all-ones value.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, because hasPendingBindings and executeBindings consult
        // them separately.
        toolbarLayout.invalidateAll();
        layoutReload.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in turn, and returns true at
            // the first pending one.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: binding id of the viewModel variable
        if (16 == variableId) {
            // Any other object type for id 16 throws ClassCastException; other ids return false to
            // tell the caller the variable is not part of this layout.
            setViewModel((jp.co.quavero.tbsplayer.feature.information.InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.information.InformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in both 0x34 and 0x38. For example, a new view model reregisters both
            // LiveData observers and pushes both booleans on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of property 16 on this binding know the view model changed before the
        // rebind runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside the includes follows this
        // fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        layoutReload.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot indices passed to updateLiveDataRegistration (2, 3) and
        // the two public includes (0, 1). A true result means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
            case 1 :
                return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
            case 2 :
                return onChangeViewModelProgressI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNoContents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        // fieldId 0 means the whole observed object changed; other property ids of the child are
        // not tracked here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutReload(jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding LayoutReload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoContents(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoContents, int fieldId) {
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
            // Copying and clearing under the lock means a change arriving mid-pass sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.quavero.tbsplayer.feature.information.InformationViewModel viewModel = mViewModel;
        // Kept false when the view model or a LiveData is null, so the includes then receive
        // false.
        boolean viewModelNoContentsGetValue = false;
        boolean viewModelProgressIGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressI = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoContents = null;

        // 0x3c covers flags 2 to 5. A pass caused only by the toolbar (0x1) or reload (0x2) bit
        // skips reading the view model.
        if ((dirtyFlags & 0x3cL) != 0) {

            // 0x34 is progressI, viewModel or full. For example, a noContents-only change (0x8)
            // skips this block and enters the 0x38 one.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressI
                    viewModelProgressI = viewModel.getProgressI();
                }
                // Runs even with null, which drops the observer on the previous LiveData when the
                // view model is cleared or replaced.
                updateLiveDataRegistration(2, viewModelProgressI);


                if (viewModelProgressI != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressI.getValue())
                    viewModelProgressIGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressI.getValue());
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noContents
                    viewModelNoContents = viewModel.getNoContents();
                }
                updateLiveDataRegistration(3, viewModelNoContents);


                if (viewModelNoContents != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noContents.getValue())
                    viewModelNoContentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContents.getValue());
                }
            }
        }
        // Uses the same mask as the read above, so the include is updated exactly when the value
        // was reread.
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView11.setNoContents(viewModelNoContentsGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView12.setProgress(viewModelProgressIGetValue);
        }
        // Children's pending work runs on every pass, even when none of this binding's own bits
        // were set.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): layoutReload
        flag 2 (0x4L): viewModel.progressI
        flag 3 (0x8L): viewModel.noContents
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
