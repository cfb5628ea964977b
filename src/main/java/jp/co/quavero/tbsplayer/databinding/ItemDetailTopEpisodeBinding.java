/*
 * Exposes the views of the item_detail_top_episode layout as final fields and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in inflateInternal with the same layout id, and the non-deprecated forms
 * first supply DataBindingUtil's default component. The fields are set only through the protected
 * constructor, so a concrete subclass maps the views and passes them in. Three of the fields hold
 * nested bindings for included layouts rather than plain views.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemDetailTopEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoSection;

  /**
   * Binding of an included layout, not a view; its children are reached through that binding's own
   * fields.
   */
  @NonNull
  public final ItemDetailCommonSnsBinding layoutItemDetailEpisodeSns;

  @NonNull
  public final ItemDetailCommonUnextBinding layoutItemDetailEpisodeUnext;

  @NonNull
  public final ItemDetailTopEpisodeInfoBinding layoutItemDetailTopEpisodeInfo;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryArea;

  @NonNull
  public final LinearLayout linkSection;

  @NonNull
  public final LinearLayout summarySection;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textSummaryButton;

  @NonNull
  public final TextView textSummaryCopyright;

  /**
   * Takes every view already resolved by the subclass; the argument order must match the fields,
   * because several share the type LinearLayout or TextView and a swap would compile yet wire the
   * wrong view.
   */
  protected ItemDetailTopEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout infoSection,
      ItemDetailCommonSnsBinding layoutItemDetailEpisodeSns,
      ItemDetailCommonUnextBinding layoutItemDetailEpisodeUnext,
      ItemDetailTopEpisodeInfoBinding layoutItemDetailTopEpisodeInfo, LinearLayout layoutSummary,
      LinearLayout layoutSummaryArea, LinearLayout linkSection, LinearLayout summarySection,
      TextView textSummary, TextView textSummaryButton, TextView textSummaryCopyright) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoSection = infoSection;
    this.layoutItemDetailEpisodeSns = layoutItemDetailEpisodeSns;
    this.layoutItemDetailEpisodeUnext = layoutItemDetailEpisodeUnext;
    this.layoutItemDetailTopEpisodeInfo = layoutItemDetailTopEpisodeInfo;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryArea = layoutSummaryArea;
    this.linkSection = linkSection;
    this.summarySection = summarySection;
    this.textSummary = textSummary;
    this.textSummaryButton = textSummaryButton;
    this.textSummaryCopyright = textSummaryCopyright;
  }

  @NonNull
  public static ItemDetailTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters, and the caller adds the
    // returned binding's root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_top_episode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTopEpisodeBinding>inflateInternal(inflater, R.layout.item_detail_top_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailTopEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.item_detail_top_episode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDetailTopEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTopEpisodeBinding>inflateInternal(inflater, R.layout.item_detail_top_episode, null, false, component);
  }

  /**
   * Same as the two-argument form, using the default component.
   */
  public static ItemDetailTopEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDetailTopEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and narrows the result to this type.
    return (ItemDetailTopEpisodeBinding)bind(component, view, R.layout.item_detail_top_episode);
  }
}
