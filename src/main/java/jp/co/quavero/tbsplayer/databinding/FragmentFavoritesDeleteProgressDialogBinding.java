/*
 * Gives typed access to the single message text of the favorites delete progress dialog layout.
 * The static inflate overloads create the layout, and the bind overloads wrap a view already
 * inflated from it. Each passes R.layout.fragment_favorites_delete_progress_dialog and a
 * component, DataBindingUtil.getDefaultComponent() unless one is passed, to ViewDataBinding. There
 * is no bindable variable, so callers update the message through the field directly.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class FragmentFavoritesDeleteProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  /**
   * The base constructor runs first, then the one view field is assigned once and stays fixed.
   */
  protected FragmentFavoritesDeleteProgressDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  /**
   * Non-deprecated entry point, using the default component.
   */
  @NonNull
  public static FragmentFavoritesDeleteProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesDeleteProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so the view joins the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFavoritesDeleteProgressDialogBinding>inflateInternal(inflater, R.layout.fragment_favorites_delete_progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesDeleteProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesDeleteProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return a view with no parent and no parent layout parameters.
    return ViewDataBinding.<FragmentFavoritesDeleteProgressDialogBinding>inflateInternal(inflater, R.layout.fragment_favorites_delete_progress_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static FragmentFavoritesDeleteProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesDeleteProgressDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from the progress dialog layout.
    return (FragmentFavoritesDeleteProgressDialogBinding)bind(component, view, R.layout.fragment_favorites_delete_progress_dialog);
  }
}
