/*
 * Exposes the views of the item_detail_top_episode_info layout as public final fields, set once by
 * a protected constructor. Static inflate methods create the layout and its binding; static bind
 * methods attach a binding to a view that was already inflated. Subclasses supply the actual
 * views.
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
 * Holds view references only. ItemDetailTopEpisodeInfoBindingImpl fills them from its slot array.
 */
public abstract class ItemDetailTopEpisodeInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier onAirBarrier;

    public final android.widget.LinearLayout badgesLayout;

    public final android.widget.CheckBox favoritesButton;

    public final android.widget.TextView favoritesText;

    public final android.widget.ImageView imageOnAir;

    public final android.widget.ImageView imagePeriod;

    public final android.widget.ImageView imageScale;

    public final android.widget.FrameLayout layoutClickableFavorites;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutFavorites;

    public final android.widget.LinearLayout onAir;

    public final com.google.android.flexbox.FlexboxLayout onAirArea;

    public final android.widget.LinearLayout period;

    public final android.widget.LinearLayout scale;

    public final android.widget.TextView subtitlesBadge;

    public final android.widget.TextView textFastAnnouncement;

    public final android.widget.TextView textLinearOnairTime;

    public final android.widget.TextView textOnAir;

    public final android.widget.TextView textPeriod;

    public final android.widget.TextView textScale;

    public final android.widget.TextView textTitle;

    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

    @NonNull
    public final android.widget.TextView anchorTitleView;

    /**
     * Views arrive in alphabetical order by name, not in field order. Nine parameters are
     * TextViews, so swapping two of them in a caller still compiles but wires the wrong view.
     */
    protected ItemDetailTopEpisodeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView anchorTitleView
        , android.widget.LinearLayout badgesLayout
        , android.widget.CheckBox favoritesButton
        , android.widget.TextView favoritesText
        , android.widget.ImageView imageOnAir
        , android.widget.ImageView imagePeriod
        , android.widget.ImageView imageScale
        , android.widget.FrameLayout layoutClickableFavorites
        , androidx.constraintlayout.widget.ConstraintLayout layoutFavorites
        , android.widget.LinearLayout onAir
        , com.google.android.flexbox.FlexboxLayout onAirArea
        , androidx.constraintlayout.widget.Barrier onAirBarrier
        , android.widget.LinearLayout period
        , android.widget.LinearLayout scale
        , android.widget.TextView subtitlesBadge
        , android.widget.TextView textFastAnnouncement
        , android.widget.TextView textLinearOnairTime
        , android.widget.TextView textOnAir
        , android.widget.TextView textPeriod
        , android.widget.TextView textScale
        , android.widget.TextView textTitle
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
    ) {
        // _localFieldCount is the number of observable slots the subclass watches. The Impl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorTitleView = anchorTitleView;
        this.badgesLayout = badgesLayout;
        this.favoritesButton = favoritesButton;
        this.favoritesText = favoritesText;
        this.imageOnAir = imageOnAir;
        this.imagePeriod = imagePeriod;
        this.imageScale = imageScale;
        this.layoutClickableFavorites = layoutClickableFavorites;
        this.layoutFavorites = layoutFavorites;
        this.onAir = onAir;
        this.onAirArea = onAirArea;
        this.onAirBarrier = onAirBarrier;
        this.period = period;
        this.scale = scale;
        this.subtitlesBadge = subtitlesBadge;
        this.textFastAnnouncement = textFastAnnouncement;
        this.textLinearOnairTime = textLinearOnairTime;
        this.textOnAir = textOnAir;
        this.textPeriod = textPeriod;
        this.textScale = textScale;
        this.textTitle = textTitle;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ItemDetailTopEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters. With true, the inflated
        // view is also added to root.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopEpisodeInfoBinding>inflateInternal(inflater, R.layout.item_detail_top_episode_info, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDetailTopEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailTopEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the result is detached and the root's layout parameters are not
        // resolved against any parent.
        return androidx.databinding.ViewDataBinding.<ItemDetailTopEpisodeInfoBinding>inflateInternal(inflater, R.layout.item_detail_top_episode_info, null, false, component);
    }
    public static ItemDetailTopEpisodeInfoBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDetailTopEpisodeInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated elsewhere. The layout id tells the library which binding
        // class to build for that view.
        return (ItemDetailTopEpisodeInfoBinding)bind(component, view, R.layout.item_detail_top_episode_info);
    }

}
