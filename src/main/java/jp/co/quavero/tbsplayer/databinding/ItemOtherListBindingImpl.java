/*
 * Binds one row of the other-list layout: five nullable variables (select-item title, arrow
 * drawable, hint, divider visibility, title) feed an arrow ImageView, a divider View and three
 * TextViews. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. Bit 0x20 means a full refresh and is part of every view's mask, so
 * invalidateAll, which the constructor calls, makes the first pass write every view.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class ItemOtherListBindingImpl extends ItemOtherListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers view_popup_list_anchor at slot 6, so mapBindings places it in bindings[6] even
        // though no expression is bound to it; the slot count of 7 passed by the public
        // constructor has to cover this index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_popup_list_anchor, 6);
    }
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemOtherListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 7-slot array of views whose indexes the
        // private constructor casts and hands to the parent constructor; slot 2 is the hint
        // TextView kept here as mboundView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOtherListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is tracked, and onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that identified each bound view while mapBindings was locating them.
        this.arrow.setTag(null);
        this.divider.setTag(null);
        this.layoutParent.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textSelectItemTitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, so the first executeBindings writes all five bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x20, which every
                // view mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one a setter set moments ago that no pass has
            // consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter: 13 selectItemTitle, 1 arrowDrawable, 3 hint, 2
        // dividerVisible, 15 title. A value of the wrong type throws ClassCastException at the
        // cast, and an unknown id returns false with no state changed.
        if (13 == variableId) {
            setSelectItemTitle((String) variable);
        }
        else if (1 == variableId) {
            setArrowDrawable((Drawable) variable);
        }
        else if (3 == variableId) {
            setHint((String) variable);
        }
        else if (2 == variableId) {
            setDividerVisible((Boolean) variable);
        }
        else if (15 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectItemTitle(@Nullable String SelectItemTitle) {
        // The field is written before its dirty bit is set, and executeBindings reads the fields
        // only after taking the bits, so the pass that consumes this bit sees the new value.
        // Passing the same value again still marks it dirty and rebinds.
        this.mSelectItemTitle = SelectItemTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setArrowDrawable(@Nullable Drawable ArrowDrawable) {
        this.mArrowDrawable = ArrowDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDividerVisible(@Nullable Boolean DividerVisible) {
        this.mDividerVisible = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means a setter running during this pass
        // leaves its bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectItemTitle = mSelectItemTitle;
        android.graphics.drawable.Drawable arrowDrawable = mArrowDrawable;
        java.lang.String hint = mHint;
        java.lang.Boolean dividerVisible = mDividerVisible;
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x22L) != 0) {
            if (arrowDrawable != null) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        // Mask 0x28 is divider-changed or full refresh; the null test is stored as 0x400 (set) or
        // 0x800 (null) so the two cases can be resolved separately below.
        if ((dirtyFlags & 0x28L) != 0) {
            if (dividerVisible != null) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }

        android.graphics.drawable.Drawable arrowArrowDrawableViewAndroidDrawableDrawableDrawableDrawable = null;
        int diviDividerVisibleViewVISIBLEViewGONE = 0;
        int dividerAndroidViewViewGONEDividerViewVISIBLE = 0;

        // A null arrowDrawable falls back to the ic_navigate_next resource, loaded with the root
        // view's context; when neither bit of 0x22 is set the value stays null and the arrow is
        // left untouched.
        arrowArrowDrawableViewAndroidDrawableDrawableDrawableDrawable = ((dirtyFlags & 0x22L) != 0) ? ((arrowDrawable != null) ? arrowDrawable : ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_navigate_next)) : null;
        if ((dirtyFlags & 0x400L) != 0) {
            // Worked case: setDividerVisible(false) sets 0x8, the test above adds 0x400, safeUnbox
            // yields false and the divider becomes GONE; true would give VISIBLE.
            diviDividerVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(dividerVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // an unset dividerVisible leaves the divider visible
            dividerAndroidViewViewGONEDividerViewVISIBLE = ((dirtyFlags & 0x800L) != 0) ? android.view.View.VISIBLE : diviDividerVisibleViewVISIBLEViewGONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrow, arrowArrowDrawableViewAndroidDrawableDrawableDrawableDrawable);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.divider.setVisibility(dividerAndroidViewViewGONEDividerViewVISIBLE);
        }
        // Each text view is written only when its own bit or the full-refresh bit is set: 0x24 for
        // the hint, 0x21 for the select-item title, 0x30 for the title, so changing one string
        // leaves the other two views alone.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hint);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSelectItemTitle, selectItemTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectItemTitle
        flag 1 (0x2L): arrowDrawable
        flag 2 (0x4L): hint
        flag 3 (0x8L): dividerVisible
        flag 4 (0x10L): title
        flag 5 (0x20L): null
        flag 8 (0x100L): arrowDrawable == null
        flag 9 (0x200L): arrowDrawable != null
        flag 10 (0x400L): dividerVisible != null
        flag 11 (0x800L): dividerVisible == null
    flag mapping end*/
}
