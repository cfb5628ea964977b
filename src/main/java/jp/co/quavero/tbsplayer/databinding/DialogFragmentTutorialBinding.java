/*
 * Gives typed access to the dialog_fragment_tutorial layout. It exposes thirteen views:
 * ImageViews, a message TextView, two ConstraintLayouts, a TutorialBackgroundView and plain Views
 * placed above and below. It declares no bindable variables. The static inflate overloads create
 * the layout and its binding together, and bind attaches to a view already inflated from it.
 * Overloads without a component argument substitute DataBindingUtil's default component and
 * forward, so each path reaches ViewDataBinding with this layout id. Subclasses hand all thirteen
 * views to the protected constructor in one fixed order.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.widgets.TutorialBackgroundView;

public abstract class DialogFragmentTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageTutorialTriangles;

  @NonNull
  public final ConstraintLayout layoutTutorial;

  /**
   * Holds the layout's root view.
   */
  @NonNull
  public final ConstraintLayout layoutTutorialParent;

  /**
   * Declared as an ImageView despite the text prefix in its name, as are textTutorialLeft,
   * textTutorialRight and textTutorialTap.
   */
  @NonNull
  public final ImageView textTutorialFinger;

  @NonNull
  public final ImageView textTutorialLeft;

  @NonNull
  public final TextView textTutorialMessage;

  @NonNull
  public final ImageView textTutorialRight;

  @NonNull
  public final ImageView textTutorialTap;

  @NonNull
  public final TutorialBackgroundView viewTutorialBackground;

  @NonNull
  public final View viewTutorialBottomBackground;

  @NonNull
  public final View viewTutorialBottomDummy;

  @NonNull
  public final View viewTutorialTopBackground;

  @NonNull
  public final View viewTutorialTopDummy;

  /**
   * _localFieldCount goes to the base class as the number of observable fields to track. The view
   * parameters are assigned in the same order they are received, so a subclass must pass them in
   * that order.
   */
  protected DialogFragmentTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageTutorialTriangles, ConstraintLayout layoutTutorial,
      ConstraintLayout layoutTutorialParent, ImageView textTutorialFinger,
      ImageView textTutorialLeft, TextView textTutorialMessage, ImageView textTutorialRight,
      ImageView textTutorialTap, TutorialBackgroundView viewTutorialBackground,
      View viewTutorialBottomBackground, View viewTutorialBottomDummy,
      View viewTutorialTopBackground, View viewTutorialTopDummy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTutorialTriangles = imageTutorialTriangles;
    this.layoutTutorial = layoutTutorial;
    this.layoutTutorialParent = layoutTutorialParent;
    this.textTutorialFinger = textTutorialFinger;
    this.textTutorialLeft = textTutorialLeft;
    this.textTutorialMessage = textTutorialMessage;
    this.textTutorialRight = textTutorialRight;
    this.textTutorialTap = textTutorialTap;
    this.viewTutorialBackground = viewTutorialBackground;
    this.viewTutorialBottomBackground = viewTutorialBottomBackground;
    this.viewTutorialBottomDummy = viewTutorialBottomDummy;
    this.viewTutorialTopBackground = viewTutorialTopBackground;
    this.viewTutorialTopDummy = viewTutorialTopDummy;
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_fragment_tutorial, attaching to root only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<DialogFragmentTutorialBinding>inflateInternal(inflater, R.layout.dialog_fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's layout params are not applied until the view is added
    // to a parent.
    return ViewDataBinding.<DialogFragmentTutorialBinding>inflateInternal(inflater, R.layout.dialog_fragment_tutorial, null, false, component);
  }

  public static DialogFragmentTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id and casts it to this type.
    return (DialogFragmentTutorialBinding)bind(component, view, R.layout.dialog_fragment_tutorial);
  }
}
