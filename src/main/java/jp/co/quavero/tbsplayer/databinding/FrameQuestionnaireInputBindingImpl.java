/*
 * Two-way binding between a questionnaire form layout and a QuestionnaireInputViewModel. Five
 * LiveData values (submitEnabled, postCode, postCodeError, birth, birthError) are observed in
 * slots 0 to 4, and changes reach the binding through onFieldChange as dirty bits. setViewModel
 * and invalidateAll set higher bits. executeBindings takes a snapshot of the dirty mask, re-reads
 * only the LiveData whose bits are set, and pushes the values into the edit fields, error layouts
 * and submit button. Text typed by the user flows back through the two InverseBindingListener
 * fields, and button clicks go through _internalCallbackOnClick to cancel() or submit().
 * mDirtyFlags is the shared state and is only changed under synchronized(this).
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class FrameQuestionnaireInputBindingImpl extends FrameQuestionnaireInputBinding implements jp.co.quavero.tbsplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 7 to 19 of the bindings array.
        // Slots 0 to 6 are found from tags on the bound views, so the indices cast in the private
        // constructor must agree with these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_please_cooperate_questionnaire, 7);
        sViewsWithIds.put(R.id.text_birth_title, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.text_gender_title, 10);
        sViewsWithIds.put(R.id.gender_layout, 11);
        sViewsWithIds.put(R.id.gender_male_button, 12);
        sViewsWithIds.put(R.id.gender_female_button, 13);
        sViewsWithIds.put(R.id.gender_not_applicable_button, 14);
        sViewsWithIds.put(R.id.gender_not_known_button, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.text_postcode_title, 17);
        sViewsWithIds.put(R.id.divider3, 18);
        sViewsWithIds.put(R.id.text_about_privacy_policy, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback4, with source id 2, is attached to cancelButton, and mCallback3, with source id 1,
     * is attached to submitButton. Both dispatch into _internalCallbackOnClick with their id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener birthEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.birth
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthEdit);
            // mViewModel is read into a local once, so the null check and the write use the same
            // object. With no view model, or a null birth LiveData, the typed text is dropped and
            // not stored.
            jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirth = viewModel.getBirth();
                if (viewModelBirth != null) {
                    // Once executeBindings has registered this LiveData in slot 3, the new value
                    // comes back through onFieldChange as bit 0x8 and is written into birthEdit on
                    // the next pass.
                    viewModelBirth.setValue(text);
                }
            }
        }
    };
    /**
     * Mirrors the birth listener for postcodeEdit and writes into postCode, whose change returns
     * as dirty bit 0x2.
     */
    private androidx.databinding.InverseBindingListener postcodeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.postCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postcodeEdit);
            jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCode = viewModel.getPostCode();
                if (viewModelPostCode != null) {
                    viewModelPostCode.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 20-slot array, using sViewsWithIds for the
     * id-only views.
     */
    public FrameQuestionnaireInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observed LiveData slots, which matches cases 0 to 4
     * in onFieldChange.
     */
    private FrameQuestionnaireInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            );
        // Tags on the bound views were only needed to locate them during mapping, so they are
        // cleared here.
        this.birthEdit.setTag(null);
        this.birthLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postcodeEdit.setTag(null);
        this.postcodeLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new jp.co.quavero.tbsplayer.generated.callback.OnClickListener(this, 2);
        mCallback3 = new jp.co.quavero.tbsplayer.generated.callback.OnClickListener(this, 1);
        // This must come after the callbacks are created, because the first pass, driven by bit
        // 0x40, attaches mCallback3 and mCallback4 to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, but every read mask (0x61, 0x62, 0x64, 0x68, 0x70)
                // includes it. For example, 0x40 & 0x68 = 0x40, so a full invalidation re-reads
                // every LiveData and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change, because that
            // method resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is handled, and it is routed to setViewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five read masks, so a new view model, or null, makes every
            // LiveData be fetched again and re-registered. For example, 0x20 & 0x64 = 0x20 selects
            // the postCodeError block.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slot n
        // sets dirty bit 1 << n, so slot 2 sets 0x4. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPostCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPostCodeError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBirth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBirthError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        // Only fieldId 0 marks the value dirty. Other ids return false, so the caller gets no
        // request to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCode, int fieldId) {
        // Slot 1 maps to bit 0x2, which both the read block and the postcodeEdit write test
        // through mask 0x62.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostCodeError(androidx.lifecycle.LiveData<java.lang.String> ViewModelPostCodeError, int fieldId) {
        // Slot 2 maps to bit 0x4, which drives postcodeLayout's error through mask 0x64.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBirth, int fieldId) {
        // Slot 3 maps to bit 0x8, which drives birthEdit's text through mask 0x68.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthError(androidx.lifecycle.LiveData<java.lang.String> ViewModelBirthError, int fieldId) {
        // Slot 4 maps to bit 0x10, which drives birthLayout's error through mask 0x70.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubmitEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPostCodeError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBirthError = null;
        jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirth = null;
        java.lang.String viewModelPostCodeGetValue = null;
        java.lang.String viewModelPostCodeErrorGetValue = null;
        java.lang.String viewModelBirthGetValue = null;
        java.lang.String viewModelBirthErrorGetValue = null;

        // 0x7f covers bits 0 to 6, so the read phase is skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the submitEnabled bit 0x1 with the view-model bit 0x20 and the
            // full-invalidation bit 0x40. Each following block uses the same pattern with its own
            // low bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    // This runs even when the LiveData is null. Passing null drops the observer on
                    // the previous LiveData, so a view model that has been swapped out no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.getValue()
                        viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled.getValue());
                    }
            }
            // 0x62 is postCode (0x2) plus the view-model and invalidation bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postCode
                        viewModelPostCode = viewModel.getPostCode();
                    }
                    updateLiveDataRegistration(1, viewModelPostCode);


                    if (viewModelPostCode != null) {
                        // read viewModel.postCode.getValue()
                        viewModelPostCodeGetValue = viewModelPostCode.getValue();
                    }
            }
            // 0x64 is postCodeError (0x4) plus the view-model and invalidation bits.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postCodeError
                        viewModelPostCodeError = viewModel.getPostCodeError();
                    }
                    updateLiveDataRegistration(2, viewModelPostCodeError);


                    if (viewModelPostCodeError != null) {
                        // read viewModel.postCodeError.getValue()
                        viewModelPostCodeErrorGetValue = viewModelPostCodeError.getValue();
                    }
            }
            // 0x68 is birth (0x8) plus the view-model and invalidation bits.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birth
                        viewModelBirth = viewModel.getBirth();
                    }
                    updateLiveDataRegistration(3, viewModelBirth);


                    if (viewModelBirth != null) {
                        // read viewModel.birth.getValue()
                        viewModelBirthGetValue = viewModelBirth.getValue();
                    }
            }
            // 0x70 is birthError (0x10) plus the view-model and invalidation bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthError
                        viewModelBirthError = viewModel.getBirthError();
                    }
                    updateLiveDataRegistration(4, viewModelBirthError);


                    if (viewModelBirthError != null) {
                        // read viewModel.birthError.getValue()
                        viewModelBirthErrorGetValue = viewModelBirthError.getValue();
                    }
            }
        }
        // Each view write uses the same mask as its read block. A local left at its null or false
        // default, because its block was skipped, is therefore never pushed into a view.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthEdit, viewModelBirthGetValue);
        }
        // Watchers and click listeners are attached only on a full invalidation, not on a view
        // model change. This is enough because the listeners read mViewModel at the moment of each
        // edit or click.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthEditandroidTextAttrChanged);
            this.cancelButton.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postcodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postcodeEditandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null error value clears the error shown on birthLayout.
            this.birthLayout.setError(viewModelBirthErrorGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postcodeEdit, viewModelPostCodeGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.postcodeLayout.setError(viewModelPostCodeErrorGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // submitButton follows submitEnabled. When there is no view model or no value, it
            // receives false from safeUnbox.
            this.submitButton.setEnabled(viewModelSubmitEnabledGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from mCallback4 on cancelButton and calls cancel(). Source id 1 comes
        // from mCallback3 on submitButton and calls submit(). In either case, a click with no view
        // model does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancel();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitEnabled
        flag 1 (0x2L): viewModel.postCode
        flag 2 (0x4L): viewModel.postCodeError
        flag 3 (0x8L): viewModel.birth
        flag 4 (0x10L): viewModel.birthError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
