/*
 * Binds dialog_continuous_playback and sends its two button clicks to the owner fragment. The
 * constructor maps the views into six slots, clears their tags, creates two click listeners with
 * source ids 1 and 2, and then invalidates with bit 0x2. The first executeBindings sees 0x2 and
 * installs the listeners on the play and cancel buttons. setOwner only sets bit 0x1 and never
 * reinstalls the listeners. Each click is dispatched through _internalCallbackOnClick, which reads
 * mOwner at that moment, so a new owner takes effect without a rebind.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class DialogContinuousPlaybackBindingImpl extends DialogContinuousPlaybackBinding implements jp.co.quavero.tbsplayer.generated.callback.OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag are mapped to fixed slots. For example,
     * text_count_down lands in slot 3 and becomes textCountDown.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_count_down, 3);
        sViewsWithIds.put(R.id.thumbnail_image, 4);
        sViewsWithIds.put(R.id.text_title, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback29;

    public DialogContinuousPlaybackBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 are the tagged buttons, and 3 to 5 come from the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogContinuousPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to cancelButton and slot 1 to playButton. These numbers must match the slots
        // mapBindings assigned to the buttons' tags.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new jp.co.quavero.tbsplayer.generated.callback.OnClickListener(this, 2);
        // The source ids 2 and 1 are the case labels that _internalCallbackOnClick uses to tell
        // cancel from play.
        mCallback29 = new jp.co.quavero.tbsplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 makes the next binding pass install the click listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same property id that setOwner announces. Any other id returns false and
        // leaves the binding unchanged.
        if (10 == variableId) {
            setOwner((jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOwner(@Nullable jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit. A setOwner call before the first pass still lets
            // that pass install the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock makes the step atomic, so a bit set by another
            // thread between the two steps is not lost.
            mDirtyFlags = 0;
        }
        jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment owner = mOwner;
        // Only invalidateAll sets 0x2. After setOwner alone the flags are 0x1, and 0x1 & 0x2 is 0,
        // so the listeners are not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelButton.setOnClickListener(mCallback30);
            this.playButton.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 2 comes from cancelButton and case 1 from playButton, matching the ids given when
        // the listeners were created. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // owner
                jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment owner = mOwner;
                // owner != null
                boolean ownerJavaLangObjectNull = false;



                // If no owner has been set, the click is ignored.
                ownerJavaLangObjectNull = (owner) != (null);
                if (ownerJavaLangObjectNull) {




                    owner.onCancelButtonClicked();
                }
                break;
            }
            case 1: {
                // owner
                jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment owner = mOwner;
                // owner != null
                boolean ownerJavaLangObjectNull = false;



                ownerJavaLangObjectNull = (owner) != (null);
                if (ownerJavaLangObjectNull) {




                    owner.onPlayButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): owner
        flag 1 (0x2L): null
    flag mapping end*/
}
