/*
 * Connects a catalog showcase screen layout to a CatalogShowcaseViewModel. mapBindings fills a
 * 7-slot array: the root FrameLayout, three included sub-bindings and three views that have ids.
 * The constructor stores these and forces a full first pass. Setting the view model, or a change
 * in its progressI or noContents LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the affected LiveData, pushes
 * booleans into the no-contents and progress sub-bindings, and finally flushes all three included
 * bindings. mDirtyFlags is the shared state, and every access to it is guarded by
 * synchronized(this).
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCatalogShowcaseBindingImpl extends FragmentCatalogShowcaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total. Slot 0, the root FrameLayout, holds three included layouts, and
        // their bindings land at indexes 1, 2 and 3 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_contents", "layout_reload", "layout_progress"},
            new int[] {1, 2, 3},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_no_contents, jp.co.quavero.tbsplayer.R.layout.layout_reload, jp.co.quavero.tbsplayer.R.layout.layout_progress});
        // Views that have ids but no binding expressions are mapped to indexes 4 to 6, so the
        // constructor can hand them to the superclass as plain view fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.recycler_view_vertical, 5);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.scroll_shadow, 6);
    }
    // views
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding mboundView0;
    /**
     * Despite the names, this field is the root FrameLayout from slot 0, while mboundView0 is the
     * no-contents sub-binding from slot 1.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView02;

    public FragmentCatalogShowcaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 7-element array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogShowcaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three ids that onFieldChange dispatches on: 0 for
        // layoutReload, 1 for progressI and 2 for noContents.
        super(bindingComponent, root, 3
            , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Registering each included binding as contained ties it to this parent binding, so the
        // parent can drive its rebinds.
        setContainedBinding(this.layoutReload);
        this.mboundView0 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Invalidating at the end of construction ensures the first executeBindings does a
        // complete pass before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 (flag 4) is stored. Every mask in executeBindings (0x1e, 0x1a,
                // 0x1c) contains 0x10, so this one bit is enough to trigger every read and every
                // write.
                mDirtyFlags = 0x10L;
        }
        // Invalidation cascades to each included binding, so they also redo a full pass on the
        // next frame.
        mboundView0.invalidateAll();
        layoutReload.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check goes through its own flags first, then each child in turn. Any pending
            // work anywhere makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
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
        // Only variable id 16 is accepted, and it is routed to setViewModel. A null value with
        // that id still counts as set. Any other id returns false, so the caller learns this
        // layout does not use it.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 (flag 3) lies in both 0x1a and 0x1c, so a new view model makes both LiveData
            // fields be fetched and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutReload.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
            case 1 :
                return onChangeViewModelProgressI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNoContents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutReload(jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding LayoutReload, int fieldId) {
        // Only field id 0, the whole-object change, marks bit 0x1. No mask in executeBindings
        // tests 0x1, so this alone just leads to the trailing executeBindingsOn calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressI, int fieldId) {
        // Bit 0x2 falls inside mask 0x1a (0x2|0x8|0x10), so only the progress value is re-read and
        // re-applied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoContents(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoContents, int fieldId) {
        // Bit 0x4 falls inside mask 0x1c (0x4|0x8|0x10), so only the no-contents value is re-read
        // and re-applied.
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
        // Flags are copied and zeroed under the lock. A change that arrives while binding runs
        // sets fresh bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressI = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoContents = null;
        // Both the null and false defaults end up as false after safeUnbox, so a null view model
        // or an unset LiveData hides both indicators.
        java.lang.Boolean viewModelProgressIGetValue = false;
        java.lang.Boolean viewModelNoContentsGetValue = null;
        boolean viewModelProgressIGetValueBoolean = false;
        boolean viewModelNoContentsGetValueBoolean = false;

        // 0x1e covers every bit except 0x1, so a change only in layoutReload skips all view-model
        // reads.
        if ((dirtyFlags & 0x1eL) != 0) {

                // Example: after setViewModel alone the flags are 0x8. Then 0x8 & 0x1a = 0x8 is
                // nonzero, so progressI is read, and 0x8 & 0x1c = 0x8 is nonzero too, so
                // noContents is read as well.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressI
                        viewModelProgressI = viewModel.getProgressI();
                    }
                    // This swaps the observer for local id 1 onto the current LiveData. When
                    // viewModel is null, null is passed, which drops the earlier observation.
                    updateLiveDataRegistration(1, viewModelProgressI);

                    if (viewModelProgressI != null) {
                        // read viewModel.progressI.getValue()
                        viewModelProgressIGetValue = viewModelProgressI.getValue();
                    }


                    // read safeUnbox(viewModel.progressI.getValue())
                    viewModelProgressIGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIGetValue);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noContents
                        viewModelNoContents = viewModel.getNoContents();
                    }
                    // Registers under local id 2 so later changes reach
                    // onChangeViewModelNoContents.
                    updateLiveDataRegistration(2, viewModelNoContents);

                    if (viewModelNoContents != null) {
                        // read viewModel.noContents.getValue()
                        viewModelNoContentsGetValue = viewModelNoContents.getValue();
                    }


                    // read safeUnbox(viewModel.noContents.getValue())
                    viewModelNoContentsGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContentsGetValue);
                }
        }
        // The same masks guard the writes. Each one implies the outer 0x1e test, so the value
        // written here was always computed above.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView0.setNoContents(viewModelNoContentsGetValueBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView02.setProgress(viewModelProgressIGetValueBoolean);
        }
        // Included bindings are flushed right after their inputs are set, so setNoContents and
        // setProgress show up in the same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutReload
        flag 1 (0x2L): viewModel.progressI
        flag 2 (0x4L): viewModel.noContents
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
