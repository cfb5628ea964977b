/*
 * Gives typed access to the six views of the favorites episode item and creates them from
 * R.layout.item_catalog_content_management_favorites_episode. The four inflate overloads reduce to
 * two calls of ViewDataBinding.inflateInternal that differ only in parent handling. The two bind
 * overloads reduce to ViewDataBinding.bind, which wraps a view that was already inflated. Where no
 * component is given, DataBindingUtil.getDefaultComponent() is passed, so the short overloads
 * behave like the long ones with the default component. The view fields are assigned once in the
 * constructor and are final, so a binding always refers to the views it was built with.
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

public abstract class ItemCatalogContentManagementFavoritesEpisodeBinding extends ViewDataBinding {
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
     * The constructor's parameter order has to match the view order in the layout so that each
     * field receives the intended widget. _localFieldCount is forwarded to ViewDataBinding and
     * sets how many observable fields it can track.
     */
    protected ItemCatalogContentManagementFavoritesEpisodeBinding(Object _bindingComponent,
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
    public static ItemCatalogContentManagementFavoritesEpisodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload is the same as the four-argument one called with the default component.
        // attachToRoot decides whether the new view is added to root or only measured against its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesEpisodeBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_favorites_episode, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesEpisodeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Here the parent is null and attachToRoot is false, so the caller must add the returned
        // root to a container itself.
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesEpisodeBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_favorites_episode, null, false, component);
    }

    public static ItemCatalogContentManagementFavoritesEpisodeBinding bind(@NonNull View view) {
        // Use this overload when the view already exists, for example when a list reuses an item
        // view; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementFavoritesEpisodeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when the layout id resolves to this binding class, so the view
        // must have been inflated from the episode layout.
        return (ItemCatalogContentManagementFavoritesEpisodeBinding)bind(component, view, R.layout.item_catalog_content_management_favorites_episode);
    }
}
