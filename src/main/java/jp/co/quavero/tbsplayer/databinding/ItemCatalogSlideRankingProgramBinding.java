/*
 * Declares typed view fields for the ranking-program item layout and the static factories that
 * produce them. The inflate overloads create R.layout.item_catalog_slide_ranking_program through
 * ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view that is already
 * inflated. Overloads without a component argument forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones. A subclass constructor supplies the nine views once, and they never
 * change afterwards.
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
 * Binding for R.layout.item_catalog_slide_ranking_program; every view is looked up by id and is never null.
 */
public abstract class ItemCatalogSlideRankingProgramBinding extends ViewDataBinding {
  /**
   * All fields are public and final, so callers read the views directly instead of calling
   * findViewById. Each is assigned exactly once, in the constructor.
   */
  @NonNull
  public final View rankingMark;

  @NonNull
  public final TextView rankingText1;

  @NonNull
  public final TextView rankingText2;

  @NonNull
  public final TextView textBudgeOriginal;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * viewClickable, viewRipple and viewSelected are typed only as View, so only the base View API
   * is reachable through them without a cast.
   */
  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final View viewSelected;

  /**
   * Only a subclass can call this constructor, after it has located the nine views. The parameters
   * map one to one, in order, onto the final fields.
   */
  protected ItemCatalogSlideRankingProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View rankingMark, TextView rankingText1, TextView rankingText2,
      TextView textBudgeOriginal, ImageView thumbnailImage, TextView titleText, View viewClickable,
      View viewRipple, View viewSelected) {
    // _localFieldCount tells the base class how many observable fields it has to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingMark = rankingMark;
    this.rankingText1 = rankingText1;
    this.rankingText2 = rankingText2;
    this.textBudgeOriginal = textBudgeOriginal;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogSlideRankingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, so any component set through
    // DataBindingUtil.setDefaultComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSlideRankingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true. Otherwise root, if
    // non-null, only supplies layout parameters.
    return ViewDataBinding.<ItemCatalogSlideRankingProgramBinding>inflateInternal(inflater, R.layout.item_catalog_slide_ranking_program, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogSlideRankingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument variant with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogSlideRankingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root gets no layout parameters from a parent
    // and is not attached anywhere.
    return ViewDataBinding.<ItemCatalogSlideRankingProgramBinding>inflateInternal(inflater, R.layout.item_catalog_slide_ranking_program, null, false, component);
  }

  public static ItemCatalogSlideRankingProgramBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogSlideRankingProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id on the given view, and the result is
    // cast to this type.
    return (ItemCatalogSlideRankingProgramBinding)bind(component, view, R.layout.item_catalog_slide_ranking_program);
  }
}
