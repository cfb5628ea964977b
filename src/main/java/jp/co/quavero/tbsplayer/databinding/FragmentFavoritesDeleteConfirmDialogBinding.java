/*
 * Gives typed access to the cancel and delete buttons and the message text of the favorites delete
 * confirmation dialog layout. The static inflate and bind overloads pass
 * R.layout.fragment_favorites_delete_confirm_dialog and a component, by default
 * DataBindingUtil.getDefaultComponent(), to ViewDataBinding. There is no bindable variable, so
 * callers set text and click listeners on the fields directly.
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

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public abstract class FragmentFavoritesDeleteConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView messageText;

  /**
   * The two MaterialButton parameters share a type, so swapping cancelButton and deleteButton at
   * the call site would still compile but invert the dialog's actions.
   */
  protected FragmentFavoritesDeleteConfirmDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancelButton, MaterialButton deleteButton,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.messageText = messageText;
  }

  /**
   * Non-deprecated entry point with the default component.
   */
  @NonNull
  public static FragmentFavoritesDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so the view is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFavoritesDeleteConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_favorites_delete_confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view.
    return ViewDataBinding.<FragmentFavoritesDeleteConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_favorites_delete_confirm_dialog, null, false, component);
  }

  public static FragmentFavoritesDeleteConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesDeleteConfirmDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from this dialog layout.
    return (FragmentFavoritesDeleteConfirmDialogBinding)bind(component, view, R.layout.fragment_favorites_delete_confirm_dialog);
  }
}
