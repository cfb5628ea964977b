/*
 * Holds the single thumbnail view of the feature tile layout and offers the inflate and bind
 * factories that create such a binding. The overloads without a component forward
 * DataBindingUtil's default component, and the ones with a component resolve
 * R.layout.item_catalog_page_feature through the ViewDataBinding helpers. The thumbnail field is
 * set once, by the subclass constructor.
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

/**
 * Binding for R.layout.item_catalog_page_feature, a feature tile that shows only its thumbnail.
 */
public abstract class ItemCatalogPageFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Stores the thumbnail a subclass found in the inflated tree; the field is final, so it cannot
   * be replaced later.
   */
  protected ItemCatalogPageFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static ItemCatalogPageFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogPageFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_catalog_page_feature under root; whether the tree is attached to it follows
    // attachToRoot.
    return ViewDataBinding.<ItemCatalogPageFeatureBinding>inflateInternal(inflater, R.layout.item_catalog_page_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogPageFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogPageFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return ViewDataBinding.<ItemCatalogPageFeatureBinding>inflateInternal(inflater, R.layout.item_catalog_page_feature, null, false, component);
  }

  public static ItemCatalogPageFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogPageFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of a view inflated from item_catalog_page_feature; the cast depends on
    // that layout id.
    return (ItemCatalogPageFeatureBinding)bind(component, view, R.layout.item_catalog_page_feature);
  }
}
