/*
 * Gives typed access to the one title text view of R.layout.item_program_title_related. Each
 * inflate overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to an overload that calls ViewDataBinding.inflateInternal with this layout id. bind
 * follows the same path for a view that has already been inflated. The view reference is handed in
 * by a subclass constructor and stored once.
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

public abstract class ItemProgramTitleRelatedBinding extends ViewDataBinding {
  /**
   * Assigned only in the constructor from the view the subclass supplies, and never reassigned
   * afterwards.
   */
  @NonNull
  public final TextView textContentAreaRelatedTitle;

  protected ItemProgramTitleRelatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textContentAreaRelatedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContentAreaRelatedTitle = textContentAreaRelatedTitle;
  }

  @NonNull
  public static ItemProgramTitleRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the inflater derive the root's layout parameters from it, and
    // attachToRoot decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTitleRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProgramTitleRelatedBinding>inflateInternal(inflater, R.layout.item_program_title_related, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramTitleRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTitleRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without
    // parent-derived layout parameters, so the caller must add it to a container itself.
    return ViewDataBinding.<ItemProgramTitleRelatedBinding>inflateInternal(inflater, R.layout.item_program_title_related, null, false, component);
  }

  public static ItemProgramTitleRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemProgramTitleRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along with the view, and the cast assumes the view was inflated from
    // item_program_title_related.
    return (ItemProgramTitleRelatedBinding)bind(component, view, R.layout.item_program_title_related);
  }
}
