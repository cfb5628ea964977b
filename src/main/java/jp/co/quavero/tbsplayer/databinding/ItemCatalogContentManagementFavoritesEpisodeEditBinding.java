/*
 * Gives typed access to the episode item views in edit mode. It creates them from
 * R.layout.item_catalog_content_management_favorites_episode_edit. The six fields have the same
 * names and types as in the non-edit episode binding, but every factory here passes only the edit
 * layout id. Each class therefore stays tied to its own layout, and neither can bind the other's
 * views. The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind. Component-less overloads insert DataBindingUtil.getDefaultComponent()
 * before delegating.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemCatalogContentManagementFavoritesEpisodeEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView onAirText;

    @NonNull
    public final TextView textPeriod;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewRipple;

    @NonNull
    public final View viewSelected;

    /**
     * Arguments are stored in the order given and cannot change afterwards. _localFieldCount is
     * passed straight to ViewDataBinding to size its observer slots for observable fields.
     */
    protected ItemCatalogContentManagementFavoritesEpisodeEditBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TextView onAirText, TextView textPeriod,
            AppCompatImageView thumbnailImage, TextView titleText, View viewRipple,
            View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onAirText = onAirText;
        this.textPeriod = textPeriod;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.viewRipple = viewRipple;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the deprecated overload with the default component. With attachToRoot
        // false, root only supplies layout parameters; with true, the view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesEpisodeEditBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_favorites_episode_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root has no container layout parameters until the
        // caller attaches it.
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesEpisodeEditBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_favorites_episode_edit, null, false, component);
    }

    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding bind(@NonNull View view) {
        // Wraps an existing edit-layout view without inflating, which suits views that are reused.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeEditBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the edit layout id mapping to this class; a view from the plain
        // episode layout would not produce this binding type.
        return (ItemCatalogContentManagementFavoritesEpisodeEditBinding)bind(component, view, R.layout.item_catalog_content_management_favorites_episode_edit);
    }
}
