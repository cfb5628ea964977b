/*
 * Describes the item_other_list row: six views, among them two text views, an arrow image and a
 * ConstraintLayout, and five bindable values, an arrow drawable, a divider-visible flag and three
 * strings. Each value is written through an abstract setter that a subclass implements and read
 * back through a getter that just returns the protected field, so a getter gives the last value
 * set, or null before any set. The inflate and bind factories connect an instance to
 * R.layout.item_other_list, using the default component when none is passed.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemOtherListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView textSelectItemTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewPopupListAnchor;

  /**
   * Null until setArrowDrawable is called; the getter returns whatever was last stored here.
   */
  @Bindable
  protected Drawable mArrowDrawable;

  /**
   * Boxed Boolean, so besides true and false it can be null, which is its value before the first
   * setDividerVisible call; callers unboxing getDividerVisible must handle that case.
   */
  @Bindable
  protected Boolean mDividerVisible;

  /**
   * This and the two string fields below are each null until their setter runs, and the setters
   * accept null as well.
   */
  @Bindable
  protected String mHint;

  @Bindable
  protected String mSelectItemTitle;

  @Bindable
  protected String mTitle;

  /**
   * Views are passed by position; divider and viewPopupListAnchor are both plain View, so a mix-up
   * in their order would not be caught by the compiler.
   */
  protected ItemOtherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, View divider, ConstraintLayout layoutParent, TextView textSelectItemTitle,
      TextView textTitle, View viewPopupListAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.divider = divider;
    this.layoutParent = layoutParent;
    this.textSelectItemTitle = textSelectItemTitle;
    this.textTitle = textTitle;
    this.viewPopupListAnchor = viewPopupListAnchor;
  }

  /**
   * The abstract setters are the only public way to change these values; the getters below never
   * touch the views.
   */
  public abstract void setArrowDrawable(@Nullable Drawable arrowDrawable);

  @Nullable
  public Drawable getArrowDrawable() {
    return mArrowDrawable;
  }

  public abstract void setDividerVisible(@Nullable Boolean dividerVisible);

  @Nullable
  public Boolean getDividerVisible() {
    return mDividerVisible;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setSelectItemTitle(@Nullable String selectItemTitle);

  @Nullable
  public String getSelectItemTitle() {
    return mSelectItemTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds R.layout.item_other_list under root and returns it typed as this
    // class.
    return ViewDataBinding.<ItemOtherListBinding>inflateInternal(inflater, R.layout.item_other_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ItemOtherListBinding>inflateInternal(inflater, R.layout.item_other_list, null, false, component);
  }

  @NonNull
  public static ItemOtherListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to views that already exist; view must be the root of an item_other_list layout for
    // the cast to hold.
    return (ItemOtherListBinding)bind(component, view, R.layout.item_other_list);
  }
}
