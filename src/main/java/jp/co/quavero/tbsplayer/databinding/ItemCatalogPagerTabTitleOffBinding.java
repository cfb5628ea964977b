/*
 * Wraps the item_catalog_pager_tab_title_off layout, whose only referenced view is the titleText
 * MaterialButton. Static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or bind an existing view through the inherited bind, both keyed
 * by R.layout.item_catalog_pager_tab_title_off. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and then forward to the deprecated overloads that take a
 * component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogPagerTabTitleOffBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton titleText;

  /**
   * titleText is final and set only here, so the binding refers to the same button for its whole
   * life.
   */
  protected ItemCatalogPagerTabTitleOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ItemCatalogPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the button's layout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_catalog_pager_tab_title_off, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and has no parent
    // layout params.
    return ViewDataBinding.<ItemCatalogPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_catalog_pager_tab_title_off, null, false, component);
  }

  public static ItemCatalogPagerTabTitleOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPagerTabTitleOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from item_catalog_pager_tab_title_off.
    return (ItemCatalogPagerTabTitleOffBinding)bind(component, view, R.layout.item_catalog_pager_tab_title_off);
  }
}
