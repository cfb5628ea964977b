package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.quavero.tbsplayer.R;

/**
 * Typed view holder for R.layout.item_detail_tab_recycle_view. It exposes the RecyclerView
 * tabRecycleView and is obtained only through the static inflate and bind factories.
 */
public abstract class ItemDetailTabRecycleViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tabRecycleView;

  /**
   * _localFieldCount sets how many observable-field slots ViewDataBinding reserves. The
   * RecyclerView passed in must belong to this layout's view tree.
   */
  protected ItemDetailTabRecycleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView tabRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRecycleView = tabRecycleView;
  }

  /**
   * Passes the process-wide default component, so binding adapters resolve the same way as they do
   * for DataBindingUtil inflation.
   */
  @NonNull
  public static ItemDetailTabRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_tab_recycle_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailTabRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTabRecycleViewBinding>inflateInternal(inflater, R.layout.item_detail_tab_recycle_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailTabRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes have nothing to resolve against
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_tab_recycle_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailTabRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTabRecycleViewBinding>inflateInternal(inflater, R.layout.item_detail_tab_recycle_view, null, false, component);
  }

  public static ItemDetailTabRecycleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDetailTabRecycleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_detail_tab_recycle_view, so that
    // the binding found for it is of this type.
    return (ItemDetailTabRecycleViewBinding)bind(component, view, R.layout.item_detail_tab_recycle_view);
  }
}
