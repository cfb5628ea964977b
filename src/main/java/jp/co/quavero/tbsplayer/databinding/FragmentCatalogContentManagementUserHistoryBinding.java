/*
 * Binds the catalog content management user history screen from layout
 * fragment_catalog_content_management_user_history. It exposes the list RecyclerView, a shadow
 * view and the SwipeRefreshLayout, and carries one view model variable. Callers inflate or bind
 * through the static factories, then call setViewModel, which the concrete subclass implements so
 * that the next rebind reads the new model; getViewModel returns whatever was last set.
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
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryViewModel;

public abstract class FragmentCatalogContentManagementUserHistoryBinding extends ViewDataBinding {
	/**
	 * Null until setViewModel runs; written by the subclass, and read back by getViewModel and by
	 * the subclass's binding pass.
	 */
	@Bindable
	protected CatalogContentManagementUserHistoryViewModel mViewModel;

	@NonNull
	public final RecyclerView contentList;

	@NonNull
	public final View scrollShadow;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The subclass passes _localFieldCount as 1, for the one LiveData it observes.
	 */
	protected FragmentCatalogContentManagementUserHistoryBinding(Object _bindingComponent,
			View _root, int _localFieldCount, RecyclerView contentList, View scrollShadow,
			SwipeRefreshLayout swipeRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentList = contentList;
		this.scrollShadow = scrollShadow;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * The subclass stores the model, marks it dirty and requests a rebind, so views update on the
	 * next pass rather than at once.
	 */
	public abstract void setViewModel(@Nullable
	CatalogContentManagementUserHistoryViewModel viewModel);

	@Nullable
	public CatalogContentManagementUserHistoryViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Inflates into root with the default component; with attachToRoot false the view is not added
	 * to root.
	 */
	@NonNull
	public static FragmentCatalogContentManagementUserHistoryBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementUserHistoryBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		return (FragmentCatalogContentManagementUserHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_user_history, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentCatalogContentManagementUserHistoryBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * With no parent, the layout is never attached; the component goes to inflateInternal as
	 * given.
	 */
	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementUserHistoryBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (FragmentCatalogContentManagementUserHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_user_history, null, false, component);
	}

	/**
	 * Wraps a view already inflated from this layout; the layout id lets the base class match it
	 * to this binding type.
	 */
	public static FragmentCatalogContentManagementUserHistoryBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentCatalogContentManagementUserHistoryBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (FragmentCatalogContentManagementUserHistoryBinding)bind(component, view, R.layout.fragment_catalog_content_management_user_history);
	}
}
