/*
 * Declares the typed view references and the bound view model for
 * fragment_catalog_content_management_favorites, leaving setViewModel abstract. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to a deprecated overload, which
 * casts what ViewDataBinding.inflateInternal or bind returns for this layout id. getViewModel
 * reads mViewModel as the subclass's setViewModel last wrote it.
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

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel;

/**
 * Binding for the favorites list layout with its edit buttons. The view model is held here, and
 * the subclass pushes its values to the views.
 */
public abstract class FragmentCatalogContentManagementFavoritesBinding extends ViewDataBinding {
	@Bindable
	protected CatalogContentManagementFavoritesViewModel mViewModel;

	@NonNull
	public final MaterialButton beginEditButton;

	@NonNull
	public final MaterialButton clearSelectedButton;

	@NonNull
	public final RecyclerView contentList;

	@NonNull
	public final MaterialButton deleteSelectedButton;

	@NonNull
	public final MaterialButton endEditButton;

	/**
	 * Typed as plain View, so only View methods such as visibility are available on it.
	 */
	@NonNull
	public final View scrollShadow;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Parameters follow the field names in alphabetical order, so the subclass must pass its
	 * mapped views in exactly this order; a swapped pair of buttons would still compile.
	 */
	protected FragmentCatalogContentManagementFavoritesBinding(Object _bindingComponent,
			View _root, int _localFieldCount, MaterialButton beginEditButton,
			MaterialButton clearSelectedButton, RecyclerView contentList,
			MaterialButton deleteSelectedButton, MaterialButton endEditButton, View scrollShadow,
			SwipeRefreshLayout swipeRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.beginEditButton = beginEditButton;
		this.clearSelectedButton = clearSelectedButton;
		this.contentList = contentList;
		this.deleteSelectedButton = deleteSelectedButton;
		this.endEditButton = endEditButton;
		this.scrollShadow = scrollShadow;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * Setting null is allowed: the subclass then reads no noContents LiveData and gives the
	 * no-contents include false.
	 */
	public abstract void setViewModel(@Nullable
	CatalogContentManagementFavoritesViewModel viewModel);

	/**
	 * Null until a model has been set.
	 */
	@Nullable
	public CatalogContentManagementFavoritesViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentCatalogContentManagementFavoritesBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementFavoritesBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// The cast holds only for fragment_catalog_content_management_favorites. attachToRoot
		// true adds the tree to root.
		return (FragmentCatalogContentManagementFavoritesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_favorites, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and without attaching, so the caller adds binding.getRoot() to a
	 * container itself.
	 */
	@NonNull
	public static FragmentCatalogContentManagementFavoritesBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementFavoritesBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (FragmentCatalogContentManagementFavoritesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_favorites, null, false, component);
	}

	/**
	 * The view must be the root of an inflated favorites layout; the result is cast to this type.
	 */
	public static FragmentCatalogContentManagementFavoritesBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentCatalogContentManagementFavoritesBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (FragmentCatalogContentManagementFavoritesBinding)bind(component, view, R.layout.fragment_catalog_content_management_favorites);
	}
}
