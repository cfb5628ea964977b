/*
 * Holds the views of the catalog banner item layout, bannerImage, viewClickable and viewRipple,
 * and offers static ways to obtain the binding. Each inflate overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the overload with one, which inflates
 * R.layout.item_catalog_banner. bind wraps a view that has already been inflated.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  /**
   * The subclass hands in the views it located and its count of observed fields. They are stored
   * once and are final.
   */
  protected ItemCatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, View viewClickable, View viewRipple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
  }

  @NonNull
  public static ItemCatalogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemCatalogBannerBinding>inflateInternal(inflater, R.layout.item_catalog_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the layout is inflated without layout params from a container
    // and is not attached.
    return ViewDataBinding.<ItemCatalogBannerBinding>inflateInternal(inflater, R.layout.item_catalog_banner, null, false, component);
  }

  public static ItemCatalogBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the binding created matches the banner layout.
    return (ItemCatalogBannerBinding)bind(component, view, R.layout.item_catalog_banner);
  }
}
