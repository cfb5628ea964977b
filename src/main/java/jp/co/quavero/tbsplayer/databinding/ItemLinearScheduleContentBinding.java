/*
 * Holds the views of the item_linear_schedule_content layout, a ConstraintLayout, three text
 * views, an image view and two plain views, and provides inflate and bind factories for that
 * layout. The factories that take no component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which hand R.layout.item_linear_schedule_content to ViewDataBinding. All
 * fields are final and annotated non-null, so a caller can read them right after any factory
 * returns.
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

public abstract class ItemLinearScheduleContentBinding extends ViewDataBinding {
  /**
   * This field is typed as ConstraintLayout, so callers can use its constraint-specific methods
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout linearScheduleContent;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  /**
   * Arguments arrive in the same order as the fields are declared; swapping two views of the same
   * type, such as viewRipple and viewSelected, would still compile but store the wrong view in
   * each field.
   */
  protected ItemLinearScheduleContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout linearScheduleContent, TextView onAirText,
      TextView summaryText, ImageView thumbnailImage, TextView titleText, View viewRipple,
      View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearScheduleContent = linearScheduleContent;
    this.onAirText = onAirText;
    this.summaryText = summaryText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemLinearScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are forwarded as given, so the caller decides whether the inflated
    // item is added to the parent at once.
    return ViewDataBinding.<ItemLinearScheduleContentBinding>inflateInternal(inflater, R.layout.item_linear_schedule_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinearScheduleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLinearScheduleContentBinding>inflateInternal(inflater, R.layout.item_linear_schedule_content, null, false, component);
  }

  @NonNull
  public static ItemLinearScheduleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearScheduleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_linear_schedule_content layout, since
    // the layout id selects the binding that bind returns.
    return (ItemLinearScheduleContentBinding)bind(component, view, R.layout.item_linear_schedule_content);
  }
}
