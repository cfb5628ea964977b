/*
 * Declares the view handles for the questionnaire-completion frame, a close button and a message
 * text, plus static entry points that inflate or bind frame_questionnaire_complete. The class
 * holds no bound variable, so it has no setter, and any text or click handling goes through the
 * two public fields. The non-deprecated overloads add DataBindingUtil's default component and
 * defer to the deprecated ones, which call inflateInternal or bind.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public abstract class FrameQuestionnaireCompleteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageText;

  /**
   * Both views are final and supplied by the concrete subclass; the local field count goes
   * straight to ViewDataBinding.
   */
  protected FrameQuestionnaireCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton closeButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.messageText = messageText;
  }

  @NonNull
  public static FrameQuestionnaireCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; attachToRoot decides whether root receives the tree or only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FrameQuestionnaireCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrameQuestionnaireCompleteBinding>inflateInternal(inflater, R.layout.frame_questionnaire_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FrameQuestionnaireCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FrameQuestionnaireCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FrameQuestionnaireCompleteBinding>inflateInternal(inflater, R.layout.frame_questionnaire_complete, null, false, component);
  }

  public static FrameQuestionnaireCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FrameQuestionnaireCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from frame_questionnaire_complete rather than inflating a
    // new one.
    return (FrameQuestionnaireCompleteBinding)bind(component, view, R.layout.frame_questionnaire_complete);
  }
}
