/*
 * Exposes the two views of the slide_catalog_top_normal layout: a LifecycleRecyclerView list and a
 * title TextView. All static inflate and bind overloads reach that layout id through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The versions without a component
 * argument supply DataBindingUtil.getDefaultComponent(). A concrete subclass calls the protected
 * constructor with the views it mapped from the tree.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SlideCatalogTopNormalBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView slideList;
    @NonNull
    public final TextView slideTitle;
    /**
     * The list comes before the title in the parameter list; a subclass must pass its mapped views
     * in that order.
     */
    protected SlideCatalogTopNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView slideList
        , TextView slideTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slideList = slideList;
        this.slideTitle = slideTitle;
    }

    @NonNull
    public static SlideCatalogTopNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot are forwarded with this layout's id, and the cast relies on
        // that layout yielding this binding type.
        return (SlideCatalogTopNormalBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_normal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated root detached for the caller
        // to place.
        return (SlideCatalogTopNormalBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_normal, null, false, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopNormalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated slide_catalog_top_normal for the cast to this
        // type to hold.
        return (SlideCatalogTopNormalBinding)bind(bindingComponent, view, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_normal);
    }
}
