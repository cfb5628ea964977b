/*
 * Exposes the title TextView of the item_program_title_recommend layout and provides static
 * inflate and bind methods that load or attach that layout and cast the result to this type. It
 * holds no bindable variables, so the public field is the only way in.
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

public abstract class ItemProgramTitleRecommendBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, and annotated never null.
     */
    @NonNull
    public final TextView textContentAreaRelatedTitle;

    protected ItemProgramTitleRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textContentAreaRelatedTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textContentAreaRelatedTitle = textContentAreaRelatedTitle;
    }

    @NonNull
    public static ItemProgramTitleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramTitleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProgramTitleRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_title_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProgramTitleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProgramTitleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a container.
        return (ItemProgramTitleRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_program_title_recommend, null, false, component);
    }

    public static ItemProgramTitleRecommendBinding bind(@NonNull View view) {
        // Delegates to the two-argument form with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgramTitleRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that already exists instead of inflating one; the cast assumes the view was
        // inflated from item_program_title_recommend.
        return (ItemProgramTitleRecommendBinding)bind(component, view, R.layout.item_program_title_recommend);
    }
}
