/*
 * Base for a list binding that keeps the list view and an included empty-state binding. It
 * registers the include as contained, so the include's rebind requests go through this binding
 * rather than running on their own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerViewBinding extends ViewDataBinding {

	@NonNull
	public final EmptyStateBaseBinding nothingLayout;

	@NonNull
	public final RecyclerView recyclerView;

	public AbstractRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount, EmptyStateBaseBinding nothingLayout, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.nothingLayout = nothingLayout;
		// The include is marked as contained in this binding; a null include is
		// skipped.
		if (this.nothingLayout != null) {
			setContainedBinding(this.nothingLayout);
		}
		this.recyclerView = recyclerView;
	}
}
