/*
 * Links the questionnaire edit frame to a QuestionnaireEditViewModel in both directions. Five
 * LiveData values from the model (submit enabled, post code, post code error, birth, birth error)
 * are observed in slots 0 to 4, and a change in one sets its bit in mDirtyFlags. executeBindings
 * later takes those bits and refreshes only the views whose masks match. Bit 0x20 marks a new view
 * model and 0x40 a full invalidation, which also installs the click listeners and text watchers.
 * Typed text flows back into the model through the inverse listeners, and the two buttons call
 * submit or cancel.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.BR;
import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both click callbacks made in the constructor come back
 * into _internalCallbackOnClick carrying their source ids.
 */
public class FrameQuestionnaireEditBindingImpl extends FrameQuestionnaireEditBinding implements OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 19 of the bindings array; executeBindings never touches any view
     * listed here, while slots 0 to 6 hold the views it does update.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (source id 1) goes on submitButton and mCallback2 (source id 2) on cancelButton,
     * both attached during the first full binding.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Scans root into a 20-slot array, one slot per view this binding references, and hands it to
     * the private constructor.
     */
    public FrameQuestionnaireEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices here must match sViewsWithIds and how mapBindings filled the array; a wrong
     * index would cast the wrong view and throw ClassCastException. For example, slot 11 holds
     * gender_layout and is cast to MaterialButtonToggleGroup.
     */
    private FrameQuestionnaireEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the field ids 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration.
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
        // Clears the tags on the views in slots 0 to 6, the ones the id table does not list, once
        // each has been mapped.
        this.birthEdit.setTag(null);
        this.birthLayout.setTag(null);
        this.cancelButton.setTag(null);
        // The root ConstraintLayout sits in slot 0 and has no public field, so it is kept here
        // instead of being passed to the superclass constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postcodeEdit.setTag(null);
        this.postcodeLayout.setTag(null);
        this.submitButton.setTag(null);
        // Marks the root view with this binding so that later lookups on the same view find it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first pass with the full-invalidation bit; this also overwrites the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in. Every mask in executeBindings includes 0x40, so this
     * one bit reruns every block, listener setup included.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * Any dirty bit left over, even a single LiveData bit, counts as pending until executeBindings
     * clears the field.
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
     * Accepts only id 16, the same id setViewModel reports through notifyPropertyChanged; any
     * other id changes nothing and returns false. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken; executeBindings reads mViewModel again, so
     * the latest model wins when several calls arrive before one rebind.
     */
    @Override
    public void setViewModel(@Nullable jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Runs when a registered LiveData reports a change. The slot id picks the handler; an unknown
     * id returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each of the five handlers sets 1 << n for slot n on a whole-object change and returns true
     * so a rebind follows; any other fieldId is ignored. For example, a birth-error change in slot
     * 4 sets 0x10.
     */
    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPostCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPostCodeError(androidx.lifecycle.LiveData<java.lang.String> ViewModelPostCodeError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBirth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBirth, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBirthError(androidx.lifecycle.LiveData<java.lang.String> ViewModelBirthError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a bit set by a change that
            // arrives during this pass stays for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubmitEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCode = null;
        // Read once into a local so that every read in this pass sees the same model even if
        // setViewModel runs meanwhile.
        jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPostCodeError = null;
        java.lang.String viewModelPostCodeErrorGetValue = null;
        java.lang.String viewModelPostCodeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
        java.lang.String viewModelBirthGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirth = null;
        java.lang.String viewModelBirthErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBirthError = null;

        // 0x7f is all seven bits together, so the read phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the slot's own bit plus 0x20 and 0x40, so a value is read again when
            // its LiveData fired, the model was replaced, or everything was invalidated. A
            // post-code change alone leaves 0x2, which matches only the 0x62 blocks.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitEnabled()
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    // Points slot 0 at whatever LiveData the current model returns, or null when
                    // there is no model, so observation follows a replaced view model.
                    updateLiveDataRegistration(0, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.getSubmitEnabled().getValue()
                        viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPostCode()
                        viewModelPostCode = viewModel.getPostCode();
                    }
                    // With no model the value stays null, and the later setText empties
                    // postcodeEdit.
                    updateLiveDataRegistration(1, viewModelPostCode);


                    if (viewModelPostCode != null) {
                        // read viewModel.getPostCode().getValue()
                        viewModelPostCodeValue = viewModelPostCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPostCodeError()
                        viewModelPostCodeError = viewModel.getPostCodeError();
                    }
                    updateLiveDataRegistration(2, viewModelPostCodeError);


                    if (viewModelPostCodeError != null) {
                        // read viewModel.getPostCodeError().getValue()
                        viewModelPostCodeErrorGetValue = viewModelPostCodeError.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBirth()
                        viewModelBirth = viewModel.getBirth();
                    }
                    updateLiveDataRegistration(3, viewModelBirth);


                    if (viewModelBirth != null) {
                        // read viewModel.getBirth().getValue()
                        viewModelBirthGetValue = viewModelBirth.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBirthError()
                        viewModelBirthError = viewModel.getBirthError();
                    }
                    updateLiveDataRegistration(4, viewModelBirthError);


                    if (viewModelBirthError != null) {
                        // read viewModel.getBirthError().getValue()
                        viewModelBirthErrorGetValue = viewModelBirthError.getValue();
                    }
            }
        }
        // Writes the birth value into birthEdit when slot 3, the model or everything is dirty;
        // this and the watcher installed below form the field's two-way link.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthEdit, viewModelBirthGetValue);
        }
        // Only a full invalidation sets 0x40, so the watchers and click listeners are installed on
        // the first pass and not again when just the model changes. They still reach a new model
        // because they read mViewModel at event time.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthEditandroidTextAttrChanged);
            this.cancelButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postcodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postcodeEditandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null error value, including when there is no model, clears any error birthLayout
            // shows.
            this.birthLayout.setError(viewModelBirthErrorGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postcodeEdit, viewModelPostCodeValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.postcodeLayout.setError(viewModelPostCodeErrorGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Uses the unboxed value read above, which is false when the LiveData or its value is
            // null.
            this.submitButton.setEnabled(viewModelSubmitEnabledGetValue);
        }
    }
    /**
     * Source id 1 comes from submitButton and calls submit; 2 comes from cancelButton and calls
     * cancel. With no view model set, the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check is done on a local copy taken at click time, so the call that
                // follows cannot see a model swapped to null in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancel();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener birthEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher on birthEdit after its text changes and copies the current
        // text into the model's birth MutableLiveData. If the model or that LiveData is null, the
        // text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.birth.getValue()
            //         is viewModel.birth.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthEdit);
            // localize variables for thread safety
            // viewModel
            jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.birth
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirth = null;
            // viewModel.birth != null
            boolean viewModelBirthJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelBirth = viewModel.getBirth();

                viewModelBirthJavaLangObjectNull = (viewModelBirth) != (null);
                if (viewModelBirthJavaLangObjectNull) {




                    // LiveData.setValue requires the main thread, and text watcher callbacks run
                    // there.
                    viewModelBirth.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same path back to the model as for birth, here from postcodeEdit into the postCode
     * MutableLiveData, with the same null checks on the model and the LiveData.
     */
    private androidx.databinding.InverseBindingListener postcodeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postCode.getValue()
            //         is viewModel.postCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postcodeEdit);
            // localize variables for thread safety
            // viewModel.postCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCode = null;
            // viewModel.postCode != null
            boolean viewModelPostCodeJavaLangObjectNull = false;
            // viewModel
            jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPostCode = viewModel.getPostCode();

                viewModelPostCodeJavaLangObjectNull = (viewModelPostCode) != (null);
                if (viewModelPostCodeJavaLangObjectNull) {




                    viewModelPostCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
