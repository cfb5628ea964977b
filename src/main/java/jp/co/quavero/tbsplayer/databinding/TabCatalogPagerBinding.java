/*
 * Exposes the titleFrame view of the tab_catalog_pager layout and creates the binding either by
 * inflating that layout or by binding an existing view. The overloads without a component fetch
 * the default component from DataBindingUtil and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.tab_catalog_pager.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class TabCatalogPagerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never replaced.
   */
  public final LinearLayout titleFrame;

  protected TabCatalogPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleFrame = titleFrame;
  }

  public static TabCatalogPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the given parent for layout params, and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabCatalogPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TabCatalogPagerBinding>inflateInternal(inflater, R.layout.tab_catalog_pager, root, attachToRoot, component);
  }

  public static TabCatalogPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabCatalogPagerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view is left detached.
    return ViewDataBinding.<TabCatalogPagerBinding>inflateInternal(inflater, R.layout.tab_catalog_pager, null, false, component);
  }

  public static TabCatalogPagerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabCatalogPagerBinding bind(View view,
      Object component) {
    // The layout id lets the base class pick the binding that matches this layout before the
    // result is cast.
    return (TabCatalogPagerBinding)bind(component, view, R.layout.tab_catalog_pager);
  }
}
