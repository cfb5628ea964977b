/*
 * Exposes three views of the slide_catalog_top_masthead layout: an AutoLoopViewPager, a
 * FrameLayout holding the indicator, and a CircleIndicator. The root view is not exposed here; the
 * concrete subclass keeps it privately. Every inflate and bind overload resolves to the masthead
 * layout id through ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). The protected constructor
 * receives the views once mapping is done and stores them in final fields.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SlideCatalogTopMastheadBinding extends ViewDataBinding {
    @NonNull
    public final me.relex.circleindicator.CircleIndicator featureIndicator;
    @NonNull
    public final FrameLayout featureIndicatorFrame;
    @NonNull
    public final jp.co.quavero.tbsplayer.widgets.AutoLoopViewPager featureViewPager;
    /**
     * The parameters follow field order (indicator, frame, pager), which differs from the order of
     * the layout's id slots, so a subclass must match each argument to its slot.
     */
    protected SlideCatalogTopMastheadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.relex.circleindicator.CircleIndicator featureIndicator
        , FrameLayout featureIndicatorFrame
        , jp.co.quavero.tbsplayer.widgets.AutoLoopViewPager featureViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureIndicator = featureIndicator;
        this.featureIndicatorFrame = featureIndicatorFrame;
        this.featureViewPager = featureViewPager;
    }

    @NonNull
    public static SlideCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot are forwarded with the masthead layout id, and the cast
        // relies on that layout producing this binding type.
        return (SlideCatalogTopMastheadBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_masthead, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopMastheadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated root is returned unattached.
        return (SlideCatalogTopMastheadBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_masthead, null, false, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopMastheadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopMastheadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated slide_catalog_top_masthead, or the result will
        // not be of this type.
        return (SlideCatalogTopMastheadBinding)bind(bindingComponent, view, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_masthead);
    }
}
