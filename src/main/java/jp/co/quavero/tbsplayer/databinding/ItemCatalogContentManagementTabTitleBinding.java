/*
 * Wraps the single view of the tab title item, a MaterialButton, and creates it from
 * R.layout.item_catalog_content_management_tab_title. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, both with
 * that layout id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

/**
 * This class is abstract, so instances are of a subclass such as
 * ItemCatalogContentManagementTabTitleBindingImpl; callers reach it through the static factories.
 */
public abstract class ItemCatalogContentManagementTabTitleBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton titleText;

    /**
     * The button is the only view argument. _localFieldCount is forwarded to ViewDataBinding, and
     * the subclass shown passes 0 because it observes no fields.
     */
    protected ItemCatalogContentManagementTabTitleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static ItemCatalogContentManagementTabTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters to the button; with true,
        // the button is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementTabTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCatalogContentManagementTabTitleBinding>inflateInternal(
                inflater, R.layout.item_catalog_content_management_tab_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCatalogContentManagementTabTitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCatalogContentManagementTabTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the caller must attach the returned button to a container.
        return ViewDataBinding.<ItemCatalogContentManagementTabTitleBinding>inflateInternal(inflater, R.layout.item_catalog_content_management_tab_title, null, false, component);
    }

    public static ItemCatalogContentManagementTabTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCatalogContentManagementTabTitleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast needs the tab title layout id to map to this type, so the view must come from
        // that layout.
        return (ItemCatalogContentManagementTabTitleBinding)bind(component, view, R.layout.item_catalog_content_management_tab_title);
    }
}
