/*
 * Implements the command-row binding. setTitle and setDividerVisible store their values, mark bits
 * 0x1 and 0x2 in mDirtyFlags and request a rebind; executeBindings consumes those bits to set the
 * title text and the divider's visibility. Bit 0x4 means a full refresh, and the constructor sets
 * it through invalidateAll so the first pass writes both views.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOtherListCommandBindingImpl extends ItemOtherListCommandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemOtherListCommandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots, cast below as 0 the parent ConstraintLayout, 1 the
        // title TextView and 2 the divider View, in the order the parent constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemOtherListCommandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.divider.setTag(null);
        this.layoutParent.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks used in executeBindings
                // (0x6 and 0x5) include.
                mDirtyFlags = 0x4L;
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
        // Id 15 routes to setTitle and 2 to setDividerVisible; any other id returns false and
        // changes nothing, and a wrongly typed value fails at the cast.
        if (15 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setDividerVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Even an unchanged value marks the bit and schedules a rebind.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setDividerVisible(@Nullable Boolean DividerVisible) {
        this.mDividerVisible = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps the bit of a setter that runs
            // during the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean dividerVisible = mDividerVisible;

        int diviDividerVisibleViewVISIBLEViewGONE = 0;
        int dividerAndroidViewViewGONEDividerViewVISIBLE = 0;

        // Records whether dividerVisible is set (0x8) or null (0x10) whenever it changed or a full
        // refresh is due.
        if ((dirtyFlags & 0x6L) != 0) {
            if (dividerVisible != null) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Worked case: setDividerVisible(Boolean.TRUE) sets 0x2, the test above adds 0x8,
            // safeUnbox gives true and the divider becomes VISIBLE; Boolean.FALSE gives GONE.
            diviDividerVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(dividerVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // an unset dividerVisible leaves the divider visible
            dividerAndroidViewViewGONEDividerViewVISIBLE = ((dirtyFlags & 0x10L) != 0) ? android.view.View.VISIBLE : diviDividerVisibleViewVISIBLEViewGONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(dividerAndroidViewViewGONEDividerViewVISIBLE);
        }
        // The title is written only when bit 0x1 or full-refresh bit 0x4 is set, so a change to
        // the divider alone leaves the text untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): dividerVisible
        flag 2 (0x4L): null
        flag 3 (0x8L): dividerVisible != null
        flag 4 (0x10L): dividerVisible == null
    flag mapping end*/
}
