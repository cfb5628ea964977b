/*
 * Gives typed access to the content_player_login_request layout: a login button, a member
 * registration button and a vertical guideline. The static inflate overloads create the layout and
 * its binding in one step. bind attaches to a view already inflated from that layout. Overloads
 * without a component use DataBindingUtil's default component and delegate to the overload that
 * takes one, so each path reaches ViewDataBinding with the same layout id. Subclasses provide the
 * three views through the protected constructor.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public abstract class ContentPlayerLoginRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton memberRegistrationButton;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper, exposed here so code can read
   * or move its position.
   */
  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches.
   */
  protected ContentPlayerLoginRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton loginButton, MaterialButton memberRegistrationButton,
      Guideline verticalCenterGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.memberRegistrationButton = memberRegistrationButton;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @NonNull
  public static ContentPlayerLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPlayerLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, adding it only when attachToRoot is true, and returns the
    // binding tied to the new view tree.
    return ViewDataBinding.<ContentPlayerLoginRequestBinding>inflateInternal(inflater, R.layout.content_player_login_request, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPlayerLoginRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPlayerLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params declared on the layout root are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<ContentPlayerLoginRequestBinding>inflateInternal(inflater, R.layout.content_player_login_request, null, false, component);
  }

  public static ContentPlayerLoginRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPlayerLoginRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using the content_player_login_request layout id
    // and casts it to this type.
    return (ContentPlayerLoginRequestBinding)bind(component, view, R.layout.content_player_login_request);
  }
}
