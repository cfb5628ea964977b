/*
 * Binds the item_detail_top_episode layout, whose LinearLayout root holds an info section with one
 * included layout, a link section with two included layouts, and a summary area of plain views.
 * The constructor maps the inflated tree into a 12-slot array, hands the typed slots to the base
 * class, registers the three included bindings as children, and marks everything dirty. Dirty
 * state lives in mDirtyFlags: one bit for each child, plus 0x8 for a full refresh. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all three children, so
 * the tree refreshes and observes as one unit. No variables are bound here, so a rebind clears the
 * flags and then runs the children.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.R;

public class ItemDetailTopEpisodeBindingImpl extends ItemDetailTopEpisodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 12 covers the root at slot 0, the two sections at 1 and 2, the included
        // bindings at 3 to 5, and the id-found views at 6 to 11. mapBindings in the constructor
        // must get the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 1, the info section, contains item_detail_top_episode_info, and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"item_detail_top_episode_info"},
            new int[] {3},
            new int[] {R.layout.item_detail_top_episode_info});
        // Slot 2, the link section, holds two includes. Their bindings go to slots 4 and 5, in the
        // same order as the layout names.
        sIncludes.setIncludes(2, 
            new String[] {"item_detail_common_sns", "item_detail_common_unext"},
            new int[] {4, 5},
            new int[] {R.layout.item_detail_common_sns,
                R.layout.item_detail_common_unext});
        // Maps view ids to slots 6 to 11, so mapBindings can place views that carry an id but no
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summary_section, 6);
        sViewsWithIds.put(R.id.layout_summary, 7);
        sViewsWithIds.put(R.id.layout_summary_area, 8);
        sViewsWithIds.put(R.id.text_summary, 9);
        sViewsWithIds.put(R.id.text_summary_copyright, 10);
        sViewsWithIds.put(R.id.text_summary_button, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDetailTopEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the Object[] that the private
        // constructor casts by index. If a slot number above changes, the matching cast below must
        // change with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDetailTopEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each observed child binding, and matches cases 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding) bindings[4]
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding) bindings[5]
            , (jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeInfoBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag that marked this view for mapBindings, so the view's tag is free for
        // other use.
        this.infoSection.setTag(null);
        // As contained bindings, the children report their changes back to this parent through
        // onFieldChange.
        setContainedBinding(this.layoutItemDetailEpisodeSns);
        setContainedBinding(this.layoutItemDetailEpisodeUnext);
        setContainedBinding(this.layoutItemDetailTopEpisodeInfo);
        this.linkSection.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first scheduled pass run executeBindings, and through it the
        // bindings of the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x8 alone marks the full refresh. The child
                // bits 0x1, 0x2 and 0x4 are set only by the onChange methods.
                mDirtyFlags = 0x8L;
        }
        layoutItemDetailTopEpisodeInfo.invalidateAll();
        layoutItemDetailEpisodeSns.invalidateAll();
        layoutItemDetailEpisodeUnext.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks each child, so a
            // pending child keeps the whole tree reported as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutItemDetailTopEpisodeInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutItemDetailEpisodeSns.hasPendingBindings()) {
            return true;
        }
        if (layoutItemDetailEpisodeUnext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this code binds no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets observable data in the included layouts follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutItemDetailTopEpisodeInfo.setLifecycleOwner(lifecycleOwner);
        layoutItemDetailEpisodeSns.setLifecycleOwner(lifecycleOwner);
        layoutItemDetailEpisodeUnext.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 1 and 2 are info, sns and unext, the same order as bits 0x1, 0x2 and 0x4. Any
        // other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutItemDetailTopEpisodeInfo((jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeInfoBinding) object, fieldId);
            case 1 :
                return onChangeLayoutItemDetailEpisodeSns((jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding) object, fieldId);
            case 2 :
                return onChangeLayoutItemDetailEpisodeUnext((jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailTopEpisodeInfo(jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeInfoBinding LayoutItemDetailTopEpisodeInfo, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailEpisodeSns(jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding LayoutItemDetailEpisodeSns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemDetailEpisodeUnext(jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding LayoutItemDetailEpisodeUnext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during their
            // rebind sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this same pass, in the order info, sns, unext.
        executeBindingsOn(layoutItemDetailTopEpisodeInfo);
        executeBindingsOn(layoutItemDetailEpisodeSns);
        executeBindingsOn(layoutItemDetailEpisodeUnext);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutItemDetailTopEpisodeInfo
        flag 1 (0x2L): layoutItemDetailEpisodeSns
        flag 2 (0x4L): layoutItemDetailEpisodeUnext
        flag 3 (0x8L): null
    flag mapping end*/
}
