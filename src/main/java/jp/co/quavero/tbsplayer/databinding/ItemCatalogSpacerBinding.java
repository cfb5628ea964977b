/*
 * Holds the single FrameLayout of the spacer item layout and provides factories that inflate
 * R.layout.item_catalog_spacer or bind to an existing view. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those end in
 * ViewDataBinding.inflateInternal when inflating, or in the base bind when attaching to a view.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for R.layout.item_catalog_spacer; the root FrameLayout is the spacer itself.
 */
public abstract class ItemCatalogSpacerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout spacer;

  /**
   * A subclass passes the FrameLayout it located, and it is stored unchanged in the final field.
   */
  protected ItemCatalogSpacerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
  }

  @NonNull
  public static ItemCatalogSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated spacer joins root only when attachToRoot is true. Otherwise root, if non-null,
    // only supplies layout parameters.
    return ViewDataBinding.<ItemCatalogSpacerBinding>inflateInternal(inflater, R.layout.item_catalog_spacer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the variant below, which inflates with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ItemCatalogSpacerBinding>inflateInternal(inflater, R.layout.item_catalog_spacer, null, false, component);
  }

  public static ItemCatalogSpacerBinding bind(@NonNull View view) {
    // Binds a spacer view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogSpacerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout id on the given view and casts it to this type.
    return (ItemCatalogSpacerBinding)bind(component, view, R.layout.item_catalog_spacer);
  }
}
