/*
 * Binds a list layout that includes an empty-state layout, with the container at slot 0, the
 * include at slot 1 and the list at slot 2. It has no variables of its own. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the include. A change the include
 * reports as property 0 sets bit 0x1, so a rebind becomes pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.ks.loveimage.R;

public class RecyclerViewBinding extends AbstractRecyclerViewBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViews;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		// The include sits under the view in slot 0; its one layout is bound into slot 1.
		sIncludes.setIncludes(0, new String[] {"layout_nothing_to_display"},	new int[] {1}, new int[] {R.layout.layout_nothing_to_display});

		sViews = new SparseIntArray();
		sViews.put(R.id.rvDefault, 2);
	}

	@NonNull
	public final LinearLayout container;
	public long mDirtyFlags = -1;

	public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
	}

	private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 1 reserves local field 0 for watching the include, the only field
		// onFieldChange accepts.
		super(bindingComponent, root, 1, (EmptyStateBaseBinding) bindings[1], (RecyclerView) bindings[2]);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		// Invalidating the include as well makes a full refresh reach the empty-state views.
		this.nothingLayout.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the include counts as pending for this binding.
		if (nothingLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		}
		EmptyStateBaseBinding changedLayout = (EmptyStateBaseBinding) object;
		return onChangeNothingLayout(fieldId);
	}

	public final boolean onChangeNothingLayout(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// This layout binds no views directly, so the flags are cleared without being read.
		synchronized(this) {
			mDirtyFlags = 0;
		}

		// Clears the flags, then hands the remaining work to the include's pending bindings.
		ViewDataBinding.executeBindingsOn(this.nothingLayout);
	}
}
