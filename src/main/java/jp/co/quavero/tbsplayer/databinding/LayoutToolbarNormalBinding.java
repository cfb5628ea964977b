/*
 * Declares the view fields and factory methods for the layout_toolbar_normal layout: an app bar at
 * the root and a material toolbar inside it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). A concrete subclass
 * passes in the views through the protected constructor after it has mapped the view tree.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarNormalBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout layoutAppBar;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * _localFieldCount goes straight to the base class, which sizes its table of observed fields
     * with it.
     */
    protected LayoutToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout layoutAppBar
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAppBar = layoutAppBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments are forwarded with this layout's id, and the cast
        // relies on that layout producing a binding of this type.
        return (LayoutToolbarNormalBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned root stays detached until the caller
        // adds it.
        return (LayoutToolbarNormalBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutToolbarNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutToolbarNormalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated layout_toolbar_normal for the cast to this type
        // to hold.
        return (LayoutToolbarNormalBinding)bind(bindingComponent, view, jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal);
    }
}
