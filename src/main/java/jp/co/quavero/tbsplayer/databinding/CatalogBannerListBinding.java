/*
 * Gives typed access to the catalog_banner_list layout, whose one exposed view is a
 * LifecycleRecyclerView. The static inflate overloads build the layout and its binding together.
 * bind wraps a view that was already inflated from that layout. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to the overload that takes
 * one, so every route ends in ViewDataBinding with the catalog_banner_list layout id. Subclasses
 * pass the view in through the protected constructor.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView;

public abstract class CatalogBannerListBinding extends ViewDataBinding {
  @NonNull
  public final LifecycleRecyclerView bannerList;

  /**
   * _localFieldCount is the number of observable fields that the base class tracks for this
   * binding.
   */
  protected CatalogBannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LifecycleRecyclerView bannerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerList = bannerList;
  }

  @NonNull
  public static CatalogBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding created for it. With
    // attachToRoot false, the view is not added to root, but root still supplies its layout
    // params.
    return ViewDataBinding.<CatalogBannerListBinding>inflateInternal(inflater, R.layout.catalog_banner_list, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, so the layout root's layout params stay unapplied until
    // the caller adds the view to a parent.
    return ViewDataBinding.<CatalogBannerListBinding>inflateInternal(inflater, R.layout.catalog_banner_list, null, false, component);
  }

  public static CatalogBannerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogBannerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against catalog_banner_list and casts it to this type.
    return (CatalogBannerListBinding)bind(component, view, R.layout.catalog_banner_list);
  }
}
