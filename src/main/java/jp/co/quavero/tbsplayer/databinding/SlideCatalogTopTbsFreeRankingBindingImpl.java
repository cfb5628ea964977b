/*
 * Wires the root LinearLayout of the slide catalog top layout and four child views, found through
 * their ids, into the base binding; no variables are bound. mapBindings fills a five-slot array,
 * and the private constructor hands slots 1 to 4 to the superclass. The dirty-flag field is read
 * and written under this object's monitor. invalidateAll sets that flag and requests a rebind, and
 * executeBindings only clears it.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class SlideCatalogTopTbsFreeRankingBindingImpl extends SlideCatalogTopTbsFreeRankingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so the array order must match the casts
     * in the private constructor: slot 4 is the list, 2 the logo, 1 the title frame and 3 the
     * title text.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbs_free_ranking_title_frame, 1);
        sViewsWithIds.put(R.id.tbs_free_ranking_logo, 2);
        sViewsWithIds.put(R.id.tbs_free_ranking_title_text, 3);
        sViewsWithIds.put(R.id.tbs_free_ranking_list, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    public SlideCatalogTopTbsFreeRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five is one root slot plus the four id entries; a larger id table needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlideCatalogTopTbsFreeRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once its slot has been read from the mapped bindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so the first pending check reports work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this layout has nothing else to track.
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
    public boolean setVariable(int variableId, Object variable)  {
            // Any variable id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so a rebind only resets the dirty state to zero.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
