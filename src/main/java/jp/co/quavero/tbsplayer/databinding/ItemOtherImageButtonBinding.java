/*
 * Declares the views and bindable values of the item_other_image_button layout: one image view
 * plus two int variables, a resource id and a width resource id. Reading a value goes straight to
 * the protected field, while writing goes through abstract setters that a subclass implements, so
 * storing a value and refreshing the view stay in one place. The inflate and bind factories tie an
 * instance to R.layout.item_other_image_button, filling in the default component when none is
 * given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemOtherImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageButton;

  @Bindable
  protected int mResourceId;

  @Bindable
  protected int mWidthResId;

  protected ItemOtherImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
  }

  /**
   * Subclasses store the value and arrange for the views to be refreshed; writing the protected
   * field directly would skip that refresh.
   */
  public abstract void setResourceId(int resourceId);

  public int getResourceId() {
    return mResourceId;
  }

  public abstract void setWidthResId(int widthResId);

  /**
   * Returns the stored id only; it does not report the width the view currently has.
   */
  public int getWidthResId() {
    return mWidthResId;
  }

  @NonNull
  public static ItemOtherImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds R.layout.item_other_image_button under root and returns the binding
    // typed as this class.
    return ViewDataBinding.<ItemOtherImageButtonBinding>inflateInternal(inflater, R.layout.item_other_image_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOtherImageButtonBinding>inflateInternal(inflater, R.layout.item_other_image_button, null, false, component);
  }

  @NonNull
  public static ItemOtherImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_other_image_button layout for this cast to hold.
    return (ItemOtherImageButtonBinding)bind(component, view, R.layout.item_other_image_button);
  }
}
