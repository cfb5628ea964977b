/*
 * Holds typed references to six views of the item_catalog_page_program layout: a thumbnail, title
 * text, budge text, and clickable, ripple and selected overlay views. It also offers static
 * factories to inflate that layout or bind to a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_catalog_page_program, and
 * every bind overload ends in the inherited bind with that id. Overloads that take no component
 * supply DataBindingUtil.getDefaultComponent(). Compared with the linear item, it swaps the
 * summary text for budge text.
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

public abstract class ItemCatalogPageProgramBinding extends ViewDataBinding {

  @NonNull
  public final TextView budgeText;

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
   * A subclass must pass the views in this order. budgeText and titleText are both TextView, so
   * swapping them compiles but puts each reference in the wrong field.
   */
  protected ItemCatalogPageProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView budgeText, ImageView thumbnailImage, TextView titleText,
      View viewClickable, View viewRipple, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgeText = budgeText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogPageProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides, as in LayoutInflater, whether the new view is added
    // under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogPageProgramBinding>inflateInternal(inflater, R.layout.item_catalog_page_program, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPageProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a detached root view that has no layout params
    // from a parent.
    return ViewDataBinding.<ItemCatalogPageProgramBinding>inflateInternal(inflater, R.layout.item_catalog_page_program, null, false, component);
  }

  public static ItemCatalogPageProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPageProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_catalog_page_program; that layout id is
    // what the inherited bind uses to choose the binding.
    return (ItemCatalogPageProgramBinding)bind(component, view, R.layout.item_catalog_page_program);
  }
}
