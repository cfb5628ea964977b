/*
 * Declares the binding type for the fragment_catalog_user_query layout. It exposes ten final
 * references: nine views and the included layoutReload binding. It also holds one bindable
 * variable, the CatalogUserQueryViewModel. The constructor only stores the references passed by a
 * subclass. setViewModel is left abstract, so the subclass decides how a new view model leads to a
 * rebind. Static inflate and bind overloads all resolve to inflateInternal or bind with
 * R.layout.fragment_catalog_user_query, using the default component when none is given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryViewModel;

public abstract class FragmentCatalogUserQueryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout closeButton;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView keywordList;

  /**
   * This is a nested binding for an included layout, not a view. Its own root and fields are
   * reached through it.
   */
  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final ConstraintLayout navigationIcon;

  @NonNull
  public final TextView noContentMessage;

  @NonNull
  public final TextView noContentTitle;

  @NonNull
  public final ConstraintLayout noContentsLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView queryEdit;

  @NonNull
  public final View scrollShadow;

  @Bindable
  protected CatalogUserQueryViewModel mViewModel;

  /**
   * The parameter order must match the super call in the subclass exactly, since the subclass
   * passes the bindings array entries by position.
   */
  protected FragmentCatalogUserQueryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout closeButton, RecyclerView contentList,
      RecyclerView keywordList, LayoutReloadBinding layoutReload, ConstraintLayout navigationIcon,
      TextView noContentMessage, TextView noContentTitle, ConstraintLayout noContentsLayout,
      AppCompatAutoCompleteTextView queryEdit, View scrollShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentList = contentList;
    this.keywordList = keywordList;
    this.layoutReload = layoutReload;
    this.navigationIcon = navigationIcon;
    this.noContentMessage = noContentMessage;
    this.noContentTitle = noContentTitle;
    this.noContentsLayout = noContentsLayout;
    this.queryEdit = queryEdit;
    this.scrollShadow = scrollShadow;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind. Passing null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable CatalogUserQueryViewModel viewModel);

  @Nullable
  public CatalogUserQueryViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its concrete binding. When attachToRoot is
    // true, the tree is added to root.
    return ViewDataBinding.<FragmentCatalogUserQueryBinding>inflateInternal(inflater, R.layout.fragment_catalog_user_query, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogUserQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentCatalogUserQueryBinding>inflateInternal(inflater, R.layout.fragment_catalog_user_query, null, false, component);
  }

  public static FragmentCatalogUserQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentCatalogUserQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_catalog_user_query layout for the cast to hold.
    return (FragmentCatalogUserQueryBinding)bind(component, view, R.layout.fragment_catalog_user_query);
  }
}
