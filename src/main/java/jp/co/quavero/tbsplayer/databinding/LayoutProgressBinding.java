/*
 * Abstract binding for the progress layout that exposes no views, only a boolean progress
 * property, plus static inflate and bind helpers for R.layout.layout_progress. The helpers without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * do the work. The subclass implements setProgress.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class LayoutProgressBinding extends ViewDataBinding {
  /**
   * False until setProgress runs; the subclass shows the layout only while this is true.
   */
  @Bindable
  protected boolean mProgress;

  protected LayoutProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProgress(boolean progress);

  public boolean getProgress() {
    return mProgress;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the inflated binding. root may be null, and attachToRoot only has an effect when a root
   * is given.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LayoutProgressBinding)inflateInternal(inflater, R.layout.layout_progress, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutProgressBinding)inflateInternal(inflater, R.layout.layout_progress, null, false, bindingComponent);
  }

  public static LayoutProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout without inflating it again.
   */
  @Deprecated
  public static LayoutProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutProgressBinding)bind(bindingComponent, view, R.layout.layout_progress);
  }
}
