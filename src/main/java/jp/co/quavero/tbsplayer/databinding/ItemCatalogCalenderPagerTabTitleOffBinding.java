/*
 * Binding for the calendar pager tab title layout in its "off" form, which holds a single
 * MaterialButton, titleText. The static inflate overloads that omit a component fill in
 * DataBindingUtil.getDefaultComponent() and then inflate
 * R.layout.item_catalog_calender_pager_tab_title_off, while bind wraps a view that is already
 * inflated. The subclass that supplies titleText is created through these calls.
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

public abstract class ItemCatalogCalenderPagerTabTitleOffBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton titleText;

  /**
   * titleText is the only view, and it is passed in by the subclass that located it.
   */
  protected ItemCatalogCalenderPagerTabTitleOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ItemCatalogCalenderPagerTabTitleOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogCalenderPagerTabTitleOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCatalogCalenderPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_catalog_calender_pager_tab_title_off, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogCalenderPagerTabTitleOffBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogCalenderPagerTabTitleOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // This uses a null parent with attachToRoot false, so the inflated view stands alone.
    return ViewDataBinding.<ItemCatalogCalenderPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_catalog_calender_pager_tab_title_off, null, false, component);
  }

  public static ItemCatalogCalenderPagerTabTitleOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogCalenderPagerTabTitleOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The "off" layout id tells the base bind which binding to create for the view.
    return (ItemCatalogCalenderPagerTabTitleOffBinding)bind(component, view, R.layout.item_catalog_calender_pager_tab_title_off);
  }
}
