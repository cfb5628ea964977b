package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputViewModel;

/**
 * Abstract binding for fragment_questionnaire_input. Subclasses supply setViewModel and the rebind
 * logic. The fields hold the included toolbar and input frame bindings and the views looked up by
 * id.
 */
public abstract class FragmentQuestionnaireInputBinding extends ViewDataBinding {
  @NonNull
  public final FrameQuestionnaireInputBinding inputFrame;

  @NonNull
  public final FrameLayout focusLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * Subclasses assign this in setViewModel and then request a rebind. Writing the field directly
   * would not refresh any view.
   */
  @Bindable
  protected QuestionnaireInputViewModel mViewModel;

  protected FragmentQuestionnaireInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameQuestionnaireInputBinding inputFrame, FrameLayout focusLayout,
      NestedScrollView scrollView, LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFrame = inputFrame;
    this.focusLayout = focusLayout;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted and is
   * passed on to the input frame as is.
   */
  public abstract void setViewModel(@Nullable QuestionnaireInputViewModel viewModel);

  @Nullable
  public QuestionnaireInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireInputBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireInputBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_input, null, false, component);
  }

  public static FragmentQuestionnaireInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuestionnaireInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_questionnaire_input for this cast to hold.
    return (FragmentQuestionnaireInputBinding)bind(component, view, R.layout.fragment_questionnaire_input);
  }
}
