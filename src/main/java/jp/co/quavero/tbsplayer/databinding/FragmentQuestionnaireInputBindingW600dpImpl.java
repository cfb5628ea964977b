/*
 * Binds the wide-screen questionnaire input layout. It finds eight views and includes, passes the
 * view model on to the included input frame, and shows or hides a frame from viewModel.progress.
 * Setters and field-change callbacks record what changed as bits in a long, then ask for a rebind.
 * executeBindings takes those bits, clears them and redoes only the work those bits select, then
 * runs both included bindings. Invalidation, pending checks and the lifecycle owner are passed on
 * to both includes so they refresh with this binding.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for the w600dp variant of fragment_questionnaire_input. It observes viewModel.progress
 * (0), toolbarLayout (1) and inputFrame (2), so 3 is passed to super. All dirty bits start set.
 */
public class FragmentQuestionnaireInputBindingW600dpImpl extends FragmentQuestionnaireInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0-3 are layout views, 4 and 5 are the toolbar and input frame includes
        // inside views 1 and 2, and 6 and 7 are views found by id. The count must equal the one
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar_normal"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar_normal});
        sIncludes.setIncludes(2, 
            new String[] {"frame_questionnaire_input"},
            new int[] {5},
            new int[] {R.layout.frame_questionnaire_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.focus_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * The only view this binding changes itself: its visibility follows viewModel.progress in
     * executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public FragmentQuestionnaireInputBindingW600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 8-slot array by slot number; the private
        // constructor then casts each slot by position, so the slot numbers must match the static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireInputBindingW600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included and id-found views are passed in the base constructor's order: the input
        // frame include (5), the focus layout (7), the scroll view (6) and the toolbar include
        // (4).
        super(bindingComponent, root, 3
            , (jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireInputBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) bindings[4]
            );
        // Makes this binding the parent of the include, so a rebind that the include requests goes
        // through this binding's pass.
        setContainedBinding(this.inputFrame);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout left on the view for mapBindings to find it; the same is done
        // for views 1 to 3.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Called last, once every field is set, so the first pass computes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than ORing it in. 0x10 is in both masks that executeBindings
                // tests (0x10 & 0x19 and 0x10 & 0x18 are both nonzero), so this one bit makes the
                // next pass redo everything.
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        inputFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or if either include has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (inputFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 16 leaves the binding unchanged and returns false, so callers can tell
        // the variable is not part of this layout.
        boolean variableSet = true;
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x18, so a new model updates both the progress view and the
            // input frame.
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers that the viewModel variable changed, then schedules the pass
        // that applies it.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes need the same owner so any LiveData in their own expressions is observed as
        // well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        inputFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object was registered under. Slot 0 is the
        // progress LiveData; slots 1 and 2 are the toolbar and the input frame.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding) object, fieldId);
            case 2 :
                return onChangeInputFrame((jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only in the 0x19 mask, so a progress change redoes the visibility
                    // but does not pass the view model on again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in neither mask that executeBindings tests. Setting it only makes
                    // hasPendingBindings true; the include is refreshed through executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputFrame(jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireInputBinding InputFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like 0x2, 0x4 only marks work as pending.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them under the lock, so a change that arrives
            // during the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean progressGetValue = null;
        jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        int viewmodelGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelProgressGetValue = false;

        // 0x19 is progress (0x1), viewModel (0x8) and the initial bit (0x10).
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
            // Runs even when the model is null: it moves the observer in slot 0 to the current
            // progress LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, viewModelProgress);

            if (viewModelProgress != null) {
                // read viewModel.progress.getValue()
                progressGetValue = viewModelProgress.getValue();
            }

                // read safeUnbox(viewModel.progress.getValue())
                viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(progressGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelProgressGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                viewmodelGetValueViewVISIBLEViewGONE = ((viewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 is viewModel or the initial bit. After a progress-only change (0x1 & 0x18 == 0) the
        // input frame keeps the model it already has.
        if ((dirtyFlags & 0x18L) != 0) {

            this.inputFrame.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // true gives VISIBLE; false or null gives GONE.
            this.mboundView3.setVisibility(viewmodelGetValueViewVISIBLEViewGONE);
        }
        // The includes are run on every pass, even one where this binding had no bits set.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(inputFrame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): inputFrame
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.progress.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.progress.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
