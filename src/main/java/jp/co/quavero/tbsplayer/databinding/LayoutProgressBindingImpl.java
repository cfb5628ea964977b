/*
 * Shows the progress layout's root FrameLayout while progress is true and hides it with GONE
 * otherwise. setProgress stores the value, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2 as a full refresh. executeBindings takes and clears both bits before
 * applying the visibility.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutProgressBindingImpl extends LayoutProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views or includes, so mapBindings fills a single slot, the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private LayoutProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // The first pass applies the default false, so the layout starts GONE.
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
        // Only id 11 is accepted. The value must be a non-null Boolean because it is unboxed into
        // setProgress's primitive parameter.
        if (11 == variableId) {
            setProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always marks the binding dirty and notifies id 11, even when the value is the same, so
     * repeated calls still trigger a pass.
     */
    @Override
    public void setProgress(@Nullable boolean Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flags inside the lock lets a setProgress call made during the pass schedule a
     * later pass of its own. Example: setProgress(true) gives dirtyFlags 0x1, and 0x1 & 0x3 is
     * nonzero, so the FrameLayout becomes VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progress = mProgress;
        int progressViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(progress) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if(progress) {
                        progressViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        progressViewVISIBLEViewGONE = View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(progressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
