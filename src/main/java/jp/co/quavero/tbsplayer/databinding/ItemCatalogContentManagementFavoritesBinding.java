/*
 * Holds typed references to the views of the favorites list item. It builds them either by
 * inflating R.layout.item_catalog_content_management_favorites or by attaching to a view already
 * inflated from that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and both bind overloads end in the protected ViewDataBinding.bind with the same
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so
 * callers mostly choose only between inflating and binding.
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

/**
 * Because the class is abstract, instances are always of a subclass; callers obtain them through
 * the static factories rather than the constructor.
 */
public abstract class ItemCatalogContentManagementFavoritesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewRipple;

    @NonNull
    public final View viewSelected;

    /**
     * The view arguments must arrive in this order and be the views found in the layout.
     * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its per-field
     * observer storage.
     */
    protected ItemCatalogContentManagementFavoritesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView thumbnailImage, TextView titleText, View viewRipple,
            View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.viewRipple = viewRipple;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false still lends its layout parameters to the
        // inflated view; with true the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_favorites, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root carries no container layout
        // parameters until it is added somewhere.
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_favorites, null, false, component);
    }

    public static ItemCatalogContentManagementFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementFavoritesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type, so the view passed in
        // must come from this same layout.
        return (ItemCatalogContentManagementFavoritesBinding)bind(component, view, R.layout.item_catalog_content_management_favorites);
    }
}
