/*
 * Binds the screen layout that holds a scroll container of settings rows, related-site image
 * buttons and text labels, and wires each row's title, image, width and click handler. The public
 * constructor scans the root view once into 40 slots: typed views go to the superclass, the rest
 * are stored here, and every included sub-binding is linked to this one as its container.
 * mDirtyFlags is a bit mask shared by all methods. invalidateAll and setViewModel set bits,
 * onFieldChange sets one bit per observed include, and executeBindings snapshots and clears the
 * mask, updates only the groups whose bits are set, then runs each child binding. Clicks come back
 * as numbered source ids through _internalCallbackOnClick, which forwards each id to one method of
 * the current view model and drops the click when no view model is set.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.quavero.tbsplayer.generated.callback.OnClickListener;

/**
 * Implementing the Listener interface lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own fixed id, so one method can serve all 22 clickable
 * rows and buttons.
 */
public class FragmentOtherBindingImpl extends FragmentOtherBinding implements jp.co.quavero.tbsplayer.generated.callback.OnClickListener.Listener {

    /**
     * Table of included layouts, keyed by the slot index of the parent view that hosts them;
     * mapBindings reads it to inflate and place each child binding in its slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 40 matches the slot count passed to mapBindings; the highest slot used
        // anywhere is 39, the version text view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The three arrays are parallel and must have equal length: layout tag name, destination
        // slot and layout resource. Here parent slot 2 hosts one list row that lands in slot 13.
        sIncludes.setIncludes(2, 
            new String[] {"item_other_list"},
            new int[] {13},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list});
        // Parent slot 3 hosts one list row placed in slot 14, which the superclass constructor
        // receives as the last list-row argument but one.
        sIncludes.setIncludes(3, 
            new String[] {"item_other_list"},
            new int[] {14},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list});
        sIncludes.setIncludes(5, 
            new String[] {"item_other_list"},
            new int[] {15},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list});
        // Slot 6 is the one parent whose include uses the command row layout, so slot 16 is cast
        // to ItemOtherListCommandBinding rather than ItemOtherListBinding.
        sIncludes.setIncludes(6, 
            new String[] {"item_other_list_command"},
            new int[] {16},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list_command});
        // Three rows in one parent take consecutive slots 17, 18 and 19; adding a row here means
        // shifting every later slot number and the 40 total.
        sIncludes.setIncludes(7, 
            new String[] {"item_other_list", "item_other_list", "item_other_list"},
            new int[] {17, 18, 19},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list});
        // Parent slots 8 through 11 each host a pair of image buttons, filling slots 20 to 27 two
        // at a time; for example slot 9 hosts slots 22 and 23.
        sIncludes.setIncludes(8, 
            new String[] {"item_other_image_button", "item_other_image_button"},
            new int[] {20, 21},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_image_button,jp.co.quavero.tbsplayer.R.layout.item_other_image_button});
        sIncludes.setIncludes(9, 
            new String[] {"item_other_image_button", "item_other_image_button"},
            new int[] {22, 23},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_image_button,jp.co.quavero.tbsplayer.R.layout.item_other_image_button});
        sIncludes.setIncludes(10, 
            new String[] {"item_other_image_button", "item_other_image_button"},
            new int[] {24, 25},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_image_button,jp.co.quavero.tbsplayer.R.layout.item_other_image_button});
        sIncludes.setIncludes(11, 
            new String[] {"item_other_image_button", "item_other_image_button"},
            new int[] {26, 27},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_image_button,jp.co.quavero.tbsplayer.R.layout.item_other_image_button});
        // Parent slot 12 hosts seven list rows in slots 28 to 34; the superclass receives these
        // slots in an order that does not follow the slot numbers, so each cast must match its
        // parameter by type and position.
        sIncludes.setIncludes(12, 
            new String[] {"item_other_list", "item_other_list", "item_other_list", "item_other_list", "item_other_list", "item_other_list", "item_other_list"},
            new int[] {28, 29, 30, 31, 32, 33, 34},
            new int[] {jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list,jp.co.quavero.tbsplayer.R.layout.item_other_list});
        // Views listed here have no binding expression of their own and are found by their view id
        // instead, taking the last slots 35 to 39.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_category_app_setting, 35);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_category_related_sites, 36);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.text_category_other, 37);
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.image_jic, 38);
        // Slot 39 is the largest index, which is why every slot array in this class is sized 40.
        sViewsWithIds.put(jp.co.quavero.tbsplayer.R.id.version_text, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * First image button included in container slot 10, taken from slot 24; the same-named field
     * with a trailing 1 holds the second button of that container, slot 25.
     */
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView10;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView101;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView11;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView111;
    /**
     * FrameLayout at slot 2 that wraps the single list row placed in slot 13; it is kept here only
     * so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * LinearLayout at slot 4 whose visibility executeBindings sets from the logged-in state, shown
     * when logged in and hidden otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * First image button of container slot 8, taken from slot 20; nullable in type, but the
     * constructor always assigns it from the mapped slot before any method reads it.
     */
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView8;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView81;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView9;
    @Nullable
    private final jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding mboundView91;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field wraps a fixed source id equal to its numeric suffix minus six, so
     * mCallback7 carries id 1 and mCallback28 carries id 22; the ids select the case in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Public entry point: mapBindings walks the root once and returns an Object[40] filled from
     * view tags, sIncludes and sViewsWithIds, which the private constructor then unpacks by slot.
     */
    public FragmentOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array and must read every slot before anything calls invalidateAll,
     * because that method and executeBindings dereference the stored fields without null checks.
     */
    private FragmentOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed to the superclass is the number of locally observed fields, matching the
        // cases 0 to 13 in onFieldChange; the remaining arguments are slot casts in the order the
        // superclass declares its fields.
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[17]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[31]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[33]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[29]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[34]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[19]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[32]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[18]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[30]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[28]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[14]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListCommandBinding) bindings[16]
            , (jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) bindings[13]
            , (android.widget.TextView) bindings[39]
            );
        // Clearing the tag removes the marker mapBindings used to locate this view, so the view
        // keeps no stale mapping tag once the binding owns it.
        this.layoutAppSettting.setTag(null);
        this.layoutOther.setTag(null);
        this.linearRelatedSite01.setTag(null);
        this.linearRelatedSite02.setTag(null);
        this.linearRelatedSite03.setTag(null);
        this.linearRelatedSite04.setTag(null);
        // Slot 1 is the LinearLayout shown when not logged in; only this class holds it, so it is
        // read from the slot array rather than passed to the superclass.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[24];
        // Linking the include to this binding as its container means a rebind requested by the
        // child is routed up through this parent instead of being scheduled alone.
        setContainedBinding(this.mboundView10);
        this.mboundView101 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[25];
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[26];
        setContainedBinding(this.mboundView11);
        this.mboundView111 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[27];
        setContainedBinding(this.mboundView111);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[20];
        setContainedBinding(this.mboundView8);
        this.mboundView81 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[21];
        setContainedBinding(this.mboundView81);
        this.mboundView9 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[22];
        setContainedBinding(this.mboundView9);
        this.mboundView91 = (jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBinding) bindings[23];
        setContainedBinding(this.mboundView91);
        this.settingsScroll.setTag(null);
        // These 14 includes live in superclass fields; they are the same ones observed through
        // local field ids 0 to 13, so each must be linked here before executeBindingsOn can run
        // them.
        setContainedBinding(this.textAccountInfo);
        setContainedBinding(this.textLinkAppSetting);
        setContainedBinding(this.textLinkContactUs);
        setContainedBinding(this.textLinkCookiePolicy);
        setContainedBinding(this.textLinkFaq);
        setContainedBinding(this.textLinkLicense);
        setContainedBinding(this.textLinkOptoutSetting);
        setContainedBinding(this.textLinkPrivacyPolicy);
        setContainedBinding(this.textLinkQuestionnaire);
        setContainedBinding(this.textLinkTermsOfService);
        setContainedBinding(this.textLinkUserGuide);
        setContainedBinding(this.textLogin);
        setContainedBinding(this.textLogout);
        setContainedBinding(this.textMemberRegistration);
        // Tags the root view with this binding so the data binding utilities can find this
        // instance again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 21);
        // Listeners are built after all views are stored and before invalidateAll, so the first
        // executeBindings pass attaches non-null listeners to every row and button.
        mCallback15 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 17);
        mCallback11 = new OnClickListener(this, 5);
        mCallback19 = new OnClickListener(this, 13);
        mCallback16 = new OnClickListener(this, 10);
        mCallback28 = new OnClickListener(this, 22);
        mCallback12 = new OnClickListener(this, 6);
        mCallback24 = new OnClickListener(this, 18);
        mCallback9 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 11);
        mCallback25 = new OnClickListener(this, 19);
        mCallback13 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 15);
        mCallback8 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 14);
        mCallback14 = new OnClickListener(this, 8);
        mCallback26 = new OnClickListener(this, 20);
        mCallback10 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 16);
        mCallback18 = new OnClickListener(this, 12);
        mCallback7 = new OnClickListener(this, 1);
        // Starts with the full-invalidation bit set so the first pass fills titles, images,
        // widths, listeners and visibility.
        invalidateAll();
    }

    /**
     * Assigns 0x8000 outright rather than OR-ing it, replacing any pending bits with the single
     * full-invalidation bit; because executeBindings tests 0xc000 for visibility and 0x8000 for
     * static setup, this one bit makes both groups run. The 22 children are invalidated too, then
     * one rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        // The mask is written under the instance lock because setViewModel and the onChange
        // handlers may also update it; the children are invalidated outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        textMemberRegistration.invalidateAll();
        textLogin.invalidateAll();
        textAccountInfo.invalidateAll();
        textLogout.invalidateAll();
        textLinkAppSetting.invalidateAll();
        textLinkQuestionnaire.invalidateAll();
        textLinkOptoutSetting.invalidateAll();
        mboundView8.invalidateAll();
        mboundView81.invalidateAll();
        mboundView9.invalidateAll();
        mboundView91.invalidateAll();
        mboundView10.invalidateAll();
        mboundView101.invalidateAll();
        mboundView11.invalidateAll();
        mboundView111.invalidateAll();
        textLinkUserGuide.invalidateAll();
        textLinkFaq.invalidateAll();
        textLinkTermsOfService.invalidateAll();
        textLinkContactUs.invalidateAll();
        textLinkPrivacyPolicy.invalidateAll();
        textLinkCookiePolicy.invalidateAll();
        textLinkLicense.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own mask is nonzero or any of the 22 children reports
     * pending work, checking children in turn and stopping at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the read of the shared mask needs the lock; the child checks that follow call
            // into their own bindings and are left outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (textMemberRegistration.hasPendingBindings()) {
            return true;
        }
        if (textLogin.hasPendingBindings()) {
            return true;
        }
        if (textAccountInfo.hasPendingBindings()) {
            return true;
        }
        if (textLogout.hasPendingBindings()) {
            return true;
        }
        if (textLinkAppSetting.hasPendingBindings()) {
            return true;
        }
        if (textLinkQuestionnaire.hasPendingBindings()) {
            return true;
        }
        if (textLinkOptoutSetting.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (textLinkUserGuide.hasPendingBindings()) {
            return true;
        }
        if (textLinkFaq.hasPendingBindings()) {
            return true;
        }
        if (textLinkTermsOfService.hasPendingBindings()) {
            return true;
        }
        if (textLinkContactUs.hasPendingBindings()) {
            return true;
        }
        if (textLinkPrivacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (textLinkCookiePolicy.hasPendingBindings()) {
            return true;
        }
        if (textLinkLicense.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 16 is the view model's id, the same one setViewModel announces; any other id
     * returns false so the caller knows this layout has no such variable and nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.other.OtherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only when id 16 was matched; a null view model passed with id 16 still returns
            // true.
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x4000 so the next pass recomputes visibility, notifies
     * observers of property 16 and schedules a rebind. A null view model is allowed:
     * executeBindings then treats the user as not logged in and clicks are ignored.
     */
    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.other.OtherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 together with 0x8000 forms the 0xc000 mask that executeBindings tests
            // before reading isLoggedIn.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Passes the owner to the superclass and then to each of the 22 included bindings, so every
     * child shares the same lifecycle owner as this parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textMemberRegistration.setLifecycleOwner(lifecycleOwner);
        textLogin.setLifecycleOwner(lifecycleOwner);
        textAccountInfo.setLifecycleOwner(lifecycleOwner);
        textLogout.setLifecycleOwner(lifecycleOwner);
        textLinkAppSetting.setLifecycleOwner(lifecycleOwner);
        textLinkQuestionnaire.setLifecycleOwner(lifecycleOwner);
        textLinkOptoutSetting.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        textLinkUserGuide.setLifecycleOwner(lifecycleOwner);
        textLinkFaq.setLifecycleOwner(lifecycleOwner);
        textLinkTermsOfService.setLifecycleOwner(lifecycleOwner);
        textLinkContactUs.setLifecycleOwner(lifecycleOwner);
        textLinkPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        textLinkCookiePolicy.setLifecycleOwner(lifecycleOwner);
        textLinkLicense.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each observed include to one dirty bit: ids 0 to 13 set bits 0x1 to 0x2000 in order,
     * for example id 4, the app setting row, sets 0x10. Returning true tells the base class the
     * change matters and a rebind follows; an id outside 0 to 13 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the account info row; the cast relies on the id-to-include
                // order fixed when the 14 fields were registered.
                return onChangeTextAccountInfo((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 1 :
                return onChangeTextLinkCookiePolicy((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 2 :
                return onChangeTextLinkQuestionnaire((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 3 :
                return onChangeTextLinkLicense((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 4 :
                return onChangeTextLinkAppSetting((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 5 :
                return onChangeTextLinkFaq((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 6 :
                return onChangeTextLinkPrivacyPolicy((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 7 :
                return onChangeTextLinkOptoutSetting((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 8 :
                return onChangeTextLinkContactUs((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 9 :
                return onChangeTextLinkTermsOfService((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 10 :
                return onChangeTextMemberRegistration((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 11 :
                // Id 11 is the one handler whose include is cast to the command row type, matching
                // slot 16 in the layout table.
                return onChangeTextLogout((jp.co.quavero.tbsplayer.databinding.ItemOtherListCommandBinding) object, fieldId);
            case 12 :
                return onChangeTextLinkUserGuide((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
            case 13 :
                return onChangeTextLogin((jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole child object changed, and only that id is handled; with it, bit
     * 0x1 is set and true returned, while any other field id leaves the mask untouched and returns
     * false.
     */
    private boolean onChangeTextAccountInfo(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextAccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps bits already pending from other includes, so two changes before
                    // one pass both remain recorded.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the cookie policy row, local id 1, which sets bit 0x2.
     */
    private boolean onChangeTextLinkCookiePolicy(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkCookiePolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLinkQuestionnaire(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkQuestionnaire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * License row, local id 3, sets bit 0x8; executeBindings never tests this bit alone, so its
     * effect is to make the mask nonzero and trigger a pass in which the children rebind.
     */
    private boolean onChangeTextLinkLicense(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkLicense, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * App setting row, local id 4, sets bit 0x10.
     */
    private boolean onChangeTextLinkAppSetting(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkAppSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLinkFaq(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkFaq, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLinkPrivacyPolicy(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkPrivacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Opt-out setting row, local id 7, sets bit 0x80.
     */
    private boolean onChangeTextLinkOptoutSetting(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkOptoutSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLinkContactUs(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkContactUs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLinkTermsOfService(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkTermsOfService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Member registration row, local id 10, sets bit 0x400.
     */
    private boolean onChangeTextMemberRegistration(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextMemberRegistration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Logout row, local id 11, takes the command row binding type and sets bit 0x800.
     */
    private boolean onChangeTextLogout(jp.co.quavero.tbsplayer.databinding.ItemOtherListCommandBinding TextLogout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * User guide row, local id 12, sets bit 0x1000.
     */
    private boolean onChangeTextLinkUserGuide(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLinkUserGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Login row, local id 13, sets the highest observed-field bit 0x2000, just below the view
     * model bit 0x4000.
     */
    private boolean onChangeTextLogin(jp.co.quavero.tbsplayer.databinding.ItemOtherListBinding TextLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes, then runs every child binding. The order matters: this binding sets
     * the children's titles, images and listeners first, so the child passes that follow render
     * the new values in the same frame.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change arriving mid-pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the visibility for views shown when logged out: GONE if logged in, VISIBLE
        // otherwise; the variable ending in 1 holds the reverse.
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoggedIn = false;
        // Reads the view model field once into a local, so a setViewModel call during this pass
        // cannot change which instance is read below.
        jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;
        int viewModelIsLoggedInViewVISIBLEViewGONE1 = 0;

        // 0xc000 is 0x4000 or 0x8000: the view model was replaced or everything was invalidated,
        // the only cases that need isLoggedIn read again.
        if ((dirtyFlags & 0xc000L) != 0) {

                // With no view model, viewModelIsLoggedIn keeps its default false, so the
                // logged-out layout is shown.
                if (viewModel != null) {
                    // read viewModel.isLoggedIn()
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
            // The branch bits are OR-ed only into the local dirtyFlags copy, above the 16 bits the
            // field uses, and record which of the two visibility outcomes was chosen.
            if((dirtyFlags & 0xc000L) != 0) {
                if(viewModelIsLoggedIn) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // read viewModel.isLoggedIn() ? View.VISIBLE : View.GONE
                viewModelIsLoggedInViewVISIBLEViewGONE1 = ((viewModelIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLoggedIn() ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewVISIBLEViewGONE = ((viewModelIsLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: logged in gives mboundView1 GONE, mboundView4 VISIBLE and the questionnaire row
        // GONE; logged out, or no view model, gives the reverse.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE1);
            // The questionnaire row is hidden through its include's root view, since the include
            // itself is a binding and not a view.
            this.textLinkQuestionnaire.getRoot().setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
        // Static setup runs only when bit 0x8000 is set, that is after invalidateAll. A view model
        // change alone does not reattach listeners or reload titles, images or widths.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Each image button gets a drawable, a width dimension and a listener; for instance
            // mboundView10 gets mCallback18, whose id 12 reaches openTbsRadioWebsite.
            this.mboundView10.getRoot().setOnClickListener(mCallback18);
            this.mboundView10.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_radio_3x);
            this.mboundView10.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tbs_radio_image_width);
            this.mboundView101.getRoot().setOnClickListener(mCallback19);
            this.mboundView101.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_tver_3x);
            this.mboundView101.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tver_image_width);
            this.mboundView11.getRoot().setOnClickListener(mCallback20);
            this.mboundView11.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_tbs_cross_dig_3x);
            this.mboundView11.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tbs_cross_dig_image_width);
            this.mboundView111.getRoot().setOnClickListener(mCallback21);
            this.mboundView111.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_unext_3x);
            this.mboundView111.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_unext_image_width);
            // mboundView8 uses mCallback14 with id 8, so a tap reaches openTbsWebsite; its partner
            // mboundView81 uses id 9.
            this.mboundView8.getRoot().setOnClickListener(mCallback14);
            this.mboundView8.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_tbs_3x);
            this.mboundView8.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tbs_image_width);
            this.mboundView81.getRoot().setOnClickListener(mCallback15);
            this.mboundView81.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_bs_3x);
            this.mboundView81.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_bs_tbs_image_width);
            this.mboundView9.getRoot().setOnClickListener(mCallback16);
            this.mboundView9.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_news_3x);
            this.mboundView9.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tbs_news_image_width);
            this.mboundView91.getRoot().setOnClickListener(mCallback17);
            this.mboundView91.setResourceId(jp.co.quavero.tbsplayer.R.drawable.setting_onetwo_3x);
            this.mboundView91.setWidthResId(jp.co.quavero.tbsplayer.R.dimen.other_related_sites_tbs_ch_image_width);
            this.textAccountInfo.getRoot().setOnClickListener(mCallback9);
            // Titles are looked up from the root view's resources at bind time, so they are loaded
            // only during a full-invalidation pass.
            this.textAccountInfo.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_account_info));
            this.textLinkAppSetting.getRoot().setOnClickListener(mCallback11);
            this.textLinkAppSetting.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.setting_text_category_player_setting));
            this.textLinkContactUs.getRoot().setOnClickListener(mCallback25);
            this.textLinkContactUs.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_contact_us));
            this.textLinkCookiePolicy.getRoot().setOnClickListener(mCallback27);
            this.textLinkCookiePolicy.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_cookie_policy));
            this.textLinkFaq.getRoot().setOnClickListener(mCallback23);
            this.textLinkFaq.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_faq));
            this.textLinkLicense.getRoot().setOnClickListener(mCallback28);
            this.textLinkLicense.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_license));
            this.textLinkOptoutSetting.getRoot().setOnClickListener(mCallback13);
            this.textLinkOptoutSetting.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_optout_setting));
            this.textLinkPrivacyPolicy.getRoot().setOnClickListener(mCallback26);
            this.textLinkPrivacyPolicy.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_privacy_policy));
            this.textLinkQuestionnaire.getRoot().setOnClickListener(mCallback12);
            this.textLinkQuestionnaire.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_questionnaire));
            this.textLinkTermsOfService.getRoot().setOnClickListener(mCallback24);
            this.textLinkTermsOfService.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_terms_of_service));
            this.textLinkUserGuide.getRoot().setOnClickListener(mCallback22);
            this.textLinkUserGuide.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_user_guide));
            this.textLogin.getRoot().setOnClickListener(mCallback8);
            this.textLogin.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_login));
            // The logout row uses mCallback10, id 4, which reaches onLogoutClicked; its title is
            // set the same way as the list rows even though its type is the command row binding.
            this.textLogout.getRoot().setOnClickListener(mCallback10);
            this.textLogout.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_logout));
            // The member registration row carries mCallback7, the lowest id 1, handled by the
            // first case of the click switch.
            this.textMemberRegistration.getRoot().setOnClickListener(mCallback7);
            this.textMemberRegistration.setTitle(getRoot().getResources().getString(jp.co.quavero.tbsplayer.R.string.other_link_title_member_registration_label));
        }
        // Each call runs that child's own pending bindings now, after this pass has set its
        // variables; the order of the 22 calls only decides which child renders first.
        executeBindingsOn(textMemberRegistration);
        executeBindingsOn(textLogin);
        executeBindingsOn(textAccountInfo);
        executeBindingsOn(textLogout);
        executeBindingsOn(textLinkAppSetting);
        executeBindingsOn(textLinkQuestionnaire);
        executeBindingsOn(textLinkOptoutSetting);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView91);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView111);
        executeBindingsOn(textLinkUserGuide);
        executeBindingsOn(textLinkFaq);
        executeBindingsOn(textLinkTermsOfService);
        executeBindingsOn(textLinkContactUs);
        executeBindingsOn(textLinkPrivacyPolicy);
        executeBindingsOn(textLinkCookiePolicy);
        executeBindingsOn(textLinkLicense);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the fixed id given to each OnClickListener in the constructor, 1 to 22.
        // Every case reads mViewModel once into a local so the null check and the call act on the
        // same instance, ignores the click if none is set, and calls exactly one view model
        // method; an id outside the range does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback7 on the member registration row.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                // The null check guards the call below; with no view model the tap is dropped
                // without error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMemberRegistrationClicked();
                }
                break;
            }
            // Id 2 comes from mCallback8 on the login row.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClicked();
                }
                break;
            }
            // Id 3 comes from mCallback9 on the account info row, which calls
            // onMemberInfoEditClicked rather than a method named after the row.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMemberInfoEditClicked();
                }
                break;
            }
            // Id 4 comes from mCallback10 on the logout command row.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLogoutClicked();
                }
                break;
            }
            // Id 5 comes from mCallback11 on the app setting row.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openAppSetting();
                }
                break;
            }
            // Id 6 comes from mCallback12 on the questionnaire row, which is hidden while logged
            // in, so this case only fires while that row is visible.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkQuestionnaire();
                }
                break;
            }
            // Id 7 comes from mCallback13 on the opt-out setting row.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkOptoutSetting();
                }
                break;
            }
            // Id 8 comes from mCallback14 on mboundView8, the first image button of container slot
            // 8.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTbsWebsite();
                }
                break;
            }
            // Id 9 comes from mCallback15 on mboundView81, the second image button of container
            // slot 8.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openBsTbsWebsite();
                }
                break;
            }
            // Id 10 comes from mCallback16 on mboundView9, the first image button of container
            // slot 9.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTbsNewsWebsite();
                }
                break;
            }
            // Id 11 comes from mCallback17 on mboundView91, the second image button of container
            // slot 9.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTbsChWebsite();
                }
                break;
            }
            // Id 12 comes from mCallback18 on mboundView10, the first image button of container
            // slot 10.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTbsRadioWebsite();
                }
                break;
            }
            // Id 13 comes from mCallback19 on mboundView101, the second image button of container
            // slot 10.
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTVerWebsite();
                }
                break;
            }
            // Id 14 comes from mCallback20 on mboundView11, the first image button of container
            // slot 11.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTbsCrossDigWebsite();
                }
                break;
            }
            // Id 15 comes from mCallback21 on mboundView111, the second image button of container
            // slot 11.
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openUnextWebsite();
                }
                break;
            }
            // Id 16 comes from mCallback22 on the user guide row.
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkUserGuide();
                }
                break;
            }
            // Id 17 comes from mCallback23 on the FAQ row.
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkFaq();
                }
                break;
            }
            // Id 18 comes from mCallback24 on the terms of service row.
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkTermsOfService();
                }
                break;
            }
            // Id 19 comes from mCallback25 on the contact row, which calls openContactUsWebsite.
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openContactUsWebsite();
                }
                break;
            }
            // Id 20 comes from mCallback26 on the privacy policy row.
            case 20: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkPrivacyPolicy();
                }
                break;
            }
            // Id 21 comes from mCallback27 on the cookie policy row.
            case 21: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkCookiePolicy();
                }
                break;
            }
            // Id 22, the highest, comes from mCallback28 on the license row; a new clickable row
            // needs a new id, a new listener field and a matching case here.
            case 22: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.quavero.tbsplayer.feature.other.OtherViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openLinkLicense();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
