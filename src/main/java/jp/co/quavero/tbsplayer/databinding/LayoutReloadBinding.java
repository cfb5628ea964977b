/*
 * Abstract binding for the reload layout that holds its error title and message text views and a
 * reload button, with no bindable variables. The static inflate and bind helpers load
 * R.layout.layout_reload. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the inflating or binding
 * and cast the result.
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

public abstract class LayoutReloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView errorTitleText;

  /**
   * Public so that callers can attach a click listener; this class sets none.
   */
  @NonNull
  public final MaterialButton reloadButton;

  /**
   * A subclass passes in the three views after finding them in the inflated layout. The fields are
   * final, so they are assigned once here.
   */
  protected LayoutReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessageText, TextView errorTitleText, MaterialButton reloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessageText = errorMessageText;
    this.errorTitleText = errorTitleText;
    this.reloadButton = reloadButton;
  }

  @NonNull
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutReloadBinding)inflateInternal(inflater, R.layout.layout_reload, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent's layout parameters are applied to the root view.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutReloadBinding)inflateInternal(inflater, R.layout.layout_reload, null, false, bindingComponent);
  }

  public static LayoutReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReloadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutReloadBinding)bind(bindingComponent, view, R.layout.layout_reload);
  }
}
