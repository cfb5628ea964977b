/*
 * Declares the ten public view fields for this layout and the static methods that produce a
 * binding for it. Every inflate overload ends in the library's inflateInternal with the layout id,
 * and each bind overload ends in the library lookup for that same id. The non-deprecated overloads
 * only supply DataBindingUtil's default component. A concrete subclass passes the mapped views to
 * the protected constructor, which stores them once in final fields.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for R.layout.item_catalog_grid_ranking_episode; every view is looked up by id and is never null.
 */
public abstract class ItemCatalogGridRankingEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView onAirText;

  /**
   * Typed as a plain View, so callers needing a specific widget type must cast it themselves.
   */
  @NonNull
  public final View rankingMark;

  @NonNull
  public final TextView rankingText1;

  @NonNull
  public final TextView rankingText2;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  /**
   * The subclass passes views in this parameter order. rankingText1 and rankingText2 are both
   * TextViews, so a swapped pair would compile, run and fill the wrong fields.
   */
  protected ItemCatalogGridRankingEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView onAirText, View rankingMark, TextView rankingText1,
      TextView rankingText2, TextView summaryText, ImageView thumbnailImage, TextView titleText,
      View viewClickable, View viewRipple, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onAirText = onAirText;
    this.rankingMark = rankingMark;
    this.rankingText1 = rankingText1;
    this.rankingText2 = rankingText2;
    this.summaryText = summaryText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogGridRankingEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogGridRankingEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to the parent. With false, the parent only
    // supplies layout params.
    return ViewDataBinding.<ItemCatalogGridRankingEpisodeBinding>inflateInternal(inflater, R.layout.item_catalog_grid_ranking_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogGridRankingEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form, except no parent is given, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogGridRankingEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes on the XML root element are not turned into layout
    // params.
    return ViewDataBinding.<ItemCatalogGridRankingEpisodeBinding>inflateInternal(inflater, R.layout.item_catalog_grid_ranking_episode, null, false, component);
  }

  public static ItemCatalogGridRankingEpisodeBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout. The default component is filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogGridRankingEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, and the result is cast to this binding type.
    return (ItemCatalogGridRankingEpisodeBinding)bind(component, view, R.layout.item_catalog_grid_ranking_episode);
  }
}
