/*
 * Declares typed handles for the views of one catalog user-history list item: text views, image
 * views, a progress bar and three plain View fields. The shown class declares no bindable
 * variable. Every inflate and bind overload resolves to R.layout.item_catalog_user_history, and
 * the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogUserHistoryBinding extends ViewDataBinding {

  /**
   * Filled from the view with id budge_text.
   */
  @NonNull
  public final TextView budgeText;

  @NonNull
  public final ImageView onAirIcon;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * These three fields are plain View handles with no widget type; the subclass fills them from
   * view_clickable, view_ripple and view_selected.
   */
  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  /**
   * The subclass passes 0 for _localFieldCount, since it observes no fields.
   */
  protected ItemCatalogUserHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView budgeText, ImageView onAirIcon, TextView onAirText,
      ProgressBar progressBar, TextView summaryText, ImageView thumbnailImage, TextView titleText,
      View viewClickable, View viewRipple, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgeText = budgeText;
    this.onAirIcon = onAirIcon;
    this.onAirText = onAirText;
    this.progressBar = progressBar;
    this.summaryText = summaryText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload with the same
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogUserHistoryBinding>inflateInternal(inflater, R.layout.item_catalog_user_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item's root view comes back unattached.
    return ViewDataBinding.<ItemCatalogUserHistoryBinding>inflateInternal(inflater, R.layout.item_catalog_user_history, null, false, component);
  }

  @NonNull
  public static ItemCatalogUserHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUserHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_catalog_user_history.
    return (ItemCatalogUserHistoryBinding)bind(component, view, R.layout.item_catalog_user_history);
  }
}
