/*
 * Finds the views of the not-logged-in layout once and hands them to the abstract parent, then
 * binds no data, since the layout has no variables and observes nothing. The public constructor
 * runs mapBindings over a 12-slot array, and the private one casts each slot to its field type.
 * After that, invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public class FragmentCatalogContentManagementNotLoginBindingImpl extends FragmentCatalogContentManagementNotLoginBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps view id to slot in the bindings array; slot 0 is the root ConstraintLayout, so the ids
	 * take slots 1 to 11 and the array needs 12 entries.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
		sViewsWithIds.put(R.id.content_list, 2);
		sViewsWithIds.put(R.id.not_login_description_1_text, 3);
		sViewsWithIds.put(R.id.not_login_image, 4);
		sViewsWithIds.put(R.id.login_button, 5);
		sViewsWithIds.put(R.id.registration_button, 6);
		sViewsWithIds.put(R.id.not_login_divider_1, 7);
		sViewsWithIds.put(R.id.not_login_tbs_logo_image, 8);
		sViewsWithIds.put(R.id.not_login_description_2_text, 9);
		sViewsWithIds.put(R.id.not_login_divider_2, 10);
		sViewsWithIds.put(R.id.scroll_shadow, 11);
	}

	private final ConstraintLayout mboundView0;

	public FragmentCatalogContentManagementNotLoginBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private FragmentCatalogContentManagementNotLoginBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root,
			Object[] bindings) {
		// Each cast must match the slot given in sViewsWithIds, e.g. slot 2 is content_list and
		// becomes the NestedScrollView contentList; the 0 means no observed fields.
		super(bindingComponent, root, 0
			, (androidx.core.widget.NestedScrollView) bindings[2]
			, (android.widget.Button) bindings[5]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[9]
			, (android.view.View) bindings[7]
			, (android.view.View) bindings[10]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.Button) bindings[6]
			, (android.view.View) bindings[11]
			, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// The root's tag is cleared before setRootTag stores this binding on the root view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x1 is the only flag this class uses, standing for a full rebind.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist, so the value is ignored and every id is reported as set.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flags is the whole pass, which keeps hasPendingBindings false until the
			// next invalidateAll.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
