/*
 * Gives typed access to the nine views of the user history item and creates them from
 * R.layout.item_catalog_content_management_user_history. The inflate overloads pass that layout id
 * to ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind for
 * views that already exist. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take a component. All nine fields are final and set only in
 * the constructor, so a binding keeps pointing at the views it was created with.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogContentManagementUserHistoryBinding extends ViewDataBinding {
    /**
     * The name budgeText is used as it stands; other code looks the view up by this field name, so
     * renaming it also changes callers.
     */
    @NonNull
    public final TextView budgeText;

    @NonNull
    public final ImageView onAirIcon;

    @NonNull
    public final TextView onAirText;

    /**
     * This holds the widget itself; its range and current value are set by the code that fills the
     * item.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewRipple;

    @NonNull
    public final View viewSelected;

    /**
     * The nine view arguments must come in this order to land in the matching fields.
     * _localFieldCount goes unchanged to ViewDataBinding, which reserves that many observer slots.
     */
    protected ItemCatalogContentManagementUserHistoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView budgeText, ImageView onAirIcon, TextView onAirText,
            ProgressBar progressBar, TextView summaryText, ImageView thumbnailImage,
            TextView titleText, View viewRipple, View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.budgeText = budgeText;
        this.onAirIcon = onAirIcon;
        this.onAirText = onAirText;
        this.progressBar = progressBar;
        this.summaryText = summaryText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.viewRipple = viewRipple;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ItemCatalogContentManagementUserHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. With attachToRoot true the item is added to
        // root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementUserHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementUserHistoryBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_user_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementUserHistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementUserHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false returns a detached root, which the
        // caller must add to a container.
        return ViewDataBinding.<ItemCatalogContentManagementUserHistoryBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_user_history, null, false, component);
    }

    public static ItemCatalogContentManagementUserHistoryBinding bind(@NonNull View view) {
        // Wraps a history item view that already exists, such as a reused list cell, without
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementUserHistoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the history layout id mapping to this binding class, so the view
        // must come from that layout.
        return (ItemCatalogContentManagementUserHistoryBinding)bind(component, view, R.layout.item_catalog_content_management_user_history);
    }
}
