/*
 * Declares the views of the fragment_catalog_pager layout, along with the CatalogPagerViewModel
 * variable, and leaves setViewModel abstract. The views are a ViewPager2, an ExtLoopTabLayout and
 * an included reload layout. Instances come from the inflate overloads, which inflate
 * R.layout.fragment_catalog_pager, or from bind on a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component on.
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
import androidx.viewpager2.widget.ViewPager2;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel;
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopTabLayout;

public abstract class FragmentCatalogPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 catalogViewPager;

  /**
   * This is a binding of the included reload layout rather than a view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final ExtLoopTabLayout tabLayout;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; null until a model is set.
   */
  @Bindable
  protected CatalogPagerViewModel mViewModel;

  /**
   * The three views come from the one inflated tree and are kept in final fields for the life of
   * the binding.
   */
  protected FragmentCatalogPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 catalogViewPager, LayoutReloadBinding layoutReload, ExtLoopTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogViewPager = catalogViewPager;
    this.layoutReload = layoutReload;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable CatalogPagerViewModel viewModel);

  @Nullable
  public CatalogPagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCatalogPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCatalogPagerBinding>inflateInternal(inflater, R.layout.fragment_catalog_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and must be added to a parent by
    // the caller.
    return ViewDataBinding.<FragmentCatalogPagerBinding>inflateInternal(inflater, R.layout.fragment_catalog_pager, null, false, component);
  }

  public static FragmentCatalogPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_catalog_pager, casting the result of the general
    // bind to this type.
    return (FragmentCatalogPagerBinding)bind(component, view, R.layout.fragment_catalog_pager);
  }
}
