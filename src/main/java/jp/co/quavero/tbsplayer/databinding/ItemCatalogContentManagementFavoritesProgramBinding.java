/*
 * Gives typed access to the six views of the favorites program item and creates them from
 * R.layout.item_catalog_content_management_favorites_program. Calls flow from the public overloads
 * into two deprecated ones that take an explicit component. Those then hand the layout id to
 * ViewDataBinding.inflateInternal for new views, or to ViewDataBinding.bind for existing ones. The
 * no-component variants fill in DataBindingUtil.getDefaultComponent(). All view references are
 * final and set only in the constructor.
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

public abstract class ItemCatalogContentManagementFavoritesProgramBinding extends ViewDataBinding {
    @NonNull
    public final TextView episodeCountText;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    /**
     * This field is an AppCompatImageView, so it is set through image calls such as
     * setImageResource rather than setText.
     */
    @NonNull
    public final AppCompatImageView titleSuffixText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewRipple;

    @NonNull
    public final View viewSelected;

    /**
     * Constructor arguments must match the layout's views in this order. _localFieldCount is
     * handed to ViewDataBinding, which allocates one observer slot per observable field.
     */
    protected ItemCatalogContentManagementFavoritesProgramBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TextView episodeCountText,
            AppCompatImageView thumbnailImage, AppCompatImageView titleSuffixText,
            TextView titleText, View viewRipple, View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeCountText = episodeCountText;
        this.thumbnailImage = thumbnailImage;
        this.titleSuffixText = titleSuffixText;
        this.titleText = titleText;
        this.viewRipple = viewRipple;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesProgramBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is equivalent to the four-argument form with the default component. attachToRoot
        // true adds the new view to root, while false only borrows root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesProgramBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_favorites_program, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementFavoritesProgramBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root has to be added to a
        // container by the caller.
        return ViewDataBinding.<ItemCatalogContentManagementFavoritesProgramBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_favorites_program, null, false, component);
    }

    public static ItemCatalogContentManagementFavoritesProgramBinding bind(@NonNull View view) {
        // Attaches to a program item view that was already inflated, for instance one reused by a
        // list, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementFavoritesProgramBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the layout id maps to this binding type, so the view must come
        // from the program layout.
        return (ItemCatalogContentManagementFavoritesProgramBinding)bind(component, view, R.layout.item_catalog_content_management_favorites_program);
    }
}
