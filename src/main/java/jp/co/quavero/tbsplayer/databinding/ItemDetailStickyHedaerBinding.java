package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Typed view holder for R.layout.item_detail_sticky_hedaer. It exposes the LinearLayout
 * stickyHeader and is obtained only through the static factories below.
 */
public abstract class ItemDetailStickyHedaerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout stickyHeader;

  /**
   * _localFieldCount sets how many observable-field slots ViewDataBinding reserves. The layout
   * passed in must belong to this layout's view tree.
   */
  protected ItemDetailStickyHedaerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout stickyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickyHeader = stickyHeader;
  }

  /**
   * Passes the process-wide default component, so binding adapters resolve the same way as they do
   * for DataBindingUtil inflation.
   */
  @NonNull
  public static ItemDetailStickyHedaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_sticky_hedaer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailStickyHedaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailStickyHedaerBinding>inflateInternal(inflater, R.layout.item_detail_sticky_hedaer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailStickyHedaerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes have nothing to resolve against
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_sticky_hedaer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailStickyHedaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailStickyHedaerBinding>inflateInternal(inflater, R.layout.item_detail_sticky_hedaer, null, false, component);
  }

  public static ItemDetailStickyHedaerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDetailStickyHedaerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_detail_sticky_hedaer, so that the
    // binding found for it is of this type.
    return (ItemDetailStickyHedaerBinding)bind(component, view, R.layout.item_detail_sticky_hedaer);
  }
}
