/*
 * Keeps a toolbar layout's views in step with three nullable Boolean inputs. Each setter stores
 * its value, ORs one bit into mDirtyFlags under the object lock and calls requestRebind.
 * executeBindings later takes and clears those bits, then updates only the views whose inputs
 * changed. Bit 0x1 follows isDarkMode, 0x2 isVisibleBack and 0x4 isVisibleLogoImage, while 0x8 is
 * the whole-refresh bit set by invalidateAll, so every mask tested in executeBindings contains
 * 0x8. The constructor must clear the view tags and end with invalidateAll so that the first pass
 * writes every view.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class LayoutCustomToolbarBindingImpl extends LayoutCustomToolbarBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by their id, mapped to their slots in the bindings array. Slots 0 to 4
        // hold the bound views, so the two ids take slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.image_theme_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 of bindings: executeBindings sets its background and visibility, and
     * getColorFromResource resolves colors through it.
     */
    @NonNull
    private final android.view.View mboundView1;

    /**
     * mapBindings walks the root and fills an array of 7 slots, which the private constructor
     * casts into typed views.
     */
    public LayoutCustomToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCustomToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange handles no case. The order of these casts must match the parent
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each view this binding writes to has its tag cleared after lookup; the id-only views at
        // slots 5 and 6 keep theirs.
        this.imageInvertedTriangle.setTag(null);
        this.imageTbsFreeLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.textTitle.setTag(null);
        // Tags the root so it can be mapped back to this binding.
        setRootTag(root);
        // Sets only bit 0x8, which every mask in executeBindings includes, so the first pass
        // refreshes all views before any setter runs. The inputs are still null then and unbox to
        // false.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing them: pending per-input bits are dropped, but 0x8 covers
     * them all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the flags go back to 0 only when
     * executeBindings takes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter. Only ids 4, 7 and 8 are accepted; any other id returns
     * false and changes nothing. The value is cast to Boolean, so a non-Boolean object throws
     * ClassCastException, while null is stored and later unboxes to false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setIsVisibleBack((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setIsVisibleLogoImage((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1 under the lock, notifies listeners with id 4, then schedules
     * a rebind. Several setter calls before the next pass merge into one executeBindings run.
     */
    @Override
    public void setIsDarkMode(@Nullable java.lang.Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2. This bit drives bound view 1's visibility and, when isDarkMode is
     * true, the triangle's visibility too.
     */
    @Override
    public void setIsVisibleBack(@Nullable java.lang.Boolean IsVisibleBack) {
        this.mIsVisibleBack = IsVisibleBack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x4, which changes the logo and title visibility together.
     */
    @Override
    public void setIsVisibleLogoImage(@Nullable java.lang.Boolean IsVisibleLogoImage) {
        this.mIsVisibleLogoImage = IsVisibleLogoImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change is ever claimed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots and zeroes mDirtyFlags under the lock, so a setter called during the pass marks
     * work for the next pass. Example: if only setIsDarkMode(true) ran since the last pass,
     * dirtyFlags is 0x1. The 0xb and 0x9 blocks compute the color and the logo, and the 0xa and
     * 0xc blocks are skipped. The 0x20 block unboxes isVisibleBack for the triangle. Only the
     * triangle, the logo drawable and bound view 1's background are then written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one consistent set of
        // values.
        java.lang.Boolean isDarkMode = mIsDarkMode;
        java.lang.Boolean isVisibleBack = mIsVisibleBack;
        java.lang.Boolean isVisibleLogoImage = mIsVisibleLogoImage;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkMode = false;
        int isDarkModeViewDrawableTbsBlueViewAndroidRColorWhite = 0;
        Drawable ContextCompatGetDrawableRootGetContextRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogo3xWhiteJavaLangObjectRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogoTbsFreeBlue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewGONEViewVISIBLE = 0;
        boolean isDarkModeIsVisibleBackBooleanFalse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImage = false;
        int isVisibleBackViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDarkModeViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewVISIBLEViewGONE = 0;

        // Mask 0xb is 0x1, 0x2 and 0x8. The triangle depends on both the dark mode and back flags,
        // so isDarkMode is unboxed when either changes. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xbL) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxIsDarkMode = androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDarkMode) {
                        // These bits record which branch each condition took in this pass; 0x20,
                        // meaning dark mode is true, is the one checked again below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsDarkMode) {
                            dirtyFlags |= 0x8200L;
                    }
                    else {
                            dirtyFlags |= 0x4100L;
                    }
                }
                // Resolved only when dark mode or a full refresh is dirty. True gives the app
                // color resource and the white logo drawable; false gives the platform white color
                // and the other logo drawable.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read androidxDatabindingViewDataBindingSafeUnboxIsDarkMode ? @color/tbs_blue : @android:color/white
                        isDarkModeViewDrawableTbsBlueViewAndroidRColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkMode) ? (getColorFromResource(mboundView1, R.color.tbs_blue))   :  (getColorFromResource(mboundView1, android.R.color.white)));
                        // read androidxDatabindingViewDataBindingSafeUnboxIsDarkMode ? @drawable/logo_3x_white : @drawable/logo_tbs_free_blue
                        ContextCompatGetDrawableRootGetContextRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogo3xWhiteJavaLangObjectRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogoTbsFreeBlue = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkMode) ? (androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.logo_3x_white))   :   (androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.logo_tbs_free_blue)));
                }
        }
        // Back flag under mask 0xa: true maps to View.VISIBLE, and false or null maps to
        // View.GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack = androidx.databinding.ViewDataBinding.safeUnbox(isVisibleBack);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack) {
                        isVisibleBackViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        isVisibleBackViewVISIBLEViewGONE = View.GONE;
                }
        }
        // One Boolean gives two opposite visibilities, so the logo and the title are never shown
        // together. True shows the logo and hides the title; false does the reverse.
        if ((dirtyFlags & 0xcL) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImage = androidx.databinding.ViewDataBinding.safeUnbox(isVisibleLogoImage);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImage) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImage) {
                        androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewGONEViewVISIBLE = View.GONE;
                }
                else {
                        androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewGONEViewVISIBLE = View.VISIBLE;
                }
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImage) {
                        androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewVISIBLEViewGONE = View.GONE;
                }
        }
        // When dark mode is true but only bit 0x1 is dirty, the 0xa block did not run and the back
        // local is still false. This block unboxes isVisibleBack so that the triangle uses the
        // real back flag.
        if ((dirtyFlags & 0x20L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack = androidx.databinding.ViewDataBinding.safeUnbox(isVisibleBack);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // The triangle is VISIBLE only when isDarkMode and isVisibleBack are both true. For
        // example, dark mode true with back null gives false, so the triangle is GONE.
        if ((dirtyFlags & 0xbL) != 0) {
                // read isDarkMode ? isVisibleBack : false
                isDarkModeIsVisibleBackBooleanFalse = ((androidxDatabindingViewDataBindingSafeUnboxIsDarkMode) ? (androidxDatabindingViewDataBindingSafeUnboxIsVisibleBack) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(isDarkModeIsVisibleBackBooleanFalse) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                if(isDarkModeIsVisibleBackBooleanFalse) {
                        androidxDatabindingViewDataBindingSafeUnboxIsDarkModeViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        androidxDatabindingViewDataBindingSafeUnboxIsDarkModeViewVISIBLEViewGONE = View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Writes happen only after all values are computed. Each write is guarded by the same
            // mask as its inputs, so a view whose inputs are clean keeps its current state.
            this.imageInvertedTriangle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDarkModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageTbsFreeLogo, ContextCompatGetDrawableRootGetContextRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogo3xWhiteJavaLangObjectRegisterDrawableCom0jpCoTbsTbsplayerRDrawableLogoTbsFreeBlue);
            // convertColorToDrawable wraps the resolved color int in a drawable so that it can
            // serve as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(isDarkModeViewDrawableTbsBlueViewAndroidRColorWhite));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.imageTbsFreeLogo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewVISIBLEViewGONE);
            this.textTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLogoImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Bound view 1's visibility follows the back flag alone, while its background follows
            // dark mode.
            this.mboundView1.setVisibility(isVisibleBackViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
