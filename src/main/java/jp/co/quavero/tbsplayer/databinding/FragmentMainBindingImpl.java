/*
 * Binds the main screen's layout into ten slots: the root CoordinatorLayout, an included toolbar
 * binding, seven FrameLayout containers and a BottomNavigationView. These are handed to
 * FragmentMainBinding's constructor. No variables or expressions are declared. Its binding work is
 * forwarding invalidation, lifecycle owner and pending rebinds to the toolbar include and clearing
 * its own dirty bits.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots. Entry 0 says the root at slot 0 contains the layout_toolbar include, kept at
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_toolbar});
        // Ids map to slots 2 through 9: the seven containers at 2 to 8 and nav_view at 9, the
        // order the superclass constructor receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container, 2);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_0, 3);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_1, 4);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_2, 5);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_3, 6);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_4, 7);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_host_fragment_container_5, 8);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.nav_view, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, the toolbar include that onFieldChange handles.
        super(bindingComponent, root, 1
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root was found by tag during mapBindings; the tag is cleared after the reference is
        // stored.
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; with no expressions, it just marks the binding pending until
                // the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed in the toolbar include follows the same lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((jp.co.quavero.tbsplayer.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(jp.co.quavero.tbsplayer.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only a whole-object change of the include (fieldId 0) sets its bit.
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
            // Bits are cleared without being read, because no expression depends on them.
            mDirtyFlags = 0;
        }
        // The toolbar include's pending bindings run on every pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
