/*
 * Declares the binding type for the item_detail_common_unext layout. It exposes an ImageView, two
 * ConstraintLayouts named layoutDetailCommonUnext and layoutDetailCommonUnextButton, and a plain
 * View named viewLaunchUnext. The constructor stores them after ViewDataBinding's own setup. Every
 * static inflate or bind overload hands the item_detail_common_unext layout id to ViewDataBinding,
 * and DataBindingUtil's default component is filled in where none is given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemDetailCommonUnextBinding extends ViewDataBinding {
  /**
   * Shares its name with a field in ItemDetailCommonSnsBinding but belongs to a different layout's
   * binding, so the two refer to separate views.
   */
  @NonNull
  public final ImageView imageOfficialSite;

  @NonNull
  public final ConstraintLayout layoutDetailCommonUnext;

  @NonNull
  public final ConstraintLayout layoutDetailCommonUnextButton;

  /**
   * Typed as plain View, so only the base View class's methods are available on it without a cast.
   */
  @NonNull
  public final View viewLaunchUnext;

  protected ItemDetailCommonUnextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOfficialSite, ConstraintLayout layoutDetailCommonUnext,
      ConstraintLayout layoutDetailCommonUnextButton, View viewLaunchUnext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOfficialSite = imageOfficialSite;
    this.layoutDetailCommonUnext = layoutDetailCommonUnext;
    this.layoutDetailCommonUnextButton = layoutDetailCommonUnextButton;
    this.viewLaunchUnext = viewLaunchUnext;
  }

  @NonNull
  public static ItemDetailCommonUnextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailCommonUnextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root just supplies layout
    // parameters.
    return ViewDataBinding.<ItemDetailCommonUnextBinding>inflateInternal(inflater, R.layout.item_detail_common_unext, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailCommonUnextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailCommonUnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailCommonUnextBinding>inflateInternal(inflater, R.layout.item_detail_common_unext, null, false, component);
  }

  public static ItemDetailCommonUnextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailCommonUnextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the looked-up binding to this type, so the view must belong to an
    // item_detail_common_unext tree.
    return (ItemDetailCommonUnextBinding)bind(component, view, R.layout.item_detail_common_unext);
  }
}
