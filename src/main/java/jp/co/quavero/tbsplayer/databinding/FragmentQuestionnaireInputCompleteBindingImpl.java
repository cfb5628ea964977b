/*
 * Binds the completion screen, which has no variables or expressions of its own. The layout holds
 * a toolbar include inside the root and a completion frame include inside the frame. This binding
 * observes the two includes only to know that work is pending, and each pass clears its flags and
 * runs both include bindings. Invalidation, pending checks and the lifecycle owner are passed on
 * to both includes.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class FragmentQuestionnaireInputCompleteBindingImpl extends FragmentQuestionnaireInputCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the coordinator root, 1 is the frame, and 2 and 3 are the toolbar and
        // completion includes inside views 0 and 1. The count must equal the one given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_normal});
        sIncludes.setIncludes(1, 
            new String[] {"frame_questionnaire_complete"},
            new int[] {3},
            new int[] {R.layout.frame_questionnaire_complete});
        // No views are found by id, so only tagged views and the includes fill the slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentQuestionnaireInputCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireInputCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed slots match onFieldChange: slot 0 is frameComplete and slot 1 is
        // toolbarLayout.
        super(bindingComponent, root, 2
            , (jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireCompleteBinding) bindings[3]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[2]
            );
        // Makes this binding the include's parent, so its rebinds go through this binding's pass;
        // the toolbar is linked the same way below.
        setContainedBinding(this.frameComplete);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is never tested in executeBindings; it only makes hasPendingBindings true so
                // that the first pass runs.
                mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        frameComplete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (frameComplete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        frameComplete.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFrameComplete((jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireCompleteBinding) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrameComplete(jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireCompleteBinding FrameComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like 0x2 below, this bit only marks work as pending; the include refreshes
                    // itself through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, because this binding has no views of its own
            // to update.
            mDirtyFlags = 0;
        }
        // Both includes are run on every pass, whichever bit asked for it.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(frameComplete);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): frameComplete
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
