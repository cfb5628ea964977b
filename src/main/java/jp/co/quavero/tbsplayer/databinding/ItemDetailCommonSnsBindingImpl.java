/*
 * Builds the SNS detail item binding by mapping the inflated tree into a 17-slot array. Slot 0 is
 * the root LinearLayout, and slots 1 to 16 are the views registered in sViewsWithIds. Those slots
 * are cast and passed to the superclass constructor in its parameter order. The layout has no
 * variables or observed fields, so setVariable accepts anything and onFieldChange reports no
 * change. executeBindings only clears the dirty flag set by invalidateAll.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class ItemDetailCommonSnsBindingImpl extends ItemDetailCommonSnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are grouped by entry, four slots each in container, image, title and clickable
        // order. Twitter takes slots 1 to 4, Facebook 5 to 8, site 9 to 12 and share 13 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_official_twitter, 1);
        sViewsWithIds.put(R.id.image_official_twitter, 2);
        sViewsWithIds.put(R.id.text_official_twitter_title, 3);
        sViewsWithIds.put(R.id.layout_clickable_official_twitter, 4);
        sViewsWithIds.put(R.id.layout_official_facebook, 5);
        sViewsWithIds.put(R.id.image_official_facebook, 6);
        sViewsWithIds.put(R.id.text_official_facebook_title, 7);
        sViewsWithIds.put(R.id.layout_clickable_official_facebook, 8);
        sViewsWithIds.put(R.id.layout_official_site, 9);
        sViewsWithIds.put(R.id.image_official_site, 10);
        sViewsWithIds.put(R.id.text_official_site_title, 11);
        sViewsWithIds.put(R.id.layout_clickable_official_site, 12);
        sViewsWithIds.put(R.id.layout_share, 13);
        sViewsWithIds.put(R.id.image_share, 14);
        sViewsWithIds.put(R.id.text_share_title, 15);
        sViewsWithIds.put(R.id.layout_clickable_share, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDetailCommonSnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the highest slot index, 16, plus one for the root at slot 0. It must
        // grow if another id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDetailCommonSnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, since nothing in this layout is observed. Each cast must
        // match the type of the view found in that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. hasPendingBindings stays
                // true until executeBindings resets the flags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
