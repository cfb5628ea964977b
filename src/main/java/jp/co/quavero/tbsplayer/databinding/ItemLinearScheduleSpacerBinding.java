/*
 * Binds the item_linear_schedule_spacer layout, which exposes one text view. The inflate overloads
 * create a fresh view tree from R.layout.item_linear_schedule_spacer, while the bind overloads
 * attach to a tree that already exists; in both cases the forms without a component forward with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemLinearScheduleSpacerBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMessage;

  /**
   * Receives the text view located by the subclass and stores it in the final field; the other
   * arguments go to ViewDataBinding.
   */
  protected ItemLinearScheduleSpacerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMessage = textMessage;
  }

  @NonNull
  public static ItemLinearScheduleSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, keeping the caller's parent
    // and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLinearScheduleSpacerBinding>inflateInternal(inflater, R.layout.item_linear_schedule_spacer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinearScheduleSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root has to be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ItemLinearScheduleSpacerBinding>inflateInternal(inflater, R.layout.item_linear_schedule_spacer, null, false, component);
  }

  @NonNull
  public static ItemLinearScheduleSpacerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleSpacerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the layout that built view, or the returned binding
    // cannot be cast to this class.
    return (ItemLinearScheduleSpacerBinding)bind(component, view, R.layout.item_linear_schedule_spacer);
  }
}
