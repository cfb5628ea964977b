/*
 * Holds typed references to six views of the item_catalog_page_linear layout: a thumbnail, title
 * and summary text, plus clickable, ripple and selected overlay views. It also offers static
 * factories that either inflate that layout or bind to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_catalog_page_linear,
 * and every bind overload ends in the inherited bind with that same layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCatalogPageLinearBinding extends ViewDataBinding {

  @NonNull
  public final TextView summaryText;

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
   * The fields are final, so each view reference is fixed here and cannot be swapped later; the
   * caller must pass them in this parameter order.
   */
  protected ItemCatalogPageLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView summaryText, ImageView thumbnailImage, TextView titleText, View viewClickable,
      View viewRipple, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogPageLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated view is added to root as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogPageLinearBinding>inflateInternal(inflater, R.layout.item_catalog_page_linear, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPageLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and gets no layout params from a parent.
    return ViewDataBinding.<ItemCatalogPageLinearBinding>inflateInternal(inflater, R.layout.item_catalog_page_linear, null, false, component);
  }

  public static ItemCatalogPageLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPageLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view came from item_catalog_page_linear, which is why that layout
    // id is passed to the inherited bind.
    return (ItemCatalogPageLinearBinding)bind(component, view, R.layout.item_catalog_page_linear);
  }
}
