/*
 * Concrete binding for item_detail_top_episode_info that only locates views. It has no includes,
 * no variables and no observed fields. The constructor maps 23 slots and passes 22 of them to the
 * base class, keeping the root for itself. Its single dirty bit tracks only a pending full
 * refresh, and executeBindings does nothing but clear it.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.R;

public class ItemDetailTopEpisodeInfoBindingImpl extends ItemDetailTopEpisodeInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so there is nothing for mapBindings to expand.
        sIncludes = null;
        // Every non-root view is found by id, in slots 1 to 22. The root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_linear_onair_time, 1);
        sViewsWithIds.put(R.id.text_fast_announcement, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.layout_favorites, 5);
        sViewsWithIds.put(R.id.favorites_button, 6);
        sViewsWithIds.put(R.id.favorites_text, 7);
        sViewsWithIds.put(R.id.layout_clickable_favorites, 8);
        sViewsWithIds.put(R.id.anchor_title_view, 9);
        sViewsWithIds.put(R.id.badges_layout, 10);
        sViewsWithIds.put(R.id.subtitles_badge, 11);
        sViewsWithIds.put(R.id.on_air_barrier, 12);
        sViewsWithIds.put(R.id.on_air_area, 13);
        sViewsWithIds.put(R.id.on_air, 14);
        sViewsWithIds.put(R.id.image_on_air, 15);
        sViewsWithIds.put(R.id.text_on_air, 16);
        sViewsWithIds.put(R.id.scale, 17);
        sViewsWithIds.put(R.id.image_scale, 18);
        sViewsWithIds.put(R.id.text_scale, 19);
        sViewsWithIds.put(R.id.period, 20);
        sViewsWithIds.put(R.id.image_period, 21);
        sViewsWithIds.put(R.id.text_period, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailTopEpisodeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the 22 id-mapped views plus the root, so it must grow whenever an id is added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemDetailTopEpisodeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so the first pass runs once and then clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so this only resets the flag. After it runs,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
