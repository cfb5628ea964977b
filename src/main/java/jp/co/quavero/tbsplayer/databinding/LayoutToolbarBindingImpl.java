/*
 * Binds the toolbar layout's views and nests a child binding for the custom toolbar layout
 * included inside the toolbar view. Construction maps the view tree into three slots, registers
 * the child and marks this binding dirty. Later rebinds go through executeBindings, which clears
 * this binding's flags and then runs the child's bindings. Invalidation, pending checks and the
 * lifecycle owner are all passed on to the child, so the two bindings act as one unit. The dirty
 * flags are read and written only while synchronized on this instance.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots are collected: the root app bar at 0, the toolbar at 1 and the included
        // layout's binding at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2, so the
        // constructor's cast of bindings[2] depends on this entry.
        sIncludes.setIncludes(1, 
            new String[] {"layout_custom_toolbar_2"},
            new int[] {2},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_custom_toolbar_2});
        // No view is looked up by id alone; each slot comes from a binding tag or from the
        // include.
        sViewsWithIds = null;
    }

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves one observed local field, which setContainedBinding fills below
        // with the child binding as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2Binding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.layoutAppBar.setTag(null);
        setContainedBinding(this.layoutCustomToolbar);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) requests a full rebind and replaces the all-ones starting value, so
                // the flags hold 0x2 right after construction.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are also refreshed on the next pass.
        layoutCustomToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here as well.
        if (layoutCustomToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the child observe lifecycle-aware data in step with this
        // binding.
        layoutCustomToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the contained child binding registered in the constructor.
                return onChangeLayoutCustomToolbar((jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCustomToolbar(jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2Binding LayoutCustomToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Sets flag 0; for example, 0x2 becomes 0x3. Returning true tells the base
                        // class that a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no variables of its own, this binding's only work is to run the child's pending
        // bindings.
        executeBindingsOn(layoutCustomToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and true is returned for any variable id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCustomToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
