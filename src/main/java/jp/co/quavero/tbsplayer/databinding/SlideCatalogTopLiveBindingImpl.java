/*
 * Concrete binding for slide_catalog_top_live, with no variables and no observed fields.
 * mapBindings fills three slots: the root LinearLayout at 0, and the title and list at 1 and 2,
 * found by id. The constructor hands these to the base class, clears the root's tag and sets one
 * dirty flag. Running the bindings only clears that flag.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class SlideCatalogTopLiveBindingImpl extends SlideCatalogTopLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_title, 1);
        // These slot numbers must match the indexes cast in the private constructor: bindings[1]
        // becomes liveTitle and bindings[2] becomes liveList.
        sViewsWithIds.put(R.id.live_list, 2);
    }

    public SlideCatalogTopLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlideCatalogTopLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in field order (frame, list, title), so the slots are
        // read in the order 0, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root carried a binding tag; the other two views were found by id.
        this.liveFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag replaces the all-ones starting value, so a pending rebind is
                // reported until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the rebind consists of resetting the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and true is returned for any variable id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
