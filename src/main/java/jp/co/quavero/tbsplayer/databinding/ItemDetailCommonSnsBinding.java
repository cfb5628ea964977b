/*
 * Declares the binding type for the item_detail_common_sns layout, which holds four parallel
 * entries: OfficialTwitter, OfficialFacebook, OfficialSite and Share. Each entry exposes the same
 * four views: a ConstraintLayout container, an ImageView, a TextView title and a FrameLayout named
 * layoutClickable. Code that handles one entry can therefore be mirrored for the others. The
 * constructor stores the sixteen views in argument order. Every inflate and bind overload routes
 * to ViewDataBinding with the item_detail_common_sns layout id.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class ItemDetailCommonSnsBinding extends ViewDataBinding {
  /**
   * Icon of the OfficialFacebook entry; it is filled from slot 6 of the subclass's mapped array.
   */
  @NonNull
  public final ImageView imageOfficialFacebook;

  @NonNull
  public final ImageView imageOfficialSite;

  @NonNull
  public final ImageView imageOfficialTwitter;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final FrameLayout layoutClickableOfficialFacebook;

  @NonNull
  public final FrameLayout layoutClickableOfficialSite;

  @NonNull
  public final FrameLayout layoutClickableOfficialTwitter;

  @NonNull
  public final FrameLayout layoutClickableShare;

  @NonNull
  public final ConstraintLayout layoutOfficialFacebook;

  @NonNull
  public final ConstraintLayout layoutOfficialSite;

  @NonNull
  public final ConstraintLayout layoutOfficialTwitter;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final TextView textOfficialFacebookTitle;

  @NonNull
  public final TextView textOfficialSiteTitle;

  @NonNull
  public final TextView textOfficialTwitterTitle;

  @NonNull
  public final TextView textShareTitle;

  /**
   * Parameters are ordered alphabetically by field name, not by entry.
   * ItemDetailCommonSnsBindingImpl must pass its mapped slots in this same sequence; for example,
   * imageOfficialFacebook receives slot 6 while layoutOfficialTwitter receives slot 1.
   */
  protected ItemDetailCommonSnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOfficialFacebook, ImageView imageOfficialSite, ImageView imageOfficialTwitter,
      ImageView imageShare, FrameLayout layoutClickableOfficialFacebook,
      FrameLayout layoutClickableOfficialSite, FrameLayout layoutClickableOfficialTwitter,
      FrameLayout layoutClickableShare, ConstraintLayout layoutOfficialFacebook,
      ConstraintLayout layoutOfficialSite, ConstraintLayout layoutOfficialTwitter,
      ConstraintLayout layoutShare, TextView textOfficialFacebookTitle,
      TextView textOfficialSiteTitle, TextView textOfficialTwitterTitle, TextView textShareTitle) {
    // ViewDataBinding's constructor runs first with the local field count, before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOfficialFacebook = imageOfficialFacebook;
    this.imageOfficialSite = imageOfficialSite;
    this.imageOfficialTwitter = imageOfficialTwitter;
    this.imageShare = imageShare;
    this.layoutClickableOfficialFacebook = layoutClickableOfficialFacebook;
    this.layoutClickableOfficialSite = layoutClickableOfficialSite;
    this.layoutClickableOfficialTwitter = layoutClickableOfficialTwitter;
    this.layoutClickableShare = layoutClickableShare;
    this.layoutOfficialFacebook = layoutOfficialFacebook;
    this.layoutOfficialSite = layoutOfficialSite;
    this.layoutOfficialTwitter = layoutOfficialTwitter;
    this.layoutShare = layoutShare;
    this.textOfficialFacebookTitle = textOfficialFacebookTitle;
    this.textOfficialSiteTitle = textOfficialSiteTitle;
    this.textOfficialTwitterTitle = textOfficialTwitterTitle;
    this.textShareTitle = textShareTitle;
  }

  @NonNull
  public static ItemDetailCommonSnsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailCommonSnsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailCommonSnsBinding>inflateInternal(inflater, R.layout.item_detail_common_sns, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailCommonSnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailCommonSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is unattached and has no
    // parent layout parameters applied.
    return ViewDataBinding.<ItemDetailCommonSnsBinding>inflateInternal(inflater, R.layout.item_detail_common_sns, null, false, component);
  }

  public static ItemDetailCommonSnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailCommonSnsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of an item_detail_common_sns tree, since the result is
    // cast to this type.
    return (ItemDetailCommonSnsBinding)bind(component, view, R.layout.item_detail_common_sns);
  }
}
