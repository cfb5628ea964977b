/*
 * Exposes the two text views of R.layout.item_program_title_series, a series title and a count,
 * through final fields filled by a subclass constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id; the overloads without a component
 * substitute DataBindingUtil.getDefaultComponent(). bind wraps a view that was inflated earlier
 * instead of creating a new one.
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

public abstract class ItemProgramTitleSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContentAreaSeriesTitle;

  /**
   * Both fields are TextView, so a subclass that swaps the two constructor arguments still
   * compiles but writes the count into the title view.
   */
  @NonNull
  public final TextView textContentSeriesCount;

  protected ItemProgramTitleSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textContentAreaSeriesTitle, TextView textContentSeriesCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContentAreaSeriesTitle = textContentAreaSeriesTitle;
    this.textContentSeriesCount = textContentSeriesCount;
  }

  @NonNull
  public static ItemProgramTitleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component keeps the recommended and the deprecated overloads on
    // a single code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTitleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters for the inflated root; when attachToRoot is true the
    // root is also added to that parent.
    return ViewDataBinding.<ItemProgramTitleSeriesBinding>inflateInternal(inflater, R.layout.item_program_title_series, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramTitleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemProgramTitleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot give a detached root that has no parent-based layout
    // parameters.
    return ViewDataBinding.<ItemProgramTitleSeriesBinding>inflateInternal(inflater, R.layout.item_program_title_series, null, false, component);
  }

  public static ItemProgramTitleSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemProgramTitleSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id travels with the view, and the cast expects the view to come from
    // item_program_title_series.
    return (ItemProgramTitleSeriesBinding)bind(component, view, R.layout.item_program_title_series);
  }
}
