/*
 * Hands an inflated view tree to the ten view fields of its binding superclass and binds no data.
 * mapBindings collects the root and ten id-tagged views into an eleven-slot array. The private
 * constructor casts each slot in superclass parameter order and then schedules a first pass. One
 * dirty-flag word, guarded by the object lock, tracks whether that pass is still due:
 * invalidateAll sets it, hasPendingBindings reads it, executeBindings clears it.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCatalogGridRankingEpisodeBindingImpl extends ItemCatalogGridRankingEpisodeBinding {

    /**
     * Null because the layout has no include tags, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its array slot. Slot 0 is kept for the root, so the ids fill slots
        // 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.on_air_text, 1);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ranking_mark, 2);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ranking_text_1, 3);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.ranking_text_2, 4);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.summary_text, 5);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.thumbnail_image, 6);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.title_text, 7);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.view_clickable, 8);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.view_ripple, 9);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.view_selected, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCatalogGridRankingEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots = the root + ten ids. The count must rise whenever an id is added to the map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCatalogGridRankingEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order mirrors the superclass parameters. For example, slot 2 (ranking_mark) goes in
        // second as a plain View, and slot 6 (thumbnail_image) goes in sixth as an ImageView.
        // Slots 3 and 4 are both TextViews, so swapping those ids would misassign the fields
        // silently.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried for mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Placed after every assignment, so the first scheduled pass sees all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag defined for this layout.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass ending in executeBindings instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set from another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, matching the 0 passed to super, so every change report is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock. An invalidate landing afterwards sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
