/*
 * Exposes the three views of the slide_catalog_top_live layout: a LinearLayout frame, a title
 * TextView and a LifecycleRecyclerView list. All static inflate and bind overloads resolve to that
 * layout id through ViewDataBinding.inflateInternal or ViewDataBinding.bind. The forms without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass calls the protected
 * constructor with views taken from the mapped tree.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SlideCatalogTopLiveBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout liveFrame;
    @NonNull
    public final jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView liveList;
    @NonNull
    public final TextView liveTitle;
    /**
     * The arguments arrive in field order (frame, list, title), not in the order the views were
     * mapped, and are stored in final fields that keep the same references for the binding's
     * lifetime.
     */
    protected SlideCatalogTopLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout liveFrame
        , jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView liveList
        , TextView liveTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveFrame = liveFrame;
        this.liveList = liveList;
        this.liveTitle = liveTitle;
    }

    @NonNull
    public static SlideCatalogTopLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot are forwarded with this layout's id, and the cast assumes
        // the result is this layout's binding.
        return (SlideCatalogTopLiveBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached for the caller
        // to place.
        return (SlideCatalogTopLiveBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_live, null, false, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopLiveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated slide_catalog_top_live for the cast to hold.
        return (SlideCatalogTopLiveBinding)bind(bindingComponent, view, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_live);
    }
}
