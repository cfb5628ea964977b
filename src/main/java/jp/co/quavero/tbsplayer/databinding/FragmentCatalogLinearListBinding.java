/*
 * Binds the linear catalog list screen from layout fragment_catalog_linear_list. It exposes the
 * RecyclerView, shadow view, SwipeRefreshLayout and the included reload layout's own binding, and
 * carries one view model variable. Static factories inflate or bind with that layout id;
 * setViewModel is left to the concrete subclass, and getViewModel returns the last value set.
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
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel;

public abstract class FragmentCatalogLinearListBinding extends ViewDataBinding {
	@Bindable
	protected CatalogLinearListViewModel mViewModel;

	@NonNull
	public final RecyclerView contentList;

	/**
	 * A nested binding rather than a view; its root belongs to the included reload layout, and the
	 * subclass treats it as observed field 0.
	 */
	@NonNull
	public final LayoutReloadBinding layoutReload;

	@NonNull
	public final View scrollShadow;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The subclass passes 2 observed fields: layoutReload and the view model's noContents
	 * LiveData.
	 */
	protected FragmentCatalogLinearListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView contentList, LayoutReloadBinding layoutReload,
			View scrollShadow, SwipeRefreshLayout swipeRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentList = contentList;
		this.layoutReload = layoutReload;
		this.scrollShadow = scrollShadow;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * Implementations mark the model dirty and request a rebind instead of updating views
	 * directly.
	 */
	public abstract void setViewModel(@Nullable CatalogLinearListViewModel viewModel);

	@Nullable
	public CatalogLinearListViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentCatalogLinearListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogLinearListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (FragmentCatalogLinearListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_linear_list, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and without attaching; the caller places the root view.
	 */
	@NonNull
	public static FragmentCatalogLinearListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogLinearListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return (FragmentCatalogLinearListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_linear_list, null, false, component);
	}

	/**
	 * Wraps an existing view from this layout instead of inflating a new one.
	 */
	public static FragmentCatalogLinearListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentCatalogLinearListBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (FragmentCatalogLinearListBinding)bind(component, view, R.layout.fragment_catalog_linear_list);
	}
}
