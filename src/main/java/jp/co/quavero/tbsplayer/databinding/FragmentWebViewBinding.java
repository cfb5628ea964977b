/*
 * Declares the typed view handles of the web-view fragment layout and the static entry points that
 * inflate or bind it. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.fragment_web_view. The non-deprecated overloads first add DataBindingUtil's default
 * component, so the data binding library chooses the concrete subclass that fills the fields. The
 * owner fragment is kept in mOwner, read by getOwner and written by the subclass in setOwner.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomButtonArea;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LayoutToolbarNormalBinding layoutToolbar;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final WebView webview;

  /**
   * Kept here rather than in the subclass so that getOwner can read it; the subclass assigns it in
   * setOwner before flagging a rebind.
   */
  @Bindable
  protected WebViewFragment mOwner;

  /**
   * Called by the subclass once it has found every view. The local field count goes straight to
   * ViewDataBinding, and the view handles stay fixed for the binding's lifetime because the fields
   * are final.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomButtonArea, MaterialButton cancelButton,
      LayoutToolbarNormalBinding layoutToolbar, MaterialButton playButton, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonArea = bottomButtonArea;
    this.cancelButton = cancelButton;
    this.layoutToolbar = layoutToolbar;
    this.playButton = playButton;
    this.webview = webview;
  }

  public abstract void setOwner(@Nullable WebViewFragment owner);

  @Nullable
  public WebViewFragment getOwner() {
    return mOwner;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component. With attachToRoot true the new tree is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place getRoot() in a view hierarchy itself.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from fragment_web_view instead of inflating a new one.
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
