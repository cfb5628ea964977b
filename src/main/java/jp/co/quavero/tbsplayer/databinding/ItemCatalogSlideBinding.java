/*
 * Holds typed references to nine views of the item_catalog_slide layout. These are a thumbnail
 * image and an on-air icon, four TextViews (title, summary, on-air, original budge), and
 * clickable, ripple and selected overlay views. Static factories inflate the layout through
 * ViewDataBinding.inflateInternal with R.layout.item_catalog_slide, or bind an already inflated
 * view through the inherited bind with that same id. The two-argument and one-argument forms
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take a
 * component.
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

public abstract class ItemCatalogSlideBinding extends ViewDataBinding {

  @NonNull
  public final ImageView onAirIcon;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView textBudgeOriginal;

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
   * The nine views must be passed in this order. onAirIcon and thumbnailImage are both ImageView,
   * and the four TextViews share one type, so a wrong order compiles but misassigns fields.
   */
  protected ItemCatalogSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onAirIcon, TextView onAirText, TextView summaryText, TextView textBudgeOriginal,
      ImageView thumbnailImage, TextView titleText, View viewClickable, View viewRipple,
      View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onAirIcon = onAirIcon;
    this.onAirText = onAirText;
    this.summaryText = summaryText;
    this.textBudgeOriginal = textBudgeOriginal;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemCatalogSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the inflated slide under root, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogSlideBinding>inflateInternal(inflater, R.layout.item_catalog_slide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view without parent layout params.
    return ViewDataBinding.<ItemCatalogSlideBinding>inflateInternal(inflater, R.layout.item_catalog_slide, null, false, component);
  }

  public static ItemCatalogSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_catalog_slide; the layout id lets the
    // inherited bind choose the matching binding.
    return (ItemCatalogSlideBinding)bind(component, view, R.layout.item_catalog_slide);
  }
}
