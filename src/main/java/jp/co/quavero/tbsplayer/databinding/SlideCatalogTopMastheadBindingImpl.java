/*
 * Concrete binding for slide_catalog_top_masthead, with no variables and no observed fields.
 * mapBindings fills four slots: the root LinearLayout at 0, then the pager, the indicator frame
 * and the indicator at 1 to 3, found by id. The constructor passes the three named views up, keeps
 * the root privately, clears its tag and marks itself dirty. executeBindings only clears the flag.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class SlideCatalogTopMastheadBindingImpl extends SlideCatalogTopMastheadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_view_pager, 1);
        sViewsWithIds.put(R.id.feature_indicator_frame, 2);
        // Slot numbers here decide the casts below: 1 is the pager, 2 the frame and 3 the
        // indicator; the total of four includes the root at 0.
        sViewsWithIds.put(R.id.feature_indicator, 3);
    }
    /**
     * Holds the root view, which the base class has no field for.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public SlideCatalogTopMastheadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlideCatalogTopMastheadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants indicator, frame and pager in that order, so the slots are
        // read as 3, 2, 1.
        super(bindingComponent, root, 0
            , (me.relex.circleindicator.CircleIndicator) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (jp.co.quavero.tbsplayer.widgets.AutoLoopViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it; the id-matched
        // views carry no such tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag replaces the all-ones starting value until executeBindings
                // resets it to zero.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and true is returned for any variable id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
