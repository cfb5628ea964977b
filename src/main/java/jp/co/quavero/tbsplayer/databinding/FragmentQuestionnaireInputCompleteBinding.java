/*
 * Base type of the completion screen binding. It exposes the toolbar and completion-frame include
 * bindings as final fields, and it has static inflate and bind methods that create or find the
 * binding for this layout. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the fixed layout id to inflateInternal
 * or bind. A concrete subclass supplies the observed field count and the include bindings.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Abstract binding for fragment_questionnaire_input_complete. It holds a toolbar include and a
 * completion frame include and declares no variables.
 */
public abstract class FragmentQuestionnaireInputCompleteBinding extends ViewDataBinding {
  @NonNull
  public final FrameQuestionnaireCompleteBinding frameComplete;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots to reserve; the include
   * bindings are kept as given.
   */
  protected FragmentQuestionnaireInputCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameQuestionnaireCompleteBinding frameComplete,
      LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameComplete = frameComplete;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root is used only for
   * layout params.
   */
  @NonNull
  public static FragmentQuestionnaireInputCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input_complete, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireInputCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireInputCompleteBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_input_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireInputCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input_complete, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireInputCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentQuestionnaireInputCompleteBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_input_complete, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads without one.
   */
  public static FragmentQuestionnaireInputCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuestionnaireInputCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated
    // fragment_questionnaire_input_complete.
    return (FragmentQuestionnaireInputCompleteBinding)bind(component, view, R.layout.fragment_questionnaire_input_complete);
  }
}
