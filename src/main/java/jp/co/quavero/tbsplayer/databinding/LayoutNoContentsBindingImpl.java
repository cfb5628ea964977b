/*
 * Shows or hides the whole no-contents layout from one boolean. setNoContents stores the value,
 * sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 as a full refresh.
 * executeBindings clears the flags, then sets the root ConstraintLayout to VISIBLE when the flag
 * is true and to GONE otherwise. The layout is bound from an array of root views, and the first
 * one becomes the binding's root.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class LayoutNoContentsBindingImpl extends LayoutNoContentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and message are found by id into slots 1 and 2 of a 3-slot array; slot 0 is
        // the root layout.
        sViewsWithIds.put(R.id.no_content_title, 1);
        sViewsWithIds.put(R.id.no_content_message, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutNoContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    /**
     * roots[0] becomes the binding root, and setRootTag registers all of the roots with this
     * binding.
     */
    private LayoutNoContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // Starts with bit 0x2, so the first pass applies the default false and hides the layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 9 is accepted. The object is cast to Boolean and unboxed into a primitive
        // parameter, so it must be a non-null Boolean.
        if (9 == variableId) {
            setNoContents((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every call marks 0x1 and notifies id 9, even when the value is unchanged.
     */
    @Override
    public void setNoContents(@Nullable boolean NoContents) {
        this.mNoContents = NoContents;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noContents = mNoContents;
        int noContentsViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers the setter bit and the refresh bit; bits 0x4 and 0x8 only record which
        // branch was taken in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(noContents) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if(noContents) {
                        noContentsViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        noContentsViewVISIBLEViewGONE = View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Hides the whole root container, and the title and message with it.
            this.mboundView0.setVisibility(noContentsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
