/*
 * Binds the fragment_catalog_main layout, whose only view exposed to code is a RecyclerView held
 * in contentList. Callers get an instance in one of two ways: by inflating the layout through an
 * inflate overload, or by wrapping an already-inflated view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
 */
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

public abstract class FragmentCatalogMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  /**
   * The caller supplies the RecyclerView found in the inflated tree; because the field is final,
   * contentList stays the same view for the life of the binding.
   */
  protected FragmentCatalogMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
  }

  @NonNull
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_catalog_main and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentCatalogMainBinding>inflateInternal(inflater, R.layout.fragment_catalog_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the view tree comes back detached and the
    // caller must add it to a parent itself.
    return ViewDataBinding.<FragmentCatalogMainBinding>inflateInternal(inflater, R.layout.fragment_catalog_main, null, false, component);
  }

  public static FragmentCatalogMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_catalog_main, casting the general
    // ViewDataBinding that bind returns to this type.
    return (FragmentCatalogMainBinding)bind(component, view, R.layout.fragment_catalog_main);
  }
}
