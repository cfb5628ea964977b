/*
 * Declares the views of the fragment_catalog_page layout and the CatalogPageViewModel variable it
 * binds, leaving setViewModel abstract for a subclass. The fields cover a nested scroll view with
 * a title, a summary text and its button, a content list, a scroll shadow and a swipe-to-refresh
 * container. Two included layouts, reload and the normal toolbar, are exposed as their own
 * bindings. Instances come from the inflate overloads or from bind on an existing view, and the
 * overloads without a component pass DataBindingUtil's default component on.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel;

public abstract class FragmentCatalogPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout layoutDescriptionArea;

  /**
   * layoutReload and toolbarLayout are bindings of included layouts rather than plain views; their
   * inner views are reached through them.
   */
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final LinearLayout layoutSummaryArea;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textSummaryButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  @NonNull
  public final FrameLayout toolbarLayoutArea;

  @Bindable
  protected CatalogPageViewModel mViewModel;

  /**
   * All view arguments come from the one inflated tree and are stored once in final fields.
   * _localFieldCount tells the base class how many observed objects the subclass will track.
   */
  protected FragmentCatalogPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentList, LinearLayout layoutDescriptionArea, LayoutReloadBinding layoutReload,
      LinearLayout layoutSummaryArea, View scrollShadow, NestedScrollView scrollView,
      SwipeRefreshLayout swipeRefreshLayout, TextView textSummary, TextView textSummaryButton,
      TextView textTitle, LayoutToolbarNormalBinding toolbarLayout, FrameLayout toolbarLayoutArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.layoutDescriptionArea = layoutDescriptionArea;
    this.layoutReload = layoutReload;
    this.layoutSummaryArea = layoutSummaryArea;
    this.scrollShadow = scrollShadow;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textSummary = textSummary;
    this.textSummaryButton = textSummaryButton;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLayoutArea = toolbarLayoutArea;
  }

  /**
   * Implementations store the model in mViewModel, which getViewModel returns; null is accepted.
   */
  public abstract void setViewModel(@Nullable CatalogPageViewModel viewModel);

  @Nullable
  public CatalogPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCatalogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated fragment_catalog_page tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCatalogPageBinding>inflateInternal(inflater, R.layout.fragment_catalog_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller receives a detached tree.
    return ViewDataBinding.<FragmentCatalogPageBinding>inflateInternal(inflater, R.layout.fragment_catalog_page, null, false, component);
  }

  public static FragmentCatalogPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_catalog_page, casting the result of the general
    // bind to this type.
    return (FragmentCatalogPageBinding)bind(component, view, R.layout.fragment_catalog_page);
  }
}
