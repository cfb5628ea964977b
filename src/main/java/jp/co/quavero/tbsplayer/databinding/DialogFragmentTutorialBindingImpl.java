/*
 * Binds dialog_fragment_tutorial with no variables, no observable fields and no expressions. The
 * constructor collects thirteen views, twelve by resource id plus the root, and passes them to the
 * base class. It then tags the root and sets one dirty bit. A binding pass only clears the flags,
 * so the binding supplies view references and the pending state that hasPendingBindings reports.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class DialogFragmentTutorialBindingImpl extends DialogFragmentTutorialBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot in the bindings array, 1 through 12. For example,
     * text_tutorial_message maps to slot 7, which the constructor passes as textTutorialMessage.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_tutorial_top_background, 1);
        sViewsWithIds.put(R.id.view_tutorial_background, 2);
        sViewsWithIds.put(R.id.view_tutorial_bottom_background, 3);
        sViewsWithIds.put(R.id.view_tutorial_top_dummy, 4);
        sViewsWithIds.put(R.id.image_tutorial_triangles, 5);
        sViewsWithIds.put(R.id.layout_tutorial, 6);
        sViewsWithIds.put(R.id.text_tutorial_message, 7);
        sViewsWithIds.put(R.id.text_tutorial_tap, 8);
        sViewsWithIds.put(R.id.text_tutorial_finger, 9);
        sViewsWithIds.put(R.id.text_tutorial_left, 10);
        sViewsWithIds.put(R.id.text_tutorial_right, 11);
        sViewsWithIds.put(R.id.view_tutorial_bottom_dummy, 12);
    }

    public DialogFragmentTutorialBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 for the root and 1 to 12 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogFragmentTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. layoutTutorialParent takes slot 0, the
        // root, and viewTutorialTopBackground takes slot 1. Reordering either list without the
        // other would put views in the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (jp.co.quavero.tbsplayer.widgets.TutorialBackgroundView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Only the root is found by tag, so it is the only view whose tag is cleared.
        this.layoutTutorialParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with one bit, which executeBindings later
                // clears.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this class holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
