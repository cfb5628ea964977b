/*
 * Holds typed references to eight views of the item_catalog_page_masthead layout: thumbnail,
 * title, summary, on-air text, two budge texts, and clickable and ripple views. It also offers
 * static factories to inflate that layout or bind to an existing view from it. Inflation goes
 * through ViewDataBinding.inflateInternal with R.layout.item_catalog_page_masthead. Binding goes
 * through the inherited bind with the same id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). Unlike the linear item, it has no viewSelected overlay.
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

public abstract class ItemCatalogPageMastheadBinding extends ViewDataBinding {

  @NonNull
  public final TextView budgeText;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView textBudgeOriginal;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  /**
   * The view parameters are in alphabetical field order, and a concrete subclass must pass them in
   * exactly this order; otherwise a TextView would land in the wrong field without any error,
   * since budgeText, onAirText, summaryText, textBudgeOriginal and titleText all share the type
   * TextView.
   */
  protected ItemCatalogPageMastheadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView budgeText, TextView onAirText, TextView summaryText,
      TextView textBudgeOriginal, ImageView thumbnailImage, TextView titleText, View viewClickable,
      View viewRipple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgeText = budgeText;
    this.onAirText = onAirText;
    this.summaryText = summaryText;
    this.textBudgeOriginal = textBudgeOriginal;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
  }

  @NonNull
  public static ItemCatalogPageMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot true, the inflated tree
    // is added under root.
    return ViewDataBinding.<ItemCatalogPageMastheadBinding>inflateInternal(inflater, R.layout.item_catalog_page_masthead, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPageMastheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPageMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view with no parent layout
    // params.
    return ViewDataBinding.<ItemCatalogPageMastheadBinding>inflateInternal(inflater, R.layout.item_catalog_page_masthead, null, false, component);
  }

  public static ItemCatalogPageMastheadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPageMastheadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_catalog_page_masthead; the layout id
    // tells the inherited bind which binding to build.
    return (ItemCatalogPageMastheadBinding)bind(component, view, R.layout.item_catalog_page_masthead);
  }
}
