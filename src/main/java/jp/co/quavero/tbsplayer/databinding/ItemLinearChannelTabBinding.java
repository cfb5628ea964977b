/*
 * Wraps the item_linear_channel_tab layout, whose only named child is one image view, and supplies
 * factories that either inflate that layout or attach to an already inflated copy of it. Each
 * factory funnels into ViewDataBinding with R.layout.item_linear_channel_tab, taking
 * DataBindingUtil's default component unless one is given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemLinearChannelTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  /**
   * The single image view is stored once; _localFieldCount is handed to the superclass unchanged.
   */
  protected ItemLinearChannelTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
  }

  @NonNull
  public static ItemLinearChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views for R.layout.item_linear_channel_tab and returns the
    // matching binding typed as this class.
    return ViewDataBinding.<ItemLinearChannelTabBinding>inflateInternal(inflater, R.layout.item_linear_channel_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinearChannelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLinearChannelTabBinding>inflateInternal(inflater, R.layout.item_linear_channel_tab, null, false, component);
  }

  @NonNull
  public static ItemLinearChannelTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLinearChannelTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the existing view tree instead of inflating a new one, so no new views are created;
    // view must come from item_linear_channel_tab.
    return (ItemLinearChannelTabBinding)bind(component, view, R.layout.item_linear_channel_tab);
  }
}
