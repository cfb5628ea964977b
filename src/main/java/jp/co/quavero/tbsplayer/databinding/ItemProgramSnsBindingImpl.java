/*
 * Implements the item_program_sns binding as a container with no bound expressions of its own: the
 * root LinearLayout holds two included layouts whose bindings this object registers and drives.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * children after handling this binding's own state. A change reported by either child sets that
 * child's dirty bit here.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class ItemProgramSnsBindingImpl extends ItemProgramSnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, index 0, includes item_detail_common_sns at binding slot 1 and
        // item_detail_common_unext at slot 2, so mapBindings stores their bindings in bindings[1]
        // and bindings[2]; the IncludedLayouts size of 3 covers the root and both slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_detail_common_sns", "item_detail_common_unext"},
            new int[] {1, 2},
            new int[] {R.layout.item_detail_common_sns,
                R.layout.item_detail_common_unext});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemProgramSnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProgramSnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: local field 0 tracks the sns child and 1 the unext child, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding) bindings[1]
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding) bindings[2]
            );
        // Marks each child as contained in this binding, so a rebind requested by the child is
        // handed to this binding.
        setContainedBinding(this.layoutItemDetailEpisodeSns);
        setContainedBinding(this.layoutItemDetailEpisodeUnext);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's full-refresh bit and also invalidates both children, so the
                // next pass refreshes the included views as well.
                mDirtyFlags = 0x4L;
        }
        layoutItemDetailEpisodeSns.invalidateAll();
        layoutItemDetailEpisodeUnext.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, even when this binding's own bits are clear.
        if (layoutItemDetailEpisodeSns.hasPendingBindings()) {
            return true;
        }
        if (layoutItemDetailEpisodeUnext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both children, so the included layouts use the owner set on
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutItemDetailEpisodeSns.setLifecycleOwner(lifecycleOwner);
        layoutItemDetailEpisodeUnext.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sns child and 1 the unext child; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutItemDetailEpisodeSns((jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding) object, fieldId);
            case 1 :
                return onChangeLayoutItemDetailEpisodeUnext((jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailEpisodeSns(jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding LayoutItemDetailEpisodeSns, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailEpisodeUnext(jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding LayoutItemDetailEpisodeUnext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's own bits are just cleared, because it binds nothing itself;
            // executeBindingsOn then runs each child's pending bindings, sns first, then unext.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutItemDetailEpisodeSns);
        executeBindingsOn(layoutItemDetailEpisodeUnext);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutItemDetailEpisodeSns
        flag 1 (0x2L): layoutItemDetailEpisodeUnext
        flag 2 (0x4L): null
    flag mapping end*/
}
