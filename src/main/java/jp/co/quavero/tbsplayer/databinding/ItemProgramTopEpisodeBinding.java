/*
 * Holds references to the fifteen views of R.layout.item_program_top_episode: a thumbnail card, a
 * title row, a favorites area and a summary section. The constructor stores whatever views its
 * subclass supplies. The inflate overloads and bind all reach ViewDataBinding with this layout id,
 * and the overloads that take no component use DataBindingUtil.getDefaultComponent(). The class
 * declares no bindable variables, so callers set text, images and checked state directly through
 * these fields.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemProgramTopEpisodeBinding extends ViewDataBinding {
  /**
   * A CheckBox, so it carries its own checked state; the separate layoutClickableFavorites
   * FrameLayout is a distinct view and is not the same object.
   */
  @NonNull
  public final CheckBox favoritesButton;

  @NonNull
  public final TextView favoritesText;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final FrameLayout layoutClickableFavorites;

  @NonNull
  public final ConstraintLayout layoutFavorites;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryArea;

  @NonNull
  public final LinearLayout summarySection;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textSummaryButton;

  @NonNull
  public final TextView textSummaryCopyright;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CardView thumbnailFrame;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewRipple;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout.
   * Several share a type (three LinearLayouts, four TextViews and two ConstraintLayouts), so
   * swapping two of them compiles but wires the wrong view.
   */
  protected ItemProgramTopEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox favoritesButton, TextView favoritesText, ImageView imageThumbnail,
      FrameLayout layoutClickableFavorites, ConstraintLayout layoutFavorites,
      LinearLayout layoutSummary, LinearLayout layoutSummaryArea, LinearLayout summarySection,
      TextView textSummary, TextView textSummaryButton, TextView textSummaryCopyright,
      TextView textTitle, CardView thumbnailFrame, ConstraintLayout titleLayout, View viewRipple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesButton = favoritesButton;
    this.favoritesText = favoritesText;
    this.imageThumbnail = imageThumbnail;
    this.layoutClickableFavorites = layoutClickableFavorites;
    this.layoutFavorites = layoutFavorites;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryArea = layoutSummaryArea;
    this.summarySection = summarySection;
    this.textSummary = textSummary;
    this.textSummaryButton = textSummaryButton;
    this.textSummaryCopyright = textSummaryCopyright;
    this.textTitle = textTitle;
    this.thumbnailFrame = thumbnailFrame;
    this.titleLayout = titleLayout;
    this.viewRipple = viewRipple;
  }

  @NonNull
  public static ItemProgramTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here so that callers never handle the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent gives the inflated root its layout parameters; attachToRoot controls whether the
    // root is also added to the parent.
    return ViewDataBinding.<ItemProgramTopEpisodeBinding>inflateInternal(inflater, R.layout.item_program_top_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramTopEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent returns a detached root, which the caller has to place in a
    // container.
    return ViewDataBinding.<ItemProgramTopEpisodeBinding>inflateInternal(inflater, R.layout.item_program_top_episode, null, false, component);
  }

  public static ItemProgramTopEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemProgramTopEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view was inflated from item_program_top_episode, the layout id passed
    // alongside it.
    return (ItemProgramTopEpisodeBinding)bind(component, view, R.layout.item_program_top_episode);
  }
}
