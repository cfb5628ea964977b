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

/**
 * Typed view holder for R.layout.item_detail_pager_tab_title_off. It exposes one view, the title
 * button, and is obtained only through the static inflate and bind factories below.
 */
public abstract class ItemDetailPagerTabTitleOffBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton titleText;

  /**
   * _localFieldCount sets how many observable-field slots ViewDataBinding reserves. The button
   * passed in must come from this layout's own view tree.
   */
  protected ItemDetailPagerTabTitleOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Passes the process-wide default component, so binding adapters resolve the same way as they do
   * for layouts inflated through DataBindingUtil.
   */
  @NonNull
  public static ItemDetailPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_pager_tab_title_off, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_detail_pager_tab_title_off, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes have nothing to resolve against
    // until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_pager_tab_title_off, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailPagerTabTitleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailPagerTabTitleOffBinding>inflateInternal(inflater, R.layout.item_detail_pager_tab_title_off, null, false, component);
  }

  public static ItemDetailPagerTabTitleOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDetailPagerTabTitleOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, so that the binding found
    // for it is of this type.
    return (ItemDetailPagerTabTitleOffBinding)bind(component, view, R.layout.item_detail_pager_tab_title_off);
  }
}
