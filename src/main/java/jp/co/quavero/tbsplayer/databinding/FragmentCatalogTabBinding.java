/*
 * Declares the binding type for the fragment_catalog_tab layout, exposing its ViewPager2 and
 * TabLayout as final fields. The layout declares no variables. The static inflate and bind
 * overloads all end in either inflateInternal or bind with R.layout.fragment_catalog_tab. The
 * overloads without a component pass DataBindingUtil's default component.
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

public abstract class FragmentCatalogTabBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 catalogViewPager;

  @NonNull
  public final TabLayout tabLayout;

  protected FragmentCatalogTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 catalogViewPager, TabLayout tabLayout) {
    // The local field count is passed straight to ViewDataBinding. The concrete subclass decides
    // its value.
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogViewPager = catalogViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentCatalogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default component, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCatalogTabBinding>inflateInternal(inflater, R.layout.fragment_catalog_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root view's layout_ attributes have no parent to
    // resolve against.
    return ViewDataBinding.<FragmentCatalogTabBinding>inflateInternal(inflater, R.layout.fragment_catalog_tab, null, false, component);
  }

  public static FragmentCatalogTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentCatalogTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_catalog_tab layout. The result
    // is cast to this type.
    return (FragmentCatalogTabBinding)bind(component, view, R.layout.fragment_catalog_tab);
  }
}
