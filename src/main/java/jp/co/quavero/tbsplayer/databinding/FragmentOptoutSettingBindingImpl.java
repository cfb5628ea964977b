/*
 * Binds the opt-out settings screen to a fragment that handles its two action buttons. The
 * constructor first maps the inflated views into a 13-slot array and passes the typed views to the
 * parent class. It then attaches the included toolbar binding and creates one click callback per
 * button, and invalidateAll schedules the first pass. executeBindings attaches those callbacks
 * only on a full-invalidate pass, and on every pass it runs the toolbar's bindings. Each click
 * reads the current owner when it happens and calls that owner's OK or cancel handler.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel;
import jp.co.quavero.tbsplayer.generated.callback.OnClickListener;

public class FragmentOptoutSettingBindingImpl extends FragmentOptoutSettingBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root, contains the toolbar include, whose binding lands in slot 3. The id map
     * places the other referenced views in slots 4 to 12. Slots 1 and 2 are not in the id map and
     * are read as the two MaterialButton views bound here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_normal"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.text_provided_to_partners_title, 6);
        sViewsWithIds.put(R.id.text_provided_to_partners_message, 7);
        sViewsWithIds.put(R.id.button_toggle_group_provided_to_partners, 8);
        sViewsWithIds.put(R.id.button_provided_to_partners_off, 9);
        sViewsWithIds.put(R.id.button_provided_to_partners_on, 10);
        sViewsWithIds.put(R.id.optout_setting_note3, 11);
        sViewsWithIds.put(R.id.bottom_button_area, 12);
    }
    /**
     * Bits: 0x1 toolbar changed, 0x2 owner set, 0x8 full invalidate. It starts with every bit set,
     * but the constructor's invalidateAll overwrites it with 0x8 before any binding pass.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public FragmentOptoutSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOptoutSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the toolbar include, which
        // onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[12]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (MaterialButtonToggleGroup) bindings[8]
            , (MaterialButton) bindings[2]
            , (TextView) bindings[11]
            , (MaterialButton) bindings[1]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (LayoutToolbarNormalBinding) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.cancelButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playButton.setTag(null);
        // Registering the toolbar as a contained binding routes its changes to onFieldChange as
        // local field 0.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // _internalCallbackOnClick switches on these source ids: 1 runs onOkClicked and 2 runs
        // onCancelClicked.
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full pass covers every narrower bit.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 and 16 are the only variable ids accepted here. Any other id returns false and
        // changes nothing, and a value of the wrong type fails at the cast.
        if (10 == variableId) {
            setOwner((OptoutSettingFragment) variable);
        }
        else if (16 == variableId) {
            setViewModel((OptoutSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(OptoutSettingFragment Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // Marks the owner dirty, but clicks do not wait for a rebind, since each callback
            // reads mOwner at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(OptoutSettingViewModel ViewModel) {
        // Only stores the reference: no flag is set, no rebind is requested, and executeBindings
        // reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((LayoutToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(LayoutToolbarNormalBinding ToolbarLayout, int fieldId) {
        // Only field id 0 counts as a change; returning false for other ids tells the caller no
        // rebind is needed.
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
        // Copying and clearing under the lock means changes arriving during this pass set fresh
        // bits for the next one rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptoutSettingFragment owner = mOwner;
        // Only a full invalidate attaches the listeners. For example, after setOwner the flags are
        // 0x2, and 0x2 & 0x8 is 0, so this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancelButton.setOnClickListener(mCallback6);
            this.playButton.setOnClickListener(mCallback5);
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OptoutSettingFragment owner = mOwner;
                // A click before any owner is set, or after it is set to null, does nothing.
                if (owner != null) {
                    owner.onOkClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OptoutSettingFragment owner = mOwner;
                if (owner != null) {
                    owner.onCancelClicked();
                }
                break;
            }
        }
    }
}
