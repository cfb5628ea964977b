/*
 * Implements the pager binding: it maps the inflated tree into four slots and keeps the included
 * reload layout linked to this binding. No view here reads the view model. executeBindings only
 * clears the dirty bits and runs the reload include's pending bindings, and setViewModel merely
 * stores the model. mDirtyFlags is read and written under the instance lock.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCatalogPagerBindingImpl extends FragmentCatalogPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 the root frame, 1 the reload include, 2 the tab layout and 3 the view pager.
    // The last two are placed by id through sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"layout_reload"},
        new int[] {1},
        new int[] {jp.co.quavero.tbsplayer.R.layout.layout_reload});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.tab_layout, 2);
    sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.catalog_view_pager, 3);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // State row flag to determine if the binding is already dirty or not.
  private long mDirtyFlags = -1L;

  public FragmentCatalogPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCatalogPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1, because the only observed object is layoutReload, which is id 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.viewpager2.widget.ViewPager2) bindings[3]
      , (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[1]
      , (jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopTabLayout) bindings[2]
      );
    setContainedBinding(this.layoutReload);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's binding tag once it has been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; any nonzero value makes hasPendingBindings report work, and
        // the reload include is invalidated separately.
        mDirtyFlags = 0x4L;
    }
    layoutReload.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutReload.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 16 is accepted, cast to CatalogPagerViewModel; any other id returns false.
    if (16 == variableId) {
      setViewModel((jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind, and no expression in executeBindings reads the
    // model.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutReload.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLayoutReload(jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding LayoutReload, int fieldId) {
    // Field id 0 sets bit 0x1; any other field id is ignored and returns false.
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
    synchronized(this) {
      // Clears every bit without reading it, since no bit selects a view update in this binding.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutReload);
  }
}
