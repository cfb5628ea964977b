/*
 * Builds the confirmation dialog binding by collecting the layout's views into an array and
 * passing them to the abstract base. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports it. There are no variables or observed fields,
 * so a rebind only clears that flag.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public class FragmentFavoritesDeleteConfirmDialogBindingImpl extends FragmentFavoritesDeleteConfirmDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
    // gives four slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message_text, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.delete_button, 3);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentFavoritesDeleteConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 matches the three mapped slots plus the root at index 0, so mapBindings returns an
    // array of that size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentFavoritesDeleteConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes follow sViewsWithIds, reordered to the base constructor's order: cancel at 2,
    // delete at 3, message at 1. The 0 local field count means no observables are tracked.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag on the root FrameLayout after mapBindings has found it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so the binding can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the only flag bit marks the binding dirty, so hasPendingBindings returns true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variable ids are checked, so the same result comes back whatever id or value is given.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so executing only resets the flags to 0 and ends the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
