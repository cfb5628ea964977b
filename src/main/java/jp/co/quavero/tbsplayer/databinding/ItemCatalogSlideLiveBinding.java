/*
 * Declares the typed views of the live slide item and the static factories that inflate
 * R.layout.item_catalog_slide_live or wrap a view already inflated from it. Besides TextViews,
 * ImageViews and plain Views, the binding exposes a LinearLayout and two Material Components
 * MaterialButtons. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the forms that take one, which call the ViewDataBinding helpers. A subclass fills the eleven
 * final fields once, through the protected constructor.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for R.layout.item_catalog_slide_live; every view is looked up by id and is never null.
 */
public abstract class ItemCatalogSlideLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout dayofweekLayout;

  @NonNull
  public final TextView dayofweekText;

  @NonNull
  public final MaterialButton liveBadgeBeforeButton;

  @NonNull
  public final MaterialButton liveBadgeNowButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  /**
   * Views arrive positionally in this order, date text first and viewSelected last; a subclass
   * must pass them in exactly this order, because same-typed arguments such as the two
   * MaterialButtons would compile even if swapped.
   */
  protected ItemCatalogSlideLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, LinearLayout dayofweekLayout, TextView dayofweekText,
      MaterialButton liveBadgeBeforeButton, MaterialButton liveBadgeNowButton, TextView statusText,
      ImageView thumbnailImage, TextView titleText, View viewClickable, View viewRipple,
      View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.dayofweekLayout = dayofweekLayout;
    this.dayofweekText = dayofweekText;
    this.liveBadgeBeforeButton = liveBadgeBeforeButton;
    this.liveBadgeNowButton = liveBadgeNowButton;
    this.statusText = statusText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogSlideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSlideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemCatalogSlideLiveBinding>inflateInternal(inflater, R.layout.item_catalog_slide_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogSlideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSlideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters until it is added to
    // a container.
    return ViewDataBinding.<ItemCatalogSlideLiveBinding>inflateInternal(inflater, R.layout.item_catalog_slide_live, null, false, component);
  }

  public static ItemCatalogSlideLiveBinding bind(@NonNull View view) {
    // Shorthand for the form below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogSlideLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_catalog_slide_live layout; the layout id passed
    // here decides which binding type is produced.
    return (ItemCatalogSlideLiveBinding)bind(component, view, R.layout.item_catalog_slide_live);
  }
}
