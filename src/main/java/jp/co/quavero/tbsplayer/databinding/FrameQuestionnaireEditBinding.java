/*
 * Holds a reference to every named view of the questionnaire edit frame and a nullable
 * QuestionnaireEditViewModel slot. A concrete subclass passes the views in through the protected
 * constructor and implements setViewModel, which stores the model in mViewModel for getViewModel
 * to return. Every static inflate and bind overload ends in one of two library calls:
 * inflateInternal to build new views, or the base bind to wrap an existing view tree. Both always
 * use the frame_questionnaire_edit layout and, unless a component is given, the default binding
 * component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel;

/**
 * Abstract, so only a subclass that can map and observe the layout's views can exist; callers
 * obtain one through inflate or bind rather than a constructor.
 */
public abstract class FrameQuestionnaireEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText birthEdit;

  @NonNull
  public final TextInputLayout birthLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialButton genderFemaleButton;

  @NonNull
  public final MaterialButtonToggleGroup genderLayout;

  @NonNull
  public final MaterialButton genderMaleButton;

  @NonNull
  public final MaterialButton genderNotApplicableButton;

  @NonNull
  public final MaterialButton genderNotKnownButton;

  @NonNull
  public final TextInputEditText postcodeEdit;

  @NonNull
  public final TextInputLayout postcodeLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView textAboutPrivacyPolicy;

  @NonNull
  public final TextView textBirthTitle;

  @NonNull
  public final TextView textGenderTitle;

  @NonNull
  public final TextView textPleaseCooperateQuestionnaire;

  @NonNull
  public final TextView textPostcodeTitle;

  @Bindable
  protected QuestionnaireEditViewModel mViewModel;

  /**
   * Each view argument goes unchanged into its final field, so the references stay fixed for the
   * life of the binding; _localFieldCount tells the base class how many observable slots the
   * subclass will register.
   */
  protected FrameQuestionnaireEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText birthEdit, TextInputLayout birthLayout, MaterialButton cancelButton,
      View divider1, View divider2, View divider3, MaterialButton genderFemaleButton,
      MaterialButtonToggleGroup genderLayout, MaterialButton genderMaleButton,
      MaterialButton genderNotApplicableButton, MaterialButton genderNotKnownButton,
      TextInputEditText postcodeEdit, TextInputLayout postcodeLayout, MaterialButton submitButton,
      TextView textAboutPrivacyPolicy, TextView textBirthTitle, TextView textGenderTitle,
      TextView textPleaseCooperateQuestionnaire, TextView textPostcodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthEdit = birthEdit;
    this.birthLayout = birthLayout;
    this.cancelButton = cancelButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.genderFemaleButton = genderFemaleButton;
    this.genderLayout = genderLayout;
    this.genderMaleButton = genderMaleButton;
    this.genderNotApplicableButton = genderNotApplicableButton;
    this.genderNotKnownButton = genderNotKnownButton;
    this.postcodeEdit = postcodeEdit;
    this.postcodeLayout = postcodeLayout;
    this.submitButton = submitButton;
    this.textAboutPrivacyPolicy = textAboutPrivacyPolicy;
    this.textBirthTitle = textBirthTitle;
    this.textGenderTitle = textGenderTitle;
    this.textPleaseCooperateQuestionnaire = textPleaseCooperateQuestionnaire;
    this.textPostcodeTitle = textPostcodeTitle;
  }

  /**
   * The subclass in this package stores the model, marks it dirty and requests a rebind; null is
   * accepted and leaves the views with no model behind them.
   */
  public abstract void setViewModel(@Nullable QuestionnaireEditViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public QuestionnaireEditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static FrameQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FrameQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrameQuestionnaireEditBinding>inflateInternal(inflater, R.layout.frame_questionnaire_edit, root, attachToRoot, component);
  }

  /**
   * Builds the views with no parent and no attachment, so the root's layout parameters are left
   * for the caller to set.
   */
  @NonNull
  public static FrameQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FrameQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachment false is what the single-argument inflate relies on.
    return ViewDataBinding.<FrameQuestionnaireEditBinding>inflateInternal(inflater, R.layout.frame_questionnaire_edit, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from frame_questionnaire_edit; a view from any
   * other layout does not yield this binding type.
   */
  @NonNull
  public static FrameQuestionnaireEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FrameQuestionnaireEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id, so the view must
    // come from frame_questionnaire_edit.
    return (FrameQuestionnaireEditBinding)bind(component, view, R.layout.frame_questionnaire_edit);
  }
}
