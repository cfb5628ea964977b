/*
 * Maps the fragment's inflated view tree into slots, tracks what needs rebinding in a bit mask,
 * and pushes the view model's noContents value into the included no-contents layout. Setters and
 * observed changes set bits in mDirtyFlags and call requestRebind. executeBindings later takes the
 * mask and clears it under the lock, applies the views whose bits are set, and then runs the four
 * included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to those
 * same four included bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class FragmentCatalogUserHistoryBindingImpl extends FragmentCatalogUserHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 to 4 are the included layouts in the order
        // listed below, and 5 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal", "layout_no_contents", "layout_reload", "layout_progress"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_toolbar_normal, R.layout.layout_no_contents, R.layout.layout_reload,
                R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.content_list, 6);
        sViewsWithIds.put(R.id.scroll_shadow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding mboundView01;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView02;
    // dirty flag bits: toolbarLayout, layoutReload, viewModel.noContents, viewModel, initial
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCatalogUserHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an eight-entry array using sIncludes and
        // sViewsWithIds. The private constructor then reads entries back by those same indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogUserHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching the local ids 0 to 2 that onFieldChange
        // handles.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[1]
            );
        // Registers each included binding as a child of this one. mboundView01 and mboundView02
        // are the no-contents and progress includes; they are held privately because the base
        // class exposes no field for them.
        setContainedBinding(this.layoutReload);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Replaces the all-ones start value with the initial bit alone and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial bit. executeBindings tests it both inside the 0x1c mask and
                // on its own, so the noContents binding and the progress binding both run.
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        mboundView01.invalidateAll();
        layoutReload.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A dirty bit here is enough; the included bindings are asked only when this mask is
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and is ignored.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.catalog.user.history.CatalogUserHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.catalog.user.history.CatalogUserHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the viewModel bit 0x8. That bit falls inside the 0x1c mask, so the next pass
            // reloads noContents from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.layoutReload.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for the toolbar binding, 1 for the reload binding and 2 for the
        // noContents LiveData. Each handler reacts only to fieldId 0, sets its own dirty bit and
        // returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
            case 1 :
                return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
            case 2 :
                return onChangeViewModelNoContents((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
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
    private boolean onChangeViewModelNoContents(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoContents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them under the lock, so a change that arrives during
            // the bind marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelNoContentsGetValue = null;
        boolean viewModelNoContentsGetValueUnboxed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue = false;
        jp.co.quavero.tbsplayer.feature.catalog.user.history.CatalogUserHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoContents = null;

        // 0x1c covers noContents (0x4), viewModel (0x8) and initial (0x10). For example, a new
        // model gives 0x8, and 0x8 & 0x1c = 0x8, so this block runs; a toolbar change alone gives
        // 0x1 and skips the block.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.noContents
                    viewModelNoContents = viewModel.getNoContents();
                }
                // Runs even when the LiveData is null, so the observer under id 2 is cleared once
                // the model or its LiveData is gone.
                updateLiveDataRegistration(2, viewModelNoContents);


                if (viewModelNoContents != null) {
                    // read viewModel.noContents.getValue()
                    viewModelNoContentsGetValue = viewModelNoContents.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noContents.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContentsGetValue);
                // safeUnbox maps a null Boolean, as from a null model or an unset LiveData, to
                // false, so the no-contents layout then receives false.
                viewModelNoContentsGetValueUnboxed = androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView01.setNoContents(viewModelNoContentsGetValueUnboxed);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when the initial bit is set, so progress is set to false at the first bind
            // and after invalidateAll, never because of view-model changes.
            this.mboundView02.setProgress(false);
        }
        // Included bindings run after this binding's own values are set, so they see the new
        // noContents value in the same pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(mboundView01);
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView02);
    }
}
