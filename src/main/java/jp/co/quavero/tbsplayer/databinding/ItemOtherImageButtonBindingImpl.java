/*
 * Implements the image-button binding by turning its two int variables into view updates. Each
 * setter stores its value, sets its own bit in mDirtyFlags under a lock and asks for a rebind;
 * executeBindings later takes and clears the flags and updates only the properties whose bits are
 * set, loading a drawable for the resource id and passing the width id to
 * BindingAdapterKt.customWidth. The constructor leaves only the full-rebind bit set, so the first
 * pass applies both values.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import jp.co.quavero.tbsplayer.feature.databinding.BindingAdapterKt;

public class ItemOtherImageButtonBindingImpl extends ItemOtherImageButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout boundView0;

    /**
     * mapBindings looks for two views in the inflated tree; slot 0 is the root ConstraintLayout
     * and slot 1 the image view.
     */
    public ItemOtherImageButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOtherImageButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Tags used while mapping are cleared, then the root tag is set so this binding can be
        // found again from the root view.
        this.imageButton.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 alone matches both masks in
                // executeBindings, so every property is reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4 before the first pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 12 and 17 match the ids these setters pass to notifyPropertyChanged. The
        // cast unboxes an Integer, so a null variable throws NullPointerException and any other
        // type throws ClassCastException.
        if (12 == variableId) {
            setResourceId((int) variable);
        }
        else if (17 == variableId) {
            setWidthResId((int) variable);
        }
        else {
            // Unknown ids are left alone and reported as false, telling the caller the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setResourceId(int ResourceId) {
        this.mResourceId = ResourceId;
        synchronized(this) {
            // Bit 0x1 marks only the drawable as stale, so a resource change does not reapply the
            // width.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setWidthResId(int WidthResId) {
        this.mWidthResId = WidthResId;
        synchronized(this) {
            // Bit 0x2 marks only the width, so the drawable is not reloaded when just the width
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resourceId = mResourceId;
        int widthResId = mWidthResId;
        Drawable drawable = null;
        // Example: after setResourceId alone the flags are 0x1; 0x1 & 0x5 is nonzero, so the
        // drawable is reloaded, while 0x1 & 0x6 is zero, so customWidth is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // The drawable is resolved with the root view's context, so it follows that context's
            // theme and resources.
            drawable = ContextCompat.getDrawable(getRoot().getContext(), resourceId);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageButton, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for bits 0x2 or 0x4; widthResId is passed through unchanged, and how it becomes
            // a width is up to customWidth.
            BindingAdapterKt.customWidth(this.imageButton, widthResId);
        }
    }
    // bit 0x1: resourceId, bit 0x2: widthResId, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
