/*
 * Declares the binding type for the item_catalog_user_query layout, exposing a keyword TextView
 * and an ImageView named keywordHistoryDeleteButton. The constructor stores those two views after
 * ViewDataBinding's own setup. Every static inflate and bind overload resolves to inflateInternal
 * or bind with the same layout id, and the forms without a component use DataBindingUtil's default
 * component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogUserQueryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView keywordHistoryDeleteButton;

  @NonNull
  public final TextView keywordText;

  protected ItemCatalogUserQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView keywordHistoryDeleteButton, TextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the subclass's mapped bindings array. They are final, so they cannot be
    // swapped after construction.
    this.keywordHistoryDeleteButton = keywordHistoryDeleteButton;
    this.keywordText = keywordText;
  }

  @NonNull
  public static ItemCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogUserQueryBinding>inflateInternal(inflater, R.layout.item_catalog_user_query, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component; the view is inflated without
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogUserQueryBinding>inflateInternal(inflater, R.layout.item_catalog_user_query, null, false, component);
  }

  public static ItemCatalogUserQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogUserQueryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from an item_catalog_user_query tree.
    return (ItemCatalogUserQueryBinding)bind(component, view, R.layout.item_catalog_user_query);
  }
}
