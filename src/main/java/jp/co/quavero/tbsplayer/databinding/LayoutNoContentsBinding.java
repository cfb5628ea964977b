/*
 * Abstract binding for the no-contents layout that exposes its title and message text views and a
 * boolean noContents property. Its static inflate and bind helpers without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts
 * call inflateInternal or bind with R.layout.layout_no_contents and cast the result. The subclass
 * implements setNoContents and decides what the flag does to the views.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class LayoutNoContentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noContentMessage;

  @NonNull
  public final TextView noContentTitle;

  @Bindable
  protected boolean mNoContents;

  protected LayoutNoContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noContentMessage, TextView noContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContentMessage = noContentMessage;
    this.noContentTitle = noContentTitle;
  }

  public abstract void setNoContents(boolean noContents);

  public boolean getNoContents() {
    return mNoContents;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null.
   */
  @NonNull
  public static LayoutNoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutNoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LayoutNoContentsBinding)inflateInternal(inflater, R.layout.layout_no_contents, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutNoContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutNoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutNoContentsBinding)inflateInternal(inflater, R.layout.layout_no_contents, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutNoContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoContentsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutNoContentsBinding)bind(bindingComponent, view, R.layout.layout_no_contents);
  }
}
