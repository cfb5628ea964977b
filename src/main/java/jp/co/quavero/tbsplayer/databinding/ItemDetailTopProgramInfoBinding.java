/*
 * Exposes four TextViews of the item_detail_top_program_info layout as public final fields, set
 * once by the constructor. Static inflate methods create the layout and its binding, and static
 * bind methods wrap a view that was already inflated.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Holds view references only. The concrete subclass supplies them at construction.
 */
public abstract class ItemDetailTopProgramInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textCast;
    @NonNull
    public final android.widget.TextView textCastTitle;
    @NonNull
    public final android.widget.TextView textIntroduction;
    @NonNull
    public final android.widget.TextView textTitle;

    /**
     * All four parameters are TextViews, so a caller that passes them in the wrong order still
     * compiles but binds mismatched views. The expected order is alphabetical: cast, cast title,
     * introduction, title.
     */
    protected ItemDetailTopProgramInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textCast
        , android.widget.TextView textCastTitle
        , android.widget.TextView textIntroduction
        , android.widget.TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textCast = textCast;
        this.textCastTitle = textCastTitle;
        this.textIntroduction = textIntroduction;
        this.textTitle = textTitle;
    }

    @NonNull
    public static ItemDetailTopProgramInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopProgramInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopProgramInfoBinding>inflateInternal(inflater, R.layout.item_detail_top_program_info, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDetailTopProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopProgramInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated view is detached.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopProgramInfoBinding>inflateInternal(inflater, R.layout.item_detail_top_program_info, null, false, component);
    }
    public static ItemDetailTopProgramInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDetailTopProgramInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the given view.
        return (ItemDetailTopProgramInfoBinding)bind(component, view, R.layout.item_detail_top_program_info);
    }

}
