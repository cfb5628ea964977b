/*
 * Binds the item_linear_schedule_section layout, whose single named view is one text view. All six
 * factories end in ViewDataBinding with R.layout.item_linear_schedule_section, and the three
 * without a component argument supply DataBindingUtil's default component before forwarding.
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

import jp.co.quavero.tbsplayer.R;

public abstract class ItemLinearScheduleSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textScheduleDate;

  /**
   * Takes the one text view found in the layout and keeps it for the binding's lifetime.
   */
  protected ItemLinearScheduleSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textScheduleDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textScheduleDate = textScheduleDate;
  }

  @NonNull
  public static ItemLinearScheduleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with a null root there is no parent to attach to, so attachToRoot has no
    // effect.
    return ViewDataBinding.<ItemLinearScheduleSectionBinding>inflateInternal(inflater, R.layout.item_linear_schedule_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinearScheduleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLinearScheduleSectionBinding>inflateInternal(inflater, R.layout.item_linear_schedule_section, null, false, component);
  }

  @NonNull
  public static ItemLinearScheduleSectionBinding bind(@NonNull View view) {
    // Convenience form of bind that uses the default component set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this class; view must be the root of item_linear_schedule_section for
    // that to hold.
    return (ItemLinearScheduleSectionBinding)bind(component, view, R.layout.item_linear_schedule_section);
  }
}
