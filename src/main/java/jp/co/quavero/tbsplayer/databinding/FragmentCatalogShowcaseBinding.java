/*
 * Declares the views of the fragment_catalog_showcase layout, along with the
 * CatalogShowcaseViewModel variable whose setter is left abstract. The views are an included
 * reload layout, a vertical RecyclerView, a scroll shadow view and a swipe-to-refresh container.
 * Instances come from the inflate overloads or from bind on an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the ones that take one.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseViewModel;

public abstract class FragmentCatalogShowcaseBinding extends ViewDataBinding {
  /**
   * This is a binding of the included reload layout, not a view, so its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final RecyclerView recyclerViewVertical;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; null until a model is set.
   */
  @Bindable
  protected CatalogShowcaseViewModel mViewModel;

  /**
   * Each view comes from the one inflated tree and is stored once in a final field.
   */
  protected FragmentCatalogShowcaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutReloadBinding layoutReload, RecyclerView recyclerViewVertical,
      View scrollShadow, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutReload = layoutReload;
    this.recyclerViewVertical = recyclerViewVertical;
    this.scrollShadow = scrollShadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable CatalogShowcaseViewModel viewModel);

  @Nullable
  public CatalogShowcaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCatalogShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated fragment_catalog_showcase tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCatalogShowcaseBinding>inflateInternal(inflater, R.layout.fragment_catalog_showcase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller receives a detached tree.
    return ViewDataBinding.<FragmentCatalogShowcaseBinding>inflateInternal(inflater, R.layout.fragment_catalog_showcase, null, false, component);
  }

  public static FragmentCatalogShowcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_catalog_showcase, casting the result of the
    // general bind to this type.
    return (FragmentCatalogShowcaseBinding)bind(component, view, R.layout.fragment_catalog_showcase);
  }
}
