/*
 * Declares the binding type for the item_detail_bottom_program layout. It exposes a thumbnail
 * ImageView, a title TextView, an ImageView named titleSuffixText, and two plain Views named
 * viewRipple and viewSelected. Every inflate and bind overload passes the same layout id to
 * ViewDataBinding. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemDetailBottomProgramBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Typed as ImageView, not TextView, so callers set an image on it rather than text.
   */
  @NonNull
  public final ImageView titleSuffixText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so only base View operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  protected ItemDetailBottomProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnailImage, ImageView titleSuffixText, TextView titleText,
      View viewRipple, View viewSelected) {
    // The superclass records the root and local field count before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleSuffixText = titleSuffixText;
    this.titleText = titleText;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemDetailBottomProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailBottomProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<ItemDetailBottomProgramBinding>inflateInternal(inflater, R.layout.item_detail_bottom_program, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailBottomProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailBottomProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailBottomProgramBinding>inflateInternal(inflater, R.layout.item_detail_bottom_program, null, false, component);
  }

  public static ItemDetailBottomProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailBottomProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDetailBottomProgramBinding)bind(component, view, R.layout.item_detail_bottom_program);
  }
}
