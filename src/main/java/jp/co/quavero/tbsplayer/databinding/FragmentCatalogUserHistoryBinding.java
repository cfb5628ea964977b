/*
 * Declares the typed view handles and the view-model slot for the catalog user-history fragment
 * layout, and leaves the rebinding logic to a subclass. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_catalog_user_history. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * subclass's setViewModel stores its value in mViewModel, and getViewModel returns that value.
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
import jp.co.quavero.tbsplayer.feature.catalog.user.history.CatalogUserHistoryViewModel;

public abstract class FragmentCatalogUserHistoryBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView contentList;

  /**
   * This is the binding of an included layout, not a plain View, so the reload layout's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * Set by setViewModel in the subclass; it stays null until that is called.
   */
  @Bindable
  protected CatalogUserHistoryViewModel mViewModel;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the Impl passes 3.
   */
  protected FragmentCatalogUserHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentList, LayoutReloadBinding layoutReload,
      View scrollShadow, SwipeRefreshLayout swipeRefreshLayout,
      LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.layoutReload = layoutReload;
    this.scrollShadow = scrollShadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable CatalogUserHistoryViewModel viewModel);

  @Nullable
  public CatalogUserHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogUserHistoryBinding>inflateInternal(inflater, R.layout.fragment_catalog_user_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back unattached.
    return ViewDataBinding.<FragmentCatalogUserHistoryBinding>inflateInternal(inflater, R.layout.fragment_catalog_user_history, null, false, component);
  }

  @NonNull
  public static FragmentCatalogUserHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogUserHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from
    // fragment_catalog_user_history.
    return (FragmentCatalogUserHistoryBinding)bind(component, view, R.layout.fragment_catalog_user_history);
  }
}
