/*
 * Concrete binding for item_detail_top_program. A 4-slot map holds the root at 0, the SNS
 * LinearLayout at 1, the included info binding at 2 and the thumbnail at 3. The constructor
 * registers the info binding as a child, and that child is the only observed field. Bit 0x1 marks
 * a child change and 0x2 a full refresh. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the child.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.R;

public class ItemDetailTopProgramBindingImpl extends ItemDetailTopProgramBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the SNS container, the info binding and the thumbnail.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_detail_top_program_info"},
            new int[] {2},
            new int[] {R.layout.item_detail_top_program_info});
        // Only the thumbnail is found by id, in slot 3. The other views are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_thumbnail, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailTopProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDetailTopProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed child, which is case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registering the child makes its changes arrive through onFieldChange as localFieldId 0.
        setContainedBinding(this.layoutItemDetailTopProgramInfo);
        this.layoutProgramInfoSns.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x2, then invalidates the child so the child also
                // rebinds.
                mDirtyFlags = 0x2L;
        }
        layoutItemDetailTopProgramInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even after its own flags are cleared.
        if (layoutItemDetailTopProgramInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle.
        layoutItemDetailTopProgramInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the info binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutItemDetailTopProgramInfo((jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailTopProgramInfo(jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBinding LayoutItemDetailTopProgramInfo, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs lets a change made during the child's pass set a new
            // bit and be picked up again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutItemDetailTopProgramInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutItemDetailTopProgramInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
