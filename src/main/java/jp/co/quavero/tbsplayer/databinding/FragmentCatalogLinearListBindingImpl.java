/*
 * Drives the linear list screen's three included layouts: no-contents, reload and progress.
 * setViewModel, a change in the model's noContents LiveData, a change reported by layoutReload, or
 * invalidateAll each sets one bit of mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits and re-reads noContents when bit 0x2, 0x4 or 0x8 is set. It forces progress off
 * only on a full invalidate, then runs all three nested bindings, which also receive the lifecycle
 * owner and invalidation.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListViewModel;

public class FragmentCatalogLinearListBindingImpl extends FragmentCatalogLinearListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Seven slots: the root FrameLayout at 0, the three includes at 1 to 3 in the order
		// listed, and the views with ids at 4 to 6.
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0
			, new String[] {"layout_no_contents", "layout_reload", "layout_progress"}
			, new int[] {1, 2, 3}
			, new int[] {R.layout.layout_no_contents, R.layout.layout_reload, R.layout.layout_progress});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
		sViewsWithIds.put(R.id.content_list, 5);
		sViewsWithIds.put(R.id.scroll_shadow, 6);
	}

	private final FrameLayout mboundView01;

	private final LayoutNoContentsBinding mboundView0;

	private final LayoutProgressBinding mboundView02;

	public FragmentCatalogLinearListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentCatalogLinearListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root, Object[] bindings) {
		// 2 observed fields: index 0 is layoutReload and index 1 the noContents LiveData, matching
		// onFieldChange.
		super(bindingComponent, root, 2
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) bindings[2]
			, (android.view.View) bindings[6]
			, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
			);
		setContainedBinding(this.layoutReload);
		this.mboundView0 = (jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBinding) bindings[1];
		setContainedBinding(this.mboundView0);
		this.mboundView01 = (android.widget.FrameLayout) bindings[0];
		this.mboundView01.setTag(null);
		this.mboundView02 = (jp.co.quavero.tbsplayer.databinding.LayoutProgressBinding) bindings[3];
		setContainedBinding(this.mboundView02);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x8 is the full-rebind bit; it is the only one that resets progress in
				// executeBindings.
				mDirtyFlags = 0x8L;
		}
		mboundView0.invalidateAll();
		layoutReload.invalidateAll();
		mboundView02.invalidateAll();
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
		if (layoutReload.hasPendingBindings()) {
			return true;
		}
		if (mboundView02.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (16 == variableId) {
			setViewModel((CatalogLinearListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable CatalogLinearListViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x4 falls inside the 0xe mask, so the next pass re-reads noContents from the new
			// model.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		mboundView0.setLifecycleOwner(lifecycleOwner);
		layoutReload.setLifecycleOwner(lifecycleOwner);
		mboundView02.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLayoutReload((jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding) object, fieldId);
			case 1 :
				return onChangeViewModelNoContents((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}
	/**
	 * Sets bit 0x1, which lies outside both masks tested in executeBindings, so the pass it
	 * schedules changes no expression here and only runs the nested bindings.
	 */
	private boolean onChangeLayoutReload(LayoutReloadBinding LayoutReload, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Field id 0 is a LiveData value change; bit 0x2 makes the next pass re-read noContents.
	 */
	private boolean onChangeViewModelNoContents(LiveData<Boolean> ViewModelNoContents,
			int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taken and cleared together under the lock, so a change during the pass lands in the
			// next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		CatalogLinearListViewModel viewModel = mViewModel;
		boolean viewModelNoContentsGetValue = false;
		// 0xe = 0x2 | 0x4 | 0x8; e.g. after setViewModel, dirtyFlags is 0x4 and 0x4 & 0xe = 0x4,
		// so noContents is read.
		if ((dirtyFlags & 0xeL) != 0) {
			// read viewModel.noContents
			androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoContents = null;
			java.lang.Boolean viewModelNoContentsValue = null;
			if (viewModel != null) {
				// read viewModel.noContents
				viewModelNoContents = viewModel.getNoContents();
			}
			// Moves the observer at index 1 to the current LiveData, or clears it when the model
			// is null.
			updateLiveDataRegistration(1, viewModelNoContents);


			if (viewModelNoContents != null) {
				// read viewModel.noContents.getValue()
				viewModelNoContentsValue = viewModelNoContents.getValue();
			}

			// A null model or an unset value becomes false.
			viewModelNoContentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoContentsValue);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			this.mboundView0.setNoContents(viewModelNoContentsGetValue);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			// Progress is forced off only after invalidateAll, e.g. on the constructor's first
			// pass; no other path in this class sets it.
			this.mboundView02.setProgress(false);
		}
		// The nested bindings run after their inputs are set, so they reflect this pass.
		executeBindingsOn(mboundView0);
		executeBindingsOn(layoutReload);
		executeBindingsOn(mboundView02);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): layoutReload
        flag 1 (0x2L): viewModel.noContents
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
