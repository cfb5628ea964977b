/*
 * Turns the three Boolean toolbar variables into view state: the visibility of the two buttons and
 * the background tint of both buttons. Each setter stores its value, sets its own bit in
 * mDirtyFlags under a lock, sends a property-change notification and requests a rebind.
 * executeBindings takes a snapshot of the bits, clears them, and for each dirty variable evaluates
 * and applies only the views that depend on it. Bit 0x8, set by invalidateAll, forces all three to
 * be applied.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.R;

public class LayoutCustomToolbar2BindingImpl extends LayoutCustomToolbar2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is looked up by id, at slot 3; slots 1 and 2, the two buttons, are found
        // by mapBindings through their view tags, which the constructor then clears.
        sViewsWithIds.put(R.id.title_logo_image, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCustomToolbar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ConstraintLayout at 0, the logo button at 1, the text button at 2
        // and the logo image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCustomToolbar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags the buttons carried for mapping leaves them free for the app's own
        // use.
        this.titleLogoButton.setTag(null);
        this.titleTextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This does not OR in the bit; it replaces all pending bits with 0x8 alone, and
                // each block in executeBindings tests 0x8 through its mask.
                mDirtyFlags = 0x8L;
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

    // variable ids: 4 isDarkMode, 5 isTitleLogoVisible, 6 isTitleTextVisible
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // An argument that is not a Boolean fails the cast with ClassCastException; an unknown
            // id makes the method return false.
            setIsDarkMode((Boolean) variable);
        }
        else if (5 == variableId) {
            setIsTitleLogoVisible((Boolean) variable);
        }
        else if (6 == variableId) {
            setIsTitleTextVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // Setting only this bit means the next pass touches only the tint: 0x1 & 0x9 is
            // non-zero, but 0x1 & 0xa and 0x1 & 0xc are zero.
            mDirtyFlags |= 0x1L;
        }
        // The id 4 has to match the one that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setIsTitleLogoVisible(@Nullable Boolean IsTitleLogoVisible) {
        this.mIsTitleLogoVisible = IsTitleLogoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setIsTitleTextVisible(@Nullable Boolean IsTitleTextVisible) {
        this.mIsTitleTextVisible = IsTitleTextVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen in one locked step, so a setter that runs during this
        // pass sets its bit again and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkMode = mIsDarkMode;
        java.lang.Boolean isTitleLogoVisible = mIsTitleLogoVisible;
        java.lang.Boolean isTitleTextVisible = mIsTitleTextVisible;
        int isDarkModeColorTbsBlueAndroidColorWhite = 0;
        int isTitleLogoVisibleViewVISIBLEViewGONE = 0;
        int isTitleTextVisibleViewVISIBLEViewGONE = 0;
        boolean isTitleLogoVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleLogoVisible = false;
        boolean isTitleTextVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleTextVisible = false;
        boolean isDarkModeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkMode = false;

        if ((dirtyFlags & 0x9L) != 0) {

                    // safeUnbox turns a null Boolean into false, so a dark mode that has never
                    // been set picks android.R.color.white.
                    isDarkModeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkMode = androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isDarkModeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkMode) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isDarkMode ? R.color.tbs_blue : android.R.color.white
                    isDarkModeColorTbsBlueAndroidColorWhite = ((isDarkModeAndroidxDatabindingViewDataBindingSafeUnboxIsDarkMode) ? (R.color.tbs_blue) : (android.R.color.white));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                    // A null isTitleLogoVisible unboxes to false, which makes the logo button
                    // GONE.
                    isTitleLogoVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleLogoVisible = androidx.databinding.ViewDataBinding.safeUnbox(isTitleLogoVisible);
                if((dirtyFlags & 0xaL) != 0) {
                    if(isTitleLogoVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleLogoVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read isTitleLogoVisible ? View.VISIBLE : View.GONE
                    isTitleLogoVisibleViewVISIBLEViewGONE = ((isTitleLogoVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleLogoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                    // With isTitleTextVisible null or false, the text button gets View.GONE rather
                    // than INVISIBLE, so it takes up no space.
                    isTitleTextVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleTextVisible = androidx.databinding.ViewDataBinding.safeUnbox(isTitleTextVisible);
                if((dirtyFlags & 0xcL) != 0) {
                    if(isTitleTextVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleTextVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read isTitleTextVisible ? View.VISIBLE : View.GONE
                    isTitleTextVisibleViewVISIBLEViewGONE = ((isTitleTextVisibleAndroidxDatabindingViewDataBindingSafeUnboxIsTitleTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values have been computed, and each write uses the same
        // mask as the computation that feeds it.
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleLogoButton.setVisibility(isTitleLogoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // bindBackgroundTint receives the resource id, and the same tint goes to both buttons
            // whenever bit 0x1 or bit 0x8 is set.
            jp.co.quavero.tbsplayer.feature.databinding.BindingAdapterKt.bindBackgroundTint(this.titleLogoButton, isDarkModeColorTbsBlueAndroidColorWhite);
            jp.co.quavero.tbsplayer.feature.databinding.BindingAdapterKt.bindBackgroundTint(this.titleTextButton, isDarkModeColorTbsBlueAndroidColorWhite);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: after setIsTitleTextVisible(true), dirtyFlags is 0x4, 0x4 & 0xc is
            // non-zero, and only the text button is made VISIBLE.
            this.titleTextButton.setVisibility(isTitleTextVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDarkMode
        flag 1 (0x2L): isTitleLogoVisible
        flag 2 (0x4L): isTitleTextVisible
        flag 3 (0x8L): null
        flag 4 (0x10L): isDarkMode ? R.color.tbs_blue : android.R.color.white
        flag 5 (0x20L): isDarkMode ? R.color.tbs_blue : android.R.color.white
        flag 6 (0x40L): isTitleLogoVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): isTitleLogoVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isTitleTextVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): isTitleTextVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
