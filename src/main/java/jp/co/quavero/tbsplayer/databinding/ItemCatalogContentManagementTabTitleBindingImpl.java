/*
 * Implements the tab title binding for a layout whose root view is the button and which has no
 * variables or observable fields. A single dirty bit drives the usual cycle. The constructor marks
 * the binding dirty and requests a rebind, hasPendingBindings reports true until executeBindings
 * runs, and executeBindings clears the flag. The flag is read and written only inside
 * synchronized(this).
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ItemCatalogContentManagementTabTitleBindingImpl extends ItemCatalogContentManagementTabTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The initial value -1 sets every bit, so the binding counts as pending before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemCatalogContentManagementTabTitleBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, and slot 0 is the root itself; that is why the private
        // constructor casts bindings[0] to the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCatalogContentManagementTabTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is passed as the local field count because the layout has no observable fields for
        // onFieldChange to track.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[0]
            );
        // Clearing the button's tag and then tagging the root keeps the binding reachable from the
        // root view for later lookups.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Every variable id is reported as accepted, but nothing is stored, because the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
