/*
 * Gives typed access to the seven child views of the item_ec_link_slide layout and the static ways
 * to obtain them. Every inflate and bind overload ends in a ViewDataBinding call that is handed
 * R.layout.item_ec_link_slide, so each result is tied to that one layout. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that do the work. The class is abstract, so callers get a concrete instance from those
 * factories and not from the constructor.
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

public abstract class ItemEcLinkSlideBinding extends ViewDataBinding {
  @NonNull
  public final TextView ecLink;

  @NonNull
  public final TextView labelSoldout;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewClickable;

  @NonNull
  public final View viewRipple;

  /**
   * Subclasses pass in views already located in the inflated layout; each field is final, so a
   * binding keeps the same view objects for its whole life.
   */
  protected ItemEcLinkSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ecLink, TextView labelSoldout, TextView price, ImageView thumbnailImage,
      TextView title, View viewClickable, View viewRipple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecLink = ecLink;
    this.labelSoldout = labelSoldout;
    this.price = price;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
    this.viewClickable = viewClickable;
    this.viewRipple = viewRipple;
  }

  @NonNull
  public static ItemEcLinkSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcLinkSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout parameters for the new views.
    return ViewDataBinding.<ItemEcLinkSlideBinding>inflateInternal(inflater, R.layout.item_ec_link_slide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEcLinkSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcLinkSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view's layout attributes have no parent to be resolved against,
    // and the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ItemEcLinkSlideBinding>inflateInternal(inflater, R.layout.item_ec_link_slide, null, false, component);
  }

  @NonNull
  public static ItemEcLinkSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcLinkSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_ec_link_slide layout, because the inherited
    // bind looks up the binding by that layout id.
    return (ItemEcLinkSlideBinding)bind(component, view, R.layout.item_ec_link_slide);
  }
}
