/*
 * Holds typed handles for the program screen's views and a bindable view model that a subclass
 * sets. The included toolbar and reload layouts are kept as nested bindings. Static factories
 * inflate R.layout.fragment_program or bind an existing view, and the non-deprecated ones fall
 * back to the default binding component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.program.ProgramViewModel;

public abstract class FragmentProgramBinding extends ViewDataBinding {
  public final ConstraintLayout contentDetail;

  public final FrameLayout detailFrame;

  public final RecyclerView detailRecyclerView;

  public final ConstraintLayout detailTabArea;

  public final LinearLayout detailTabFrame;

  /**
   * Reload and toolbar are held as the bindings of their included layouts, so their views and
   * variables are reached through those objects.
   */
  public final LayoutReloadBinding layoutReload;

  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns it as stored,
   * possibly null.
   */
  @Bindable
  protected ProgramViewModel mViewModel;

  protected FragmentProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentDetail, FrameLayout detailFrame, RecyclerView detailRecyclerView,
      ConstraintLayout detailTabArea, LinearLayout detailTabFrame, LayoutReloadBinding layoutReload,
      LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDetail = contentDetail;
    this.detailFrame = detailFrame;
    this.detailRecyclerView = detailRecyclerView;
    this.detailTabArea = detailTabArea;
    this.detailTabFrame = detailTabFrame;
    this.layoutReload = layoutReload;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(ProgramViewModel viewModel);

  public ProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; the default component is
   * filled in.
   */
  public static FragmentProgramBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, root, attachToRoot, component);
  }

  public static FragmentProgramBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, null, false, component);
  }

  public static FragmentProgramBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramBinding bind(View view, Object component) {
    // Casts the binding found for view against R.layout.fragment_program, so the view must come
    // from that layout.
    return (FragmentProgramBinding)bind(component, view, R.layout.fragment_program);
  }
}
