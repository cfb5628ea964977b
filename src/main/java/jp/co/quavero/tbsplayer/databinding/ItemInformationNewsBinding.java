/*
 * Exposes the three views of the item_information_news layout, two text views and an image view,
 * as final fields, and offers inflate and bind factories for it. The overloads form two layers:
 * those without a component fetch DataBindingUtil.getDefaultComponent() and call the deprecated
 * ones, which pass R.layout.item_information_news to ViewDataBinding. The instance a caller gets
 * back is a concrete subclass produced by those calls.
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

public abstract class ItemInformationNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Called by subclasses once the three views have been found; the fields are final and never
   * change afterwards.
   */
  protected ItemInformationNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView linkIcon, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.linkIcon = linkIcon;
    this.messageText = messageText;
  }

  @NonNull
  public static ItemInformationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInformationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInformationNewsBinding>inflateInternal(inflater, R.layout.item_information_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInformationNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInformationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInformationNewsBinding>inflateInternal(inflater, R.layout.item_information_news, null, false, component);
  }

  @NonNull
  public static ItemInformationNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInformationNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of item_information_news, since that layout id decides
    // which binding is returned and then cast here.
    return (ItemInformationNewsBinding)bind(component, view, R.layout.item_information_news);
  }
}
