/*
 * Declares the binding for the information screen's layout. It holds direct references to the
 * pull-to-refresh container, the news list, a shadow view and two included layouts, plus a
 * bindable InformationViewModel. The static factories either inflate R.layout.fragment_information
 * or attach to an already inflated view. Every overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.information.InformationViewModel;

/**
 * Subclasses supply setViewModel; this class only keeps the stored value for the getter.
 */
public abstract class FragmentInformationBinding extends ViewDataBinding {
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  @Bindable
  protected InformationViewModel mViewModel;

  protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutReloadBinding layoutReload, RecyclerView newsList, View scrollShadow,
      SwipeRefreshLayout swipeRefreshLayout, LayoutToolbarNormalBinding toolbarLayout) {
    // _localFieldCount sizes the base class's table of observed objects; the implementation passes
    // 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutReload = layoutReload;
    this.newsList = newsList;
    this.scrollShadow = scrollShadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable InformationViewModel viewModel);

  @Nullable
  public InformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this and the deprecated overload inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached and the caller
    // must add the root view itself.
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, component);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id to this type.
    return (FragmentInformationBinding)bind(component, view, R.layout.fragment_information);
  }
}
