/*
 * Declares the binding for item_program_sns, a layout that includes two other layouts. Instead of
 * plain views it exposes their nested bindings, for item_detail_common_sns and
 * item_detail_common_unext. The static inflate and bind methods create or attach this layout with
 * the default component unless one is given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemProgramSnsBinding extends ViewDataBinding {
    /**
     * Each included layout has its own binding object, so its views and variables are reached
     * through these fields rather than through this class.
     */
    @NonNull
    public final ItemDetailCommonSnsBinding layoutItemDetailEpisodeSns;
    @NonNull
    public final ItemDetailCommonUnextBinding layoutItemDetailEpisodeUnext;

    protected ItemProgramSnsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemDetailCommonSnsBinding layoutItemDetailEpisodeSns
        , ItemDetailCommonUnextBinding layoutItemDetailEpisodeUnext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutItemDetailEpisodeSns = layoutItemDetailEpisodeSns;
        this.layoutItemDetailEpisodeUnext = layoutItemDetailEpisodeUnext;
    }

    /**
     * Same as the four-argument form, called with the default binding component.
     */
    @NonNull
    public static ItemProgramSnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramSnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProgramSnsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_sns, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProgramSnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramSnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is attached to no container.
        return (ItemProgramSnsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_sns, null, false, component);
    }

    public static ItemProgramSnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgramSnsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view came from item_program_sns.
        return (ItemProgramSnsBinding)bind(component, view, R.layout.item_program_sns);
    }
}
