/*
 * Declares typed handles for the episode tile's views and the static factories that produce or
 * recover such a binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_catalog_page_episode, and bind wraps a view that was already inflated from that
 * layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms that take one. A subclass fills the nine final fields once, through the
 * protected constructor.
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

/**
 * Binding for R.layout.item_catalog_page_episode; every view is looked up by id and is never null.
 */
public abstract class ItemCatalogPageEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView budgeText;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final ImageView playableImage;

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
   * Parameters are taken positionally, so a subclass must pass views in exactly this order; two
   * views of the same type, such as two TextViews, would compile if swapped but end up in the
   * wrong fields. _localFieldCount is the number of observed fields the base class keeps track of.
   */
  protected ItemCatalogPageEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView budgeText, TextView onAirText, ImageView playableImage,
      TextView summaryText, ImageView thumbnailImage, TextView titleText, View viewClickable,
      View viewRipple, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgeText = budgeText;
    this.onAirText = onAirText;
    this.playableImage = playableImage;
    this.summaryText = summaryText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it; the returned binding points at the inflated layout either way.
    return ViewDataBinding.<ItemCatalogPageEpisodeBinding>inflateInternal(inflater, R.layout.item_catalog_page_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPageEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root has no parent layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<ItemCatalogPageEpisodeBinding>inflateInternal(inflater, R.layout.item_catalog_page_episode, null, false, component);
  }

  public static ItemCatalogPageEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPageEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_catalog_page_episode layout, because the
    // layout id given here picks the binding type.
    return (ItemCatalogPageEpisodeBinding)bind(component, view, R.layout.item_catalog_page_episode);
  }
}
