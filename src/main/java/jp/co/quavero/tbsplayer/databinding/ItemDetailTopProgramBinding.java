/*
 * Exposes the views of the item_detail_top_program layout, a thumbnail image and a LinearLayout,
 * together with the binding of the included item_detail_top_program_info layout, as final fields.
 * Static inflate and bind methods create or attach the binding through the shared data binding
 * entry points.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemDetailTopProgramBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageThumbnail;
    @NonNull
    public final android.widget.LinearLayout layoutProgramInfoSns;
    /**
     * This field holds a child binding rather than a view. Its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBinding layoutItemDetailTopProgramInfo;

    /**
     * Parameters come in alphabetical order by name, which differs from the order of the fields
     * above.
     */
    protected ItemDetailTopProgramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageThumbnail
        , jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBinding layoutItemDetailTopProgramInfo
        , android.widget.LinearLayout layoutProgramInfoSns
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageThumbnail = imageThumbnail;
        this.layoutItemDetailTopProgramInfo = layoutItemDetailTopProgramInfo;
        this.layoutProgramInfoSns = layoutProgramInfoSns;
    }

    @NonNull
    public static ItemDetailTopProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopProgramBinding>inflateInternal(inflater, R.layout.item_detail_top_program, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDetailTopProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the result is detached.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopProgramBinding>inflateInternal(inflater, R.layout.item_detail_top_program, null, false, component);
    }
    public static ItemDetailTopProgramBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDetailTopProgramBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated. The layout id selects which binding class is
        // built.
        return (ItemDetailTopProgramBinding)bind(component, view, R.layout.item_detail_top_program);
    }

}
