/*
 * Gives typed access to the program item views in edit mode and creates them from
 * R.layout.item_catalog_content_management_favorites_program_edit. Compared with the non-edit
 * program binding, this one has favoriteCheckBox where the other has titleSuffixText; the other
 * five fields match by name and type. The inflate overloads end in ViewDataBinding.inflateInternal
 * and the bind overloads end in ViewDataBinding.bind, always with the edit layout id. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCatalogContentManagementFavoritesProgramEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView episodeCountText;

    /**
     * This field is typed as an AppCompatImageView, not a CheckBox, so it has no checked state of
     * its own; any selection shown here comes from the image the caller sets.
     */
    @NonNull
    public final AppCompatImageView favoriteCheckBox;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewRipple;

    @NonNull
    public final View viewSelected;

    /**
     * Parameter order follows the layout's views and must stay aligned with the field assignments
     * below. _localFieldCount goes unchanged to ViewDataBinding for its observer storage.
     */
    protected ItemCatalogContentManagementFavoritesProgramEditBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TextView episodeCountText,
            AppCompatImageView favoriteCheckBox, AppCompatImageView thumbnailImage,
            TextView titleText, View viewRipple, View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeCountText = episodeCountText;
        this.favoriteCheckBox = favoriteCheckBox;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.viewRipple = viewRipple;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesProgramEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. attachToRoot controls whether the inflated
        // view joins root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesProgramEditBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_favorites_program_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesProgramEditBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating without a parent leaves the root without container layout parameters until the
        // caller adds it.
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesProgramEditBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_favorites_program_edit, null, false, component);
    }

    public static ItemCatalogContentManagementFavoritesProgramEditBinding bind(@NonNull View view) {
        // Wraps an existing edit-mode program view, so no new inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramEditBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires the edit layout id to map to this class; views from the plain program
        // layout do not produce this type.
        return (ItemCatalogContentManagementFavoritesProgramEditBinding)bind(component, view, R.layout.item_catalog_content_management_favorites_program_edit);
    }
}
