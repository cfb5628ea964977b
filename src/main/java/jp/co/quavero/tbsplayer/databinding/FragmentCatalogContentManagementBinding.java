/*
 * Exposes typed references to the views of fragment_catalog_content_management and the static
 * entry points that create them. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling, which asks
 * ViewDataBinding.inflateInternal or bind to build the binding for this layout id and returns it
 * as this type. The subclass constructor fills the final fields once from the views it mapped.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.quavero.tbsplayer.R;

/**
 * Abstract binding for fragment_catalog_content_management. It holds a toolbar include, the tab
 * strip and the pager that the tabs drive, and declares no variables.
 */
public abstract class FragmentCatalogContentManagementBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding of the included toolbar layout; the toolbar's own views are reached through it, not
   * through fields here.
   */
  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * The subclass passes the mapped views in this parameter order; the fields are final, so they
   * keep these views for the binding's life.
   */
  protected FragmentCatalogContentManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 pager, TabLayout tabLayout,
      LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * attachToRoot true adds the new tree to root; false only uses root to build the root view's
   * layout params.
   */
  @NonNull
  public static FragmentCatalogContentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_content_management, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogContentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogContentManagementBinding>inflateInternal(inflater, R.layout.fragment_catalog_content_management, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller adds binding.getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCatalogContentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_content_management, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogContentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogContentManagementBinding>inflateInternal(inflater, R.layout.fragment_catalog_content_management, null, false, component);
  }

  /**
   * For a view already inflated from this layout, returning the binding for it.
   */
  public static FragmentCatalogContentManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCatalogContentManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated
    // fragment_catalog_content_management.
    return (FragmentCatalogContentManagementBinding)bind(component, view, R.layout.fragment_catalog_content_management);
  }
}
