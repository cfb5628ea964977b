/*
 * Connects the catalog user query screen layout to a CatalogUserQueryViewModel. Three of its
 * LiveData fields are observed: queryVisible, progressI and noContentsVisible. queryVisible drives
 * the close button's visibility and enabled state, the content list, and the ConstraintLayout at
 * index 5. progressI feeds the included progress binding. noContentsVisible shows or hides the
 * no-contents layout. Each change sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * recomputes only the values whose mask matches, applies them, and then flushes the two included
 * bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCatalogUserQueryBindingImpl extends FragmentCatalogUserQueryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots. The FrameLayout at index 2 holds the included reload and progress
        // layouts, whose bindings are stored at 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"layout_reload", "layout_progress"},
            new int[] {6, 7},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_reload, jp.co.quavero.tbsplayer.R.layout.layout_progress});
        // Views that have ids but no expressions get indexes 8 to 13 and are only passed on to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.navigation_icon, 8);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.query_edit, 9);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.scroll_shadow, 10);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.no_content_title, 11);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.no_content_message, 12);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.keyword_list, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 is the FrameLayout that hosts both included layouts. It has no expressions of
     * its own.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView21;
    /**
     * This unnamed ConstraintLayout is shown exactly when queryVisible is true, the opposite of
     * the content list.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public FragmentCatalogUserQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogUserQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Tags are cleared only on views that carry expressions or host includes, once lookup no
        // longer needs them.
        this.closeButton.setTag(null);
        this.contentList.setTag(null);
        setContainedBinding(this.layoutReload);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.noContentsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 (flag 5) is in every mask (0x3b, 0x31, 0x32, 0x38), so it alone forces
                // a full recompute.
                mDirtyFlags = 0x20L;
        }
        // Only the two included bindings are invalidated. The other children are plain views.
        layoutReload.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either included binding has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted, and it is routed to setViewModel. Any other id returns
        // false.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 (flag 4) is in masks 0x31, 0x32 and 0x38, so a new view model re-fetches
            // all three LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutReload.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQueryVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressI((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNoContentsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQueryVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelQueryVisible, int fieldId) {
        // A whole-object change sets 0x1, which lies only in 0x31 and 0x3b, so only the four
        // query-driven view properties are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressI(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressI, int fieldId) {
        // Bit 0x2 lies in 0x32, so only the progress sub-binding is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutReload(jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding LayoutReload, int fieldId) {
        // Bit 0x4 appears in no mask in executeBindings, so this change leads only to the trailing
        // executeBindingsOn calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoContentsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoContentsVisible, int fieldId) {
        // Bit 0x8 lies in 0x38, so only the no-contents layout visibility is recomputed.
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
        // Copying and zeroing under the lock lets changes made during binding schedule another
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelQueryVisibleJavaLangObjectNull = null;
        int viewModelQueryVisibleViewVISIBLEViewGONE = 0;
        jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelQueryVisible = null;
        int viewModelQueryVisibleViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelQueryVisibleJavaLangObjectNullBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressI = null;
        int noContentslayoutViewModelNoContentsVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoContentsVisible = null;
        java.lang.Boolean viewModelProgressIGetValue = false;
        java.lang.Boolean viewModelNoContentsVisibleJavaLangObjectNull = null;
        boolean viewModelProgressIGetValueBoolean = false;
        boolean closeButtonEnabled = false;
        int viewModelQueryVisibleViewGONEViewVISIBLE = 0;

        // 0x3b = 0x1|0x2|0x8|0x10|0x20. That is every bit except layoutReload's 0x4.
        if ((dirtyFlags & 0x3bL) != 0) {

                // 0x31 = 0x1|0x10|0x20: queryVisible changed, a new view model, or a full refresh.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.queryVisible
                        viewModelQueryVisible = viewModel.getQueryVisible();
                    }
                    // Passing null when viewModel is null drops the previous queryVisible
                    // observation.
                    updateLiveDataRegistration(0, viewModelQueryVisible);

                    // After safeUnbox, null counts as false. When the value is true, the close
                    // button becomes INVISIBLE and disabled, the content list GONE, and
                    // mboundView5 VISIBLE. When it is false or null, each of these flips.
                    if (viewModelQueryVisible != null) {
                        // read viewModel.queryVisible.getValue()
                        viewModelQueryVisibleJavaLangObjectNull = viewModelQueryVisible.getValue();
                    }


                    // read safeUnbox(viewModel.queryVisible.getValue())
                    viewModelQueryVisibleJavaLangObjectNullBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQueryVisibleJavaLangObjectNull);
                    // read (safeUnbox(viewModel.queryVisible.getValue())) ? (View.INVISIBLE) : (View.VISIBLE)
                    viewModelQueryVisibleViewINVISIBLEViewVISIBLE = ((viewModelQueryVisibleJavaLangObjectNullBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read (safeUnbox(viewModel.queryVisible.getValue())) ? (View.GONE) : (View.VISIBLE)
                    viewModelQueryVisibleViewGONEViewVISIBLE = ((viewModelQueryVisibleJavaLangObjectNullBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (safeUnbox(viewModel.queryVisible.getValue())) ? (View.VISIBLE) : (View.GONE)
                    viewModelQueryVisibleViewVISIBLEViewGONE = ((viewModelQueryVisibleJavaLangObjectNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !(safeUnbox(viewModel.queryVisible.getValue()))
                    closeButtonEnabled = !(viewModelQueryVisibleJavaLangObjectNullBoolean);
                }
                // 0x32 = 0x2|0x10|0x20: progressI changed, a new view model, or a full refresh.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressI
                        viewModelProgressI = viewModel.getProgressI();
                    }
                    updateLiveDataRegistration(1, viewModelProgressI);

                    if (viewModelProgressI != null) {
                        // read viewModel.progressI.getValue()
                        viewModelProgressIGetValue = viewModelProgressI.getValue();
                    }


                    // read safeUnbox(viewModel.progressI.getValue())
                    viewModelProgressIGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIGetValue);
                }
                // 0x38 = 0x8|0x10|0x20: noContentsVisible changed, a new view model, or a full
                // refresh.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noContentsVisible
                        viewModelNoContentsVisible = viewModel.getNoContentsVisible();
                    }
                    updateLiveDataRegistration(3, viewModelNoContentsVisible);

                    // If the LiveData or its value is null, safeUnbox yields false and the
                    // no-contents layout becomes GONE.
                    if (viewModelNoContentsVisible != null) {
                        // read viewModel.noContentsVisible.getValue()
                        viewModelNoContentsVisibleJavaLangObjectNull = viewModelNoContentsVisible.getValue();
                    }


                    // read (safeUnbox(viewModel.noContentsVisible.getValue())) ? (View.VISIBLE) : (View.GONE)
                    noContentslayoutViewModelNoContentsVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContentsVisibleJavaLangObjectNull)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // All four query-driven properties are written together, because they were computed
        // together under the same mask.
        if ((dirtyFlags & 0x31L) != 0) {

            // The button is disabled whenever it is made invisible, so it cannot receive clicks
            // while hidden.
            this.closeButton.setEnabled(closeButtonEnabled);
            this.closeButton.setVisibility(viewModelQueryVisibleViewINVISIBLEViewVISIBLE);
            this.contentList.setVisibility(viewModelQueryVisibleViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelQueryVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // This pushes the unboxed progress flag into the included progress binding, which
            // renders it on its next flush.
            this.mboundView21.setProgress(viewModelProgressIGetValueBoolean);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The no-contents layout is only ever VISIBLE or GONE, so when hidden it takes no
            // space.
            this.noContentsLayout.setVisibility(noContentslayoutViewModelNoContentsVisibleViewVISIBLEViewGONE);
        }
        // Included bindings are flushed after their inputs are set, so the progress change appears
        // in the same pass.
        executeBindingsOn(layoutReload);
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.queryVisible
        flag 1 (0x2L): viewModel.progressI
        flag 2 (0x4L): layoutReload
        flag 3 (0x8L): viewModel.noContentsVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
