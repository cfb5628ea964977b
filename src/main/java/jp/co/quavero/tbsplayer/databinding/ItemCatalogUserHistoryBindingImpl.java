/*
 * Locates the views of a catalog user-history list item and binds no data to them. The constructor
 * fills the base class's view fields from an eleven-entry array. The dirty flag that the
 * constructor sets is cleared by executeBindings without touching any view.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class ItemCatalogUserHistoryBindingImpl extends ItemCatalogUserHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root, and 1 to 10 are the views looked up by id. The constructor reads
        // them back by the same numbers; for example, bindings[4] is budge_text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.view_ripple, 2);
        sViewsWithIds.put(R.id.view_selected, 3);
        sViewsWithIds.put(R.id.budge_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
        sViewsWithIds.put(R.id.on_air_icon, 8);
        sViewsWithIds.put(R.id.on_air_text, 9);
        sViewsWithIds.put(R.id.view_clickable, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCatalogUserHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are mapped. The 11 slots cover the root plus
        // the ten id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCatalogUserHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single initial bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending only while that bit is set; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored and the id is not read; every call returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared and no view is written, so hasPendingBindings turns false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}
