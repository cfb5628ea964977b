/*
 * Gives the questionnaire edit layout a typed binding. It holds the two included child bindings,
 * the scroll view and the focus layout as final fields, plus a bindable view model that subclasses
 * assign through setViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind for R.layout.fragment_questionnaire_edit. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent(), and the library picks the concrete
 * subclass that comes back from the inflated layout.
 */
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
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditViewModel;

public abstract class FragmentQuestionnaireEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameQuestionnaireEditBinding editFrame;

  @NonNull
  public final FrameLayout focusLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * Only a subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * stays null until a model is set.
   */
  @Bindable
  protected QuestionnaireEditViewModel mViewModel;

  protected FragmentQuestionnaireEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameQuestionnaireEditBinding editFrame, FrameLayout focusLayout,
      NestedScrollView scrollView, LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFrame = editFrame;
    this.focusLayout = focusLayout;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Each subclass in this document stores the model, marks it dirty and schedules a rebind instead
   * of touching views right away.
   */
  public abstract void setViewModel(@Nullable QuestionnaireEditViewModel viewModel);

  @Nullable
  public QuestionnaireEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_edit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireEditBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_edit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached and without parent layout params.
    return ViewDataBinding.<FragmentQuestionnaireEditBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_edit, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static FragmentQuestionnaireEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuestionnaireEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_questionnaire_edit, because bind
    // resolves the binding class from that layout id.
    return (FragmentQuestionnaireEditBinding)bind(component, view, R.layout.fragment_questionnaire_edit);
  }
}
