/*
 * Fills the web-view fragment binding. One mapBindings pass locates the root coordinator layout,
 * both buttons, the web view, the bottom button area and the included toolbar. The buttons' clicks
 * are then routed to the owner fragment. The setters, the toolbar change hook and executeBindings
 * share mDirtyFlags under the instance lock, and executeBindings always ends by running the
 * toolbar's pending bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.generated.callback.OnClickListener;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 root, 1 play button, 2 cancel button, 3 included toolbar, 4 web
        // view and 5 bottom button area, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar layout is included inside the root view (slot 0), and its binding lands in
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {3},
            new int[] {jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.webview, 4);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.bottom_button_area, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the included toolbar, which onFieldChange handles
        // as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        this.cancelButton.setTag(null);
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        // Source ids 1 and 2 tell play and cancel apart in _internalCallbackOnClick; both
        // listeners call back into this binding.
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the field's all-ones start value during
                // construction. Only the constant flag 0x4 is kept.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only variable id 10 is accepted, the same id setOwner notifies; any other id returns
        // false.
        if (10 == variableId) {
            setOwner((jp.co.quavero.tbsplayer.feature.webview.WebViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOwner(@Nullable jp.co.quavero.tbsplayer.feature.webview.WebViewFragment Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // Flag 0x2 marks the owner change. executeBindings has no step keyed to it because
            // clicks look up mOwner directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding LayoutToolbar, int fieldId) {
        // Field id 0 is the only toolbar change acted on; returning true reports the change as
        // handled.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set while binding runs are kept for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.quavero.tbsplayer.feature.webview.WebViewFragment owner = mOwner;
        // Example: after construction dirtyFlags is 0x4, so the listeners are attached. A later
        // setOwner leaves 0x2, and since 0x2 & 0x4 is 0 the listeners stay as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback32);
            this.playButton.setOnClickListener(mCallback31);
        }
        executeBindingsOn(layoutToolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // owner
        jp.co.quavero.tbsplayer.feature.webview.WebViewFragment owner = mOwner;
        // owner != null
        boolean ownerJavaLangObjectNull = false;



        // mOwner is read once into a local so the null check and the call use the same reference;
        // with no owner the click is dropped. Id 1 comes from mCallback31 on the play button and
        // id 2 from mCallback32 on the cancel button.
        ownerJavaLangObjectNull = (owner) != (null);
        if (ownerJavaLangObjectNull) {




            switch(sourceId) {
                case 1: {
                    owner.onOkClicked();
                    break;
                }
                case 2: {
                    owner.onCancelClicked();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): owner
        flag 2 (0x4L): null
    flag mapping end*/
}
