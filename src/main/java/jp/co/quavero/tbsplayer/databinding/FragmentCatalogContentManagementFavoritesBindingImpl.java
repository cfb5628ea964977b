/*
 * Fills the favorites binding from the inflated tree and keeps the included no-contents layout in
 * step with viewModel.noContents. setViewModel and changes to the observed noContents LiveData set
 * bits in mDirtyFlags and request a rebind; executeBindings then takes and clears those bits under
 * the lock, re-reads noContents, moves the observer to the current LiveData and pushes the value
 * into the include. The include is attached with setContainedBinding, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach it.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesViewModel;

/**
 * Passes 1 to super because viewModel.noContents, as local field 0, is the only field it observes.
 */
public class FragmentCatalogContentManagementFavoritesBindingImpl extends FragmentCatalogContentManagementFavoritesBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// 9 slots: 0 is the root, 1 is the include, and 2 to 8 are the ids below.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		// The view in slot 0 holds the layout_no_contents include, whose binding mapBindings puts
		// in slot 1.
		sIncludes.setIncludes(0
			, new String[] {"layout_no_contents"}
			, new int[] {1}
			, new int[] {R.layout.layout_no_contents});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
		sViewsWithIds.put(R.id.content_list, 3);
		sViewsWithIds.put(R.id.scroll_shadow, 4);
		sViewsWithIds.put(R.id.clear_selected_button, 5);
		sViewsWithIds.put(R.id.begin_edit_button, 6);
		sViewsWithIds.put(R.id.end_edit_button, 7);
		sViewsWithIds.put(R.id.delete_selected_button, 8);
	}

	private final ConstraintLayout mboundView01;

	/**
	 * Include binding from slot 1; the root view is held in mboundView01.
	 */
	private final LayoutNoContentsBinding mboundView0;

	public FragmentCatalogContentManagementFavoritesBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private FragmentCatalogContentManagementFavoritesBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root,
			Object[] bindings) {
		// Slots map to fields through sViewsWithIds, e.g. bindings[6] is begin_edit_button and
		// becomes beginEditButton.
		super(bindingComponent, root, 1
			, (com.google.android.material.button.MaterialButton) bindings[6]
			, (com.google.android.material.button.MaterialButton) bindings[5]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.google.android.material.button.MaterialButton) bindings[8]
			, (com.google.android.material.button.MaterialButton) bindings[7]
			, (android.view.View) bindings[4]
			, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
			);
		this.mboundView0 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[1];
		// Makes the include route its rebind requests through this binding.
		setContainedBinding(this.mboundView0);
		this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView01.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x4 replaces the all-set start value and still falls in the 0x7 mask, so a full
				// invalidate re-reads noContents.
				mDirtyFlags = 0x4L;
		}
		mboundView0.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (mboundView0.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Any other id returns false and changes nothing; a value of another type fails the cast.
		if (16 == variableId) {
			setViewModel((CatalogContentManagementFavoritesViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable
	CatalogContentManagementFavoritesViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// Notifies listeners of the viewModel property before the rebind is scheduled.
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		mboundView0.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelNoContents((MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelNoContents(MutableLiveData<Boolean> ViewModelNoContents,
			int fieldId) {
		switch (fieldId) {
			// Returning true makes the base class request a rebind; bit 0x1 suffices because
			// executeBindings checks the whole 0x7 mask.
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Zeroing under the lock means a change that arrives during the pass sets fresh bits for
		// the next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		CatalogContentManagementFavoritesViewModel viewModel = mViewModel;
		boolean viewModelNoContentsGetValue = false;
		if ((dirtyFlags & 0x7L) != 0) {
			// read viewModel.noContents
			androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoContents = null;
			java.lang.Boolean viewModelNoContentsValue = null;
			if (viewModel != null) {
				// read viewModel.noContents
				viewModelNoContents = viewModel.getNoContents();
			}
			// Moves observation of field 0 to the current LiveData; with no model this is null and
			// nothing is observed.
			updateLiveDataRegistration(0, viewModelNoContents);


			if (viewModelNoContents != null) {
				// read viewModel.noContents.getValue()
				viewModelNoContentsValue = viewModelNoContents.getValue();
			}

			// A null value unboxes to false, e.g. a model whose noContents has no value yet gives
			// setNoContents(false).
			viewModelNoContentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContentsValue);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.mboundView0.setNoContents(viewModelNoContentsGetValue);
		}
		// Runs the include's pending bindings now, in this same pass.
		executeBindingsOn(mboundView0);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.noContents
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
