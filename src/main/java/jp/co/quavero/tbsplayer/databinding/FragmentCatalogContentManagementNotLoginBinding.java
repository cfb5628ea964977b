/*
 * Binds the catalog content management screen shown when not logged in: each public field holds
 * one of the eleven views of layout fragment_catalog_content_management_not_login, typed as the
 * layout declares it. All the static inflate and bind factories end in
 * ViewDataBinding.inflateInternal or the base bind with that layout id, and cast the result to
 * this abstract type. The concrete subclass looks the views up and hands them to the protected
 * constructor here. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.quavero.tbsplayer.R;

public abstract class FragmentCatalogContentManagementNotLoginBinding extends ViewDataBinding {
	@NonNull
	public final NestedScrollView contentList;

	@NonNull
	public final Button loginButton;

	@NonNull
	public final TextView notLoginDescription1Text;

	@NonNull
	public final TextView notLoginDescription2Text;

	@NonNull
	public final View notLoginDivider1;

	@NonNull
	public final View notLoginDivider2;

	@NonNull
	public final ImageView notLoginImage;

	@NonNull
	public final ImageView notLoginTbsLogoImage;

	@NonNull
	public final Button registrationButton;

	@NonNull
	public final View scrollShadow;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Receives views the subclass has already found; _localFieldCount goes to the base class as
	 * the number of observed fields, which the subclass passes as 0 for this layout.
	 */
	protected FragmentCatalogContentManagementNotLoginBinding(Object _bindingComponent,
			View _root, int _localFieldCount, NestedScrollView contentList, Button loginButton,
			TextView notLoginDescription1Text, TextView notLoginDescription2Text,
			View notLoginDivider1, View notLoginDivider2, ImageView notLoginImage,
			ImageView notLoginTbsLogoImage, Button registrationButton, View scrollShadow,
			SwipeRefreshLayout swipeRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentList = contentList;
		this.loginButton = loginButton;
		this.notLoginDescription1Text = notLoginDescription1Text;
		this.notLoginDescription2Text = notLoginDescription2Text;
		this.notLoginDivider1 = notLoginDivider1;
		this.notLoginDivider2 = notLoginDivider2;
		this.notLoginImage = notLoginImage;
		this.notLoginTbsLogoImage = notLoginTbsLogoImage;
		this.registrationButton = registrationButton;
		this.scrollShadow = scrollShadow;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * Inflates into root using the default component; when attachToRoot is false, root still
	 * supplies layout parameters but the view is not added to it.
	 */
	@NonNull
	public static FragmentCatalogContentManagementNotLoginBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The component is typed Object and passed through to inflateInternal unchanged.
	 */
	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementNotLoginBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		return (FragmentCatalogContentManagementNotLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_not_login, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and no attachment, so the caller must add the returned root view to
	 * a hierarchy itself.
	 */
	@NonNull
	public static FragmentCatalogContentManagementNotLoginBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentCatalogContentManagementNotLoginBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (FragmentCatalogContentManagementNotLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_content_management_not_login, null, false, component);
	}

	/**
	 * Wraps a view already inflated from this layout instead of inflating a new one; the layout id
	 * lets the base class match the view to this binding.
	 */
	public static FragmentCatalogContentManagementNotLoginBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentCatalogContentManagementNotLoginBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (FragmentCatalogContentManagementNotLoginBinding)bind(component, view, R.layout.fragment_catalog_content_management_not_login);
	}
}
