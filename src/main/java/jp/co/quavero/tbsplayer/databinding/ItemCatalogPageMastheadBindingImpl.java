/*
 * Builds the masthead binding by collecting the layout's views into an array and casting them into
 * the abstract parent's fields; it holds no variables and binds no expressions. The public
 * constructor calls mapBindings with nine slots. The root ConstraintLayout goes in slot 0, and
 * sViewsWithIds places each view with an id at a fixed slot from 1 to 8. The private constructor
 * then reads those slots. mDirtyFlags tracks pending work under a lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class ItemCatalogPageMastheadBindingImpl extends ItemCatalogPageMastheadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array read by the private constructor; slot 0
        // belongs to the root, so these start at 1.
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.view_ripple, 2);
        sViewsWithIds.put(R.id.budge_text, 3);
        sViewsWithIds.put(R.id.text_budge_original, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.summary_text, 6);
        sViewsWithIds.put(R.id.on_air_text, 7);
        sViewsWithIds.put(R.id.view_clickable, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCatalogPageMastheadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots = the root plus the eight ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCatalogPageMastheadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in id order. budgeText comes from
        // slot 3, onAirText from 7, summaryText from 6, textBudgeOriginal from 4, thumbnailImage
        // from 1, titleText from 5, viewClickable from 8 and viewRipple from 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding against root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a value set by invalidateAll on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this layout, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // All bits set: everything is dirty until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
