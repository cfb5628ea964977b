/*
 * Implements the catalog page binding. It maps the inflated tree into slots, links four included
 * layouts, and keeps the no-contents and progress includes in step with two Boolean LiveData
 * values from CatalogPageViewModel. setViewModel, invalidateAll and onFieldChange each set bits in
 * mDirtyFlags under the instance lock. executeBindings later takes and clears those bits, re-reads
 * only the LiveData whose bits are set, and pushes the values into the included bindings before
 * running their own pending bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCatalogPageBindingImpl extends FragmentCatalogPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: 0 is the root, 1 the toolbar frame, 2 to 5 the included layouts and 6 to 14
    // the views with ids. The root's includes go to slots 3, 4 and 5, and the toolbar include
    // nested in slot 1 goes to slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"layout_no_contents", "layout_reload", "layout_progress"},
        new int[] {3, 4, 5},
        new int[] {jp.co.quavero.tbsplayer.R.layout.layout_no_contents,
            jp.co.quavero.tbsplayer.R.layout.layout_reload,
            jp.co.quavero.tbsplayer.R.layout.layout_progress});
    sIncludes.setIncludes(1, 
        new String[] {"layout_toolbar_normal"},
        new int[] {2},
        new int[] {jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.swipe_refresh_layout, 6);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.scroll_view, 7);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.layout_description_area, 8);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_title, 9);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.layout_summary_area, 10);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_summary, 11);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_summary_button, 12);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.content_list, 13);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.scroll_shadow, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding mboundView01;
  @NonNull
  private final jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding mboundView02;

  // State row flag to determine if the binding is already dirty or not.
  private long mDirtyFlags = -1L;

  public FragmentCatalogPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills a 15-entry array, using sIncludes and sViewsWithIds to
    // place each view or included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentCatalogPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count 4 matches the ids used in onFieldChange: 0 toolbarLayout, 1
    // layoutReload, 2 the progress LiveData, 3 the no-contents LiveData.
    super(bindingComponent, root, 4
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (android.widget.LinearLayout) bindings[8]
      , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[4]
      , (android.widget.LinearLayout) bindings[10]
      , (android.view.View) bindings[14]
      , (androidx.core.widget.NestedScrollView) bindings[7]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[9]
      , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      );
    setContainedBinding(this.layoutReload);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[3];
    setContainedBinding(this.mboundView01);
    this.mboundView02 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[5];
    setContainedBinding(this.mboundView02);
    setContainedBinding(this.toolbarLayout);
    this.toolbarLayoutArea.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh bit set, so the first executeBindings pass fills every bound
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies inside both the 0x34 and 0x38 masks in executeBindings, so both LiveData
        // values are re-read and pushed. The included bindings keep their own dirty state and are
        // invalidated separately.
        mDirtyFlags = 0x20L;
    }
    toolbarLayout.invalidateAll();
    mboundView01.invalidateAll();
    layoutReload.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if any dirty bit is set here or any included binding has pending work,
    // stopping at the first true.
    synchronized(this) {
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
    // Only variable id 16 is handled, by casting to CatalogPageViewModel; any other id leaves the
    // binding unchanged and returns false.
    if (16 == variableId) {
      setViewModel((jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in both masks, so a new model makes the next pass re-read progressI and
      // noContents and move both observers to the new model's LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    layoutReload.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An unknown localFieldId returns false and marks nothing dirty; for each known id, only field
    // id 0 sets a bit.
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
    // A progress value change sets 0x4, which only the 0x34 mask tests, so only the progress
    // include is refreshed.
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
    // Snapshotting and clearing the bits under the lock means changes arriving during this pass
    // set fresh bits and cause another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressI = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoContents = null;
    jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel viewModel = mViewModel;
    boolean viewModelProgressIGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue = false;

    // 0x3c is 0x4|0x8|0x10|0x20; the toolbar and reload bits (0x1, 0x2) alone skip every
    // view-model read.
    if ((dirtyFlags & 0x3cL) != 0) {

        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
              // read viewModel.progressI
              viewModelProgressI = viewModel.getProgressI();
            }
            // Moves observer slot 2 to the current LiveData, or drops it when the model or
            // LiveData is null, so later changes reach onFieldChange with id 2.
            updateLiveDataRegistration(2, viewModelProgressI);

            // read ViewModel.progressI.getValue()
            viewModelProgressIGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressI != null ? viewModelProgressI.getValue() : null);
        }

        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
              // read viewModel.noContents
              viewModelNoContents = viewModel.getNoContents();
            }
            updateLiveDataRegistration(3, viewModelNoContents);

            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.noContents.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContents != null ? viewModelNoContents.getValue() : null);
        }
    }
    // A null model, LiveData or value unboxes to false, so the no-contents include then receives
    // false.
    if ((dirtyFlags & 0x38L) != 0) {
      this.mboundView01.setNoContents(androidxDatabindingViewDataBindingSafeUnboxViewModelNoContentsGetValue);
    }
    // Example: progress turning true sets only 0x4; 0x4 & 0x38 is zero, so only setProgress(true)
    // runs here.
    if ((dirtyFlags & 0x34L) != 0) {
      this.mboundView02.setProgress(viewModelProgressIGetValue);
    }
    // Runs after the values above were pushed, so the includes render them in this same pass.
    executeBindingsOn(toolbarLayout);
    executeBindingsOn(mboundView01);
    executeBindingsOn(layoutReload);
    executeBindingsOn(mboundView02);
  }
  /* flag mapping
      flag 0 (0x1L): toolbarLayout
      flag 1 (0x2L): layoutReload
      flag 2 (0x4L): viewModel.progressI
      flag 3 (0x8L): viewModel.noContents
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
