/*
 * Exposes the single title TextView of the item_program_series_no_data layout and provides static
 * inflate and bind methods for it. It declares no bindable variables, so the view is reached only
 * through its public field.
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

import jp.co.quavero.tbsplayer.R;

public abstract class ItemProgramSeriesNoDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView textContentAreaSeriesTitle;

    protected ItemProgramSeriesNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textContentAreaSeriesTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textContentAreaSeriesTitle = textContentAreaSeriesTitle;
    }

    @NonNull
    public static ItemProgramSeriesNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramSeriesNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProgramSeriesNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_series_no_data, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProgramSeriesNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramSeriesNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the view.
        return (ItemProgramSeriesNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_series_no_data, null, false, component);
    }

    /**
     * Delegates to the two-argument form with the default binding component.
     */
    public static ItemProgramSeriesNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgramSeriesNoDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of making a new one; the cast assumes the
        // view was inflated from item_program_series_no_data.
        return (ItemProgramSeriesNoDataBinding)bind(component, view, R.layout.item_program_series_no_data);
    }
}
