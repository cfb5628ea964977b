/*
 * Exposes four views of the slide_catalog_top_tbs_free_ranking layout: a LifecycleRecyclerView
 * list, a logo ImageView, a LinearLayout title frame and a title TextView. Every static inflate
 * and bind overload resolves to that layout id via ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor after mapping the tree.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SlideCatalogTopTbsFreeRankingBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView tbsFreeRankingList;
    @NonNull
    public final ImageView tbsFreeRankingLogo;
    @NonNull
    public final LinearLayout tbsFreeRankingTitleFrame;
    @NonNull
    public final TextView tbsFreeRankingTitleText;
    /**
     * The parameters run list, logo, title frame, title text; a subclass must pass its mapped
     * views in exactly this order, whatever their slot numbers.
     */
    protected SlideCatalogTopTbsFreeRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView tbsFreeRankingList
        , ImageView tbsFreeRankingLogo
        , LinearLayout tbsFreeRankingTitleFrame
        , TextView tbsFreeRankingTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each binding keeps these four view references for its lifetime.
        this.tbsFreeRankingList = tbsFreeRankingList;
        this.tbsFreeRankingLogo = tbsFreeRankingLogo;
        this.tbsFreeRankingTitleFrame = tbsFreeRankingTitleFrame;
        this.tbsFreeRankingTitleText = tbsFreeRankingTitleText;
    }

    @NonNull
    public static SlideCatalogTopTbsFreeRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopTbsFreeRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot are forwarded with this layout's id, and the cast assumes
        // that layout produces this binding type.
        return (SlideCatalogTopTbsFreeRankingBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_tbs_free_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopTbsFreeRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopTbsFreeRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root is returned unattached and without a
        // parent's layout parameters.
        return (SlideCatalogTopTbsFreeRankingBinding)ViewDataBinding.inflateInternal(inflater, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_tbs_free_ranking, null, false, bindingComponent);
    }
    @NonNull
    public static SlideCatalogTopTbsFreeRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlideCatalogTopTbsFreeRankingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated slide_catalog_top_tbs_free_ranking for the cast
        // to this type to hold.
        return (SlideCatalogTopTbsFreeRankingBinding)bind(bindingComponent, view, jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_tbs_free_ranking);
    }
}
