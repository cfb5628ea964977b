/*
 * Wires the top masthead item, with the root FrameLayout in slot 0 and the included page masthead
 * binding in slot 1 of the mapped array. The include binding is registered as a contained binding.
 * Invalidation, pending-binding checks, the lifecycle owner and executeBindings are all forwarded
 * to it. A change it reports through onFieldChange sets dirty bit 0x1, while invalidateAll sets
 * 0x2. executeBindings clears both bits and then runs the child's pending bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.BR;

public class ItemCatalogTopMastheadBindingImpl extends ItemCatalogTopMastheadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Layout slot 0, the root, includes item_catalog_page_masthead, whose binding lands at
        // array index 1. That is why the array size passed to mapBindings is 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_catalog_page_masthead"},
            new int[] {1},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_catalog_page_masthead});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCatalogTopMastheadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCatalogTopMastheadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: id 0 tracks the wrapped include, and onFieldChange switches on
        // that id.
        super(bindingComponent, root, 1
            , (jp.co.quavero.tbsplayer.databinding.ItemCatalogPageMastheadBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.wrapped);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also dirties the child, so a full rebind reaches both levels.
        wrapped.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so pending work inside the include still counts even when
        // this binding is clean.
        if (wrapped.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wrapped.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWrapped((jp.co.quavero.tbsplayer.databinding.ItemCatalogPageMastheadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWrapped(jp.co.quavero.tbsplayer.databinding.ItemCatalogPageMastheadBinding Wrapped, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the include marks this binding dirty. Any other field
            // id falls through and returns false.
            case BR._all: {
                synchronized(this) {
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
        executeBindingsOn(wrapped);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
