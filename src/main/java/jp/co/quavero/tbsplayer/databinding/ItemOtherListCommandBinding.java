/*
 * Declares the binding for the item_other_list_command layout. It exposes the divider, parent
 * layout and title views as final fields and holds the title and divider-visibility variables,
 * whose setters a subclass supplies. The static inflate and bind methods load or attach that
 * layout and cast the result to this type, using the default binding component unless one is
 * passed in.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemOtherListCommandBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout layoutParent;
    @NonNull
    public final TextView textTitle;

    /**
     * Read back by the getters; only the subclass setters write them, so both getters return null
     * until the matching setter has run.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected Boolean mDividerVisible;

    protected ItemOtherListCommandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ConstraintLayout layoutParent
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layoutParent = layoutParent;
        this.textTitle = textTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setDividerVisible(@Nullable Boolean dividerVisible);

    @Nullable
    public Boolean getDividerVisible() {
        return mDividerVisible;
    }

    /**
     * Inflates with the default component; the view is added to root only when attachToRoot is
     * true, and root may be null.
     */
    @NonNull
    public static ItemOtherListCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOtherListCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOtherListCommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_other_list_command, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOtherListCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOtherListCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is not attached anywhere, and the caller has to add it
        // to a container.
        return (ItemOtherListCommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_other_list_command, null, false, component);
    }

    public static ItemOtherListCommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOtherListCommandBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of creating a new one; the cast assumes
        // the view came from item_other_list_command.
        return (ItemOtherListCommandBinding)bind(component, view, R.layout.item_other_list_command);
    }
}
