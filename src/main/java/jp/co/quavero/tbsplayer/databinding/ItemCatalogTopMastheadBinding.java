/*
 * Declares the binding type for the item_catalog_top_masthead layout. Its only exposed member is
 * wrapped, the binding of the included page masthead layout. Every static inflate and bind
 * overload resolves to ViewDataBinding's inflateInternal or bind with that one layout id. The
 * overloads without a component argument fill in DataBindingUtil's default component. Dirty
 * tracking and rebinding are handled in ItemCatalogTopMastheadBindingImpl.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogTopMastheadBinding extends ViewDataBinding {
  @NonNull
  public final ItemCatalogPageMastheadBinding wrapped;

  protected ItemCatalogTopMastheadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemCatalogPageMastheadBinding wrapped) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wrapped = wrapped;
  }

  @NonNull
  public static ItemCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component; attachToRoot decides
    // whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogTopMastheadBinding>inflateInternal(inflater, R.layout.item_catalog_top_masthead, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemCatalogTopMastheadBinding>inflateInternal(inflater, R.layout.item_catalog_top_masthead, null, false, component);
  }

  public static ItemCatalogTopMastheadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogTopMastheadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCatalogTopMastheadBinding)bind(component, view, R.layout.item_catalog_top_masthead);
  }
}
